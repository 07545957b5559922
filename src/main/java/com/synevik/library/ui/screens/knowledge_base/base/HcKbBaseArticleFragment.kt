/*
 * Hosts the knowledge base screens in one container, stacking category lists, category details,
 * articles and sign-in pages as animated child fragments. Config loads through the view model when
 * the view is created, and its state drives the screen: loading shows the placeholder, a loaded
 * config builds the toolbar menus and adds the first screen chosen by the type argument, and an
 * error opens a sign-in page or shows a message. Child screens call back through the listener
 * interfaces implemented here. Each push goes through refreshTopFragment, which redraws the locale
 * badge and then either reloads config after sign-in or re-applies the stored locale. Titles and
 * last article ids are kept per top child tag, so popping can restore the toolbar.
 */
package com.synevik.library.ui.screens.knowledge_base.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings

import com.tornelin.widget.AvatarDrawable
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentHcBaseArticleDataBinding
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesFragment
import com.synevik.library.ui.screens.knowledge_base.restrictions.HcKbAuthenticationFragment
import com.synevik.library.ui.screens.url.HcUrlWrapper
import com.synevik.library.utils.extensions.AccessRestrictionException
import com.synevik.library.utils.extensions.PasswordRequiredException
import com.synevik.library.utils.extensions.addFragmentWithAnimation
import com.synevik.library.utils.extensions.clearBackStack
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.getTopFragmentTag
import com.synevik.library.utils.extensions.openUrl
import com.synevik.library.utils.extensions.toOpaqueColor
import com.synevik.library.utils.locale_picker.KbLocalePickerDialog
import com.synevik.library.utils.views.HCBrandingView
import com.synevik.library.utils.views.kb_toolbar.HcToolbarMenuItem
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple
import com.synevik.library.utils.views.placeholder.HcPlaceholderView

import java.util.ArrayList

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import top.defaults.drawabletoolbox.DrawableBuilder
import top.defaults.drawabletoolbox.LayerDrawableBuilder

