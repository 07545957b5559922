/*
 * Opens the preferred-location screen from a store detail fragment and then hides that fragment's
 * not-delivering message. The kind value chooses the cast: 0 treats the held fragment as
 * StoreDetailFragment, and any other value treats it as StoreDetailRevampFragment, so the fragment
 * passed in must match the kind or the click throws ClassCastException. Both branches set the
 * shared sessionExpired flag and add the same two extras. They then launch with request code 2999,
 * so the result comes back to that fragment rather than to its activity.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Intent
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity

class PreferredLocationClickListener(
    private val fragment: BaseMvpFragment<*, *>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val storeFragment = fragment as StoreDetailFragment
                // The static flag is set before the launch in both branches, so it is already true
                // while the next screen starts.
                BaseMvpActivity.sessionExpired = true
                val intent = Intent(
                    storeFragment.requireContext(),
                    PreferredLocationActivity::class.java
                )
                intent.putExtra("intent_source", "Restaurant List")
                intent.putExtra("FLAG_UNIVERSAL", 13)
                storeFragment.startActivityForResult(
                    intent,
                    2999
                )
                // The not-delivering hint is hidden right after launch, without waiting for
                // any result.
                storeFragment.binding?.notDeliveryMessage?.visibility = View.GONE
            }
            else -> {
                val revampFragment = fragment as StoreDetailRevampFragment
                BaseMvpActivity.sessionExpired = true
                val intent = Intent(
                    revampFragment.requireContext(),
                    PreferredLocationActivity::class.java
                )
                intent.putExtra("intent_source", "Restaurant List")
                intent.putExtra("FLAG_UNIVERSAL", 13)
                revampFragment.startActivityForResult(
                    intent,
                    2999
                )
                // This branch looks the message up by view id instead of through a binding, and if
                // the fragment has no view yet the lookup is skipped.
                revampFragment.view?.findViewById<View>(R.id.not_delivery_message)?.visibility = View.GONE
            }
        }
    }
}
