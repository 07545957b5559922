/*
 * A plain RecyclerView holder for vh_qa rows that keeps only the root view.
 */
package com.app.foodmandu.feature.feedback.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class QaFeedbackVH(view: View) : RecyclerView.ViewHolder(view)
