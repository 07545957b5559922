/*
 * Shows the user's shopping carts in a pull-to-refresh list and serves as the view for
 * ShoppingCartPresenter. Resuming or refreshing with a network connection hands the presenter a
 * LOAD_AND_BIND wrapper. Its results come back through showCartItems or showEmptyState, and both
 * end by asking the host activity to run loadFoodList. Tapping a cart opens that vendor's cart,
 * and a delete result arrives as showMessage, which reloads. The binding is set in onCreateView,
 * so the ?. calls before that do nothing.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ShoppingCartlistFragmentBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.shoppingCart.ShoppingCartAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnShoppingCartSelectedListener
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes

class ShoppingCartFragment : MasterFragmentNew<ShoppingCartView, ShoppingCartPresenter>(), ShoppingCartView, SwipeRefreshLayout.OnRefreshListener, OnShoppingCartSelectedListener {

    /**
     * Null until onCreateView; every use goes through ?., so calls made without a view are
     * skipped.
     */
    var binding: ShoppingCartlistFragmentBinding? = null
    var cartAdapter: ShoppingCartAdapterNew? = null
    /**
     * Backing list for the adapter; showCartItems and showEmptyState replace or clear it in place.
     */
    val cartItems = ArrayList<ShoppingCart>()

    override fun showLoading() {
        Util.showProgressDialog(context, "")
    }

    override fun getActivityContext(): Context? = context

    override fun createPresenter(): ShoppingCartPresenter {
        return ShoppingCartPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Uses the fragment's own layoutInflater instead of the inflater parameter and does not
        // attach to container; the returned root is added by the system.
        val binding = ShoppingCartlistFragmentBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            if (it is CartActivity) {
                // Leaving the screen clears the host's restaurantId whenever the host is a CartActivity.
                it.restaurantId = ""
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // With no network nothing loads here, and the list keeps whatever it last showed.
        if (Util.isNetworkAvailable(context)) {
            hideLoading()
            // The wrapper's target is the presenter itself, which run casts to and hands to
            // loadAndBind.
            presenter.execute(ViewActionWrapper(presenter, ViewActionWrapper.LOAD_AND_BIND))
        }
        activity?.let {
            if (it is BaseMvpActivity<*, *>) {
                it.hideOverlayView()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.title?.let { tvTitle ->
            tvTitle.text = getString(R.string.shopping_cart)
        }
        binding?.toolbar?.icon?.visibility = View.GONE

        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        activity?.let {
            if (it is BaseMvpActivity<*, *>) {
                it.hideSecondaryIcon()
            }
        }

        // An adapter is bound to cartItems at once, so the list has one before the first load
        // returns.
        setupAdapter()

    }

    override fun showCartItems(dataList: ArrayList<ShoppingCart>) {
        binding?.swipeRefreshLayout?.isRefreshing = false
        cartItems.clear()
        cartItems.addAll(dataList)
        if (dataList.isEmpty()) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.emptyText?.visibility = View.VISIBLE
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.emptyText?.visibility = View.GONE
        }
        // Each result builds a new adapter rather than notifying the existing one.
        setupAdapter()
        hideActivityLoader()
    }

    override fun onRefresh() {
        if (Util.isNetworkAvailable(context)) {
            hideLoading()
            presenter.execute(ViewActionWrapper(presenter, ViewActionWrapper.LOAD_AND_BIND))
        } else {
            // Otherwise the spinner would stay on, since no load will reach showCartItems or
            // showEmptyState.
            binding?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun showEmptyState() {
        binding?.swipeRefreshLayout?.isRefreshing = false
        binding?.recyclerView?.visibility = View.GONE
        binding?.emptyText?.visibility = View.VISIBLE
        cartItems.clear()
        // On this path the existing adapter is notified instead of a new one being built.
        cartAdapter?.notifyDataSetChanged()
        hideActivityLoader()
    }

    override fun openHome() {
        (activity as? MainActivity)?.updateNotificationBadge()
    }

    /** The cart was deleted: the list is loaded again. */
    override fun showMessage(message: String) {
        Util.hideProgressDialog()
        Util.showToast(context, message)
        onRefresh()
    }

    /** Opens the vendor's cart: in place within the cart screen, else in a new one. */
    override fun handleProductClickItems(shoppingCart: ShoppingCart) {
        val cartActivity = activity as? CartActivity
        if (cartActivity == null) {
            Routes.openCart(context, shoppingCart.getmRestaurantId(), null)
            return
        }
        val cartFragment = CartFragment().apply {
            arguments = Bundle().apply {
                putString("selected_restaurant_id", shoppingCart.getmRestaurantId())
                // If the cart id is null, a null string is stored under the key rather than the
                // key being left out.
                putString("selected_cart_id", shoppingCart.id?.toString())
            }
        }
        // Replacing pauses this fragment, so onPause clears cartActivity.restaurantId; the ids
        // travel to CartFragment in its arguments. The back stack entry lets Back return to this
        // list.
        cartActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, cartFragment, "CartFragment")
            .addToBackStack("CartFragment")
            .commit()
    }

    fun setupAdapter() {
        // requireContext throws if the fragment is detached; the adapter receives cartItems and
        // this fragment.
        cartAdapter = ShoppingCartAdapterNew(requireContext(), cartItems).apply {
            this.fragment = this@ShoppingCartFragment
        }
        binding?.recyclerView?.adapter = cartAdapter
    }

    fun hideActivityLoader() {
        // Only a BaseMvpActivity or MainActivity host gets loadFoodList; any other host is left
        // alone.
        activity?.let {
            if (it is BaseMvpActivity<*, *>) {
                it.loadFoodList()
            } else if (it is MainActivity) {
                it.loadFoodList()
            }
        }
    }

}
