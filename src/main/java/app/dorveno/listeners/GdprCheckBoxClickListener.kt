/*
 * Toggles the GDPR consent checkbox of the pre-chat form when its row is clicked. The holder keeps
 * the checked state and the binding's icon shows it. The fragment's validator gets a copy, which
 * the submit check reads.
 */
package app.dorveno.listeners

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcDorveNoCheckboxBinding
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

/**
 * color is the tint used for the icon and the label once the box is checked.
 */
class GdprCheckBoxClickListener(
    @JvmField val binding: LayoutHcDorveNoCheckboxBinding,
    @JvmField val holder: GdprCheckBoxHolder,
    @JvmField val fragment: HcDorveNoFragment,
    item: DorveNoItem,
    @JvmField val color: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // a click that selects text in the label does not toggle the box
        if (binding.text.selectionStart != -1 || binding.text.selectionEnd != -1) return
        // The new state is mirrored into the form's validator. DorveNoClickListener reads that
        // value before it submits.
        holder.isChecked = !holder.isChecked
        val resource = if (holder.isChecked) R.drawable.ic_checkbox_filled else R.drawable.ic_checkbox_empty
        binding.checkbox.setImageResource(resource)
        fragment.validator.gdprChecked = holder.isChecked
        if (holder.isChecked) {
            // SRC_IN keeps the icon's shape and paints it fully in color, and the label gets the
            // same color.
            binding.checkbox.setColorFilter(
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            )
            binding.text.setTextColor(color)
        }
    }
}
