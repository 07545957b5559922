/*
 * Binds a nullable list of voucher entries into recycled card rows. Each text field is shown only
 * when it is non-empty, and the status badge is styled by its value. onCreateViewHolder inflates
 * the row binding and passes the two callbacks, origin and filterType to VoucherViewHolder.
 * onBindViewHolder then reads holder.fromPage and holder.fromVoucherType to choose between a
 * voucher-vault look and a look with an apply button. Because rows are reused, each branch sets
 * visibility, drawables and backgrounds explicitly, so nothing carries over from the item a view
 * showed before.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.voucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ItemVoucherVaultBinding
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.VoucherViewHolder
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.Locale

/**
 * The vouchers list is public and may be null, and so may any entry in it. A null list counts as
 * zero rows.
 */
class VoucherListAdapter(
    val vouchers: ArrayList<VoucherListResponse?>?,
    private val copyVoucherCode: (String) -> Unit,
    private val applyVoucherCode: (String) -> Unit,
    private val origin: String,
    private val filterType: String
) :
    RecyclerView.Adapter<VoucherViewHolder>() {


    override fun getItemCount(): Int {
        // Returning 0 for a null list means onBindViewHolder is never called, so the list is never
        // indexed when it is absent.
        return vouchers?.size ?: 0
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // The item itself can be null. Every field check uses safe calls, so a null entry hides
        // all optional texts and gets the gray status style.
        vouchers?.let { list ->
            val item = list[position]
            // A null or empty icon URL skips the load and shows the layout's placeholder again.
            if (item?.voucherIcon?.isNotEmpty() == true) {
                Glide.with(holder.binding.ivVoucherIcon.context).load(item?.voucherIcon)
                    .into(holder.binding.ivVoucherIcon)
            } else {
                // Clearing cancels any pending load that a previous item started on this recycled
                // view. Without it, a late load could replace the placeholder.
                Glide.with(holder.binding.ivVoucherIcon.context).clear(holder.binding.ivVoucherIcon)
                holder.binding.ivVoucherIcon.setImageResource(R.drawable.views_placeholder_icon)
            }
            if (item?.voucherTitle?.isNotEmpty() == true) {
                // The header is hidden in both branches; only the title's visibility depends on
                // the data.
                holder.binding.tvVoucherHeader.visibility = View.GONE
                holder.binding.tvVoucherTitle.visibility = View.VISIBLE
                holder.binding.tvVoucherTitle.text = item?.voucherTitle
            } else {
                holder.binding.tvVoucherHeader.visibility = View.GONE
                holder.binding.tvVoucherTitle.visibility = View.GONE
            }

            if (item?.vendorName?.isNotEmpty() == true) {
                holder.binding.tvVendorName.visibility = View.VISIBLE
                holder.binding.tvVendorName.text = item?.vendorName
            } else {
                holder.binding.tvVendorName.visibility = View.GONE
            }
            if (item?.voucherSubTitle?.isNotEmpty() == true) {
                holder.binding.tvVoucherSubTitle.visibility = View.VISIBLE
                holder.binding.tvVoucherSubTitle.text = item?.voucherSubTitle
            } else {
                holder.binding.tvVoucherSubTitle.visibility = View.GONE
            }
            if (item?.voucherCode?.isNotEmpty() == true) {
                holder.binding.tvVoucherCode.visibility = View.VISIBLE
                holder.binding.tvVoucherCode.text = item?.voucherCode
            } else {
                holder.binding.tvVoucherCode.visibility = View.GONE
            }
            if (item?.validTill?.isNotEmpty() == true) {
                holder.binding.tvValidTill.visibility = View.VISIBLE
                holder.binding.tvValidTill.text = item?.validTill
            } else {
                holder.binding.tvValidTill.visibility = View.GONE
            }
            if (item?.voucherStatus?.isNotEmpty() == true) {
                holder.binding.tvVoucherStatus.visibility = View.VISIBLE
                holder.binding.tvVoucherStatus.text = item?.voucherStatus
            } else {
                holder.binding.tvVoucherStatus.visibility = View.GONE
            }

            // The status is upper-cased with Locale.ROOT, so "active", "Active" and "ACTIVE" all
            // get the green badge without locale-specific casing. A null status or any other
            // value, for example "EXPIRED", falls to the gray style.
            when (item?.voucherStatus?.uppercase(Locale.ROOT)) {
                "ACTIVE" -> {
                    holder.binding.tvVoucherStatus.setBackgroundResource(R.drawable.bg_green_rounded)
                    holder.binding.tvVoucherStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.green
                        )
                    )
                }
                else -> {
                    holder.binding.tvVoucherStatus.setBackgroundResource(R.drawable.bg_gray_light_rounded)
                    holder.binding.tvVoucherStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.gray_dark
                        )
                    )
                }
            }

            // Vault mode overrides the badge visibility chosen above from the status text. The
            // badge shows only when fromVoucherType is "All".
            if (holder.fromPage == "VoucherVault") {
                when (holder.fromVoucherType) {
                    "All" -> {
                        holder.binding.tvVoucherStatus.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.binding.tvVoucherStatus.visibility = View.GONE
                    }
                }
                holder.binding.tvApplyVoucher.visibility = View.GONE
                // The green arrow sits at the end of the code text in vault mode only.
                holder.binding.tvVoucherCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_green, 0)
                holder.binding.viewLineEnd.setBackground(ContextCompat.getDrawable(holder.itemView.context, R.drawable.line_vertical_checkout))
                holder.binding.viewLineStart.setBackground(ContextCompat.getDrawable(holder.itemView.context, R.drawable.line_vertical_checkout))
                holder.binding.cardVoucher.setBackgroundResource(R.drawable.bg_green20_rounded)
            }else{
                holder.binding.tvApplyVoucher.visibility = View.VISIBLE
                holder.binding.tvVoucherStatus.visibility = View.GONE
                // Passing zeros removes an arrow left by a vault-mode bind on a reused row.
                holder.binding.tvVoucherCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                holder.binding.viewLineEnd.setBackground(ContextCompat.getDrawable(holder.itemView.context, R.drawable.line_vertical))
                holder.binding.viewLineStart.setBackground(ContextCompat.getDrawable(holder.itemView.context, R.drawable.line_vertical))
                holder.binding.cardVoucher.setBackgroundResource(R.drawable.bg_green20_rounded)
            }
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder =
        VoucherViewHolder(
            ItemVoucherVaultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), copyVoucherCode, applyVoucherCode, origin, filterType
        )
}
