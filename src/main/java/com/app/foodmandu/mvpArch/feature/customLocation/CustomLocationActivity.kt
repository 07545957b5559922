/*
 * Hosts the map fragment on an edge-to-edge screen and passes settings and permission results to
 * it. Whether the user may step back depends on location permission and an address saved under
 * prefs_user_last_address, read afresh at each check. With neither, the up arrow is hidden and
 * back calls finishAffinity, closing this activity and those below it in the task; otherwise back
 * sets RESULT_CANCELED and finishes. Every back press also sets BaseMvpActivity.sessionExpired.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityCustomLocationBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.prefs.Prefs

class CustomLocationActivity : GodFatherActivity() {

    lateinit var binding: ActivityCustomLocationBinding

    // Results of request code 1 belong to the map fragment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only REQUEST_CHECK_SETTINGS results go to the fragment, and then not to super; all other
        // codes go only to super.
        if (requestCode == DirectionMapFragment.REQUEST_CHECK_SETTINGS) {

            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_map_location)
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data)
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Super runs first, then every permission result goes to the map fragment whatever its request
     * code, if the fragment exists.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_map_location)
        if (fragment != null)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomLocationBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        binding.root.applyInsets()


        val userAddress: UserAddress? = Prefs.read("prefs_user_last_address")

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        setSupportActionBar(binding.appBar.toolbar)
        binding.appBar.title.text = getString(R.string.menu_map)

        if (!PermissionUtil.hasLocationPermission(this) && userAddress == null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        val userAddress: UserAddress? = Prefs.read("prefs_user_last_address")

        if (!PermissionUtil.hasLocationPermission(this) && userAddress == null) {
            finishAffinity()
            finish()
        } else {
            setResult(RESULT_CANCELED, null)
            finish()
        }

        BaseMvpActivity.sessionExpired = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow takes the same path as the back key, including the sessionExpired
        // flag.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
