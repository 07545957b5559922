/*
 * Runs when the order summary is confirmed and decides whether checkout can go ahead. It stores
 * its two arguments on the fragment, then passes through a chain of gates: network, login, a
 * loaded address list, a resolved selected address, home delivery, a known delivery location and
 * positive coordinates. Each failing gate shows a message, opens the address screen, pops back or
 * reloads the checkout config, and goes no further. Only when every gate passes does it build a
 * CartUserDetail on the fragment and ask the presenter to validate the request.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.util.Util

internal class OrderSummaryAction(private val fragment: CartCheckoutFragment) : (Boolean?, String?) -> Unit {
    override fun invoke(showBottomMargin: Boolean?, promoType: String?) {
        // These are saved before any check, so they are kept even when a later gate stops the
        // flow.
        fragment.pendingFlag = showBottomMargin
        fragment.pendingMessage = promoType

        if (Util.isNetworkAvailable(fragment.context)) {
            // A logged-out user is sent back by popping the back stack, and nothing else runs.
            if (!Util.isLoggedIn()) fragment.activity?.supportFragmentManager?.popBackStack()
            else if ((fragment.binding?.deliverToList?.childCount ?: 0) > 0) {
                // Either address failure below sets this flag, which skips the delivery checks
                // without returning early.
                var hasAddressError = false
                if (fragment.addresses.size > 0) {
                    // A selectedPosition of -1 means nothing is picked and yields null, while a
                    // null position falls back to index 0. A null adapter or a -1 position
                    // therefore both reach the errDeliverTo toast.
                    val address = fragment.deliverToAdapter?.takeIf {
                        it.selectedPosition == null || it.selectedPosition != -1
                    }?.let {
                        // Any other position must be a valid index into addresses.
                        fragment.addresses[it.selectedPosition ?: 0]
                    }.also {
                        // selectedAddress is overwritten even with null, so an earlier selection
                        // does not survive a failed lookup.
                        fragment.selectedAddress = it
                    }
                    if (address == null) {
                        hasAddressError = true
                        fragment.showToast(fragment.getString(R.string.errDeliverTo))
                    }
                } else {
                    hasAddressError = true
                    // With no saved addresses, the user is sent to the address screen instead of
                    // seeing a toast.
                    fragment.openAddressScreen(null, 1)
                }

                if (!hasAddressError) {
                    if (fragment.orderType == OrderType.HOMEDELIVERY) {
                        if (fragment.deliveryLocation != null) {
                            // Missing coordinates count as 0.0, and zero or negative values fail.
                            // For example, latitude 27.7 with a null longitude is rejected.
                            if ((fragment.selectedAddress?.userLocationData?.latitude
                                    ?: 0.0) <= 0.0 ||
                                (fragment.selectedAddress?.userLocationData?.longitude ?:
                                0.0) <= 0.0
                            ) {
                                fragment.showAlert(fragment.getString(R.string.errInvalidAddress))
                                fragment.openAddressScreen(fragment.selectedAddress, 0)
                            } else {
                                // A null shippingAddressId is sent as "0". dateIndex and timeIndex
                                // must be within availableDates and
                                // timeSlots, or this throws.
                                fragment.cartUserDetail = CartUserDetail(
                                    if (fragment.selectedAddress?.shippingAddressId == null) "0"
                                    else fragment.selectedAddress?.shippingAddressId,
                                    fragment.selectedAddress?.firstName,
                                    fragment.selectedAddress?.lastName, null,
                                    fragment.selectedAddress?.organisation,
                                    fragment.selectedAddress?.userLocationData?.userAddress,
                                    fragment.selectedAddress?.userLocationData?.latitude
                                        ?: 0.0,
                                    fragment.selectedAddress?.userLocationData?.longitude
                                        ?: 0.0,
                                    fragment.selectedAddress?.addressDirection,
                                    fragment.selectedAddress?.phone1,
                                    fragment.selectedAddress?.phone2,
                                    fragment.availableDates[fragment.dateIndex].value,
                                    fragment.timeSlots[fragment.timeIndex].name,
                                    fragment.timeSlots[fragment.timeIndex].value,
                                    "",
                                    "",
                                    "",
                                    fragment.selectedAddress?.addressTitle,
                                    fragment.availableDates[fragment.dateIndex].name
                                )

                                if (!fragment.hasDeliveryDays) {
                                    var frd = StringBuilder()
                                    // Seven empty strings leave frd empty, so the trim below keeps
                                    // length max(-1, 0) = 0 and deliverydays is set to an empty
                                    // string.
                                    for (x in 1..7) frd.append("")
                                    // Drop the trailing separator, if any
                                    frd = StringBuilder(frd.substring(0, maxOf(frd.length - 1, 0)))
                                    fragment.cartUserDetail?.deliverydays = frd.toString()
                                }

                                // With no presenter, nothing is sent. The fields are read into
                                // locals first, so the block passed to ifViewAttached carries
                                // these values instead of reading the fragment itself.
                                fragment.presenter?.let { presenter ->
                                    val context = fragment.context
                                    val cartUserDetail = fragment.cartUserDetail
                                    val orderType = fragment.orderType
                                    val restaurant = fragment.restaurant
                                    val orderNote = fragment.orderNote
                                    presenter.ifViewAttached {
                                        validateRequest(
                                            orderType, cartUserDetail,
                                            restaurant, context, orderNote
                                        )
                                    }
                                }
                            }
                        } else {
                            fragment.showAlert(fragment.getString(R.string.errInvalidLocation))
                        }
                    } else {
                        // Any order type other than HOMEDELIVERY stops here with an alert.
                        fragment.showAlert(fragment.getString(R.string.errValidObject))
                    }
                }
            } else {
                // Zero children in deliverToList is treated as an address list that has not
                // loaded, so the loader is hidden and the checkout config is requested again.
                Toast.makeText(fragment.context, "Cannot fetch address. Reloading...", Toast.LENGTH_SHORT).show()
                fragment.hideLoading()
                val presenter = fragment.presenter
                val currentPage = fragment.currentPage
                // Without an override, the config is requested for page 0.
                val selectedPage = fragment.selectedPageOverride ?: 0
                presenter.ifViewAttached {
                    getCartCheckOutConfig(currentPage, selectedPage)
                }
            }
        } else Util.showNoInternetDialog(fragment.activity)
    }
}
