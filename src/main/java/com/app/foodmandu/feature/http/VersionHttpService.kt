package com.app.foodmandu.feature.http

import com.app.foodmandu.model.AppContacts

/**
 * Holds the support phone contacts of the last app info answer; the app info handlers add each
 * saved contact here and hand the list to AppInfo.
 */
object VersionHttpService {
    @JvmStatic
    var contacts: ArrayList<AppContacts>? = ArrayList()

    /** The same list as [contacts]. */
    @JvmStatic
    val contactList: ArrayList<AppContacts>?
        get() = contacts
}
