/*
 * Holds navigation helpers that add or replace fragments in the host activity, open cart dialog
 * fragments with Bundle arguments, and start activities through Intents. The dialog openers call
 * either addFragment or showFragment, depending on their addToBackStack flag. Every method that
 * starts an activity first sets the shared flag BaseMvpActivity.sessionExpired to true. Several
 * methods cast the given Context to FragmentActivity, AppCompatActivity or Activity, so they need
 * an activity context.
 */
package com.app.foodmandu.util.routes

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.R
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.feature.maintenanceMode.MaintenanceModeActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity.OrderHistoryDetailNewActivity
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogFragment
import com.app.foodmandu.mvpArch.feature.feedback.sendFeedbackActivity.SendFeedbackActivity
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.webView.webViewActivity.WebViewActivity
import com.hannesdorfmann.mosby3.mvp.MvpFragment

object Routes {
    /**
     * Adds the fragment to R.id.container_body and always pushes an unnamed back-stack entry, so
     * Back removes it. A null fragment fails at the !! operator. An activity that is not a
     * FragmentActivity fails at the cast.
     */
    fun showFragment(activity: AppCompatActivity?, fragment: MvpFragment<*, *>?, tag: String?) {
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.container_body, fragment!!, tag)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Does nothing when the context or the fragment is null. The fragment is tagged with its
     * simple class name, so it can be found later by that name. A null container fails at the !!
     * operator.
     */
    fun addFragment(container: Int?, context: Context?, fragment: Fragment?, addToBackStack: Boolean) {
        if (context != null && fragment != null) {
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(container!!, fragment, fragment.javaClass.simpleName)
            if (addToBackStack) {
                transaction.addToBackStack(null)
            }
            transaction.commit()
        }
    }

    /**
     * Both branches put the dialog on the back stack, because showFragment always does. The flag
     * only chooses the container: the foreground dialog container when true, or container_body
     * with the tag ADD_TO_BASKET when false.
     */
    fun openShoppingCartDialog(context: Context?, menu: FoodMenu?, restaurant: Restaurant, addToBackStack: Boolean) {
        val dialog = ShoppingCartDialogFragment()
        val args = Bundle()
        args.putSerializable("param1", menu)
        args.putSerializable("param2", restaurant)
        dialog.arguments = args
        if (addToBackStack) {
            addFragment(R.id.container_forgroundDialog, context, dialog, true)
        } else {
            showFragment(context as AppCompatActivity?, dialog, "ADD_TO_BASKET")
        }
    }

