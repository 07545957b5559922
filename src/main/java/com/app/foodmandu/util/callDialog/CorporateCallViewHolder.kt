package com.app.foodmandu.util.callDialog

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * One phone number row of the call dialog.
 */
class CorporateCallViewHolder(val numberView: TextView) : RecyclerView.ViewHolder(numberView)
