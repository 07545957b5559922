/*
 * On the dialog's positive button the activity opens main tab four; the negative button does
 * nothing.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.listener.OnDialogClickListener

class LoginPromptListener(private val activity: UniversalSearchActivity) : OnDialogClickListener<Void> {

    override fun onPosClicked() {
        activity.openMainTabFour()
    }

    override fun onNegClicked() {}
}
