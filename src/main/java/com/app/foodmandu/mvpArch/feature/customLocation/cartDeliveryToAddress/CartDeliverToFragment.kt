/*
 * Shows a form for adding or editing a delivery address, with a small static map preview of the
 * chosen location. onViewCreated reads the arguments, fills the fields from the given detail or
 * from the first stored UserInfo, and in add mode either opens DirectionMapFragment or takes the
 * location from LocationPreference. The map picker sends its choice back through onActivityResult
 * with REQUEST_CHECKOUT_FROM_CART, which stores it in userLocationData and adds the map again.
 * Saving runs validateAndSubmit, which checks the fields and the location and then passes a
 * UserAddress to the presenter. The presenter's answer arrives in onAddorUpdateUserAddress, which
 * pops this fragment and sends the detail to the target fragment under REQUEST_ADD_EDIT_ADDRESS.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.databinding.CartDeliverToFragmentNewBinding
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.event.UserLocationData
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.clicksWithDebounce
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import java.util.regex.Pattern

/**
 * Acts as its own presenter view, as the listener for the add-or-update result, and as the map
 * callback for every preview map it adds.
 */
class CartDeliverToFragment : MasterFragmentNew<CartDeliveryToAddressView, CartDeliveryToAddressPresenter>(), CartDeliveryToAddressView, UserProfileListener.UserAddressAddOrUpdateListener, OnMapReadyCallback {

    /**
     * Stays null until onCreateView; every use goes through ?., so calls made before then do
     * nothing.
     */
    var binding: CartDeliverToFragmentNewBinding? = null
    /**
     * Holds the address being edited, taken from the arguments, or one created once a location is
     * picked. It supplies shippingAddressId and the centre of the preview map.
     */
    var addressDetail: UserAddressDetail? = null
    val initialType: Int? = 0
    /**
     * Compared only with ADD_ADDRESS_TYPE (1). Any other value, including 0 when the argument is
     * missing, counts as edit mode.
     */
    var addressType: Int? = initialType
    /**
     * Holds the picked location. Submitting requires it, and its address, latitude and longitude
     * are copied into the UserAddress.
     */
    var userLocationData: UserLocationData? = null
    /**
     * Cached from the first stored UserInfo and left at 0 when none is stored.
     */
    var userId = 0
    /**
     * Holds only the latest preview map; each addMapFragment call replaces this reference.
     */
    var mapFragment: SupportMapFragment? = null

    /**
     * Centres the camera on addressDetail's location at zoom 16, falling back to 0.0 for a missing
     * latitude or longitude. Nothing is moved when addressDetail is null.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        (addressDetail)?.let { userAddressDetail ->
            val addressLatLng = LatLng(userAddressDetail.userLocationData?.latitude ?: 0.0, userAddressDetail.userLocationData?.longitude ?: 0.0)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, 16f))
            googleMap.clear()
            // Turns off all gestures, so the preview cannot be panned or zoomed.
            googleMap.uiSettings.setAllGesturesEnabled(false)
        }
        // Registers a listener that does nothing when the map is tapped.
        googleMap.setOnMapClickListener {
        }
    }

    /**
     * Builds a detail from the current form fields. initialType is 0, so when no UserInfo is
     * stored an error is shown and the form is still read.
     */
    fun createAddressDetail(): UserAddressDetail{
        // Returned as-is, with no fields set, only on the early return below.
        val userAddressDetail = UserAddressDetail()
        val userInfos = UserInfo.getAll()
        if (userInfos != null && userInfos.isNotEmpty()) {
            // Uses the first stored user's id; the cached field keeps it for later calls.
            userId = userInfos[0].userId
        } else {
            if ((initialType ?: 0) > 2) {
                return userAddressDetail
            }
            Util.showErrorMessage(context, "User address detail not found")
        }
        userAddressDetail.userId = userId
        // Carries the id of the address being edited; it stays null for a new address with no
        // detail.
        userAddressDetail.shippingAddressId = addressDetail?.shippingAddressId
        userAddressDetail.addressTitle = binding?.addressTitleEditText?.text.toString().trim()
        userAddressDetail.firstName = binding?.firstNameEditText?.text.toString().trim()
        userAddressDetail.lastName = binding?.lastNameEditText?.text.toString().trim()
        userAddressDetail.organisation = binding?.organisationEditText?.text.toString().trim()
        userAddressDetail.addressDirection= binding?.addressDirectionEditText?.text.toString().trim()
        userAddressDetail.phone1 = binding?.phone1EditText?.text.toString().trim()
        userAddressDetail.phone2 = binding?.phone2EditText?.text.toString().trim()
        // Defaults to false when the switch cannot be read.
        userAddressDetail.isDefault = binding?.defaultAddressSwitch?.isChecked ?: false
        // Comes from the picked-location field rather than from addressDetail, so a location
        // picked later wins.
        userAddressDetail.userLocationData = userLocationData
        return userAddressDetail
    }

