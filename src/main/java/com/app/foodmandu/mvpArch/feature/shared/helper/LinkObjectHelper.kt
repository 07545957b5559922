/*
 * Gathers navigation entry points that either start an activity with intent extras or swap a
 * fragment into R.id.id_container through Routes. The four activity launchers set
 * BaseMvpActivity.sessionExpired to true before starting. The notification and order-history swaps
 * first require Util.isNetworkAvailable. The two category helpers first look up
 * CategoryItem.getById and do nothing when it returns null.
 */
package com.app.foodmandu.mvpArch.feature.shared.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.routes.Routes
import java.io.Serializable

object LinkObjectHelper {

    /**
     * An empty vendorId is left out of the intent. foodId and menuCategoryId are left out when
     * they are null or -1, so -1 acts as "no value".
     */
    fun openVendorTypeChecker(
        context: Context?,
        vendorId: String,
        foodId: Long?,
        menuCategoryId: Long?
    ) {
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, VendorTypeCheckerActivity::class.java)
        if (vendorId.isNotEmpty()) {
            intent.putExtra("vendorId", vendorId)
        }
        foodId?.let {

            if (foodId != -1L) {
                intent.putExtra("foodId", foodId)
            }
        }

        menuCategoryId?.let {
            if (it != -1L) {
                intent.putExtra("menuCategoryId", it)
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // With a null context the intent is built and sessionExpired is still set, but nothing is
        // started.
        context?.startActivity(intent)

    }

    fun openHome(
        context: Context?
    ) {
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("INTENT_CALL_API", false)
        intent.putExtra("fromNotification", false)
        intent.putExtra("targetView",  "App")
        // The cast to Serializable? selects a single putExtra overload, so the key is present with
        // a null value.
        intent.putExtra("targetId",  null as Serializable?)
        intent.putExtra("subTargetId",  null as Serializable?)
        context?.startActivity(intent)
    }


    fun openUniversalSearch(context: Context?, keyword: String?, isVendor: Boolean?){
        // A null keyword returns before any side effect. An empty keyword still opens search, just
        // without the keyword extra.
        keyword?:return
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, HostActivity::class.java)
        if (keyword.isNotEmpty()) {
            intent.putExtra("intent_search_keyword", keyword)
        }
        intent.putExtra("intent_is_vendor", isVendor)
        (context as Activity).startActivityForResult(intent, 1002)
        // This needs an Activity context, because the cast above fails otherwise. The result comes
        // back under request code 1002.
        context.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }
    /**
     * Both network and login checks must pass; otherwise the call silently does nothing.
     */
    fun openNotifications(context: Context?){
        if (Util.isNetworkAvailable(context) && Util.isLoggedIn()){
            Routes.replaceFragment(R.id.id_container, context, NotificationFragment() , true)
        }
    }

    fun openOrderHistory(context: Context?){
        if (Util.isNetworkAvailable(context) ){
        // When offline, nothing happens. When online but logged out, the login screen replaces the
        // container instead of the order history.
        if (Util.isLoggedIn()) {
            Routes.replaceFragment(
                R.id.id_container, context, OrderHistoryFragmentNew(), true
            )
        } else {
            Routes.replaceFragment(
                R.id.id_container, context, LoginFragment(), true
            )
        }
    }
        }

    fun openCategoryDetail(context: Context?, categoryId: Long?){
        categoryId ?: return
        // The same lookup is repeated for the title and the icon, and both assume it still returns
        // the item found here.
        if (CategoryItem.getById(categoryId) != null){
        val categoryFragment : Fragment = CategoryDetailFragmentNew()
        val bundle = Bundle()
        bundle.putString(
            "homeCategoryTitle",
            CategoryItem.getById(categoryId).title
        )
        bundle.putLong("categoryId", categoryId)
        bundle.putString(
            "categoryIcon",
            CategoryItem.getById(categoryId).icon
        )
        categoryFragment.arguments = bundle
        // This sets the inbox flag to true, while openCategoryTarget sets it to false.
        PrefUtils.setFromInbox(true)
        Routes.replaceFragment(
            R.id.id_container, context,
            categoryFragment, true
        )
            (context as Activity).overridePendingTransition(R.anim.slide_left, R.anim.hold)
    }
        }

    fun openCategoryTarget(context: Context?, categoryId: Long?){
        categoryId ?: return
        if (CategoryItem.getById(categoryId) != null) {
            BaseMvpActivity.sessionExpired = true
            val intent = Intent(context, MainActivity::class.java)
            PrefUtils.setFromInbox(false)
            intent.putExtra("INTENT_CALL_API", false)
            intent.putExtra("targetView", "Category")
            // The id is passed as a string, for example 12 becomes "12".
            intent.putExtra("targetId",  categoryId.toString())
            context?.startActivity(intent)
        }
    }

}
