/*
 * Plays each SoundPool sample once it finishes loading and records on the helper that a sound has
 * loaded and when it last played.
 */
package com.synevik.library.utils.notifications

import android.media.SoundPool

internal class SoundLoadListener(private val helper: HcNotificationsHelper): SoundPool.OnLoadCompleteListener {

    @Suppress("SameParameterValue")
    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        helper.soundLoaded = true

        pool.play(sampleId, 1f, 1f, 1, 0, 1f)
        helper.lastPlayTime = System.currentTimeMillis()
    }
}
