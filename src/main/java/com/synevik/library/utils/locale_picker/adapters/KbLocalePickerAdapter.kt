/*
 * Adapter for the locale picker rows: each row shows a language name with a radio icon, tinted
 * from the ThemeController colors. The selection is the single selectedPosition field; a click
 * moves it to that row, rebinds every row so only the clicked one shows the selected icon, then
 * passes the language to onItemClick.
 */
package com.synevik.library.utils.locale_picker.adapters

import com.synevik.library.utils.extensions.getColor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.databinding.ItemHcPickerChangeLocaleBinding
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.theme_controller.ThemeController

class KbLocalePickerAdapter(
    private val themeController: ThemeController,
    private val onItemClick: (KbConfigData.Language) -> Unit
) : RecyclerView.Adapter<KbLocalePickerAdapter.Holder>() {
    /**
     * Defaults to 0, so the first row shows as selected until a caller sets another index; -1
     * marks none.
     */
    var selectedPosition = 0
    /**
     * Filled directly by the caller, who must call notifyDataSetChanged afterwards.
     */
    val items = ArrayList<KbConfigData.Language>()

    override fun onCreateViewHolder(p: ViewGroup, t: Int): Holder = LayoutInflater
        .from(p.context).inflate(R.layout.item_hc_picker_change_locale, p, false)
        .let { ItemHcPickerChangeLocaleBinding.bind(it) }.let { Holder(it) }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        holder.binding.let { binding ->
            binding.languageName.text = model.name
            themeController.colorDelegate.also { color ->
                binding.languageName.setTextColor(color.getColor("systemAlerts.messageTextColor"))
                val resDrawable = if (holder.bindingAdapterPosition == selectedPosition) {
                    R.drawable.ic_knowledge_base_radio_selected
                } else { R.drawable.ic_knowledge_base_radio_deselected }
                binding.radioImage.setImageResource(resDrawable)
                binding.radioImage.setColorFilter(color.getColor("systemAlerts.radioButtonTint"))
            }
            binding.root.setOnClickListener {
                // Uses the holder's position at click time, not the one captured at bind.
                selectedPosition = holder.bindingAdapterPosition
                // Rebinds all rows so the previously selected row switches back to the deselected
                // icon.
                notifyDataSetChanged()
                onItemClick(model)
            }
        }
    }

    inner class Holder(internal val binding: ItemHcPickerChangeLocaleBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface Listener
}
