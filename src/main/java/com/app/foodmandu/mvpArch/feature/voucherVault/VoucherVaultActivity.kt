/*
 * Screen that lists vouchers page by page and lets the user add one by code. It loads page 1 on
 * creation and the next page whenever the endless scroll listener asks, each time through
 * LoadVoucherListAction. Results arrive in showVouchers, which fills the single list the adapter
 * was built on. The add-voucher result dialog reloads from page 1, and the shared pageNo field
 * decides whether a response replaces or extends the list.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.databinding.ActivityVoucherVaultBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.addVoucherBottomSheet.AddVoucherBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.voucher.VoucherListAdapter
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.extensions.subscribeClick

class VoucherVaultActivity : BaseMvpActivity<VoucherVaultView, VoucherVaultPresenter>(),
    VoucherVaultView {

    companion object {
        const val NONE = 0
    }

    var binding: ActivityVoucherVaultBinding? = null

    var addVoucherRequest: AddVoucherRequest? = null

    var scrollListener: EndlessRecyclerViewCallback? = null

    /**
     * Backing list handed to VoucherListAdapter in onCreate; it is changed in place and never
     * replaced, so notifyDataSetChanged shows each change.
     */
    val vouchers: ArrayList<VoucherListResponse?> = arrayListOf()

    /**
     * Page most recently requested; starts at 1, advanced by onLoadMore and reset to 1 on reload
     * or back press.
     */
    var pageNo = 1

    val pageSize = 25

    override fun showAddVoucherResult(response: GeneralSuccessResponse?) {
        Util.showAlertDialog(
            this@VoucherVaultActivity,
            null,
            response?.msgText
        ) {
            // reload the vouchers from the first page
            pageNo = 1
            loadVouchers(pageNo, pageSize)
        }
    }

    override fun showVouchers(vouchers: List<VoucherListResponse>?) {

        // Page 1 replaces the list and any later page is appended; for example, page 2's items are
        // added after page 1's.
        if (pageNo == 1) {
            this.vouchers.clear()
        }
        if (!vouchers.isNullOrEmpty()) {
            this.vouchers.addAll(vouchers)
            if (pageNo == 1) {
                binding?.voucherImage?.hide()
                binding?.recyclerView?.show()
            }
        } else {
            // An empty or null first page shows the empty-state image, while an empty later page
            // leaves the current views as they are.
            if (pageNo == 1) {
                binding?.voucherImage?.show()
                binding?.recyclerView?.hide()
            }
        }

        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        pageNo = 1
        sessionExpired = true
    }

    fun loadVouchers(pageNo: Int, pageSize: Int) {
        presenter.runAction(
            LoadVoucherListAction(
                presenter, pageNo, pageSize
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVoucherVaultBinding.inflate(layoutInflater)

        enableEdgeToEdge()
        setContentView(binding?.root)
        binding?.root?.applyInsets()

        // Keeps the keyboard closed when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        //show the toolbar icon and set its click listener
        binding?.toolbarBinding?.icon?.visibility = View.VISIBLE
        binding?.toolbarBinding?.icon?.setOnClickListener {
            onBackPressed()
        }

        // Reuses a LinearLayoutManager already set from the layout, or creates and attaches one,
        // so the scroll listener watches the same manager the list uses.
        val layoutManager = (binding?.recyclerView?.layoutManager as? LinearLayoutManager)
            ?: LinearLayoutManager(this).also { binding?.recyclerView?.layoutManager = it }
        scrollListener = EndlessRecyclerViewCallback(layoutManager)

        binding?.recyclerView?.adapter = VoucherListAdapter(
            vouchers = vouchers,
            { code ->
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                // A null code copies an empty string instead of failing.
                val clip = ClipData.newPlainText("label", code ?: "")
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Code Copied", Toast.LENGTH_SHORT).show()
            },
            {},
            "VoucherVault", "All"
        )

        scrollListener?.let {
            binding?.recyclerView?.addOnScrollListener(it)
        }

        binding?.toolbarBinding?.title?.text = "Voucher Vault"

        binding?.addVoucher?.let {
            it.button.subscribeClick(OnClickListener {
                // Each confirmed code becomes a new AddVoucherRequest, so no earlier code is
                // carried over; the keyboard is hidden after runAction is called.
                AddVoucherBottomSheetFragment(onConfirm = { code ->

                    addVoucherRequest = AddVoucherRequest()
                    addVoucherRequest?.voucherCode = code

                    presenter.runAction(
                        VoucherVaultAddAction(
                            presenter, addVoucherRequest!!
                        )
                    )

                    KeyboardUtils(this@VoucherVaultActivity).hideKeyboard(View(this))
                }).show(supportFragmentManager, "addVoucherBottomSheetDialog")
            })
        }

        // Initial load of page 1, done once the adapter and scroll listener are in place.
        loadVouchers(pageNo, pageSize)
    }

    override fun createPresenter(): VoucherVaultPresenter = VoucherVaultPresenter()

    inner class EndlessRecyclerViewCallback(linearLayoutManager: LinearLayoutManager) :
        EndlessRecyclerViewScrollListener(linearLayoutManager) {
        override fun onLoadMore() {
            // Pre-increment advances pageNo before the request, so the field already holds the
            // requested page when showVouchers runs; from page 1 this asks for page 2.
            loadVouchers(++pageNo, pageSize)

        }

    }

}
