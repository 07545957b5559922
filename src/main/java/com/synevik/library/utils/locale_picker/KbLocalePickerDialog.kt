/*
 * Full-screen dialog that lists the given languages as radio rows and returns the chosen one.
 * onCreateView inflates the layout and keeps its binding, then onViewCreated themes the card,
 * message and cancel button from the ThemeController colors, fills a KbLocalePickerAdapter and
 * marks the language matching selectedCode. Picking a row calls onLocaleSelected and closes the
 * dialog; cancel, an empty language list or the host pausing close it without a choice.
 */
package com.synevik.library.utils.locale_picker

import com.synevik.library.utils.extensions.getColor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.synevik.library.R
import com.synevik.library.databinding.DialogHcLocalePickerBinding
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.locale_picker.adapters.KbLocalePickerAdapter
import com.synevik.library.utils.theme_controller.ThemeController

internal class KbLocalePickerDialog(
    private val themeController: ThemeController,
    private val languages: List<KbConfigData.Language>,
    private val selectedCode: String?,
    private val onLocaleSelected: (KbConfigData.Language) -> Unit
) : DialogFragment(), ThemeController.Listener {
    private var binding: DialogHcLocalePickerBinding? = null
    private val onDismiss: (() -> Unit)? = null

    /**
     * Closes the dialog whenever the fragment pauses, so it is dismissed rather than kept when the
     * host goes to the background.
     */
    override fun onPause() { super.onPause(); dismiss() }

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        // No frame plus a full-screen platform theme lets the layout's own card supply the visible
        // frame.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
    }

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent window background, so only the themed card is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return i.inflate(R.layout.dialog_hc_locale_picker, c, false)
            .let { DialogHcLocalePickerBinding.bind(it).also { b -> binding = b } }
            .let { b -> b.root }
    }

    override fun onViewCreated(v: View, s: Bundle?) {
        // Relies on onCreateView having stored the binding first.
        binding!!.let { binding ->
            themeController.colorDelegate.also { color ->
                binding.card.setCardBackgroundColor(
                    color.getColor("systemAlerts.backgroundColor")
                )
                binding.messageText.setTextColor(
                    color.getColor("systemAlerts.messageTextColor")
                )
                binding.cancelButton.setTextColor(
                    color.getColor("systemAlerts.cancelTextColor")
                )
            }
            // Colors are applied before this check, but with no languages the dialog closes at
            // once.
            if (languages.isEmpty()) { dismiss(); return }
            binding.recyclerView.let { rv ->
                rv.layoutManager = LinearLayoutManager(rv.context)
                KbLocalePickerAdapter(
                    themeController
                ) { language ->
                    onLocaleSelected(language)
                    // Closes only after the callback has received the language.
                    dismiss()
                }.apply {
                    items.clear()
                    items.addAll(languages)
                    notifyDataSetChanged()
                    // A null code keeps the adapter's default of row 0; a code not in the list
                    // gives -1 from indexOfFirst, so no row is marked.
                    if (selectedCode != null) {
                        val index = items.indexOfFirst {
                            it.code == selectedCode
                        }
                        selectedPosition = index
                    }
                }.let { rv.adapter = it }
            }
            // Cancel closes without calling onLocaleSelected.
            binding.cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }
}
