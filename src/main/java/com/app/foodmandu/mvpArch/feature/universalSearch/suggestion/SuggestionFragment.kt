package com.app.foodmandu.mvpArch.feature.universalSearch.suggestion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.suggestion.visibility.SuggestionVisibilityRunnable
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentSuggestionBinding
import com.app.foodmandu.feature.UniversalSearch.SuggestionModel
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.SuggestCategoryModel
import com.app.foodmandu.model.TrendingResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.section.NewsSection
import com.app.foodmandu.mvpArch.feature.shared.adapter.suggestionAdapter.SuggestionAdapter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.app.foodmandu.util.prefs.Prefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * The search host's lists: the trending searches (first list) until the user types, then the
 * suggestions for the typed text (second list). Picking one, or submitting the text, opens the
 * results of that search.
 */
class SuggestionFragment : MasterFragmentNew<BaseView, BasePresenter<BaseView>>(), BaseView, SuggestionClickListener {

    /** The host is told once the lists can take data. */
    interface OnFragmentReady {
        fun loadSuggestions()
    }

    companion object {
        /** The suggestion screen showing now, for rows that act on it. */
        var instance: SuggestionFragment? = null
    }

    var binding: FragmentSuggestionBinding? = null

    /** The suggestions of the typed text, in the order the second list shows them. */
    val suggestions = ArrayList<SuggestCategoryModel?>()
    private val suggestionModels = ArrayList<SuggestionModel?>()

    override fun getFragment(): SuggestionFragment = this

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSuggestionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instance = this
        binding?.firstVendorList?.layoutManager = LinearLayoutManager(context)
        binding?.secondVendorList?.layoutManager = LinearLayoutManager(context)
        binding?.secondVendorList?.adapter = SuggestionAdapter(requireContext(), suggestionModels, this)
        showTrending()
        (activity as? OnFragmentReady)?.loadSuggestions()
    }

    override fun onDestroyView() {
        if (instance === this) instance = null
        super.onDestroyView()
    }

    /** The trending searches cached by the trending request, one section per heading. */
    fun showTrending() {
        val json = Prefs.getString("ItemJsonData", "")
        if (json.isNullOrEmpty()) return
        val groups: List<TrendingResponse> = try {
            Gson().fromJson(json, object : TypeToken<List<TrendingResponse>>() {}.type)
        } catch (e: Exception) {
            return
        }
        val adapter = SectionedRecyclerViewAdapter()
        val parameters = SectionParameters.builder()
            .itemResourceId(R.layout.item_section_item)
            .headerResourceId(R.layout.item_section_header)
            .build()
        groups.filter { !it.items.isNullOrEmpty() }.forEach { group ->
            adapter.addSection(NewsSection(parameters).apply {
                title = group.heading
                items = ArrayList(group.items!!)
            })
        }
        binding?.firstVendorList?.adapter = adapter
    }

    /** true shows the trending list, false the suggestions of the typed text. */
    fun showSuggestions(show: Boolean) {
        val fragment = this
        binding?.root?.post(SuggestionVisibilityRunnable(fragment, if (show) 0 else 1))
    }

    /** The suggestions of the typed text; entries that are not suggestions are skipped. */
    fun setTagSuggestions(tags: List<Any?>) {
        suggestions.clear()
        suggestionModels.clear()
        tags.filterIsInstance<SuggestCategoryModel>().forEach {
            suggestions.add(it)
            suggestionModels.add(SuggestionModel(it.value, it.valueType))
        }
        binding?.root?.post {
            binding?.secondVendorList?.adapter?.notifyDataSetChanged()
        }
    }

    /** A suggestion was picked: a category searches its value, anything else is searched as picked. */
    fun onSuggestionSelected(value: String?, position: Int, isCategory: Boolean, isManualEnter: Boolean) {
        performSearch(value ?: "", position, if (isCategory) true else HostActivity.searchMode == 0, isManualEnter)
    }

    /** A trending search was picked. */
    fun selectSuggestion(text: String, position: Int, isVendor: Boolean, isManualEnter: Boolean) {
        performSearch(text, position, isVendor, isManualEnter)
    }

    /**
     * Opens the results of [text]: restaurants when [isVendor], foods otherwise. A typed text is
     * searched as "UserInput", a picked one as "Suggestion".
     */
    fun performSearch(text: String, position: Int, isVendor: Boolean, isManualEnter: Boolean) {
        val keyword = text.trim()
        if (keyword.isEmpty()) return
        val host = activity ?: return
        HostActivity.searchKeyword = keyword
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(host, UniversalSearchActivity::class.java)
            .putExtra("intent_suggestion_value", keyword)
            .putExtra("intent_vendor_item", isVendor)
            .putExtra("intent_interaction_mode", if (isManualEnter || position < 0) "UserInput" else "Suggestion")
        startActivity(intent)
        host.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