    fun addMapFragment(){
        val options = GoogleMapOptions()
        // Lite mode draws a non-interactive snapshot of the map.
        options.liteMode(true)

        mapFragment = SupportMapFragment.newInstance(options)
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Uses add, not replace, so each call puts another map fragment into mapContainer.
        fragmentTransaction.add(R.id.mapContainer, mapFragment!!)
        fragmentTransaction.commit()
        // onMapReady runs once the map is ready and reads addressDetail at that moment.
        mapFragment?.getMapAsync(this)
    }

    fun showDirectionMap(){
        val mapFragment: DirectionMapFragment = DirectionMapFragment()
        // Sets this fragment as the target, so the picker's result arrives in onActivityResult
        // with REQUEST_CHECKOUT_FROM_CART.
        mapFragment.setTargetFragment(this, REQUEST_CHECKOUT_FROM_CART)
        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragmentBundle = Bundle()
        if(userLocationData != null) {
            // Passes the current location, when there is one, to the picker under this key.
            fragmentBundle.putSerializable("intent_user_location_data", userLocationData)
        }
        mapFragment.arguments = fragmentBundle
        // Adds the picker on top in the activity's communal_fragment container, tagged with its
        // class name.
        fragmentTransaction.add(R.id.communal_fragment, mapFragment, DirectionMapFragment::class.java.simpleName)
        // Putting it on the back stack lets Back remove the picker and show this form again.
        fragmentTransaction.addToBackStack(DirectionMapFragment::class.java.simpleName)
        fragmentTransaction.commit()
    }

