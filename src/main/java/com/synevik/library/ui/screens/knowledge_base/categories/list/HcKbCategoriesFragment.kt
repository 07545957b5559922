/*
 * Shows knowledge base categories, or search results while the search field holds text, in one
 * RecyclerView by swapping its adapter and item decoration through a RecyclerInitializerHelper.
 * The view model's categories, searchResults and state LiveData fill the list and drive the
 * placeholder view. Non-blank search text calls search, while blank text or the clear icon calls
 * refreshCategories. A host implementing Listener receives page, query and text-scale events.
 * refresh is deferred through pendingReload while results are shown, and binding and
 * recyclerHelper are only usable between onCreateView and onDestroyView.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentHckbCategoriesBinding
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.ui.screens.knowledge_base.base.KbFragmentListener
import com.synevik.library.ui.screens.knowledge_base.base.KbRefreshableFragment
import com.synevik.library.ui.screens.knowledge_base.categories.list.adapters.CategoriesAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.list.adapters.SearchAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.list.helpers.RecyclerInitializerHelper
import com.synevik.library.utils.extensions.AccessRestrictionException
import com.synevik.library.utils.extensions.PasswordRequiredException
import com.synevik.library.utils.extensions.attachScrollToProgress
import com.synevik.library.utils.extensions.hideKeyboard
import com.synevik.library.utils.extensions.normalizeColor
import com.synevik.library.utils.extensions.resolveColor
import com.synevik.library.utils.extensions.withAlpha
import com.synevik.library.utils.views.placeholder.HcPlaceholderView
import com.synevik.library.utils.views.search_view.SearchFieldView
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class HcKbCategoriesFragment: BaseFragment(), KbRefreshableFragment {

    private val viewModel: HcKbCategoriesViewModel by viewModel()

    /**
     * Lazy, so one adapter instance outlives view recreation. requireContext means the first
     * access must come after onAttach; it first happens in onCreateView when recyclerHelper is
     * built.
     */
    private val categoriesAdapter by lazy {
        CategoriesAdapter(
            requireContext(),
            viewModel.isFeatureEnabled,
            themeController.getCardTitleDescriptionTheme(),
            CategoriesAdapterListener(fragment = this)
        )
    }

    private val searchAdapter by lazy {
        SearchAdapter(
            requireContext(),
            viewModel.isFeatureEnabled,
            themeController.getCardTitleDescriptionTheme(),
            SearchAdapterListener(fragment = this)
        )
    }

    /**
     * Built again in each onCreateView, so it always holds the RecyclerView of the current view
     * (the view is recreated when the fragment comes back from the back stack).
     */
    private lateinit var recyclerHelper: RecyclerInitializerHelper

    /**
     * Set by refresh when search results are showing, or when no strategy has been applied yet.
     * refreshCategories reads it to decide between a fresh load and just switching back to the
     * cached categories.
     */
    private var pendingReload: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! below assumes the
     * view is alive.
     */
    private var binding: FragmentHckbCategoriesBinding? = null
    var listener: Listener? = null

    /**
     * The fragment also calls onSearchQueryChanged, onArticleSelected, onTextScaleChanged and
     * onPageChanged on this host, which Listener gets from KbFragmentListener.
     */
    interface Listener : KbFragmentListener {

        fun onSectionClicked(section: KbSection)
        fun onCategoryClicked(category: KbCategory)
        fun onUrlError(errorCode: Int)
    }

    override fun setUpViews() {
        val context = requireContext()
        // A missing "title" argument becomes an empty string rather than null before it reaches
        // the host.
        val title = arguments?.getString("title").orEmpty()
        listener?.onSearchQueryChanged(title)
        listener?.onArticleSelected(2)

        binding!!.rvArticles.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            setOnTouchListener(TouchHandler(this@HcKbCategoriesFragment, 0))
            // The value the scroll extension reports is forwarded to the host unchanged as a text
            // scale.
            attachScrollToProgress { textSize ->
                listener?.onTextScaleChanged(textSize)
            }
        }

        binding!!.svSearch.apply {
            setIconLeft(null)

            // Blank text, including whitespace only, never reaches viewModel.search. It restores
            // the categories instead.
            afterTextChangedListener = { text ->
                if (text.isNotBlank()) {
                    viewModel.search(text)
                } else {
                    refreshCategories()
                }
            }
            // Returning true consumes the editor action, so only the keyboard hides and nothing
            // else reacts to it.
            editorActionListener = TextView.OnEditorActionListener { _, _, _ ->
                context.hideKeyboard()
                true
            }
            onInputClickListener = {}
            onFocusChangedListener = {}
            onClearIconClick = {
                refreshCategories()
            }

            // Called within the SearchFieldView companion scope, linking this search field to the
            // list.
            with(SearchFieldView) { attachWithRecyclerView(binding!!.rvArticles) }
        }
    }

    override fun prepareView() {
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            // The view must still be alive when categories arrive
            binding!!

            // Items are replaced in place and the whole list is redrawn, so an empty emission
            // leaves an empty category list.
            categoriesAdapter.items.apply {
                clear()
                addAll(categories)
            }
            categoriesAdapter.notifyDataSetChanged()

            // The current decoration is removed before the new one is added. addItemDecoration
            // appends, so each switch would otherwise stack another decoration and its spacing.
            recyclerHelper.strategy?.let {
                recyclerHelper.recyclerView.removeItemDecoration(it.itemDecoration)
            }
            recyclerHelper.recyclerView.addItemDecoration(recyclerHelper.categoriesStrategy.itemDecoration)
            recyclerHelper.strategy = recyclerHelper.categoriesStrategy
            recyclerHelper.recyclerView.adapter = recyclerHelper.categoriesAdapter
        }

        viewModel.searchResults.observe(viewLifecycleOwner) { searchItems ->
            val binding = binding!!
            // The empty placeholder is shown, but the header is still added below, so empty
            // results give a one-item list. For example, three results give four items with the
            // header at index 0.
            if (searchItems.isEmpty()) {
                binding.stateView.apply {
                    showEmpty(
                        context.getString(R.string.hckb_search_placeholder_empty_title),
                        context.getString(R.string.hckb_search_placeholder_empty_description),
                        R.drawable.hchc_empty_search
                    )
                }
            }
            searchAdapter.items.apply {
                clear()
                addAll(searchItems)
                add(0, KbSearchItem.Header)
            }
            searchAdapter.notifyDataSetChanged()

            recyclerHelper.strategy?.let {
                recyclerHelper.recyclerView.removeItemDecoration(it.itemDecoration)
            }
            recyclerHelper.recyclerView.addItemDecoration(recyclerHelper.searchStrategy.itemDecoration)
            recyclerHelper.strategy = recyclerHelper.searchStrategy
            recyclerHelper.recyclerView.adapter = recyclerHelper.searchAdapter
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state !is HcKbCategoriesViewState.Loading) {
                binding!!.stateView.hide()
            }

            when (state) {
                HcKbCategoriesViewState.Loading -> {
                    binding!!.stateView.setPlaceholderVisible(true)
                }
                is HcKbCategoriesViewState.Error -> {
                    // Only the exception type chooses the reaction. Password and access errors
                    // move the host to pages 0 and 1, and any other error shows a retry-later
                    // message in place.
                    when (state.exception) {
                        is PasswordRequiredException -> {
                            listener?.onPageChanged(0)
                        }
                        is AccessRestrictionException -> {
                            listener?.onPageChanged(1)
                        }
                        else -> {
                            binding!!.stateView.showMessage(R.string.hc_alert_error_for_try_later
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun setUpObservers() {
        val theme = themeController.theme
        // The text color comes from the color delegate under the theme key below, and the hint
        // reuses it at 60% opacity.
        val searchTextColor = themeController.colorDelegate.getColor(THEME_KEY_FOR_TEXT_COLOR).resolveColor()
        val searchIconTint = theme.messageArea.backgroundColor.normalizeColor()
        val backgroundTint = theme.chatArea.backgroundColor
        // With a custom main color the input is always white; otherwise it matches the toolbar
        // background.
        val searchViewBackground = if (themeController.theme.usesCustomMainColor()) {
            Color.WHITE
        } else {
            theme.toolbarArea.backgroundColor
        }

        binding!!.apply {
            root.setBackgroundColor(backgroundTint)
            stateView.applyTheme(themeController)

            svSearch.apply {
                setIconTint(searchIconTint)
                setIconClearTint(searchIconTint)
                setTextColor(searchTextColor)
                setHintColor(withAlpha(0.6F, searchTextColor))
                setInputBackgroundColor(searchViewBackground)
            }
        }
    }

    override fun refresh() {
        // While search results are shown, the reload waits until the categories come back
        if (recyclerHelper.strategy === recyclerHelper.categoriesStrategy) {
            viewModel.loadCategories()
        } else {
            pendingReload = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both checks run, so when the activity and the parent fragment both implement Listener,
        // the parent fragment wins.
        if (context is Listener) {
            listener = context
        }
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new view triggers a load, including when the fragment returns from the back stack.
        viewModel.loadCategories()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHckbCategoriesBinding.inflate(inflater, container, false)
        // Receives the lazily created adapters, so the same instances are attached to every
        // recreated RecyclerView.
        recyclerHelper = RecyclerInitializerHelper(
            binding!!.rvArticles,
            themeController.getCardTitleDescriptionTheme(),
            categoriesAdapter,
            searchAdapter
        )

        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so no host is reached after detaching; every listener call above is a safe call
        // for this reason.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the old view hierarchy; the adapters and view model stay
        // with the fragment.
        binding = null
    }

    private fun refreshCategories() {
        // A recorded reload fetches again, and the categories observer then switches the list
        // back. Otherwise the cached categories are shown at once without a network call.
        if (pendingReload) {
            viewModel.loadCategories()
        } else {
            recyclerHelper.strategy?.let {
                recyclerHelper.recyclerView.removeItemDecoration(it.itemDecoration)
            }
            recyclerHelper.recyclerView.addItemDecoration(recyclerHelper.categoriesStrategy.itemDecoration)
            recyclerHelper.strategy = recyclerHelper.categoriesStrategy
            recyclerHelper.recyclerView.adapter = recyclerHelper.categoriesAdapter
            // Also clears any empty-search placeholder left from the results view.
            binding!!.stateView.hide()
        }
        // Uses context? so it does nothing when the fragment is no longer attached.
        context?.hideKeyboard()
    }

    companion object {

        private const val THEME_KEY_FOR_TEXT_COLOR = "messageArea.backgroundColor"
    }
}
