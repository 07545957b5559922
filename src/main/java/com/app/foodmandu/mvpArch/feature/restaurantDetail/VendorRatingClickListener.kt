/*
 * Click listener that opens the vendor rating screen for the activity's current vendor id.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import android.view.View
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity

class VendorRatingClickListener(val activity : RestaurantDetailActivityK) : View.OnClickListener{
    override fun onClick(v: View?) {
            val restaurantId = activity.vendorId
            // The shared static flag is set before the rating screen starts.
            BaseMvpActivity.sessionExpired = true
            val intent = Intent(activity, VendorRatingActivity::class.java)
            intent.putExtra("selected_restaurant_id", restaurantId)
            this.activity.startActivity(intent)
    }

}
