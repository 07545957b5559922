/*
 * Shows the user's notifications in four tabs (All, General, Order, Offers), each a child fragment
 * in a non-swipeable pager. When the view is created it shows a progress dialog and asks its
 * presenter for the first page. showNotifications then passes the list to whichever child is
 * visible, stores the counts for each tab and attaches a tab mediator that builds a custom view
 * with a dot indicator for each tab. Selecting a tab restyles it and reloads page 1 of the visible
 * child. handleInboxLink turns an inbox link into a navigation step, then sends a log record
 * through the presenter.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentNotificationBinding
import com.app.foodmandu.databinding.LayoutCustomNotificationTabViewBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.InboxLink
import com.app.foodmandu.model.NotificationCount
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.allNotification.GetNotificationsAction as AllNotificationLoadAction
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GetNotificationsAction as GeneralNotificationLoadAction
import com.app.foodmandu.mvpArch.feature.notification.notificationDetail.NotificationDetailActivity
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.NotificationPageAction as OffersNotificationLoadAction
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.NotificationsViewAction as OrderNotificationLoadAction
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.voucher.VoucherListPagerAdapter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.routes.Routes
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.Serializable

/**
 * Serves as both the MVP view and the fragment: the presenter from createPresenter calls back into
 * showNotifications or showError, while handleInboxLink is an entry point that other classes can
 * call.
 */
