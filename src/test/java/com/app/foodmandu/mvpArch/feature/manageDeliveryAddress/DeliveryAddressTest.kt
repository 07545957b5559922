/*
 * Manages the signed-in user's delivery addresses from the account tab and from the cart checkout,
 * checking both user 101's userAddresses on the server and the rows shown. openAddresses reaches
 * the address list only after the profile has loaded. openCheckout puts two of item 1101 into the
 * cart through the API, then taps from the cart to the vendor's basket and on to its checkout.
 * Map-based tests run with the maps and geocoder shadows. There, pickOnMap registers New Baneshwor
 * with the geocoder host, searches for it in the map picker and confirms it, returning the place
 * name that the saved address must carry.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.app.AlertDialog
import android.content.Intent
import android.content.DialogInterface
import android.location.Address
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.account.SignedInTestBase
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.checkout
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.testing.GeocoderHost
import com.app.foodmandu.testing.MapsHost
import com.app.foodmandu.util.Util
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.findUser
import java.util.Locale

/** The user's delivery addresses, managed from the account tab. */
class DeliveryAddressTest : SignedInTestBase() {

    /**
     * The list is re-read on every call, so runUntil polls see the server's current addresses for
     * user 101 rather than a snapshot.
     */
    private fun addresses() = findUser(server, 101)!!.getAsJsonArray("userAddresses").map { it.asJsonObject }

    private fun openAddresses(): MainActivity {
        signIn()
        val main = openAccount()
        // The account has loaded and stored the profile before the addresses are listed.
        assertTrue(runUntil { viewWithText(main.window.decorView, "Asha Shrestha  (120rewards)") != null })
        // This tap is made only after the profile line is shown, which is what the wait above
        // guards.
        main.findViewById<View>(R.id.tv_delivery_address).performClick()
        assertTrue(runUntil { viewWithText(main.window.decorView, "Home") != null })
        // The user's one address is listed once.
        assertEquals(listOf("Thamel Marg 12"), shownTexts(main.findViewById(R.id.rrv_cart_user_address)).filter { it.startsWith("Thamel") })
        return main
    }

    @Test
    fun anEditedAddressIsSavedAndListed() {
        val main = openAddresses()
        main.findViewById<View>(R.id.cart_delivery_edit_icon).performClick()
        assertTrue(runUntil { main.findViewById<EditText>(R.id.address_title_edit_text)?.text?.toString() == "Home" })
        main.findViewById<EditText>(R.id.address_title_edit_text).setText("Flat")
        main.findViewById<View>(R.id.save_address_button).performClick()
        // single() also asserts that the edit replaced the one address rather than adding a
        // second.
        assertTrue(runUntil { addresses().single().get("addressTitle").asString == "Flat" })
        assertTrue(runUntil { viewWithText(main.window.decorView, "Flat") != null })
    }

    @Test
    fun aDeletedAddressLeavesTheServer() {
        val main = openAddresses()
        // A row dragged off the list asks before the address is deleted.
        val list = fragment<ManageDeliveryAddressFragment>(main)!!.requireView().findViewById<RecyclerView>(R.id.rrv_cart_user_address)
        (list.adapter as CartDeliverToAdapter).onItemDismiss(0)
        // Dismissing a row opens a confirmation dialog, and only its positive button leads to the
        // delete.
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(runUntil { addresses().isEmpty() })
    }

    @Test
    @Config(shadows = [MapsHost::class, GeocoderHost::class])
    fun aPlaceFoundOnTheMapBecomesTheAddressLocation() {
        val main = openAddresses()
        main.findViewById<View>(R.id.cart_delivery_edit_icon).performClick()
        assertTrue(runUntil { main.findViewById<View>(R.id.choose_location_text_view) != null })
        main.findViewById<View>(R.id.choose_location_text_view).performClick()
        val place = pickOnMap(main)
        main.findViewById<View>(R.id.save_address_button).performClick()
        // 27.6915 is the latitude that pickOnMap registers for New Baneshwor, so a match shows the
        // picked location was saved with the address.
        assertTrue(runUntil { addresses().single().let { it.get("address1").asString == place && it.get("locationLat").asDouble == 27.6915 } })
        assertTrue(runUntil { viewWithText(main.window.decorView, place) != null })
    }

