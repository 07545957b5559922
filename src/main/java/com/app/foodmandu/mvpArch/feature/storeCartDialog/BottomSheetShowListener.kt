/*
 * Sets how far a BottomSheetDialog's sheet rises when the dialog shows. The integer variant picks
 * both the type that owner is cast to and the share of screen height used as the peek height.
 * Variants 0 and 1 peek at 90% of the owner's display height, variant 2 at all of it and variant 3
 * at 70%, and each then collapses the sheet to that height. Any other variant only checks the
 * dialog and owner types. The variant must match the owner, since a mismatched cast throws when
 * the dialog shows.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.content.DialogInterface
import android.view.View
import com.app.foodmandu.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.bottom_menu.BottomMenuController

class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val owner: Any,
    private val variant: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (variant) {
            0 -> {
                val instance = owner as StoreAddToCartBottomSheet
                // If the dialog has no view with this id, the behavior stays null and the sheet
                // keeps its default size.
                val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet)
                val bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
                // Example: a 2000 px tall display gives 2000 * 0.9 = 1800 px, truncated by toInt.
                bottomSheetBehavior?.peekHeight = (instance.resources.displayMetrics.heightPixels * 0.9).toInt()
                // Collapsing after the peek height is set leaves the sheet at exactly that height
                // when shown.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            1 -> {
                val instance = owner as com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
                val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet)
                val bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
                bottomSheetBehavior?.peekHeight = (instance.resources.displayMetrics.heightPixels * 0.9).toInt()
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            2 -> {
                val instance = owner as StoreFilterBottomSheet
                val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet)
                val bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
                // The whole display height is already an Int, so no truncation is needed.
                bottomSheetBehavior?.peekHeight = (instance.resources.displayMetrics.heightPixels)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            3 -> {
                val instance = owner as StoreSubCategoryBottomSheet
                val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet)
                val bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
                // Example: 2000 px gives 1400 px; this collapse replaces the expanded state
                // requested in StoreSubCategoryBottomSheet.onCreateDialog.
                bottomSheetBehavior?.peekHeight = (instance.resources.displayMetrics.heightPixels * 0.7).toInt() // 70%
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            else -> {
                // Any other variant requires a BottomSheetDialogFixed and a BottomMenuController
                // owner, otherwise these casts throw. The menu controller keeps its shown state
                // and colours private and sets them from its own show listener.
                dialog as BottomSheetDialogFixed
                owner as BottomMenuController
            }
        }
    }
}
