/*
 * Routes a tap on a user notification to a screen chosen by the notification's link. Its context
 * comes from the fragment of the adapter's click callback. The action Direct opens the destination
 * named by the link type, either through LinkObjectHelper or Routes or by adding a category
 * fragment. The action Search opens universal search with the link's keyword. All matching ignores
 * case. A notification without a link, an unknown action or an unknown Direct type does nothing.
 */
package com.app.foodmandu.feature.migratedModule.Notification

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.helper.LinkObjectHelper
import com.app.foodmandu.util.routes.Routes

class NotificationItemClickListener(
    val adapter: NotificationAdapter,
    val notification: UserNotificationDTO
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adapter = adapter
        // The adapter's listener must be a UserNotificationClickCallback; any other type makes
        // this cast throw ClassCastException. Every route below opens with the context of that
        // callback's fragment.
        val callback = adapter.clickListener as NotificationFragment.UserNotificationClickCallback

        val notification = notification
        // Falls back to an empty string when the link or its layoutName is null; it is read only
        // in the Layout branch, for the title lookup.
        val layoutName = notification.link?.layoutName ?: ""
        val context = callback.fragment.context
        val link = notification.link
        val title = notification.messageTitle

        if (link != null) {
            val linkAction = link.action
            if (linkAction.equals("Direct", ignoreCase = true)) {
                val linkType = link.type
                if (linkType.equals("App", ignoreCase = true)) {
                    LinkObjectHelper.openHome(context)
                } else if (linkType.equals("App-Content", ignoreCase = true)) {
                    LinkObjectHelper.openNotifications(context)
                } else if (linkType.equals("Vendor", ignoreCase = true) || linkType.equals(
                        "Food",
                        ignoreCase = true
                    ) ||
                    linkType.equals("MenuCategory", ignoreCase = true) ||
                    linkType.equals("FoodCategory", ignoreCase = true)
                ) {
                    // Vendor, Food, MenuCategory and FoodCategory all pass menuId as the second
                    // id, while the Menu branch below passes productId in that same position.
                    LinkObjectHelper.openVendorTypeChecker(
                        context,
                        link.vendorId.toString(),
                        link.menuId,
                        link.menuCategoryId
                    )
                } else if (linkType.equals("Menu", ignoreCase = true)) {
                    LinkObjectHelper.openVendorTypeChecker(
                        context,
                        link.vendorId.toString(),
                        link.productId,
                        link.menuCategoryId
                    )
                } else if (linkType.equals("VendorCategory", ignoreCase = true)) {
                    LinkObjectHelper.openCategoryDetail(context, link.layoutCategoryId)
                } else if (linkType.equals("Category", ignoreCase = true)) {
                    LinkObjectHelper.openCategoryTarget(context, link.categoryId)
                } else if (linkType.equals("Layout", ignoreCase = true)) {
                    // layoutName serves twice: as the key for the title lookup and, parsed as a
                    // Long, as categoryId. It must therefore be a whole number such as "12", or
                    // toLong throws.
                    val categoryDetailFragmentNew: Fragment = CategoryDetailFragmentNew()
                    val bundle = Bundle()
                    bundle.putString(
                        "homeCategoryTitle",
                        HomeCategoryItems.getCategoryByType(layoutName).title
                    )
                    bundle.putLong("categoryId", link.layoutName!!.toLong())
                    bundle.putBoolean("see_more", true)
                    categoryDetailFragmentNew.arguments = bundle
                    Routes.addFragment(
                        R.id.fragmentContainer,
                        context,
                        categoryDetailFragmentNew,
                        true
                    )
                } else if (linkType.equals("url", ignoreCase = true)) {
                    Routes.openWebViewWithUrl(context, MenuType.URL, link.url, title)
                } else if (linkType.equals("Order", ignoreCase = true)) {
                    // Only this branch needs the context to be an AppCompatActivity; any other
                    // context makes the cast throw.
                    Routes.openOrderHistoryDetail(context as AppCompatActivity, link.orderId.toString())
                } else if (linkType.equals("FoodFest", ignoreCase = true)) {
                    // food fest links have no action
                } else if (linkType.equals("OrderList", ignoreCase = true)) {
                    LinkObjectHelper.openOrderHistory(context)
                }
            } else if (linkAction.equals("Search", ignoreCase = true)) {
                val type = link.type
                var isVendorSearch = false
                // For example, the type "vendor-search" or "VENDOR" gives a vendor search, while
                // any other type such as "Food" searches with isVendorSearch false.
                if (type.equals("Vendor-Search", ignoreCase = true) || type.equals(
                        "Vendor",
                        ignoreCase = true
                    )
                ) {
                    isVendorSearch = true
                }
                LinkObjectHelper.openUniversalSearch(context, link.keyword, isVendorSearch)
            }
        }
    }

}
