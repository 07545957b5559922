/*
 * Forwards the loaded chat credentials, which may be null, unchanged to the view's
 * showSyneVikCredentials callback.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.model.HelpCrunchCredentials

class CredentialsSuccessAction(val view: MoreView) : Function1<HelpCrunchCredentials?, Unit> {
    override fun invoke(it: HelpCrunchCredentials?) {
        view.showSyneVikCredentials(it)
    }

}
