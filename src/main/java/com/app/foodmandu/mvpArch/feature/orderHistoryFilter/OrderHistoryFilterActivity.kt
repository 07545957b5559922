/*
 * Lets the user narrow the order history by restaurant and by a start and end date, then returns
 * those choices to the screen that started it. onCreate wires the toolbar, refresh layout, list
 * and two date fields, then asks the presenter for the vendor list; pull-to-refresh asks again.
 * showOrderList turns the vendors into Restaurant rows headed by an "All" row and hands them to
 * setupRestaurantList, which builds the adapter and keeps the selection. Date picks flow through
 * onDateSet and are checked by isDateRangeValid. The apply button packs the restaurant, position
 * and dates into the result intent.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.databinding.ActivityOrderHistoryFilterBinding
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.response.orderHistoryFilter.OrderFilterList
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterAdapterNew
import com.app.foodmandu.util.DatePickerDialog
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.progresswheel.LoadProgressWheel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class OrderHistoryFilterActivity : BaseMvpActivity<OrderHistoryFilterView, OrderHistoryFilterPresenter>(),
    OrderHistoryFilterView,
    SwipeRefreshLayout.OnRefreshListener, DatePickerDialog.OnDateSetListener {

    private var binding: ActivityOrderHistoryFilterBinding? = null

    companion object {
        /**
         * Serves both as the id of the "All" row and as the fallback selection index.
         */
        private const val DEFAULT_VALUE = 0

        // An empty date leaves the range open; otherwise the start must not be after the end
        private fun isDateRangeValid(startDate: String, endDate: String) : Boolean {
            if (startDate.isEmpty() || endDate.isEmpty()) {
                return true
            }

            // Matches the MM/dd/yyyy strings that onDateSet builds; an equal start and end count
            // as valid.
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)

            try {
                val strStartDate = sdf.parse(startDate)
                val strEndDate = sdf.parse(endDate)
                if ((strStartDate?.compareTo(strEndDate) == 0)
                    || (strStartDate!!.compareTo(strEndDate) < 0)) {
                    return true
                }
            } catch (e : ParseException) {
                e.printStackTrace()
            }

            // Reached when the start is after the end or either string fails to parse, so text in
            // any other format is rejected.
            return false
        }
    }

    override fun setupToolbar() {
        binding?.toolbarBinding?.run {
            titleText.text = getString(com.app.foodmandu.R.string.text_filter_orders)
            backIcon.visibility= View.VISIBLE
            backIcon.setOnClickListener(OrderHistoryFilterBackListener(this@OrderHistoryFilterActivity))
        }
    }

    private var progressWheel: LoadProgressWheel? = null
    private var adapter : OrderHistoryFilterAdapterNew? = null
    private var datePickerDialog : DatePickerDialog? = null
    /**
     * Captured once when the activity is created; each picker opens on that day, and currentYear
     * sets the year range.
     */
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar.get(Calendar.YEAR)

    /**
     * Pull-to-refresh handler: shows the wheel and repeats the fetch that onCreate starts.
     */
    override fun onRefresh() {
        progressWheel?.show()
        presenter.fetchOrderFilterList()
    }

    private fun showEmptyState(isListEmpty : Boolean) {
        // The apply button is hidden along with the list, so nothing can be applied when there are
        // no restaurants.
        binding?.emptyMessage?.visibility = if (isListEmpty) View.VISIBLE else View.GONE
        binding?.recyclerView?.visibility = if (!isListEmpty) View.VISIBLE else View.GONE
        binding?.toolbarBinding?.applyButton?.visibility = if (!isListEmpty) View.VISIBLE else View.GONE
    }

    override fun showOrderList(arrayList: List<OrderFilterList>) {
        val restaurants = ArrayList<Restaurant?>()
        // Id "0" stands for all restaurants
        restaurants.add(Restaurant(DEFAULT_VALUE.toString(), "All", ""))
        try {
            if (arrayList.isNotEmpty()) {
                for (i in 0 until arrayList.size) {
                    val vendorId = arrayList[i].vendorId
                    val vendorName = arrayList[i].vendorName
                    val vendorAddress = arrayList[i].address
                    restaurants.add(Restaurant(vendorId, vendorName, vendorAddress))
                }
            }

            // Always true because of the "All" row, so setupRestaurantList decides emptiness by
            // size instead.
            if (restaurants.isNotEmpty()) {
                setupRestaurantList(restaurants)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupRestaurantList(restaurants : ArrayList<Restaurant?>) {
        // More than one row means the fetched list had at least one vendor; a list holding only
        // "All" counts as empty.
        if (restaurants.size > 1) {
            when {
                // The adapter is built from the first list; later calls rebuild it with the new list.
                adapter == null -> {
                    adapter = OrderHistoryFilterAdapterNew(restaurants)
                    binding?.recyclerView?.adapter = adapter
                    // The first build restores the position the caller passed under
                    // selected_position, the same key the apply button returns.
                    adapter?.selectedPosition = intent.extras?.getInt("selected_position")!!
                } else -> {
                    // Kept across rebuilds while it still fits: a previous position of 5 with a
                    // new list of 4 rows falls back to 0, the "All" row.
                    val previousPosition = adapter!!.selectedPosition
                    adapter = OrderHistoryFilterAdapterNew(restaurants)
                    binding?.recyclerView?.adapter = adapter
                    adapter?.selectedPosition = if (previousPosition < restaurants.size) previousPosition else DEFAULT_VALUE
                }
            }
            showEmptyState(false)
        } else {
            showEmptyState(true)
        }
    }

    override fun finish() {
        super.finish()
        // Custom exit animation, set right after super.finish.
        overridePendingTransition(
            com.app.foodmandu.R.anim.fade_and_slide_out_up,
            com.app.foodmandu.R.anim.fade_and_fade_out
        )
    }

    override fun showError(message: String?) {
        Util.showMessage(this, message)
    }

    override fun onDateSet(datePickerDialog: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        datePickerDialog.dismiss()
        // The picker month is zero-based, so monthOfYear 2 and dayOfMonth 7 give "03/07/" followed
        // by the year, the form that isDateRangeValid parses.
        val selectedDate = "${String.format(Locale.ENGLISH, "%02d", monthOfYear + 1)}/${String.format(Locale.ENGLISH, "%02d", dayOfMonth)}/$year"

        // The dialog tag tells which field was picked. Start dates go to secondInput and are
        // checked against the end date in firstInput; end dates work the other way round.
        if (datePickerDialog.tag.equals("start_date_picker", ignoreCase = true)) {
            if (isDateRangeValid(selectedDate, binding?.repeatOrder?.firstInput?.text.toString())) {
                binding?.repeatOrder?.secondInput?.setText(selectedDate)
            } else {
                // On a bad range the field is cleared and the same dialog is shown again, so the
                // user picks a new date.
                Util.showToast(this, getString(com.app.foodmandu.R.string.date_range_error_message))
                binding?.repeatOrder?.secondInput?.setText("")
                datePickerDialog.show(supportFragmentManager, "start_date_picker")
            }
        } else if (datePickerDialog.tag.equals("end_date_picker", ignoreCase = true)) {
            if (isDateRangeValid(binding?.repeatOrder?.secondInput?.text.toString(), selectedDate)) {
                binding?.repeatOrder?.firstInput?.setText(selectedDate)
            } else {
                Util.showToast(this, getString(com.app.foodmandu.R.string.date_range_error_message))
                binding?.repeatOrder?.firstInput?.setText("")
                datePickerDialog.show(supportFragmentManager, "end_date_picker")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityOrderHistoryFilterBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.root?.applyInsets()
        setupToolbar()
        progressWheel = LoadProgressWheel(binding?.refreshLayout, this)
        binding?.refreshLayout?.setOnRefreshListener(this)
        val dividerItemDecoration = HorizontalDividerItemDecoration(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.addItemDecoration(dividerItemDecoration)

        subscribeClick(binding?.toolbarBinding?.applyButton, object : OnClickListener {
            override fun onClicked() {
                // Applying while a refresh is running is refused with a toast, so the result is
                // never built from a list that is still loading.
                if (binding?.refreshLayout?.isRefreshing == true) {
                    Util.showToast(this@OrderHistoryFilterActivity, getString(com.app.foodmandu.R.string.wait_message_orders_not_loaded_completely))
                } else {
                    if (adapter == null) {
                        return
                    }
                    val data = intent
                    val selectedID: String? = adapter?.let { orderHistoryFilterAdapterNew ->
                        val sId = orderHistoryFilterAdapterNew.restaurants
                        val restaurant = if (sId.size == 0) null else sId[orderHistoryFilterAdapterNew.selectedPosition]
                        restaurant?.restaurantId
                    }
                    // The "All" row, id "0", sends a null restaurant, meaning no vendor filter.
                    val selectedRestaurant = if (selectedID != "0" && adapter != null && adapter!!.restaurants.size != 0) {
                        adapter!!.restaurants[adapter!!.selectedPosition]
                    } else {
                        null
                    }
                    // Extras are written onto the intent that started this screen and returned
                    // with RESULT_OK; start_date comes from secondInput and end_date from
                    // firstInput.
                    data.putExtra("restaurant_data", selectedRestaurant)
                    data.putExtra("selected_position", adapter?.selectedPosition)
                    data.putExtra("start_date", binding?.repeatOrder?.secondInput?.text.toString())
                    data.putExtra("end_date", binding?.repeatOrder?.firstInput?.text.toString())
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        })

        subscribeClick(binding?.repeatOrder?.secondInput, object : OnClickListener {
            override fun onClicked() {
                // A new dialog is built on each click, opened at the captured day and limited to
                // five years back and one year ahead.
                datePickerDialog = DatePickerDialog.newInstance(this@OrderHistoryFilterActivity, currentYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                datePickerDialog?.setYearRange(currentYear - 5, currentYear + 1)
                datePickerDialog?.show(supportFragmentManager, "start_date_picker")
            }
        })

        subscribeClick(binding?.repeatOrder?.firstInput, object : OnClickListener {
            override fun onClicked() {
                // Same as the start picker except for the tag, which routes the result to
                // firstInput.
                datePickerDialog = DatePickerDialog.newInstance(this@OrderHistoryFilterActivity, currentYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                datePickerDialog?.setYearRange(currentYear - 5, currentYear + 1)
                datePickerDialog?.show(supportFragmentManager, "end_date_picker")
            }
        })

        // Initial load; pull-to-refresh repeats this call.
        presenter.fetchOrderFilterList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item acts as back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The helper is created on the first resume and reused; the screen view is logged on every
        // resume.
        if (analyticsHelper == null) analyticsHelper = FirebaseAnalyticsHelper(this)
        analyticsHelper?.logScreenView("Order Filter")
    }

    override fun createPresenter(): OrderHistoryFilterPresenter =
        OrderHistoryFilterPresenter()

}
