/*
 * Shows the user's saved delivery addresses in an editable list as the view for
 * ManageDeliveryAddressPresenter. The presenter fills the list through showUserAddresses or
 * showAddresses. Both rebuild the shared addresses list in place, because the adapter holds that
 * same list. showAddresses also writes the chosen default address id to the "application" shared
 * preferences under ADDRESS_ID. Loads, reloads and the save prompt go through AddressActionHandler
 * objects handed to the presenter. onViewCreated must run first, because it creates the editor and
 * the adapter; before that, preference writes and list refreshes are skipped. After a delete, the
 * deleted row is compared with the stored ADDRESS_ID, and the stored ids are reset when they
 * match.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.feature.shared.base.ifViewAttached
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util.callbacks.MultiModeCallback
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentProfileEditAddressBinding
import com.app.foodmandu.databinding.ToolbarBasicNewBinding
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.event.UserLocationData
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.model.response.userinfo.Addresse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.jakewharton.rxbinding.view.RxView
import comparators.AddressComparator
import app.callback.MessageHandler
import java.util.concurrent.TimeUnit

class ManageDeliveryAddressFragment : MasterFragmentNew<ManageDeliveryAddressView, ManageDeliveryAddressPresenter>(), ManageDeliveryAddressView, OnCartDeliverToListener, UserProfileListener.UserProfileGetListener {

    /**
     * Assigned in onCreateView; null before that, so each use goes through a safe call.
     */
    var binding: FragmentProfileEditAddressBinding? = null
    /**
     * The adapter receives this exact instance, so both show methods clear and refill it rather
     * than replacing it.
     */
    val addresses = ArrayList<UserAddressDetail>()
    /**
     * Created in onViewCreated. promptSaveLocation only shows its dialog while this is still null.
     */
    private var adapter: CartDeliverToAdapter? = null
    /**
     * Read by showError and onAddressDeleted as the row being acted on. It must be a valid index
     * into addresses when onAddressDeleted runs, or indexing throws.
     */
    var selectedPosition = 0
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    /**
     * Snapshot of ADDRESS_ID taken in onViewCreated. onAddressDeleted compares its string form
     * with shipping address ids.
     */
    private var addressId: Int? = 0

    override fun createPresenter() = ManageDeliveryAddressPresenter()


    override fun clearAddresses() {
        binding?.layout.hide()
        addresses.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * The adapter is not notified here directly. The notifyDataSetChanged at the end of
     * promptSaveLocation refreshes the list.
     */
    override fun showUserAddresses(userAddresses: ArrayList<UserAddress>) {
        binding?.layout.show()
        addresses.clear()
        var adrs = ArrayList<UserAddressDetail>()
        for (address in userAddresses) {
            val userAddressDetail = UserAddressDetail()
            userAddressDetail.setFullName(address.getFullName())
            userAddressDetail.setFirstName(address.getFirstName())
            userAddressDetail.setLastName(address.getLastName())
            userAddressDetail.setAddressDirection(address.getAddress2())
            userAddressDetail.setOrganisation(address.getOrganization())
            // Ids are stored as strings; onAddressDeleted compares them with addressId.toString().
            userAddressDetail.setShippingAddressId(address.getAddressId().toString() + "")
            userAddressDetail.setPhone1(address.getPhone1())
            userAddressDetail.setPhone2(address.getPhone2())
            userAddressDetail.setUserLocationData(UserLocationData(address.getAddress1(), address.getLocationLat().toDouble(), address.getLocationLng().toDouble()))
            userAddressDetail.setDefault(address.isDefault())
            userAddressDetail.setAddressTitle(address.getAddressTitle())
            userAddressDetail.setUserId(address.getUserId())
            adrs.add(userAddressDetail)
        }
        adrs.sortWith(AddressComparator(6))
        // Entries are sorted in a temporary list, so addresses changes by one clear and one
        // addAll.
        addresses.addAll(adrs)

        promptSaveLocation()
    }


    override fun showAddresses(userAddresses: ArrayList<Addresse>) {
        // An empty result hides the whole layout instead of showing an empty list.
        if (userAddresses.isEmpty()) {
            binding?.layout.hide()
        } else {
            binding?.layout.show()
        }
        addresses.clear()
        var adrs = ArrayList<UserAddressDetail>()
        for (address in userAddresses) {
            val userAddressDetail = UserAddressDetail()
            userAddressDetail.setFullName(address.getFullName())
            userAddressDetail.setFirstName(address.getFirstName())
            userAddressDetail.setLastName(address.getLastName())
            userAddressDetail.setAddressDirection(address.getAddress2())
            userAddressDetail.setOrganisation(address.getOrganization())
            userAddressDetail.setShippingAddressId(address.getAddressId().toString() + "")
            userAddressDetail.setPhone1(address.getPhone1())
            userAddressDetail.setPhone2(address.getPhone2())
            // Coordinates pass through their text form, so a value whose string is not a number
            // throws NumberFormatException.
            userAddressDetail.setUserLocationData(UserLocationData(address.getAddress1(), address.getLocationLat().toString().toDouble(), address.getLocationLng().toString().toDouble()))
            userAddressDetail.setDefault(address.isDefault())
            userAddressDetail.setAddressTitle(address.getAddressTitle())
            userAddressDetail.setUserId(address.getUserId())
            adrs.add(userAddressDetail)
        }
        adrs.sortWith(AddressComparator(8))
        addresses.addAll(adrs)
        // Runs before ADDRESS_ID is updated below; its notifyDataSetChanged is what refreshes the
        // list.
        promptSaveLocation()

        if (userAddresses.isNotEmpty()) {
            val addressIterator: Iterator<Addresse> = userAddresses.iterator()
            var isDefaultAddress: Addresse? = null

            // The first default address wins, otherwise the first address
            while (addressIterator.hasNext()) {
                val address = addressIterator.next()
                // A null isDefault counts as not default. For example, with [A id 5, B default id
                // 9, C default id 12], 9 is stored; with no default at all, 5 is stored.
                if (address.isDefault == true) {
                    isDefaultAddress = address
                    break
                }
            }

            if (isDefaultAddress == null) {
                isDefaultAddress = userAddresses[0]
            }

            // Skipped while editor is null, that is, before onViewCreated has run.
            editor?.putInt("ADDRESS_ID", isDefaultAddress?.getAddressId() ?: 0)
            editor?.apply()
        } else {
            // An empty list removes the key, so no id from an earlier list stays stored.
            editor?.remove("ADDRESS_ID")
            editor?.apply()
        }

    }

    override fun showError(message: String?) {
        Util.showToast(context, message)
        adapter?.notifyDataSetChanged()
        // Puts the row at selectedPosition back into its normal state after the failed action.
        adapter?.resetDraggedItem(selectedPosition)
    }

    override fun openEditAddress(userAddressDetail: UserAddressDetail, cartAddressId: Int) {
        val cartDeliverToFragment =
            Routes.createCartDeliverToFragment(userAddressDetail, cartAddressId, "Profile Edit")
        // Making this fragment the target with REQUEST_ADD_EDIT_ADDRESS is what sends the edit
        // result back to onActivityResult.
        cartDeliverToFragment.setTargetFragment(this, CartDeliverToFragment.REQUEST_ADD_EDIT_ADDRESS)
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        // The edit screen is added on top of this fragment, not swapped in for it, so going back
        // returns here.
        fragmentTransaction.add(R.id.fragmentContainer, cartDeliverToFragment, "CartDeliverToFragment")
        fragmentTransaction.addToBackStack("CartDeliverToFragment")
        // Lets the commit go through even after the activity has saved its state; the transaction
        // may then be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun promptSaveLocation() {
        // The dialog appears only when all of these hold: LocationPreference has a user address,
        // the adapter is not yet created, the location is not marked as set, and the stored user
        // info lists at least one address.
        if (LocationPreference.getUserAddress() != null && adapter == null && !LocationPreference.isLocationSet() && Util.getUserInfo() != null && Util.getUserInfo()!!.getUserAddresses().size > 0) {
            val locationPromptDialog = SweetAlertDialog(context)
            locationPromptDialog.setContentText("It seems you have specified a custom location(" + LocationPreference.getUserAddress()?.getAddress1() + "). Would you like to save it as your address?")
            locationPromptDialog.confirmClickListener = AddressActionHandler(this, 2)
            locationPromptDialog.setTitleText(null)
            locationPromptDialog.setConfirmText("Yes")
            locationPromptDialog.setCancelText("No")
            locationPromptDialog.setCancelable(true)
            locationPromptDialog.showDialog()
            locationPromptDialog.cancelClickListener = MultiModeCallback(14)
        }
        // Runs whether or not the dialog was shown.
        adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the add/edit screen triggers a refresh; a cancelled one
        // changes nothing.
        if (requestCode == CartDeliverToFragment.REQUEST_ADD_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {
            presenter.ifViewAttached(AddressActionHandler(presenter, 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(R.layout.fragment_profile_edit_address, null, false)

        // Tracks which required child is being checked, so the exception below names the first one
        // that was not found.
        var missingViewId = R.id.layout
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout)
        if (layout != null) {
            missingViewId = R.id.rrv_cart_user_address
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rrv_cart_user_address)
            if (recyclerView != null) {
                missingViewId = R.id.button_add_new_address
                val buttonAddNewAddress = ViewBindings.findChildViewById<TextView>(view, R.id.button_add_new_address)
                if (buttonAddNewAddress != null) {
                    missingViewId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                    if (toolbar != null) {
                        // The add-address button is found but not kept in the binding; only the
                        // layout, the list and the toolbar are.
                        val toolbarBasicNewBinding = ToolbarBasicNewBinding.bind(toolbar)
                        val binding = FragmentProfileEditAddressBinding(
                            view as LinearLayout, layout, recyclerView, toolbarBasicNewBinding
                        )
                        this.binding = binding
                        return view
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(missingViewId)
        // Reached only if one of the four required children is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preferences and editor are set up first, so the address callbacks that follow can write
        // ADDRESS_ID.
        preferences = requireContext().getSharedPreferences(
            "application",
            Context.MODE_PRIVATE
        )
        editor = preferences?.edit()

        binding?.toolbar?.title?.setText(getString(R.string.manage_delivery_address_title))

        val linearLayoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = linearLayoutManager
        binding?.recyclerView?.addItemDecoration(HorizontalDividerItemDecoration(context))

        // The adapter gets the shared addresses list itself, not a copy. It stays null if there is
        // no context.
        adapter = context?.let { CartDeliverToAdapter(it, addresses, this) { } }
        adapter?.setEditMode(true)
        binding?.recyclerView?.adapter = adapter

        binding?.let { fragmentBinding ->
            RxView.clicks(fragmentBinding.toolbar.icon).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { requireActivity().onBackPressed() }
        }

        if (preferences?.getInt("ADDRESS_ID_POSITION", 0) != 0) {
            preferences?.getInt("ADDRESS_ID", 0)
        }

        addressId = preferences?.getInt("ADDRESS_ID", 0)

        // The load is requested last, after the adapter and preferences exist.
        presenter.ifViewAttached(AddressActionHandler(presenter, 0))
    }

    override fun onAddressDeleted(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

        // If the deleted address is the currently selected location, the selected index is cleared
        // to -1.
        if (LocationPreference.isSameLocation(addresses[selectedPosition])) {
            LocationPreference.setSelectedAddressIndex(-1)
        }

        // Uses the same handler mode as a successful add/edit result.
        presenter.ifViewAttached(AddressActionHandler(presenter, 1))

        // Matches when the deleted row is the stored default. For example, addressId 9 gives "9",
        // which equals a shipping id of "9".
        if (addresses[selectedPosition].getShippingAddressId() == addressId.toString() + ""
        ) {
            editor?.putInt("ADDRESS_ID_POSITION", 0)
            editor?.putInt("ADDRESS_ID", 0)
            editor?.apply()
            // Skipped if no user address is set in LocationPreference.
            LocationPreference.getUserAddress()?.setAddressId(0)
            // The current address is copied into the last-address slot, because the stored default
            // address was just deleted.
            Prefs.saveString(
                "prefs_user_last_address",
                Prefs.getString("prefs_user_current_address")
            )
            presenter?.let {
                val homePageDataAction =
                    HomePageDataAction(it, requireActivity(), HomePageDataCallback(this))
                it.ifViewAttached(homePageDataAction)
            }

        }

        if (addresses[selectedPosition].getShippingAddressId() == addressId.toString() + ""
        ) {
            preferences =
                requireContext().getSharedPreferences(
                    "application",
                    Context.MODE_PRIVATE
                )
            editor?.putInt("ADDRESS_ID_POSITION", 0)
            editor?.apply()
        }
    }

    override fun onGetUserProfile(
        userInfo: UserInfo?,
        responseCode: Int,
        fragmentTag: String?,
    ) {
        // Only closes the loader; the returned profile and response code are not used here.
        Util.dismissLoader()
    }

    override fun confirmDeleteAddress(position: Int) {
        Util.showConfirmDialog(
            context,
            getString(R.string.msg_delete_address),
            MessageHandler(this, position, 2)
        )
        // The row is reset right away, while the dialog is still open.
        adapter?.resetDraggedItem(position)

    }
}
