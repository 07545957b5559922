/*
 * Hosts a single knowledge-base article screen in one fragment container. On creation it applies
 * the theme to the window and toolbar, reads the article id from the intent and shows an article
 * fragment for it. Clicks on categories, sections and articles replace the container's fragment,
 * with no back stack entry. Closing the screen plays a custom exit animation.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.synevik.library.R
import com.synevik.library.databinding.ActivityHckbArticleBinding
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.ui.screens.base.HCBaseActivity
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesFragment
import com.synevik.library.utils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class HcKbArticleActivity : HCBaseActivity(),
    HcKbCategoriesFragment.Listener,
    HcKbCategoryDetailsFragment.Listener {

    private val viewModel: HcKbArticleViewModel by viewModel()

    private lateinit var binding: ActivityHckbArticleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHckbArticleBinding.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding.root)

        // setup theme
        val theme = themeController.theme
        window.decorView.setBackgroundColor(theme.chatArea.backgroundColor)
        // Falls back to the message area background when no separate navigation bar colour is set.
        window.navigationBarColor =
            theme.messageArea.navigationBarColor ?: theme.messageArea.backgroundColor
        // The status bar is only recoloured when the theme gives a colour; otherwise it keeps its
        // current one.
        themeController.theme.toolbarArea.statusBarColor?.let { statusBarColor ->
            setStatusBarColor(
                statusBarColor
            )
        }

        with(binding.toolbar) {
            applyTheme(themeController)
            setTitle("")
            setCloseButtonListener { finish() }
            setHomeButtonListener { finish() }
            setHomeButtonVisible(true)
            // The close button shows only when the intent sets enable_close to true; it is hidden
            // when the extra is missing.
            setCloseButtonVisible(intent.getBooleanExtra("enable_close", false))
        }
        // A missing extra, or one that is not an Int (a Long or a String, for example), gives -1.
        val articleId = intent?.extras?.get("article_id") as? Int ?: -1

        supportFragmentManager.commit {
            replace(
                binding.fragmentContainer.id,
                HcKbArticleFragment().apply {
                    // The id goes to the fragment under the key articleId, and -1 is passed on as
                    // it is.
                    arguments = bundleOf("articleId" to articleId)
                }
            )
        }
    }

    override fun onSearchQueryChanged(query: String) {

    }

    override fun onArticleSelected(articleId: Int) {

    }

    override fun onTitleChanged(title: String) {
        // no-op
    }

    /** Opens the article tapped in a category in place of the category. */
    override fun onArticleClicked(articleId: Int) = onUrlError(articleId)

    override fun onSectionClicked(item: KbSection) {
        supportFragmentManager.commit {
            replace(
                binding.fragmentContainer.id,
                HcKbCategoryDetailsFragment.newInstance(
                    category = item.categoryId,
                    section = item.id,
                    categoryTitle = null
                )
            )
        }
    }

    override fun onCategoryClicked(item: KbCategory) {
        supportFragmentManager.commit {
            replace(
                binding.fragmentContainer.id,
                HcKbCategoryDetailsFragment.newInstance(
                    category = item.id,
                    section = -1,
                    categoryTitle = item.title
                )
            )
        }
    }

    override fun onTextScaleChanged(textScale: Float) {
        // no-op
    }

    /**
     * Replaces whatever is shown with a fresh article fragment for the given id.
     */
    override fun onUrlError(articleId: Int) {
        supportFragmentManager.commit {
            replace(
                binding.fragmentContainer.id,
                HcKbArticleFragment().apply {
                    arguments = bundleOf("articleId" to articleId)
                }
            )
        }
    }

    override fun onPageChanged(page: Int) {
        // no-op
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition uses these animations instead of the
        // default.
        overridePendingTransition(R.anim.hcl_enter, R.anim.hcl_alpha_out)
    }

    companion object
}
