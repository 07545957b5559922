/*
 * Handles a tap on a locale row by moving the adapter's d to this row's position, redrawing the
 * old and new rows, then handing language.a to the listener's callback.
 */
package app.synevik.localePickerListeners

import android.view.View
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.locale_picker.`KbLocalePickerDialog$initViews$1$1$1`
import com.synevik.library.utils.locale_picker.adapters.KbLocalePickerAdapter

class LocalePickerItemClickListener(
    val adapter: KbLocalePickerAdapter,
    val holder: KbLocalePickerAdapter.Holder,
    val listener: `KbLocalePickerDialog$initViews$1$1$1`,
    val language: KbConfigData.Language
):View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.apply {
            // The old value of d is read before it is overwritten, so the row it pointed at is
            // redrawn too; tapping the same row notifies it twice.
            val selectedPosition = d
            d = holder.bindingAdapterPosition
            notifyItemChanged(selectedPosition)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        val localeId = language.a
        listener.apply {
            a.t?.invoke(localeId)
            a.b4(false, false)
        }
    }

}
