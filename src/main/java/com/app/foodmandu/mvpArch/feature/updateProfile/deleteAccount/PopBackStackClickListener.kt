/*
 * Toolbar back action for the deletion screen: pops the fragment manager's back stack.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import android.view.View

class PopBackStackClickListener(private val fragment: DeleteAccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.fragmentManager?.popBackStack()
    }
}
