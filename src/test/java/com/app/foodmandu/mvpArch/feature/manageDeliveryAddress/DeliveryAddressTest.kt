package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.app.AlertDialog
import android.content.DialogInterface
import android.location.Address
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.account.SignedInTestBase
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.testing.GeocoderHost
import com.app.foodmandu.testing.MapsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.findUser
import java.util.Locale

/** Issue 5: the user's delivery addresses, managed from the account tab. */
class DeliveryAddressTest : SignedInTestBase() {

    private fun addresses() = findUser(server, 101)!!.getAsJsonArray("userAddresses").map { it.asJsonObject }

    private fun openAddresses(): MainActivity {
        signIn()
        val main = openAccount()
        main.findViewById<View>(R.id.tv_delivery_address).performClick()
        assertTrue(runUntil { viewWithText(main.window.decorView, "Home") != null })
        return main
    }

    @Test
    fun anEditedAddressIsSavedAndListed() {
        val main = openAddresses()
        main.findViewById<View>(R.id.cart_delivery_edit_icon).performClick()
        assertTrue(runUntil { main.findViewById<EditText>(R.id.address_title_edit_text)?.text?.toString() == "Home" })
        main.findViewById<EditText>(R.id.address_title_edit_text).setText("Flat")
        main.findViewById<View>(R.id.save_address_button).performClick()
        assertTrue(runUntil { addresses().single().get("addressTitle").asString == "Flat" })
        assertTrue(runUntil { viewWithText(main.window.decorView, "Flat") != null })
    }

    @Test
    fun aDeletedAddressLeavesTheServer() {
        val main = openAddresses()
        // A row dragged off the list asks before the address is deleted.
        val list = fragment<ManageDeliveryAddressFragment>(main)!!.requireView().findViewById<RecyclerView>(R.id.rrv_cart_user_address)
        (list.adapter as CartDeliverToAdapter).onItemDismiss(0)
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(runUntil { addresses().isEmpty() })
    }

    @Test
    @Config(shadows = [MapsHost::class, GeocoderHost::class])
    fun aPlaceFoundOnTheMapBecomesTheAddressLocation() {
        GeocoderHost.places["New Baneshwor"] = Address(Locale.US).apply { latitude = 27.6915; longitude = 85.342 }
        val main = openAddresses()
        main.findViewById<View>(R.id.cart_delivery_edit_icon).performClick()
        assertTrue(runUntil { main.findViewById<View>(R.id.choose_location_text_view) != null })
        main.findViewById<View>(R.id.choose_location_text_view).performClick()
        assertTrue(runUntil { fragment<DirectionMapFragment>(main)?.googleMap != null })
        val picker = fragment<DirectionMapFragment>(main)!!
        val search = picker.childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment)!!.requireView() as EditText
        search.setText("New Baneshwor")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The map's centre is named by the server's reverse geocoding.
        val place = "New Baneshwor, Kathmandu"
        assertTrue(runUntil { picker.binding!!.tvAddress.text.toString() == place })
        picker.binding!!.btnConfirmLocation.performClick()
        assertTrue(runUntil { main.findViewById<TextView>(R.id.location_address_text_view)?.text?.toString() == place })
        main.findViewById<View>(R.id.save_address_button).performClick()
        assertTrue(runUntil { addresses().single().let { it.get("address1").asString == place && it.get("locationLat").asDouble == 27.6915 } })
        assertTrue(runUntil { viewWithText(main.window.decorView, place) != null })
    }
}
