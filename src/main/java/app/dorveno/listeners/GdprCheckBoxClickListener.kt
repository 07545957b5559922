package app.dorveno.listeners

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcDorveNoCheckboxBinding
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

class GdprCheckBoxClickListener(
    @JvmField val binding: LayoutHcDorveNoCheckboxBinding,
    @JvmField val holder: GdprCheckBoxHolder,
    @JvmField val fragment: HcDorveNoFragment,
    item: DorveNoItem,
    @JvmField val color: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // a click that selects text in the label does not toggle the box
        if (binding.c.selectionStart != -1 || binding.c.selectionEnd != -1) return
        // The new state is mirrored into fragment.g.c. DorveNoClickListener reads that value
        // before it submits.
        holder.b = !holder.b
        val resource = if (holder.b) R.drawable.ic_checked else R.drawable.ic_unchecked
        holder.c.b.setImageResource(resource)
        fragment.g.c = holder.b
        // The tint color is set only when the box becomes checked.
        if (holder.b) {
            holder.c.b.setColorFilter(
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            )
            holder.c.c.setTextColor(color)
        }
    }
}
