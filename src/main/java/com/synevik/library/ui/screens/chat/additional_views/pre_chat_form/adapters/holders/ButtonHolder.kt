package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.core.options.theme.HCTheme

/**
 * The form's continue button; the adapter styles and wires it on bind.
 */
internal class ButtonHolder(view: View, val theme: HCTheme) : RecyclerView.ViewHolder(view)
