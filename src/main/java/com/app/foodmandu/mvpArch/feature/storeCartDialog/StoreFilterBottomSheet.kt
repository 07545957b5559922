/*
 * A bottom-sheet filter panel that collects one sort option, any number of brands and two switch
 * values, and reports them through onApplyFilters. Selection state is kept in the isSelected flags
 * on the objects inside filterOptions, which chip clicks, the reset button and the apply button
 * all read and write. Chips are restyled from those flags by matching each chip's text to an
 * option or brand title. onViewCreated builds the chips and wires the buttons, and the apply
 * button turns the flags into a sort code and a list of brand ids.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.app.foodmandu.R
import com.app.foodmandu.databinding.StoreFilterBottomSheetBinding
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.jakewharton.rxbinding.view.RxView

/**
 * filterOptions is changed in place through its isSelected flags, so any caller holding the same
 * instance sees the user's selections.
 */
class StoreFilterBottomSheet(
    internal val filterOptions: FilterOptionResponse,
    val onClose: () -> Unit,
    private val onApplyFilters: (String?, ArrayList<Int>, Boolean?, Boolean) -> Unit
) : BottomSheetDialogFragment() {
    /**
     * Apply and reset each clear this list before refilling it from the brand flags, so repeated
     * taps never build up duplicate ids.
     */
    private val selectedBrandIds = ArrayList<Int>()
    private var selectedSortCode: String? = null
    private var soldOutAtBottom: Boolean? = null
    var showOffersOnly = false

    /**
     * Set in onCreateView and null before that, which is why every access goes through a safe
     * call.
     */
    internal var binding: StoreFilterBottomSheetBinding? = null
    override fun getTheme() = R.style.BottomSheetTheme

    /**
     * The dialog's behavior is set to expanded first, but the show listener runs once the dialog
     * appears and sets the sheet to collapsed, so collapsed is the state the user sees.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setOnShowListener {
                findViewById<View?>(R.id.design_bottom_sheet)?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

    /**
     * The two colors swap roles: a selected chip gets a colorPrimary background with green_light
     * text, and an unselected chip gets the reverse.
     */
    internal fun styleChip(chip: Chip, selected: Boolean) {
        chip.setChipBackgroundColorResource(
            if (selected) R.color.colorPrimary else R.color.green_light
        )
        chip.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.green_light else R.color.colorPrimary
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoreFilterBottomSheetBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        KeyboardUtils(activity).hideKeyboard(binding?.contentLayout)

        binding?.applyButton?.let {
            RxView.clicks(it).subscribe {
                // If no sort option is flagged, selectedSortCode keeps its previous value. If
                // several are flagged, the last one in list order wins.
                filterOptions.sortingOptions.forEach { option ->
                    if (option.isSelected) {
                        selectedSortCode = option.shortCode
                    }
                }

                selectedBrandIds.clear()
                filterOptions.brandList.forEach { brand ->
                    if (brand.isSelected) {
                        selectedBrandIds.add(brand.id)
                    }
                }
                // Comparing with true turns a null binding or switch into false rather than null.
                soldOutAtBottom = binding?.soldOutSwitch?.isChecked == true
                showOffersOnly = binding?.offersSwitch?.isChecked == true
                onApplyFilters(
                    selectedSortCode,
                    selectedBrandIds,
                    soldOutAtBottom,
                    showOffersOnly
                )
            }
        }

        binding?.resetButton?.let {
            RxView.clicks(it).subscribe {
                // This is the relevance short code; the selection loop below selects the option
                // with this code, if one exists.
                selectedSortCode = "REL"
                selectedBrandIds.clear()
                // Reset always sets sold-out-at-bottom to true, whatever showSoldOutItemsAtBottom
                // held when the sheet opened.
                soldOutAtBottom = true
                showOffersOnly = false

                // Unselect all brands and select the relevance sort
                filterOptions.brandList.forEach {
                    it.isSelected = false
                }
                filterOptions.sortingOptions.forEach {
                    // If no option has the relevance code, this leaves every sort option
                    // unselected.
                    it.isSelected = it.shortCode == selectedSortCode
                }
                binding?.soldOutSwitch?.isChecked = true
                binding?.offersSwitch?.isChecked = false

                // Restyle each existing chip from the reset flags. If two options share a title,
                // the first match decides the style.
                binding?.sortChipGroup?.let {
                    for (i in 0 until it.childCount) {
                        val chip = it.getChildAt(i) as Chip
                        val isSelected =
                            filterOptions.sortingOptions.firstOrNull { it.title == chip.text }?.isSelected
                                ?: false
                        styleChip(chip, isSelected)
                    }
                }

                binding?.brandChipGroup?.let {
                    for (i in 0 until it.childCount) {
                        val chip = it.getChildAt(i) as Chip
                        val isSelected =
                            filterOptions.brandList.firstOrNull { it.title == chip.text }?.isSelected
                                ?: false
                        styleChip(chip, isSelected)
                    }
                }


                // Recompute the sort code from the flags. For example, if no option has the code
                // "REL", nothing is flagged, so selectedSortCode stays "REL".
                filterOptions.sortingOptions.forEach { option ->
                    if (option.isSelected) {
                        selectedSortCode = option.shortCode
                    }
                }

                // Every brand was just unselected, so this leaves selectedBrandIds empty.
                filterOptions.brandList.forEach { brand ->
                    if (brand.isSelected) {
                        selectedBrandIds.add(brand.id)
                    }
                }

                // Reset only updates local state and the views. Nothing reaches the caller until
                // apply is tapped.
                soldOutAtBottom = binding?.soldOutSwitch?.isChecked == true
            }
        }

        binding?.closeImage?.let {
            // onClose runs before dismiss, while the fragment is still attached.
            RxView.clicks(it).subscribe {
                onClose.invoke()
                dismiss()
                KeyboardUtils(requireActivity()).hideKeyboard(binding?.closeImage)
            }
        }

        binding?.soldOutSwitch?.let {
            // Keeps soldOutAtBottom in step with the switch, though apply reads the switch again
            // anyway.
            RxView.clicks(it).subscribe {
                soldOutAtBottom = binding?.soldOutSwitch?.isChecked == true
            }
        }

        // The sort section is shown only when the response has at least one sort option.
        if (filterOptions.sortingOptions.isEmpty())
            binding?.sortLayout?.visibility = View.GONE
        else {
            binding?.sortLayout?.visibility = View.VISIBLE
        }
        // The switch starts from the response's value, and reset later forces it to on.
        binding?.soldOutSwitch?.isChecked = filterOptions.showSoldOutItemsAtBottom

        if (filterOptions.brandList.isEmpty())
            binding?.brandLayout?.visibility = View.GONE
        else {
            binding?.brandLayout?.visibility = View.VISIBLE
            val params = binding?.brandScrollView?.layoutParams
            // With more than eight brands, the scroll view is fixed at 600dp converted to pixels.
            // For example, nine brands give a 600dp scroll area, while eight brands let it wrap
            // its content.
            if (filterOptions.brandList.size > 8) {
                params?.height = DensityUtils.dpToPx(600)
                binding?.brandScrollView?.layoutParams = params
            } else {
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding?.brandScrollView?.layoutParams = params
            }
        }

        // Fall back to the relevance sort when none is selected
        (filterOptions.sortingOptions.firstOrNull { it.isSelected }
            ?: filterOptions.sortingOptions.firstOrNull { it.shortCode == "REL" })?.isSelected = true

        // One chip per sort option, in list order. Each chip is inflated without a parent and then
        // added to the group.
        filterOptions.sortingOptions.forEach {
            val chip = LayoutInflater.from(binding?.root?.context)
                .inflate(R.layout.view_custom_chip, null, false) as Chip
            chip.text = it.title
            styleChip(chip, it.isSelected)
            // Type 0 marks a sort chip, and any other value marks a brand chip.
            chip.setOnClickListener(ChipClickListener(chip, 0))
            binding?.sortChipGroup?.addView(chip)
        }

        filterOptions.brandList.forEach {
            val chip = LayoutInflater.from(binding?.root?.context)
                .inflate(R.layout.view_custom_chip, null, false) as Chip
            chip.text = it.title
            styleChip(chip, it.isSelected)
            chip.setOnClickListener(ChipClickListener(chip, 1))
            binding?.brandChipGroup?.addView(chip)
        }
    }

    /**
     * Declared inner so it can reach filterOptions, binding and styleChip. Sort chips behave as
     * single-select and brand chips toggle on and off.
     */
    private inner class ChipClickListener(val chip: Chip, val type: Int) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            view?.let {
                (it as? Chip)?.let { chipView ->
                    if (type == 0) {// Sort options
                        filterOptions.sortingOptions.forEach {
                            // Every option is set by matching titles, so two options that share a
                            // title would both become selected, and the later loop would keep the
                            // last one's short code.
                            it.isSelected = it.title == chipView.text
                        }
                        filterOptions.sortingOptions.forEach {
                            if (it.isSelected)
                                selectedSortCode = it.shortCode
                        }

                    } else { // Brand ID options
                        // Flips the flag of the first brand whose title matches the chip. If no
                        // brand matches, the safe call skips the assignment.
                        filterOptions.brandList.find { it.title == chipView.text }?.isSelected =
                            !(filterOptions.brandList.find { it.title == chipView.text }?.isSelected
                                ?: false)

                    }
                    // Both chip groups are restyled on every click, whichever group was tapped.
                    binding?.sortChipGroup?.let {
                        for (i in 0 until it.childCount) {
                            (it.getChildAt(i) as? Chip)?.let { chip ->
                                val isSelected =
                                    filterOptions.sortingOptions.firstOrNull { it.title == chip.text }?.isSelected
                                        ?: false
                                styleChip(chip, isSelected)
                            }
                        }
                    }

                    binding?.brandChipGroup?.let {
                        for (i in 0 until it.childCount) {
                            (it.getChildAt(i) as? Chip)?.let { chip ->
                                val isSelected =
                                    filterOptions.brandList.firstOrNull { it.title == chip.text }?.isSelected
                                        ?: false
                                styleChip(chip, isSelected)
                            }
                        }
                    }

                }
            }
        }

    }
}