    @SuppressLint("WrongConstant")
    fun openCart(context: Context?, restaurantName: String?, storeId: String?) {
        BaseMvpActivity.sessionExpired = true
        context?.startActivity(Intent(context, CartActivity::class.java)
            .putExtra("isCartActionbar", true)
            .putExtra("cartRestaurantId", restaurantName)
            .putExtra("STORE", storeId)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Only builds the fragment with its arguments; the caller has to add or replace it itself, for
     * example with addFragment or replaceFragment.
     */
    fun createCartDeliverToFragment(
        userAddressDetail: UserAddressDetail?,
        type: Int,
        eventSource: String?
    ): CartDeliverToFragment {
        val fragment = CartDeliverToFragment()
        val args = Bundle()
        args.putSerializable("intent_user_detail", userAddressDetail)
        args.putInt("intent_type", type)
        args.putString("intent_event_source", eventSource)
        fragment.arguments = args
        return fragment
    }

    fun openSendFeedback(
        context: Context?,
        orderID: String?,
        orderFeedBackId: Int,
        orderFeedbackPosition: Int,
        feedbackNote: String?
    ) {
        BaseMvpActivity.sessionExpired = true
        val i = Intent(context, SendFeedbackActivity::class.java)
        i.putExtra("inter_order_id", orderID)
        i.putExtra("inter_order_feedback_id", orderFeedBackId)
        i.putExtra("inter_order_feedback_position", orderFeedbackPosition)
        i.putExtra("inter_feedback_note", feedbackNote)
        (context as Activity).startActivity(i)
        context.overridePendingTransition(
            2130772040,
            2130772032
        )
    }

    @JvmStatic
    fun openMaintenanceMode(context: Context?, message: String?) {
        // A null context returns before sessionExpired is touched, unlike the other launchers.
        if (context == null) return
        BaseMvpActivity.sessionExpired = true
        context.startActivity(
            Intent(context, MaintenanceModeActivity::class.java)
                .putExtra("INTENT_MAINTENANCE_MSG", message)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                )
        )
        (context as Activity).finishAffinity()
    }

    fun openOrderHistoryDetail(context: AppCompatActivity, orderId: String?) {
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, OrderHistoryDetailNewActivity::class.java)
        intent.putExtra("intent_order_id", orderId)
        // A fixed -1 is sent as the order type, so the detail screen gets no specific type from
        // this path.
        intent.putExtra("intet_order_type", -1)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun openStoreSearch(
        context: Context?,
        restaurantName: String?,
        data: Restaurant?
    ) {
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, StoreSearchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The restaurantName argument is sent under the key vendorId.
        intent.putExtra("vendorId", restaurantName)
        intent.putExtra("intent_restaurant_data", data)
        context?.startActivity(intent)
    }

    /**
     * Follows the same pattern as openShoppingCartDialog, but the caller supplies the tag used on
     * the showFragment path. There a null context fails at the cast to a non-null
     * AppCompatActivity.
     */
    fun openEditShoppingCartDialog(
        context: Context?,
        food_menu: FoodMenu?,
        restaurantId: String,
        tag: String?,
        addToBackStack: Boolean
    ) {
        val dialog = EditShoppingCartDialogFragment()
        val args = Bundle()
        args.putSerializable("foodMenu", food_menu)
        args.putString("Restaurant", restaurantId)
        dialog.arguments = args
        if (addToBackStack) {
            addFragment(R.id.container_forgroundDialog, context, dialog, true)
        } else {
            showFragment(context as AppCompatActivity, dialog, tag)
        }
    }

    /**
     * Unlike addFragment, the back-stack entry is named after the fragment class, so popBackStack
     * with that name can return to it. replace removes the fragments currently in the container.
     */
    fun replaceFragment(container: Int?, context: Context?, fragment: Fragment?, addToBackStack: Boolean) {
        if (context != null && fragment != null) {
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            if (addToBackStack) {
                transaction.addToBackStack(fragment.javaClass.simpleName)
            }
            transaction.replace(container!!, fragment, fragment.javaClass.simpleName)
            transaction.commit()
        }
    }

    /**
     * A null deliverySchedule leaves all three Bundle values null.
     */
    fun showDeliveryScheduleDialog(fragment: Fragment, deliverySchedule: DeliverySchedule?) {
        val bundle = Bundle()
        bundle.putString("DELIVERY_SCHEDULE_ICON", deliverySchedule?.getTargetIcon())
        bundle.putString("DELIVERY_SCHEDULE_TITLE", deliverySchedule?.getTargetLabel())
        bundle.putString("DELIVERY_SCHEDULE_DESC", deliverySchedule?.getTargetDesc())
        val dialog: DeliveryScheduleDialogFragment = DeliveryScheduleDialogFragment()
        dialog.show(fragment.childFragmentManager, "DeliveryScheduleDialogFragment")
        dialog.arguments = bundle
    }

    @SuppressLint("WrongConstant")
    fun openWebView(context: Context?, menuType: MenuType?, title: String?) {
        // The menu type and title are read by WebViewActivity through the keys intent_menu_type
        // and customTitle.
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("intent_menu_type", menuType)
        intent.putExtra("customTitle", title)
        context?.startActivity(intent)
        (context as Activity).overridePendingTransition(
            2130772036,
            2130772043
        )
    }

    /**
     * No transition override is applied here, unlike openWebView. The url travels under the key
     * intent_url.
     */
    fun openWebViewWithUrl(context: Context?, menuType: MenuType?, url: String?, title: String?) {
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("intent_menu_type", MenuType.URL_CUS_TITLE)
        intent.putExtra("intent_menu_type", menuType)
        intent.putExtra("intent_url", url)
        intent.putExtra("customTitle", title)
        context?.startActivity(intent)
    }
}
