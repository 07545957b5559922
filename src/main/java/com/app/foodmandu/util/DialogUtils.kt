/*
 * Builds two dialogs from a nullable Context. One is a yes/no prompt that places a phone call to
 * the given number. The other is a borderless card listing active orders, whose rows open the
 * order history detail screen. The list dialog does nothing when the Context is null, and it sizes
 * its list from the item count before showing.
 */
package com.app.foodmandu.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.CustomLayoutBinding
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.mvpArch.feature.shared.adapter.ActiveOrderListAdapter
import com.app.foodmandu.util.extensions.dpToPx
import com.app.foodmandu.util.routes.Routes

object DialogUtils {
    fun showCallConfirmationDialog(mContext: Context?, phoneNo: String) {
        DialogUtil.showConfirmDialog(
            mContext, mContext?.getString(R.string.call_number_first),
            mContext?.getString(2132017221),
            mContext?.getString(R.string.no), mContext?.getString(R.string.yes), object : OnItemClickListener {

                override fun onClick(position: Int) {
                    // Only position 0 places the call; other positions do nothing here.
                    if (position == 0) {
                        // ACTION_CALL dials without further confirmation and needs the CALL_PHONE
                        // permission granted at run time, or startActivity throws a
                        // SecurityException.
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:" + phoneNo)
                        mContext?.startActivity(intent)
                    }
                }
            }

        )
    }

    fun showLayoutDialog(
        context: Context?,
        dataList: ArrayList<ActiveOrdersItem?>?
    ) {
        context?.let {

            val layoutInflater = LayoutInflater.from(it)
            val customLayoutBinding = CustomLayoutBinding.inflate(layoutInflater)

            // The row callback casts the context to AppCompatActivity, so this dialog must be
            // opened from one. The clicked value reaches the route as a string, or as null.
            val mAdapter =
                ActiveOrderListAdapter(
                    dataList,
                    itemClickListener = { position ->
                        Routes.openOrderHistoryDetail(
                            context as AppCompatActivity,
                            position?.toString()
                        )
                    })

            customLayoutBinding.recyclerView.layoutManager =
                LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)

            // More than three orders cap the list at 275dp so it scrolls inside the dialog. One to
            // three orders wrap their content, and a null or empty list keeps the layout's own
            // height.
            if (!dataList.isNullOrEmpty()) {
                if (dataList.size > 3) {
                    customLayoutBinding.recyclerView.layoutParams.height = dpToPx(it,275f)
                } else {
                    customLayoutBinding.recyclerView.layoutParams.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            customLayoutBinding.layoutConstraint.setPadding(
                dpToPx(it, 12f),
                dpToPx(it, 20f),
                dpToPx(it, 12f),
                dpToPx(it, 20f)
            )
            customLayoutBinding.recyclerView.adapter = mAdapter


            val alert = AlertDialog.Builder(it).create()
            // Requested before show(), since window features cannot be added once the dialog's
            // content is installed.
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alert.setCancelable(true)
            alert.setView(customLayoutBinding.root)

            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            alert.show()

            customLayoutBinding.closeButton.setOnClickListener { alert.dismiss() }
        }
    }

}
