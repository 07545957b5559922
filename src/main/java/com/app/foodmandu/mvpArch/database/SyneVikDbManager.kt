/*
 * Returns every stored HelpCrunchCredentials row through one unfiltered ActiveAndroid select.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.HelpCrunchCredentials

object SyneVikDbManager {

    fun getCredentials(): List<HelpCrunchCredentials> {
        return Select().from(HelpCrunchCredentials::class.java)
                .execute()
    }

}