class NotificationFragment :
    MasterFragmentNew<NotificationView, NotificationPresenter>(), NotificationView {

    /**
     * Set in onCreateView and read with safe calls everywhere else, so UI updates are skipped
     * while no view is inflated.
     */
    var binding: FragmentNotificationBinding? = null

    /**
     * Each child is created only once, in onViewCreated. If the view is recreated, the same
     * instances and their presenters are reused.
     */
    lateinit var allNotificationFragment: AllNotificationFragment
    lateinit var generalNotificationFragment: GeneralNotificationFragment
    lateinit var orderNotificationFragment: OrderNotificationFragment
    lateinit var offerNotificationFragment: OffersNotificationFragment

    /**
     * Both colours stay null until onViewCreated resolves them. The tab listeners apply a colour
     * only when it is non-null.
     */
    var inactiveColor: Int? = null
    var activeColor: Int? = null
    /**
     * Assigned in onViewCreated before the tab listener is registered, so a tab event can never
     * read them uninitialized.
     */
    lateinit var inActiveFontFamily: Typeface
    lateinit var activeFontFamily: Typeface

    var tabViewBinding: LayoutCustomNotificationTabViewBinding? = null

    /**
     * Holds the counts from the latest response. showNotifications copies them into
     * notificationCounts in tab order.
     */
    var notificationCount: NotificationCount? = null

    // Pages for the ViewPager adapter
    val fragments = ArrayList<Fragment?>()

    /**
     * Only page 1 triggers the progress dialog and clears the list in onViewCreated. showError
     * stores the failed page number here, so after a failure on page 2 a recreated view skips that
     * reset.
     */
    var page = 1
    /**
     * Sent as the page size with every load request made from this screen.
     */
    val pageSize = 20
    /**
     * Replaced wholesale by the response's list rather than appended to.
     */
    var notifications: MutableList<UserNotificationDTO>? = ArrayList()

    companion object {
        // Sets the shared session flag, then opens the vendor checker. Each extra is added only
        // when it carries a real value: an empty vendorId, or a null or -1 id, is left out. For
        // example, foodId = -1 and menuCategoryId = 7 produce only the "menuCategoryId" extra.
        fun startVendorChecker(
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
            if (foodId != null && foodId != -1L) {
                intent.putExtra("foodId", foodId)
            }
            if (menuCategoryId != null && menuCategoryId != -1L) {
                intent.putExtra("menuCategoryId", menuCategoryId)
            }
            // Opens the checker without a transition animation. A null context means no activity
            // is started, but the session flag has already been set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context?.startActivity(intent)
        }
    }

    // Define the icon resource IDs for each tab
    val inactiveIcons = listOf(
        R.drawable.ic_all,
        R.drawable.ic_general,
        R.drawable.ic_order,
        R.drawable.ic_offers
    )

    /**
     * All four tab lists share one index order (0 All, 1 General, 2 Order, 3 Offers), which must
     * match the order of the fragments list.
     */
    val tabTitles = listOf("All", "General", "Order", "Offers")

    /**
     * Used for the selected tab, and for tab 0 when the mediator first builds the tabs.
     */
    val activeIcons = listOf(
        R.drawable.ic_all_green,
        R.drawable.ic_general_green,
        R.drawable.ic_order_green,
        R.drawable.ic_offers_green
    )

    /**
     * Used for tabs 1 to 3 when the mediator first builds them. Once a tab has been unselected,
     * inactiveIcons is used instead.
     */
    val secondaryIcons = listOf(
        R.drawable.ic_all_gray,
        R.drawable.ic_general_gray,
        R.drawable.ic_order_gray,
        R.drawable.ic_offers_gray
    )

    /**
     * Holds one nullable count per tab, in the same index order as tabTitles. It is rebuilt on
     * every response.
     */
    val notificationCounts = ArrayList<Int?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the previous line.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reuses the shared toolbar as a plain title bar by hiding its icon.
        binding?.toolbar?.title?.text = getString(R.string.notification)
        binding?.toolbar?.icon?.visibility = View.GONE

        // Initialize colors using ContextCompat.getColor
        inactiveColor = ContextCompat.getColor(requireContext(), R.color.__base_color)
        activeColor = ContextCompat.getColor(requireContext(), R.color.teal)
        // Both typefaces are loaded from the app's assets every time the view is created.
        inActiveFontFamily =
            Typeface.createFromAsset(context?.assets, "fonts/Roboto-Regular.ttf")
        activeFontFamily =
            Typeface.createFromAsset(context?.assets, "fonts/Roboto-Medium.ttf")

        // A first-page load starts from an empty list and a visible progress dialog.
        // showNotifications or showError dismisses the dialog.
        if (page == 1) {
            Util.showProgressDialog(context, "")
            // Cleared here so that stale items never appear before the new response arrives.
            notifications?.clear() // Clear the previous list
        }

        // Call the network again to fetch data
        presenter?.let { it.execute(NotificationLoadAction(it, page, pageSize)) }

        // Initialize fragments
        if (!::allNotificationFragment.isInitialized) {
            // The isInitialized checks keep existing children when the view is recreated, instead
            // of creating duplicates.
            allNotificationFragment = AllNotificationFragment()
        }
        if (!::generalNotificationFragment.isInitialized) {
            generalNotificationFragment = GeneralNotificationFragment()
        }
        if (!::orderNotificationFragment.isInitialized) {
            orderNotificationFragment = OrderNotificationFragment()
        }
        if (!::offerNotificationFragment.isInitialized) {
            offerNotificationFragment = OffersNotificationFragment()
        }

        // Add fragments to the list
        fragments.clear()
        // fragments was cleared just above, so it always ends with exactly these four entries, in
        // the tabTitles order.
        fragments.add(allNotificationFragment)
        fragments.add(generalNotificationFragment)
        fragments.add(orderNotificationFragment)
        fragments.add(offerNotificationFragment)

        // Setup adapter
        val adapter = VoucherListPagerAdapter(
            childFragmentManager,
            lifecycle,
            fragments
        )
        // With four pages and a limit of 3, the pager keeps every child alive. That lets the tab
        // listener call any child's presenter, not just the visible one.
        binding?.viewPager?.offscreenPageLimit = 3
        binding?.viewPager?.adapter = adapter
        // Swiping is disabled, so the page changes only through tab selection.
        binding?.viewPager?.isUserInputEnabled = false

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Marks the newly selected tab as active, then restarts its child from page 1.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Update the text color and typeface of the selected tab
                val customView = tab.customView
                val title = customView?.findViewById<TextView>(R.id.title)
                val icon = customView?.findViewById<ImageView>(R.id.icon)
                val notificationIndicator = customView?.findViewById<TextView>(R.id.dot_indicator)
                val notificationIcon = customView?.findViewById<ImageView>(R.id.notification_icon)

                // Selection always shows the tab's indicator and bell, whatever its count.
                notificationIndicator.show()
                notificationIcon.show()

                title?.let {
                    activeColor?.let { color -> it.setTextColor(color) }
                    it.typeface = activeFontFamily
                }

                // Update the icon
                icon?.setImageResource(activeIcons[tab.position])

                // Reload the first page of the visible tab
                when (binding?.viewPager?.currentItem) {
                    // Each branch follows the same pattern: clear the child's list, set its page
                    // to 1, and execute that child's load action with page 1, its own page size
                    // and a true flag. If the child has no presenter yet, no request is made.
                    0 -> {
                        val fragment = allNotificationFragment
                        fragment.resetList()
                        fragment.page = 1
                        fragment.presenter?.let {
                            it.execute(AllNotificationLoadAction(it, 1, fragment.pageSize, true))
                        }
                    }

                    // Same reload, for the General child.
                    1 -> {
                        val fragment = generalNotificationFragment
                        fragment.resetList()
                        fragment.page = 1
                        fragment.presenter?.let {
                            it.execute(GeneralNotificationLoadAction(it, 1, fragment.pageSize, true))
                        }
                    }

                    // Same reload, for the Order child.
                    2 -> {
                        val fragment = orderNotificationFragment
                        fragment.resetList()
                        fragment.page = 1
                        fragment.presenter?.let {
                            it.execute(OrderNotificationLoadAction(it, 1, fragment.pageSize, true))
                        }
                    }

                    // Same reload, for the Offers child.
                    3 -> {
                        val fragment = offerNotificationFragment
                        fragment.resetList()
                        fragment.page = 1
                        fragment.presenter?.let {
                            it.execute(OffersNotificationLoadAction(it, 1, fragment.pageSize, true))
                        }
                    }
                }
            }

            // Restores the plain style and inactive icon. The indicator and bell shown on
            // selection are left as they are.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Update the text color and typeface of the unselected tab
                val customView = tab.customView
                val title = customView?.findViewById<TextView>(R.id.title)
                val icon = customView?.findViewById<ImageView>(R.id.icon)
                title?.let {
                    inactiveColor?.let { color -> it.setTextColor(color) }
                    it.typeface = inActiveFontFamily
                }

                // Update the icon
                icon?.setImageResource(inactiveIcons[tab.position])
            }
        })
    }

    /**
     * A new presenter is created for each fragment instance, and this fragment serves as its view.
     */
    override fun createPresenter(): NotificationPresenter {
        return NotificationPresenter()
    }

    /**
     * Dismisses the progress dialog and reveals the tab strip, which stays hidden until the first
     * successful response.
     */
    override fun showNotifications(response: NotificationResponse?) {
        Util.hideProgressDialog()
        binding?.tabLayout.show()

        // If the response is null, both fields become null, and the child receives a null list.
        notifications = response?.notifications
        notificationCount = response?.notificationCount
        // Only the visible child receives the list. Each child exposes its own method name for
        // this, and each is passed the same true flag.
        when (binding?.viewPager?.currentItem) {
            0 -> allNotificationFragment.updateNotificationList(
                notifications,
                true
            )

            1 -> generalNotificationFragment.updateList(
                notifications,
                true
            )

            2 -> orderNotificationFragment.renderNotifications(
                notifications,
                true
            )

            3 -> offerNotificationFragment.displayNotifications(
                notifications,
                true
            )
        }

        // Clear the existing counts and add new counts
        notificationCounts.clear()
        // The order of these adds sets each tab's count. For example, counts all=5, general=0,
        // order=null, offer=2 show the dot on tabs 0 and 3 and hide it on tabs 1 and 2.
        notificationCounts.add(notificationCount?.all)
        notificationCounts.add(notificationCount?.general)
        notificationCounts.add(notificationCount?.order)
        notificationCounts.add(notificationCount?.offer)

        // Setup TabLayoutMediator after data has been loaded
        binding?.let {
            // A new mediator is attached on every response. It rebuilds all four tabs from the
            // adapter and inflates a fresh custom view for each position.
            TabLayoutMediator(it.tabLayout, it.viewPager) { tab, position ->
                // Set the custom view (LayoutCustomNotificationTabViewBinding)
                val customTabView = LayoutCustomNotificationTabViewBinding.inflate(layoutInflater)

                // Set the tab title and icon
                customTabView.title.text = tabTitles[position]
                // At build time only tab 0 gets the active icon. Tabs 1 to 3 get the gray icons.
                customTabView.icon.setImageResource(
                    if (position == 0) activeIcons[position] else secondaryIcons[position]
                )

                // Check if notification count is available
                val count = notificationCounts.getOrNull(position)
                // The indicator and bell appear only for a non-null, non-zero count. A missing
                // entry from getOrNull counts as zero.
                if (count != null && count != 0) {
                    customTabView.dotIndicator.show()
                    customTabView.notificationIcon.show()
                } else {
                    customTabView.dotIndicator.hide()
                    customTabView.notificationIcon.hide()
                }

                // Set custom tab view
                tab.customView = customTabView.root
            }.attach()
        }
    }

    /**
     * Stores the page that failed, shows the server's message or the no-internet text depending on
     * connectivity, and dismisses the progress dialog.
     */
    override fun showError(pageNumber: Int, message: String?) {
        page = pageNumber

        if (Util.isInternetAvailable(context)) {
            Util.showMessage(context, message)
        } else {
            Util.showMessage(context, getString(R.string.messageNoInterNet))
        }
        Util.hideProgressDialog()
    }

    /**
     * Branches first on link.action ("Direct" or "Search"), then on link.type, all compared
     * case-insensitively. Each path opens an activity or swaps a fragment. An unmatched action or
     * type navigates nowhere but is still logged at the end.
     */
    fun handleInboxLink(
        context: Context?,
        link: InboxLink?,
        categoryType: String?,
        title: String?,
        id: Long?
    ) {
        // A null link returns before any log record is built or sent.
        if (link == null) return

        // The log record starts with "inbox" and the notification id. Each matched branch then
        // fills in its target fields.
        val logAction = LogAction("inbox", id?.toLong())

        if (link.action.equals("Direct", ignoreCase = true)) {
            // App links reopen the main activity. Passing the null ids as Serializable gives the
            // compiler a single putExtra overload to pick.
            if (link.type.equals("App", ignoreCase = true)) {
                BaseMvpActivity.sessionExpired = true
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("INTENT_CALL_API", false)
                intent.putExtra("fromNotification", false)
                intent.putExtra("targetView", "App")
                intent.putExtra("targetId", null as Serializable?)
                intent.putExtra("subTargetId", null as Serializable?)
                context?.startActivity(intent)
            } else if (link.type.equals("App-Content", ignoreCase = true)) {
                val content = link.content
                val url = link.url
                if (Util.checkNetwork(context)) {
                    if (Util.isLoggedIn()) {
                        val intent = Intent(context, NotificationDetailActivity::class.java)

                        content?.let {
                            if (it.isNotEmpty()) {
                                intent.putExtra("content", it)
                            }
                        }

                        url?.let { intent.putExtra("url", it) }
                        title?.let { intent.putExtra("title", it) }

                        context?.startActivity(intent)
                    } else {
                        Toast.makeText(
                            context,
                            context?.getString(R.string.session_expired),
                            Toast.LENGTH_SHORT
                        ).show()
                        Routes.replaceFragment(
                            R.id.fragmentContainer,
                            context,
                            LoginFragment(),
                            true
                        )
                    }
                }
            } else if (link.type.equals("Vendor", ignoreCase = true) ||
                link.type.equals("Food", ignoreCase = true) ||
                link.type.equals("MenuCategory", ignoreCase = true) ||
                link.type.equals("FoodCategory", ignoreCase = true)
            ) {
                // This comparison is case-sensitive. MenuCategory and FoodCategory map to
                // "Category", and every other type keeps its original spelling, so "vendor" stays
                // lowercase.
                val typeLabel = if (link.type == "MenuCategory" || link.type == "FoodCategory"
                ) "Category" else link.type
                logAction.actionTo = typeLabel

                // This when is also case-sensitive. A type such as "food", accepted above without
                // regard to case, falls into else and logs vendorId instead of menuId.
                when (link.type) {
                    "FoodCategory" -> logAction.actionToId =
                        link.menuCategoryId

                    "Vendor" -> logAction.actionToId =
                        link.vendorId

                    "MenuCategory" -> logAction.actionToId =
                        link.menuCategoryId

                    "Food" -> logAction.actionToId =
                        link.menuId

                    else -> logAction.actionToId = link.vendorId
                }

                // The link's menuId becomes the checker's food id.
                startVendorChecker(
                    context,
                    link.vendorId.toString(),
                    link.menuId,
                    link.menuCategoryId
                )
            } else if (link.type.equals("Menu", ignoreCase = true)) {
                // A Menu link is logged as Food, and its productId stands in for the food id in
                // both the log and the checker.
                logAction.actionTo = "Food"
                logAction.actionToId = link.productId

                startVendorChecker(
                    context,
                    link.vendorId.toString(),
                    link.productId,
                    link.menuCategoryId
                )
            } else if (link.type.equals("VendorCategory", ignoreCase = true)) {
                // Navigation happens only when CategoryItem knows this layout id. That entry
                // supplies the title and icon passed to the category detail screen.
                logAction.actionTo = "Category"
                val layoutId = link.layoutCategoryId
                logAction.actionToId = layoutId

                layoutId?.let {
                    if (CategoryItem.getById(it) != null) {
                        val layoutName = CategoryDetailFragmentNew()
                        val bundle = Bundle()
                        bundle.putString(
                            "homeCategoryTitle",
                            CategoryItem.getById(it)?.title
                        )
                        bundle.putLong("categoryId", it)
                        bundle.putString(
                            "categoryIcon",
                            CategoryItem.getById(it)?.icon
                        )
                        layoutName.arguments = bundle
                        // Marks the next screen as opened from the inbox before the fragment swap.
                        // The context must be an Activity for the fade transition.
                        PrefUtils.setFromInbox(true)
                        Routes.replaceFragment(
                            R.id.fragmentContainer,
                            context,
                            layoutName,
                            true
                        )
                        (context as Activity).overridePendingTransition(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                    }
                }
            } else if (link.type.equals("Category", ignoreCase = true)) {
                        // Category links reopen the main activity aimed at the category, passing
                        // its id as a string. Unlike VendorCategory, this clears the from-inbox
                        // flag.
                        logAction.actionTo = "Category"
                        val categoryId = link.categoryId
                        logAction.actionToId = categoryId

                        categoryId?.let {
                            if (CategoryItem.getById(it) != null) {
                                BaseMvpActivity.sessionExpired = true
                                val intent = Intent(context, MainActivity::class.java)
                                PrefUtils.setFromInbox(false)
                                intent.putExtra("INTENT_CALL_API", false)
                                intent.putExtra("targetView", "Category")
                                intent.putExtra("targetId", it.toString())
                                context?.startActivity(intent)
                            }
            }
                }else if (link.type.equals("Layout", ignoreCase = true)) {
                // Create a new fragment for the category detail.
                val fragment = CategoryDetailFragmentNew()
                // The title comes from categoryType, and the category id comes from parsing the
                // link's layoutName. see_more is set to true.
                val bundle = Bundle()

                // Use the helper to get the category title from the layout type.
                bundle.putString(
                    "homeCategoryTitle",
                    HomeCategoryItems.getCategoryByType(categoryType)?.title
                )
                    bundle.putLong("categoryId", link.layoutName!!.toLong())
                bundle.putBoolean("see_more", true)

                fragment.arguments = bundle

                // Navigate to the fragment.
                Routes.addFragment(R.id.fragmentContainer, context, fragment, true)
            }else if (link.type.equals("url", ignoreCase = true)) {
            // Opens the link's url in a web view, using the notification title.
            Routes.openWebViewWithUrl(context, MenuType.URL, link.url, title)
        }else if (link.type.equals("Order", ignoreCase = true)) {
                // Opens order history detail for the order id as a string. The context must be an
                // AppCompatActivity.
                logAction.actionTo = "Order"
                val orderId = link.orderId
                logAction.actionToId = orderId
                Routes.openOrderHistoryDetail(context as AppCompatActivity, orderId.toString())
            }else if (link.type.equals("FoodFest", ignoreCase = true)) {
            }else if (link.type.equals("OrderList", ignoreCase = true)) {
                // Does nothing without a network. If the user is logged in, the order history
                // screen is shown; otherwise the login screen is shown, without a toast.
                if (Util.checkNetwork(context)) {
                    if (Util.isLoggedIn()) {
                        Routes.replaceFragment(
                            R.id.fragmentContainer,
                            context,
                            OrderHistoryFragmentNew(),
                            true
                        )
                    } else {
                        Routes.replaceFragment(
                            R.id.fragmentContainer,
                            context,
                            LoginFragment(),
                            true
                        )
                    }
                }
            }
        } else if (link.action.equals("Search", ignoreCase = true)) {
            // The isVendor test ignores case, but the log target below matches "Vendor-Search" or
            // "Vendor" exactly. So "vendor" sets isVendor to true yet is logged as "vendor".
            val searchType = link.type
            val isVendor = searchType.equals(
                "Vendor-Search",
                ignoreCase = true
            ) || searchType.equals("Vendor", ignoreCase = true)
            logAction.actionTo =
                if (searchType == "Vendor-Search" || searchType == "Vendor") "Vendor" else searchType
            val keyword = link.keyword

            // Search opens only when a keyword is present. An empty keyword still opens the search
            // host, but without a keyword extra.
            keyword?.let {
                BaseMvpActivity.sessionExpired = true
                val intent = Intent(context, HostActivity::class.java)
                if (it.isNotEmpty()) {
                    intent.putExtra("intent_search_keyword", it)
                }
                intent.putExtra("intent_is_vendor", isVendor)
                (context as Activity).startActivityForResult(
                    intent,
                    1002
                )
                // After the earlier cast to Activity succeeds, Kotlin smart-casts the context, so
                // it can call overridePendingTransition directly.
                context.overridePendingTransition(
                    R.anim.slide_up,
                    R.anim.slide_down
                )
            }
        }

        // The log is sent after whichever branch ran, including unmatched types and offline cases.
        // This requires the presenter to exist when the method is called.
        val logPresenter = presenter!!
        logPresenter.execute(NotificationLogAction(logPresenter, logAction))
    }
}
