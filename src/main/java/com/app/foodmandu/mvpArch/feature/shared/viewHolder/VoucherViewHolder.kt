/*
 * Sets up click handling for one voucher row once, when the holder is created. The apply button
 * always passes the code text, while tapping the code copies it only on the "VoucherVault" page.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.ItemVoucherVaultBinding
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.extensions.subscribeClick

class VoucherViewHolder(
    val binding: ItemVoucherVaultBinding,
    val copyVoucherCode: (String) -> Unit,
    val applyVoucherCode: (String) -> Unit,
    val fromPage: String,
    val fromVoucherType: String
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        if (fromPage == "VoucherVault") {
            subscribeClick(binding.tvVoucherCode, object : OnClickListener {
                override fun onClicked() {
                    // The text is read at click time, so a reused holder passes the code it shows
                    // now.
                    copyVoucherCode(binding.tvVoucherCode.text.toString())
                }
            })
        }
        subscribeClick(binding.btnApply, object : OnClickListener {
            override fun onClicked() {
                applyVoucherCode(binding.tvVoucherCode.text.toString())
            }
        })
    }
}
