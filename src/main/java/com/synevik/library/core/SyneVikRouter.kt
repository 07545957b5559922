/*
 * Opens the SDK's main screen and forwards event tracking to a SyneVikViewModel, which is injected
 * lazily from the SDK's own Koin instance.
 */
package com.synevik.library.core

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.synevik.library.R
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.koinInstance
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SyneVikRouter(private val context: Context) : KoinComponent {

    private val viewModel: SyneVikViewModel by inject()

    fun openMainActivity(bundle: Bundle?, callback: Callback<Any>?) {
        // The callback reports success before the activity is started, so it does not reflect
        // whether startActivity succeeds.
        callback?.onSuccess(null)
        val id = SyneVikMainActivity.defaultId
        val intent = Intent(context, SyneVikMainActivity::class.java)
        if (bundle != null) intent.putExtras(bundle)
        // NEW_TASK is required to start an activity from a non-Activity context, and
        // EXCLUDE_FROM_RECENTS keeps the screen out of the recents list.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        val bundleAnim = ActivityOptions.makeCustomAnimation(
            context, R.anim.hc_fade_in, R.anim.hc_fade_out
        ).toBundle()
        context.startActivity(intent, bundleAnim)
    }

    fun trackEvent(eventName: String, properties: Map<String, Any?>?, callback: Callback<Any>?) {
        getViewModel().trackEvent(eventName, properties, callback)
    }

    /**
     * Java callers see this method as requireViewModel().
     */
    @JvmName("requireViewModel")
    fun getViewModel(): SyneVikViewModel = viewModel

    override fun getKoin(): Koin = koinInstance()
}