    fun validateAndSubmit(){
        // Stays false when the fragment has no context, so nothing is submitted while detached.
        var isValid = false
        context?.let { context ->
            isValid = true
            val checkPhoneNo = binding?.phone1EditText?.text.toString()
            // Character class of punctuation symbols; find() succeeds if any one of them appears
            // anywhere in the number.
            val pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")
            // Each empty required field gets its own error, and checking goes on so that every
            // empty field is marked at once.
            if (binding?.addressTitleEditText?.text.toString().trim().isEmpty()) {
                binding?.addressTitleEditText?.error = requireContext().resources.getString(R.string.empty_field_error_message)
                isValid = false
            }

            if (binding?.firstNameEditText?.text.toString().trim().isEmpty()) {
                binding?.firstNameEditText?.error = requireContext().resources.getString(R.string.empty_field_error_message)
                isValid = false
            }
            if (binding?.addressDirectionEditText?.text.toString().trim().isEmpty()) {
                binding?.addressDirectionEditText?.error = requireContext().resources.getString(R.string.empty_field_error_message)
                isValid = false
            }

            if (binding?.phone1EditText?.text.toString().trim().isEmpty()) {
                binding?.phone1EditText?.error = requireContext().resources.getString(R.string.empty_field_error_message)
                isValid = false
            }

            if (binding?.phone1EditText?.text.toString().trim().isEmpty()) {
                binding?.phone1EditText?.error = requireContext().resources.getString(R.string.validation_phone)
                // For focusing and cursor to move at end of text
                activity
                binding?.phone1EditText?.let { phoneNumEt ->
                    phoneNumEt.requestFocus()
                    // A synthetic ACTION_DOWN followed by ACTION_UP at 0,0 acts as a tap on the
                    // field.
                    phoneNumEt.dispatchTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0
                        )
                    )
                    phoneNumEt.dispatchTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0
                        )
                    )
                    phoneNumEt.setSelection(phoneNumEt.text.length)
                }
                isValid = false
            } else {
                // Length above 10 gives invalid_field when the number has a symbol or space, else
                // invalid_mobile_number. For example, "98123456789" (11 characters) gives
                // invalid_mobile_number.
                if (binding?.phone1EditText?.length() ?: 0 > 10) {
                    if (pattern.matcher(checkPhoneNo).find() || checkPhoneNo.contains(" ")) {
                        showAlert(getString(R.string.invalid_field))
                    } else {
                        showAlert(getString(R.string.invalid_mobile_number))
                    }
                    isValid = false
                } else if (binding?.phone1EditText?.length() ?: 0 < 10 ) {
                    if (pattern.matcher(checkPhoneNo).find() || checkPhoneNo.contains(" ")) {
                        showAlert(getString(R.string.invalid_field))
                    } else {
                        showAlert(getString(R.string.validation_phone_number))
                    }
                    isValid = false
                } else if (pattern.matcher(checkPhoneNo).find() ||
                    checkPhoneNo.contains(" ")
                ) {
                    showAlert(getString(R.string.invalid_field))
                    isValid = false
                }
            }

            // The location is checked only after every field check has passed.
            if(isValid){
                userLocationData?.let {location->
                    if(location.latitude <= 0 || location.longitude <= 0){
                        Util.showAlertDialog(context, getString(R.string.error_all_field_required_)) { showDirectionMap() }
                        isValid = false
                    }
                } ?: kotlin.run {
                    // The dialog appears only when the location text is also empty.
                    if(binding?.locationAddressTextView?.text.toString().isEmpty()){
                        Util.showAlertDialog(context, getString(R.string.error_all_field_required_)) { showDirectionMap() }
                    }
                    // Without picked location data the address cannot be submitted
                    isValid = false
                }
            }
        }
        if(isValid){
            // Resets the stored selection to -1 before the save request goes out.
            LocationPreference.selectedAddressIndex = -1
            // Dismissed in onAddorUpdateUserAddress when the presenter answers.
            Util.showProgressDialog(context, "")
            presenter?.let { addressPresenter ->
                val userAddressDetail = createAddressDetail()
                val userAddress = UserAddress()
                userAddress.fullName = userAddressDetail.fullName
                userAddress.firstName = userAddressDetail.firstName
                userAddress.lastName = userAddressDetail.lastName
                userAddress.address2 = userAddressDetail.addressDirection
                userAddress.organization = userAddressDetail.organisation
                // Falls back to 0 when the detail has no shippingAddressId.
                userAddress.addressId = userAddressDetail.shippingAddressId?.toInt() ?: 0
                userAddress.phone1 = userAddressDetail.phone1
                userAddress.phone2 = userAddressDetail.phone2
                // The !! relies on validation: a null userLocationData always ends with isValid
                // false, so it is never null here.
                userAddress.address1 = userAddressDetail.userLocationData!!.userAddress
                userAddress.locationLat = userAddressDetail.userLocationData!!.latitude.toString()
                userAddress.locationLng = userAddressDetail.userLocationData!!.longitude.toString()
                userAddress.isDefault = userAddressDetail.isDefault
                userAddress.addressTitle = userAddressDetail.addressTitle
                userAddress.userId = userAddressDetail.userId
                userAddress.addressTitle = userAddressDetail.addressTitle
                // Runs only while the view is attached. Passing this as the listener routes the
                // answer to onAddorUpdateUserAddress.
                addressPresenter.ifViewAttached { addressPresenter.addOrUpdateAddress(userAddress, this) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sets the toolbar title again on every result, picking the text by mode.
        binding?.toolbar?.titleTextView?.text = if(addressType == ADD_ADDRESS_TYPE)"Add Address" else "Edit Address"
        // Acts only on an accepted result from the map picker.
        if (requestCode == REQUEST_CHECKOUT_FROM_CART && resultCode == Activity.RESULT_OK) {
            data?.let {
                LocationPreference.selectedAddressIndex = -1
                // A missing extra casts to null, which clears the picked location.
                userLocationData = it.getSerializableExtra("intent_back_user_address") as UserLocationData?
                if(addressDetail == null){
                    // Creates a detail when none exists, so onMapReady has a location to centre
                    // on.
                    addressDetail = UserAddressDetail()
                }
                addressDetail?.userLocationData = userLocationData
                binding?.locationAddressTextView?.text = userLocationData?.userAddress
                val addressLatLng = LatLng(userLocationData?.latitude ?: 0.0, userLocationData?.longitude ?: 0.0)
                // Adds a new preview map; its onMapReady uses the location stored just above.
                addMapFragment()
            }
        }
    }

    override fun onAddorUpdateUserAddress(
        responseCode: Int,
        message: String?,
        addressId: String?
    ) {
        Util.dismissProgressDialog()
        // Only 200 counts as success; any other code shows the message and leaves the form open.
        if (responseCode == 200) {
            val returnIntent = Intent()
            // Rebuilds the detail from the form fields, not from what the server returned.
            returnIntent.putExtra(
                "intent_user_detail",
                createAddressDetail())
            returnIntent.putExtra(
                "intent_type",
                addressType)
            returnIntent.putExtra(
                "intent_address_id",
                addressId)

            // Pops this fragment first, then calls the target fragment's onActivityResult directly
            // with the result intent.
            fragmentManager?.popBackStack()
            targetFragment?.onActivityResult(
                REQUEST_ADD_EDIT_ADDRESS,
                Activity.RESULT_OK,
                returnIntent)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            Util.showErrorMessage(context, message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cart_deliver_to_fragment_new, container, false)
        // Binds to the inflated view; binding is what every other method uses to reach the fields.
        binding = CartDeliverToFragmentNewBinding.bind(view)
        return view
    }

    override fun onPause() {
        super.onPause()
        val activity = activity
        // Hides the secondary icon only when the host is a BaseMvpActivity.
        if (activity is BaseMvpActivity<*, *>) {
            activity.hideSecondaryIcon()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs an analytics event whose name is picked by add or edit mode.
        logAnalyticsEvent(getString(if(addressType == ADD_ADDRESS_TYPE) R.string.section_user_account_add_address else R.string.firebase_location_edit_screen))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys match what onAddorUpdateUserAddress puts in its result intent.
        arguments?.let {
            addressDetail = it.getSerializable("intent_user_detail") as UserAddressDetail?
            addressType = it.getInt("intent_type")
            // The value read here is not kept.
            it.getString("intent_event_source")
        }
        // Acts only past 10 characters: it keeps the digits, cuts them to 10 and moves the cursor
        // to the end. For example, "98123-456789" becomes "9812345678".
        binding?.phone1EditText?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                editable?.let { editableString ->
                    if(editableString.length > 10) {
                        // Removing the watcher first stops setText from calling it again.
                        binding?.phone1EditText?.removeTextChangedListener(this)

                        val inputString = editableString.toString()
                        val numericString = inputString.replace("[^0-9]".toRegex(), "").take(10)

                        // Skips setText when the filtered text is unchanged.
                        if (numericString != editableString.toString()) {
                            binding?.phone1EditText?.setText(numericString)
                            binding?.phone1EditText?.setSelection(numericString.length)
                        }
                        // Adds the watcher back so later edits are checked.
                        binding?.phone1EditText?.addTextChangedListener(this)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Applies the same 10-digit filter to the second phone field.
        binding?.phone2EditText?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                editable?.let { editableString ->
                    if(editableString.length > 10) {
                        binding?.phone2EditText?.removeTextChangedListener(this)

                        val inputString = editableString.toString()
                        val numericString = inputString.replace("[^0-9]".toRegex(), "").take(10)

                        if (numericString != editableString.toString()) {
                            binding?.phone2EditText?.setText(numericString)
                            binding?.phone2EditText?.setSelection(numericString.length)
                        }
                        binding?.phone2EditText?.addTextChangedListener(this)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding?.saveAddressButton?.setText(if(addressType == ADD_ADDRESS_TYPE)getString(R.string.save_address) else getString(R.string.okay))

        binding?.chooseLocationTextView?.text = if(addressType == ADD_ADDRESS_TYPE)getString(R.string.choose_from_map).uppercase(Locale.getDefault()) else getString(R.string.change_location).uppercase(Locale.getDefault())

        KeyboardUtils(activity).setupUI(binding?.scrollView)
        // The red asterisk marks the four fields that validateAndSubmit requires.
        binding?.addressTitleEditText?.hint =
            Html.fromHtml("Address Title e.g. Home, Office <font color='#FF0000'> *</font>", Html.FROM_HTML_MODE_LEGACY)
        binding?.firstNameEditText?.hint = Html.fromHtml("First Name <font color='#FF0000'> *</font>", Html.FROM_HTML_MODE_LEGACY)
        binding?.addressDirectionEditText?.hint =
            Html.fromHtml("Detail Address Direction <font color='#FF0000'> *</font>", Html.FROM_HTML_MODE_LEGACY)
        binding?.phone1EditText?.hint = Html.fromHtml("Mobile Number <font color='#FF0000'> *</font>", Html.FROM_HTML_MODE_LEGACY)

        // Edit, or add with a detail: fills every field from the detail.
        addressDetail?.let {
            binding?.addressTitleEditText?.setText(it.addressTitle)
            binding?.firstNameEditText?.setText(addressDetail?.firstName)
            binding?.lastNameEditText?.setText(addressDetail?.lastName)
            binding?.organisationEditText?.setText(addressDetail?.organisation)
            binding?.addressDirectionEditText?.setText(addressDetail?.addressDirection)
            binding?.phone1EditText?.setText(addressDetail?.phone1)
            binding?.phone2EditText?.setText(addressDetail?.phone2)
            binding?.locationAddressTextView?.setText(addressDetail?.userLocationData?.userAddress)
            binding?.defaultAddressSwitch?.isChecked = addressDetail?.isDefault!!
            // Copies the location so validation and submission see it without a new pick.
            userLocationData = addressDetail?.userLocationData
        } ?: kotlin.run {
            val list = UserInfo.getAll()
            if (list != null && list.size > 0) {
                val userInfos = list[0]

                binding?.firstNameEditText?.setText(userInfos.firstName)
                binding?.lastNameEditText?.setText(userInfos.lastName)
                binding?.phone1EditText?.setText(userInfos.phoneNumber)
            }
        }

        // In add mode with no detail the picker opens at once.
        if(addressType == ADD_ADDRESS_TYPE){
            if(addressDetail == null){
                showDirectionMap()
            } else{
                // Otherwise builds the location from the saved address and the stored coordinates,
                // and opens the picker only when no address is saved.
                val userAddress = LocationPreference.userAddress
                if(userAddress != null){
                    userLocationData = UserLocationData(
                        userAddress.address1,
                        LocationPreference.pref_lat.toDouble(),
                        LocationPreference.pref_lang.toDouble()
                    )
                    if(addressDetail == null){
                        addressDetail = UserAddressDetail()
                    }
                    addressDetail?.userLocationData = userLocationData
                    binding?.locationAddressTextView?.text = userLocationData?.userAddress
                    val addressLatLng = LatLng(userLocationData?.latitude ?: 0.0, userLocationData?.longitude ?: 0.0)
                    addMapFragment()
                } else{
                    showDirectionMap()
                }
            }
        }

        // Both actions use debounced clicks, which limits repeated taps.
        binding?.saveAddressButton?.clicksWithDebounce(ValidateAndSubmitListener(this))
        binding?.chooseLocationTextView?.clicksWithDebounce(ShowDirectionMapListener(this))

        // Runs in every mode, so edit mode shows a preview of the detail's location.
        addMapFragment()
        binding?.toolbar?.titleTextView?.text = if(addressType == ADD_ADDRESS_TYPE)"Add Address" else "Edit Address"
        binding?.toolbar?.iconImageView?.visibility = View.VISIBLE
        binding?.toolbar?.iconImageView.clicksWithDebounce(ToolbarIconClickListener(this))
        binding?.toolbar?.actionImageView.clicksWithDebounce(ToolbarActionClickListener(this))
        binding?.toolbar?.actionImageView?.visibility = View.VISIBLE
    }

    override fun createPresenter(): CartDeliveryToAddressPresenter = CartDeliveryToAddressPresenter()

    companion object {
        // Request code that links the map picker's result to this fragment.
        private const val REQUEST_CHECKOUT_FROM_CART = 123
        // Public so the fragment receiving the result can match the request code.
        const val REQUEST_ADD_EDIT_ADDRESS = 222
        // Value of addressType that means add mode.
        private const val ADD_ADDRESS_TYPE = 1
    }
}