class HcKbBaseArticleFragment : BaseFragment(),
    HcKbArticleFragment.Listener,
    HcKbCategoriesFragment.Listener,
    HcKbCategoryDetailsFragment.Listener,
    HcKbAuthenticationFragment.Listener {

    /**
     * Hosts implement this to receive onAction when the chat menu item (id 140) is clicked.
     */
    interface Listener : BaseFragment.Listener

    /**
     * Set in onAttach and cleared in onDetach. It stays null when neither host implements
     * Listener, and then chat clicks do nothing.
     */
    private var listener: Listener? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! in a callback assumes
     * the view still exists at that moment.
     */
    var binding: FragmentHcBaseArticleDataBinding? = null
    internal val viewModel: HcKbBaseArticleViewModel by viewModel()
    /**
     * Keyed by the tag of the top child fragment, which may be null. Written in
     * onSearchQueryChanged, read back in popChildFragment and cleared in onLastChildPopped.
     */
    val titleByFragment = mutableMapOf<String?, String?>()
    /**
     * Holds the last article id reported for each top child tag. popChildFragment uses -1 when the
     * new top tag has no entry.
     */
    val scrollByFragment = mutableMapOf<String?, Int>()
    /**
     * Resolved lazily from Koin with the current context, so the first access must happen while
     * the fragment is attached. It is touched only when an article URL argument is present.
     */
    private val urlWrapper by inject<HcUrlWrapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(requireContext())
    }
    /**
     * Built on first use, right before the first URL parse. It shows and hides the placeholder
     * around parsing and sends a resolved article id to showArticle.
     */
    private val urlWrapperListener = lazy {
        object : HcUrlWrapper.Listener {
            override fun onLoading() {
                binding!!.placeholderView.showLoading()
            }

            override fun onArticleOpened(
                articleId: Int,
                subdomain: String,
                originalUrl: String
            ) {
                // The resolved article is stacked above whatever screen is currently on top.
                showArticle(articleId)
                binding!!.placeholderView.hide()
            }

            override fun onComplete() {
                binding!!.placeholderView.hide()
            }

            override fun shouldOverrideUrl(url: String): Boolean {
                binding!!.placeholderView.hide()
                // A URL that differs from the ARG_ARTICLE_URL argument is handed to the context's
                // openUrl. The argument URL itself is not opened again, and both branches report
                // the URL as handled.
                return if (url != arguments?.getString(ARG_ARTICLE_URL)) {
                    context?.let { it.openUrl(url) }
                    true
                } else {
                    true
                }
            }

            override fun onOpenUrl(url: String) {
                context?.let { it.openUrl(url) }
            }
        }
    }

    /**
     * The parent fragment is checked second, so it wins when both the activity and the parent
     * implement Listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the required views by hand in the order container_fl, hcBrandingView,
        // placeholderView, toolbar. missingId always holds the view being looked up, so a failed
        // lookup can name it. The root view must be a FrameLayout for the cast below.
        val root = inflater.inflate(R.layout.fragment_hc_base_article_data, container, false)
        var missingId = R.id.container_fl
        val containerFl = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.container_fl)
        if (containerFl != null) {
            missingId = R.id.hcBrandingView
            val hcBrandingView = ViewBindings.findChildViewById<HCBrandingView>(root, R.id.hcBrandingView)
            if (hcBrandingView != null) {
                missingId = R.id.placeholderView
                val placeholderView = ViewBindings.findChildViewById<HcPlaceholderView>(root, R.id.placeholderView)
                if (placeholderView != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<HcToolbarSimple>(root, R.id.toolbar)
                    if (toolbar != null) {
                        val binding = FragmentHcBaseArticleDataBinding(
                            root as FrameLayout,
                            containerFl,
                            hcBrandingView,
                            placeholderView,
                            toolbar
                        )
                        this.binding = binding
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. The message carries the
        // resource name of the first missing view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views. Any binding!! call after this point
        // throws.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadConfig emits the states handled in setUpObservers.
        viewModel.loadConfig()
        registerBackCallback(true)
    }

    override fun onArticleSelected(articleId: Int) {
        binding!!.toolbar.updateLastArticleId(articleId)
        // Stores the article id under the current top tag, so it is restored to the toolbar when a
        // later pop makes this screen the top again.
        scrollByFragment[childFragmentManager.getTopFragmentTag()] = articleId
    }

    /**
     * restrictionType is 0 for a password page and 1 for a login wall, matching
     * TYPE_AUTHENTICATION and TYPE_BEHIND_LOGIN. refreshTopFragment then looks for the
     * authentication tag to decide between reloading config and re-applying the locale.
     */
    override fun onPageChanged(restrictionType: Int) {
        val fragment = HcKbAuthenticationFragment().apply {
            arguments = bundleOf("type" to restrictionType)
        }
        childFragmentManager.addFragmentWithAnimation(
            R.id.container_fl,
            fragment,
            "HcKbAuthenticationFragment",
            R.anim.hc_slide_up_in,
            R.anim.hc_form_out
        )
        refreshTopFragment()
    }

    override fun onArticleLoaded(articleUrl: String) {
        // ignore
    }

    /**
     * A section opens the category details with both its category id and section id, and with no
     * title.
     */
    override fun onSectionClicked(section: KbSection) {
        childFragmentManager.addFragmentWithAnimation(
            R.id.container_fl,
            HcKbCategoryDetailsFragment.newInstance(section.categoryId, section.id, null),
            "HcKbCategoryDetailsFragment",
            R.anim.hc_kb_article_in,
            R.anim.hc_kb_article_out
        )
        refreshTopFragment()
    }

    override fun onAuthenticated() {
        // Reloads config after sign-in. Because the authentication fragment is still found by its
        // tag, the Loaded branch adds the first screen again so that it loads with the new access.
        viewModel.loadConfig()
    }

    /**
     * The section id -1 opens the whole category, and its title is passed along.
     */
    override fun onCategoryClicked(category: KbCategory) {
        childFragmentManager.addFragmentWithAnimation(
            R.id.container_fl,
            HcKbCategoryDetailsFragment.newInstance(category.id, -1, category.title),
            "HcKbCategoryDetailsFragment",
            R.anim.hc_kb_article_in,
            R.anim.hc_kb_article_out
        )
        refreshTopFragment()
    }

    /**
     * The home button appears only when the child stack can pop. The title is stored under the
     * current top tag so popChildFragment can restore it.
     */
    override fun onSearchQueryChanged(title: String) {
        binding!!.toolbar.setTitleNoAnim(title)
        binding!!.toolbar.setHomeButtonVisible(canPopChildFragment())
        titleByFragment[childFragmentManager.getTopFragmentTag()] = title
    }

    override fun onTextScaleChanged(scaleFactor: Float) {
        // Only matters while the feature is enabled. A scale of 1.0 shows the branding view, while
        // 0.95 or 0.9 hides it.
        if (viewModel.isFeatureEnabled) {
            binding!!.hcBrandingView.visibility = if (scaleFactor > 0.95f) View.VISIBLE else View.GONE
        }
    }

    override fun popChildFragment() {
        super.popChildFragment()
        // After the pop, the new top tag supplies the title (empty if none was stored) and the
        // article id (-1 if none). In picker mode the home button stays visible even at the root.
        binding!!.toolbar.setTitle(titleByFragment[childFragmentManager.getTopFragmentTag()].orEmpty())
        binding!!.toolbar.updateLastArticleId(scrollByFragment[childFragmentManager.getTopFragmentTag()] ?: -1)
        val isPickerMode = arguments?.getBoolean(ARG_PICKER_MODE) ?: false
        binding!!.toolbar.setHomeButtonVisible(canPopChildFragment() || isPickerMode)
    }

    override fun onUrlError(statusCode: Int) {
        showArticle(statusCode)
    }

    /**
     * Both per-tag maps are emptied once no child screen is left.
     */
    override fun onLastChildPopped() {
        titleByFragment.clear()
        scrollByFragment.clear()
    }

    /** The article screen asks for another language of the knowledge base. */
    override fun onTitleChanged(title: String) = onLanguageSelected(title)

    override fun onArticleClicked(articleId: Int) = showArticle(articleId)

    /**
     * Updates only when languageCode differs from viewModel.locale, or when viewModel.locale
     * differs from the stored kbLocale. For example, with both set to "en", the code "de" writes
     * "de" to both and posts LocaleChanged, while the code "en" does nothing.
     */
    fun onLanguageSelected(languageCode: String) {
        with(viewModel) {
            val hasLanguageChanged = languageCode == locale
            if (!hasLanguageChanged || locale != repository.settingsRepository.kbLocale) {
                repository.settingsRepository.kbLocale = languageCode
                locale = languageCode
                // postValue delivers the state to the observer on the main thread, and the
                // observer refreshes every refreshable child.
                state.postValue(HcKbConfigViewState.LocaleChanged)
            }
        }
    }

    /**
     * In picker mode the home button is shown from the start with a chat icon. A home click goes
     * to the activity's back dispatcher.
     */
    override fun setUpViews() {
        val isPickerMode = arguments?.getBoolean(ARG_PICKER_MODE) ?: false
        val brandingView = binding!!.hcBrandingView
        brandingView.visibility = if (viewModel.isFeatureEnabled) View.VISIBLE else View.GONE
        brandingView.setOnClickListener { brandingView.openBrandingLink() }
        binding!!.toolbar.setTitle((arguments?.get(ARG_ARTICLE_NAME) as? String) ?: "")
        binding!!.toolbar.setHomeButtonVisible(isPickerMode)
        if (isPickerMode) binding!!.toolbar.setHomeIcon(R.drawable.hc_kb_ic_chat)
        binding!!.toolbar.setOnHomeClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Built now with whatever config is available, possibly none, which means no globe item.
        // The menus are rebuilt when the Loaded state arrives.
        updateToolbarMenuFor(binding!!.toolbar, isPickerMode)
        // menu item ids: 1 and 200 open the article menu, 140 the chat, 500 the locale picker
        binding!!.toolbar.setOnMenuItemClick { id ->
            when (id) {
                1 -> showArticleMenu(this)
                140 -> listener?.onAction()
                200 -> showArticleMenu(this)
                500 -> {
                    // The dialog gets the configured languages (empty if there is no config) and
                    // the stored locale. A selection goes through onLanguageSelected with its
                    // langTag.
                    KbLocalePickerDialog(
                        themeController,
                        viewModel.config?.languages.orEmpty(),
                        viewModel.repository.settingsRepository.kbLocale,
                        { code -> onLanguageSelected(code.langTag) }
                    ).show(childFragmentManager, "KbLocalePickerDialog")
                }
            }
        }
    }

    /**
     * Fills three toolbar states, numbered 1 to 3. Picker mode leaves state 1 empty and uses the
     * more item (id 200) in states 2 and 3. Otherwise state 1 holds the default item, and the
     * default item takes the place of the more item in states 2 and 3.
     */
    private fun updateToolbarMenuFor(toolbar: HcToolbarSimple, isPickerMode: Boolean) {
        val config = viewModel.config
        // The globe item (id 500) is added only when config has more than one locale. With one
        // locale or no config, it is left out of both states.
        val hasLocales = config != null && config.locales.size > 1
        val menuItems = toolbar.menuItems
        if (isPickerMode) {
            toolbar.setMenuItems(1, emptyList(), menuItems.isEmpty())
            val secondStateItems = ArrayList<HcToolbarMenuItem>()
            if (hasLocales) {
                secondStateItems.add(HcToolbarMenuItem(500, R.drawable.hc_ic_action_globe, 28))
            }
            secondStateItems.add(HcToolbarMenuItem(200, R.drawable.hc_ic_kb_more, 28))
            toolbar.setMenuItems(2, secondStateItems, false)
            val thirdStateItems = ArrayList<HcToolbarMenuItem>()
            if (hasLocales) {
                thirdStateItems.add(HcToolbarMenuItem(500, R.drawable.hc_ic_action_globe, 28))
            }
            thirdStateItems.add(HcToolbarMenuItem(1, R.drawable.hc_ic_kb_options, 60))
            thirdStateItems.add(HcToolbarMenuItem(200, R.drawable.hc_ic_kb_more, 28))
            toolbar.setMenuItems(3, thirdStateItems, menuItems.isEmpty())
        } else {
            val defaultItem = HcToolbarMenuItem.createDefault()
            val isEmpty = menuItems.isEmpty()
            // State 1 is written straight into the toolbar's map instead of through setMenuItems.
            // On the first build, when the map was empty, the last article id is also set to 1.
            menuItems[1] = listOf(defaultItem)
            if (isEmpty) {
                toolbar.updateLastArticleId(1)
            }
            val secondStateItems = ArrayList<HcToolbarMenuItem>()
            if (hasLocales) {
                secondStateItems.add(HcToolbarMenuItem(500, R.drawable.hc_ic_action_globe, 28))
            }
            secondStateItems.add(HcToolbarMenuItem.createDefault())
            toolbar.setMenuItems(2, secondStateItems, false)
            val thirdStateItems = ArrayList<HcToolbarMenuItem>()
            if (hasLocales) {
                thirdStateItems.add(HcToolbarMenuItem(500, R.drawable.hc_ic_action_globe, 28))
            }
            thirdStateItems.add(HcToolbarMenuItem(1, R.drawable.hc_ic_kb_options, 60))
            thirdStateItems.add(HcToolbarMenuItem.createDefault())
            toolbar.setMenuItems(3, thirdStateItems, menuItems.isEmpty())
        }
    }

    override fun setUpObservers() {
        // Every state other than Loading hides the placeholder before its branch runs.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state !is HcKbConfigViewState.Loading)
                binding!!.placeholderView.hide()
            when (state) {
                HcKbConfigViewState.Loading -> {
                    binding!!.placeholderView.showLoading()
                }
                HcKbConfigViewState.LocaleChanged -> {
                    updateToolbarIcon()
                    // Redraws the locale badge and asks every child that implements
                    // KbRefreshableFragment to refresh.
                    for (fragment in childFragmentManager.fragments) {
                        (fragment as? KbRefreshableFragment)?.refresh()
                    }
                }
                is HcKbConfigViewState.Loaded -> {
                    val isPickerMode = arguments?.getBoolean(ARG_PICKER_MODE) ?: false
                    updateToolbarMenuFor(binding!!.toolbar, isPickerMode)

                    // Without a type argument the categories screen is used.
                    val pagerType =
                        arguments?.get(ARG_TYPE) as? String ?: TYPE_CATEGORIES
                    // A screen is not added twice when the state comes again with a new view;
                    // after a sign-in it is, so that it loads with the new access.
                    val signedIn = childFragmentManager.findFragmentByTag("HcKbAuthenticationFragment") != null
                    when (pagerType) {
                        TYPE_CATEGORIES -> if (signedIn || childFragmentManager.findFragmentByTag("HcKbCategoriesFragment") == null) {
                            val title = viewModel.config?.title
                            val categoryArguments = bundleOf("title" to title)
                            val fragment = HcKbCategoriesFragment().apply {
                                this.arguments = categoryArguments
                            }
                            childFragmentManager.addFragmentWithAnimation(
            R.id.container_fl,
                                fragment,
                                "HcKbCategoriesFragment",
                                R.anim.hc_kb_page_in,
                                R.anim.hc_kb_page_out,
                            )
                            refreshTopFragment()
                            // URL parsing starts only after the categories list is added, so an
                            // article it opens is stacked above the list.
                            arguments?.getString(ARG_ARTICLE_URL)?.let { url ->
                                urlWrapper.listener = urlWrapperListener.value
                                urlWrapper.parseUrl(this@HcKbBaseArticleFragment, url)
                            }
                        }
                        TYPE_PREVIEW -> if (signedIn || childFragmentManager.findFragmentByTag("HcKbArticleFragment") == null) {
                            // Uses the article id argument, or -1 when the argument is absent or
                            // not an Int.
                            showArticle(arguments?.get(ARG_ARTICLE_ID) as? Int ?: -1)
                        }
                    }
                    updateToolbarIcon()
                }
                is HcKbConfigViewState.Error -> {
                    // A password error opens the authentication page with type 0, an access
                    // restriction opens it with type 1, and any other error shows a generic
                    // message.
                    when (state.exception) {
                        is PasswordRequiredException -> {
                            onPageChanged(TYPE_AUTHENTICATION)
                        }
                        is AccessRestrictionException -> {
                            onPageChanged(TYPE_BEHIND_LOGIN)
                        }
                        else -> binding!!.placeholderView.showMessage(R.string.hc_something_went_wrong)
                    }
                }
            }
        }
    }

    override fun prepareView() {
        // Applies the theme controller's colors to the container, toolbar, placeholder and
        // branding view.
        val theme = themeController.theme
        with(binding!!) {
            containerFl.setBackgroundColor(theme.chatArea.backgroundColor)
            toolbar.setTitleGravity(HcToolbarSimple.TitleGravity.START)
            toolbar.applyTheme(themeController)
            placeholderView.applyTheme(themeController)
            hcBrandingView.setTheme(theme)
        }
    }

    private fun updateToolbarIcon() {
        // The badge text is the stored locale in upper case, for example "de" becomes "DE". At
        // 22dp the text size is 22dp / 2.5 = 8.8dp.
        val iconSize = requireContext().dpToPx(22)
        val text = viewModel.repository.settingsRepository.kbLocale.uppercase()

        // The fill is the main color when the theme uses a custom one, otherwise the toolbar
        // background. Both the text and the outline use the opaque form of that fill.
        val backgroundColor =
            if (themeController.theme.usesCustomMainColor()) themeController.mainColor
                else themeController.colorDelegate.getColor("toolbarArea.backgroundColor")
        val textColor = backgroundColor.toOpaqueColor()

        val textBackground = DrawableBuilder().apply {
            rectangle()
            size(iconSize)
            strokeWidth(requireContext().dpToPx(1))
            strokeColor(textColor)
            gradientFillColor(Color.TRANSPARENT)
            cornerRadius(requireContext().dpToPx(4))
        }.build()

        val roundedDrawable = AvatarDrawable.Builder().apply {
            this.size = iconSize
            this.backgroundColor = backgroundColor
            placeholder = AvatarDrawable.Placeholder.Builder().apply {
                this.font = ResourcesCompat.getFont(requireContext(), R.font.hc_kb_roboto_mono_medium)
                this.text = text
                this.size = iconSize / 2.5f
                this.textColor = textColor
            }.build()
            volumetricMode = AvatarDrawable.Volumetric.NONE
        }.build()

        // The filled avatar is drawn first, and the transparent rectangle with a 1dp stroke and
        // 4dp corners is layered on top of it as an outline.
        val avatar = LayerDrawableBuilder().apply {
            addLayer(roundedDrawable)
            addLayer(textBackground)
        }.build()

        val icon = DrawableBuilder().baseDrawable(avatar).build()

        // replace the icon of the locale menu item (id 500) in the current toolbar state
        val toolbar = binding!!.toolbar
        // The new icon is stored under id 500. The view already on screen is patched only when the
        // current state holds the globe item and a view exists at the same index.
        toolbar.menuIcons[500] = icon
        val currentItems = toolbar.menuItems[toolbar.currentState] ?: return
        val index = currentItems.indexOfFirst { it.id == 500 }
        if (index >= 0) {
            val menuContainer = toolbar.menuContainer
            // Assumes the container children are in the same order as the state's items. It
            // returns when there are fewer children than that index.
            if (index > menuContainer.childCount - 1) return
            menuContainer.getChildAt(index).findViewById<ImageView>(R.id.icon).setImageDrawable(icon)
        }
    }

    /**
     * The badge update is posted to the main looper, so it runs after the code that is currently
     * executing. With an authentication page present, config is reloaded and the back stack
     * cleared. Otherwise the stored locale is passed to onLanguageSelected, which updates only
     * when the view model's locale differs from the stored one.
     */
    fun refreshTopFragment() {
        val handler = Handler(Looper.getMainLooper())
        handler.post { updateToolbarIcon() }

        val authFragment = childFragmentManager.findFragmentByTag("HcKbAuthenticationFragment")
        if (authFragment is HcKbAuthenticationFragment) {
            viewModel.loadConfig()
            childFragmentManager.clearBackStack()
        } else {
            onLanguageSelected(viewModel.repository.settingsRepository.kbLocale)
        }
    }

    /**
     * The tag "HcKbArticleFragment" is what showArticleMenu and the preview check in the Loaded
     * branch look up.
     */
    private fun showArticle(articleId: Int) {
        val fragment = HcKbArticleFragment().apply {
            arguments = bundleOf("articleId" to articleId)
        }
        childFragmentManager.addFragmentWithAnimation(
            R.id.container_fl,
            fragment,
            "HcKbArticleFragment",
            R.anim.hc_kb_article_in,
            R.anim.hc_kb_article_out
        )
        refreshTopFragment()
    }

    companion object {

        private const val TYPE_CATEGORIES = "type_categories"
        private const val TYPE_PREVIEW = "type_preview"
        /**
         * Passed to the authentication fragment under the "type" argument.
         */
        private const val TYPE_AUTHENTICATION = 0
        private const val TYPE_BEHIND_LOGIN = 1
        private const val ARG_TYPE = "type"
        private const val ARG_ARTICLE_NAME = "article_name"
        private const val ARG_ARTICLE_URL = "article_url"
        private const val ARG_ARTICLE_ID = "article_id"
        private const val ARG_PICKER_MODE = "picker_mode"

        /**
         * Forwards the menu request to the fragment tagged as an article, and does nothing when no
         * article screen is found.
         */
        fun showArticleMenu(fragment: HcKbBaseArticleFragment) {
            val article = fragment.childFragmentManager.findFragmentByTag("HcKbArticleFragment")
            if (article is HcKbArticleFragment) {
                article.showArticleMenu()
            }
        }
    }
}
