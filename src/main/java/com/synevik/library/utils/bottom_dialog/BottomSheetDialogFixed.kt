/*
 * Bottom sheet dialog that draws edge to edge over a transparent window and status bar and caps
 * the sheet's width from a dimension resource. It opens expanded through show() or collapsed
 * through showFixed().
 */
package com.synevik.library.utils.bottom_dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.synevik.library.R
import com.synevik.library.utils.extensions.getDimensionSize

internal open class BottomSheetDialogFixed(context: Context, themeId: Int) : BottomSheetDialog(context, themeId) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            // These views stop applying system window insets, so the sheet can draw under the
            // system bars.
            findViewById<View>(R.id.container)?.fitsSystemWindows = false
            findViewById<View>(R.id.coordinator)?.fitsSystemWindows = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            statusBarColor = Color.TRANSPARENT
        }
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.let { sheet ->
            val maxWidth = context.getDimensionSize(R.dimen.hc_bottom_sheet_max_width)
            sheet.layoutParams = sheet.layoutParams.apply {
                // A zero or negative dimension leaves the sheet's layout width unchanged.
                if (maxWidth > DEFAULT_VALUE) {
                    width = maxWidth
                }
            }
        }
    }

    override fun show() {
        super.show()
        findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
            sheet.post {
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * This shows the dialog without this class's show(), so the sheet is set to collapsed rather
     * than expanded.
     */
    fun showFixed() {
        super.show()
        findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
            sheet.post {
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
