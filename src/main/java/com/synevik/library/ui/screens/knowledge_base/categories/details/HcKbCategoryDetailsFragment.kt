/*
 * Shows one knowledge-base category as a list of blocks and reports article clicks, access errors
 * and scroll-driven text scale to a host listener. The category id and section id come from the
 * arguments built by newInstance. The category is requested from the view model once the view
 * exists and again on refresh. Loaded blocks are split into visible blocks and runs of hidden
 * blocks stored in the adapter. The list then scrolls to the requested section, while the view
 * state drives the progress view.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentHckbCategoryBinding
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.screens.knowledge_base.base.KbFragmentListener
import com.synevik.library.ui.screens.knowledge_base.base.KbRefreshableFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import com.synevik.library.utils.extensions.AccessRestrictionException
import com.synevik.library.utils.extensions.PasswordRequiredException
import com.synevik.library.utils.extensions.addDividers
import com.synevik.library.utils.extensions.attachScrollToProgress
import com.synevik.library.utils.views.divider.MarginItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class HcKbCategoryDetailsFragment : BaseFragment(), KbRefreshableFragment {

    private val viewModel: HcKbCategoryDetailsViewModel by viewModel()
    private var binding: FragmentHckbCategoryBinding? = null
    /**
     * Set in onAttach and cleared in onDetach; a host that does not implement Listener leaves it
     * null, so every invokeListener call does nothing.
     */
    private var listener: Listener? = null

    /**
     * Stays -1 unless the arguments hold an Int under section_id; only values above 0 trigger a
     * scroll after loading.
     */
    private var sectionId: Int = -1

    override fun setUpViews() {
        val context = requireContext()
        val theme = themeController.theme
        // Fails if called before onCreateView or after onDestroyView, because the binding exists
        // only between them.
        val binding = binding!!

        binding.rvCategoryBlocks.apply {
            setHasFixedSize(true)
            setLayoutManager(LinearLayoutManager(context))

            val adapter = CategoriesDetailsAdapter(
                context,
                false,
                themeController.getCardTitleDescriptionTheme(),
                object : CategoriesDetailsAdapter.Listener {
                    override fun onArticleClick(block: CategoryDetailBlock) {
                        // Blocks without an article id are ignored on click.
                        block.articleId?.let { listener?.onArticleClicked(it) }
                    }
                }
            )
            setAdapter(adapter)

            val spaceInnerPx = context.resources.getDimensionPixelSize(R.dimen.hc_spc_6)
            addItemDecoration(MarginItemDecoration(adapter, true, true))

            // Each scroll progress value is forwarded to the host as a text scale change.
            attachScrollToProgress { invokeTextScaleChanged(it) }

            addDividers(
                spaceInnerPx,
                spaceInnerPx,
                Color.parseColor("#dcdcdc"),
                adapter,
                41
            )
        }

        binding.root.setBackgroundColor(theme.chatArea.backgroundColor)

        // Sends an empty search query to the host, then reports article selection with a fixed
        // value.
        invokeQueryChanged("")
        invokeArticleSelected(2)
    }

    override fun prepareView() {
        binding!!.hcpvCategoryDetails.applyTheme(themeController)
    }

    override fun setUpObservers() {
        // Both observers use viewLifecycleOwner, so they stop receiving updates once the view
        // lifecycle is destroyed.
        viewModel.categoryBlocks.observe(viewLifecycleOwner, ::onCategoryLoaded)
        viewModel.viewState.observe(viewLifecycleOwner, ::onStateChanged)
    }

    private fun onCategoryLoaded(blocks: List<CategoryDetailBlock>) {
        val binding = binding!!

        val adapter = binding.rvCategoryBlocks.adapter as CategoriesDetailsAdapter

        // Runs of consecutive hidden blocks are kept out of the visible list and stored
        // under the group id of the first block of the run
        with(adapter.blocks) {
            // All three collections are reset so that a reload never mixes groups from a previous
            // result.
            clear()
            adapter.hiddenBlocksByGroup.clear()
            adapter.groupExpandedPositions.clear()
            var blocksRun = ArrayList<CategoryDetailBlock>()
            var blocksRunLastX = -1
            var isRunning = false
            // Example: visible V1, hidden groups 5 and 7, visible V2, hidden group 9. This gives
            // the visible list [V1, V2], hidden runs {5: [5, 7], 9: [9]}, and expanded positions
            // {5: -1, 9: -1}.
            blocks.forEach {
                if (!it.isHidden) {
                    if (isRunning) {
                        // A run is stored when the next visible block or the end of the list ends
                        // it. Its expanded position starts at -1.
                        adapter.hiddenBlocksByGroup.put(blocksRunLastX, blocksRun)
                        adapter.groupExpandedPositions.put(blocksRunLastX, -1)
                        isRunning = false
                        blocksRunLastX = -1
                    }
                    add(it)
                } else {
                    if (!isRunning) {
                        blocksRun = java.util.ArrayList()
                        // The whole run is keyed by the group id of its first block. A later run
                        // with the same id replaces the earlier entry in both maps.
                        blocksRunLastX = it.groupId
                        isRunning = true
                    }
                    blocksRun.add(it)
                }
            }
            // A run that reaches the end of the list has no visible block to close it, so it is
            // stored here.
            if (isRunning) {
                adapter.hiddenBlocksByGroup.put(blocksRunLastX, blocksRun)
                adapter.groupExpandedPositions.put(blocksRunLastX, -1)
            }
        }

        // The visible list was rebuilt from scratch, so the whole adapter is refreshed.
        adapter.notifyDataSetChanged()

        if (sectionId > 0) {
            // Finds the first block of type 1 whose section id equals the one passed in the
            // arguments.
            val position = adapter.blocks.indexOfFirst { it.type == 1 && it.sectionId == sectionId }
            binding.rvCategoryBlocks.scrollToPosition(position)
        }
    }

    private fun onStateChanged(viewState: HcKbCategoryDetailsViewState) {
        val binding = binding!!
        // Any state other than Loading clears the progress view first, so an error message
        // replaces the spinner.
        if (viewState !is HcKbCategoryDetailsViewState.Loading) {
            binding.hcpvCategoryDetails.hide()
        }
        when (viewState) {
            HcKbCategoryDetailsViewState.Loading -> {
                binding.hcpvCategoryDetails.showLoading()
            }
            is HcKbCategoryDetailsViewState.Error -> when (viewState.error) {
                is PasswordRequiredException -> {
                    // A password-required error goes to the host as code 0 and an access
                    // restriction as code 1; any other error is shown inline.
                    invokeUrlError(0)
                }
                is AccessRestrictionException -> {
                    invokeUrlError(1)
                }
                else -> {
                    binding.hcpvCategoryDetails.showMessage(R.string.hc_generic_error_message)
                }
            }
            else -> {}
        }
    }

    private fun loadCategory() {
        // A missing or non-Int argument becomes -1, and then no request is made; an id of 0 is
        // still loaded.
        val categoryId = arguments?.get("category_id") as? Int ?: -1
        if (categoryId >= 0) {
            viewModel.getCategoryDetails(categoryId)
        }
    }

    override fun refresh() {
        loadCategory()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        // When both the activity and the parent fragment implement Listener, the parent fragment
        // wins because it is assigned last.
        parentFragment?.let {
            if (it is Listener) {
                listener = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sectionId = arguments?.get("section_id") as? Int ?: sectionId

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHckbCategoryBinding
            .inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that no views are held after the view is destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view recreated from the back stack requests the
        // category again.
        loadCategory()
    }

    companion object {

        fun newInstance(
            category: Int,
            section: Int,
            categoryTitle: String?
        ): HcKbCategoryDetailsFragment {
            return HcKbCategoryDetailsFragment().apply {
                // The category_id and section_id keys are read back by loadCategory and onCreate.
                arguments = bundleOf(
                    "category_id" to category,
                    "section_id" to section,
                    "category_title" to categoryTitle
                )
            }
        }
    }

    private fun invokeUrlError(error: Int) = invokeListener {
        onUrlError(error)
    }

    private fun invokeQueryChanged(query: String?) = invokeListener {
        onSearchQueryChanged(query.orEmpty())
    }

    private fun invokeArticleSelected(query: Int) = invokeListener {
        onArticleSelected(query)
    }

    /**
     * Runs the block with the listener as receiver, or does nothing while no listener is attached.
     */
    private inline fun invokeListener(block: Listener.() -> Unit) {
        listener?.block()
    }

    private fun invokeTextScaleChanged(scale: Float) = invokeListener {
        onTextScaleChanged(scale)
    }

    /**
     * The search, selection and text-scale callbacks used above come from KbFragmentListener.
     */
    interface Listener : KbFragmentListener {
        fun onArticleClicked(articleId: Int)
        fun onUrlError(errorCode: Int)
    }
}
