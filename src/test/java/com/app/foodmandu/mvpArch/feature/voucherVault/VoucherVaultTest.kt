package com.app.foodmandu.mvpArch.feature.voucherVault

import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.orderHistory.SignedInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The voucher vault: the user's vouchers, and adding one by its code. */
class VoucherVaultTest : SignedInTestBase() {

    /**
     * Returns the vault only once WELCOME50 is shown, so callers start from a loaded list.
     */
    private fun openVault() = Robolectric.buildActivity(VoucherVaultActivity::class.java).setup().get()
        .also { a -> assertTrue(runUntil { shownTexts(a.window.decorView).contains("WELCOME50") }) }

    /** Opens the add sheet, enters [code] and applies it. */
    private fun addVoucher(vault: AppCompatActivity, code: String) {
        vault.findViewById<View>(R.id.add_voucher).findViewById<View>(R.id.button).performClick()
        // The sheet's view is created on the main looper after the click; without this wait, the
        // lookup below would find no view and fail.
        runUntil { vault.supportFragmentManager.findFragmentByTag("addVoucherBottomSheetDialog")?.view != null }
        val sheet = vault.supportFragmentManager.findFragmentByTag("addVoucherBottomSheetDialog")!!.requireView()
        // The code goes in lower case with spaces around it, and the assertions below expect it
        // accepted and listed as the bare upper-case MOMO100.
        sheet.findViewById<EditText>(R.id.add_voucher_code).setText(" $code ")
        sheet.findViewById<View>(R.id.add_voucher_apply).performClick()
    }

    @Test
    fun aValidCodeIsAddedAndListed() {
        val vault = openVault()
        addVoucher(vault, "momo100")
        // The sheet's loading dialog is an AlertDialog too; the answer comes after it
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && it !is ProgressDialog } == true })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("The voucher is added to your vault.", org.robolectric.Shadows.shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(runUntil { shownTexts(vault.window.decorView).containsAll(listOf("WELCOME50", "MOMO100", "Rs. 100 off momos")) })
    }

    @Test
    fun anUnknownCodeIsRefused() {
        val vault = openVault()
        addVoucher(vault, "NOPE")
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Invalid voucher code." })
        // The server still holds a single voucher, so the refused code was not stored.
        assertEquals(1, server.data.getAsJsonArray("vouchers").size())
    }
}