    @Test
    @Config(shadows = [MapsHost::class, GeocoderHost::class])
    fun aUserWithoutAddressesAddsOneAtCheckout() {
        signIn()
        // removeAll { true } empties user 101's address array on the server in place before the
        // cart loads.
        findUser(server, 101)!!.getAsJsonArray("userAddresses").removeAll { true }
        // The checkout has no address to deliver to.
        val cart = openCheckout()
        // With no address to deliver to, tapping checkout leads to the new-address form that
        // saveWorkAddress fills.
        checkout(cart)!!.binding!!.btnCheckout.performClick()
        val place = saveWorkAddress(cart)
        assertTrue(runUntil { addresses().singleOrNull()?.let { it.get("addressTitle").asString == "Work" && it.get("address1").asString == place } == true })
        // The checkout's own list must also show the single new address, not only the server.
        assertTrue(runUntil { checkout(cart)?.addresses?.singleOrNull()?.addressTitle == "Work" })
    }

    @Test
    @Config(shadows = [MapsHost::class, GeocoderHost::class])
    fun theCheckoutsAddRowAddsAnAddress() {
        signIn()
        val cart = openCheckout()
        // The add row is found by its text inside the deliver-to list rather than by id.
        clickable(viewWithText(checkout(cart)!!.binding!!.deliverToList, "Add delivery address")!!).performClick()
        val place = saveWorkAddress(cart)
        // The comparison is order-sensitive: the existing Thamel address stays first and the new
        // place follows it.
        assertTrue(runUntil { addresses().map { it.get("address1").asString } == listOf("Thamel Marg 12", place) })
        assertTrue(runUntil { checkout(cart)?.addresses?.map { it.addressTitle } == listOf("Home", "Work") })
    }

    /** The cart, the vendor's basket in it (two momos put in the cart) and its checkout, as the user taps through them. */
    private fun openCheckout(): CartActivity {
        // The cart line is added directly through the API with the user's auth token, before the
        // cart screen is built, so the screen has a vendor row to show.
        val body = Gson().toJson(FoodCart(1, "1101", 2f, "")).toRequestBody("application/json".toMediaType())
        LoginRepository().apiInterface!!.changeCartItem(Util.getAuthToken(null), body).blockingGet()
        // Opened as from the action bar with an empty restaurant id; the first vendor row is then
        // tapped to reach its basket.
        val cart = Robolectric.buildActivity(CartActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java)
            .putExtra("isCartActionbar", true).putExtra("cartRestaurantId", "")).setup().get()
        val vendors = cart.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(runUntil { vendors.childCount > 0 })
        vendors.getChildAt(0).performClick()
        // The sub-total rows filling in shows the basket has loaded before checkout is tapped.
        assertTrue(runUntil { cart.findViewById<RecyclerView>(R.id.rv_sub_total)?.let { it.childCount > 0 } == true })
        cart.findViewById<View>(R.id.btn_checkout).performClick()
        // Callers use the checkout's deliver-to list, so the helper returns only once its adapter
        // exists.
        assertTrue(runUntil { checkout(cart)?.deliverToAdapter != null })
        return cart
    }

    /** Fills the new-address form, which opens with the map picker on it, as "Work" and saves it; answers its place. */
    private fun saveWorkAddress(cart: CartActivity): String {
        val place = pickOnMap(cart)
        cart.findViewById<EditText>(R.id.address_title_edit_text).setText("Work")
        cart.findViewById<EditText>(R.id.address_direction_edit_text).setText("Blue gate")
        cart.findViewById<EditText>(R.id.phone1_edit_text).setText("9801234567")
        cart.findViewById<View>(R.id.save_address_button).performClick()
        return place
    }

    /** Finds New Baneshwor in the open map picker and confirms it; answers the name the server gives the place. */
    private fun pickOnMap(activity: androidx.fragment.app.FragmentActivity): String {
        // The place must be registered before the search runs, so the geocoder host can resolve
        // the typed name to these coordinates.
        GeocoderHost.places["New Baneshwor"] = Address(Locale.US).apply { latitude = 27.6915; longitude = 85.342 }
        assertTrue(runUntil { fragment<DirectionMapFragment>(activity)?.googleMap != null })
        val picker = fragment<DirectionMapFragment>(activity)!!
        // The autocomplete fragment's view is used directly as the search field.
        val search = picker.childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment)!!.requireView() as EditText
        search.setText("New Baneshwor")
        // IME_ACTION_SEARCH submits the typed text the way the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The map's centre is named by the server's reverse geocoding.
        val place = "New Baneshwor, Kathmandu"
        assertTrue(runUntil { picker.binding!!.tvAddress.text.toString() == place })
        picker.binding!!.btnConfirmLocation.performClick()
        // Once the picker closes, the address form's location text shows the confirmed place.
        assertTrue(runUntil { activity.findViewById<TextView>(R.id.location_address_text_view)?.text?.toString() == place })
        return place
    }
}
