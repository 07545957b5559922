/*
 * Runs a shake-to-reveal prize game. onCreate reads the prize, code and rules from the intent,
 * prepares a one-shot animation and a sound, and registers a ShakeDetector on the accelerometer.
 * The first shake starts the animation and the sound, and asks ShakeHttpService to claim the prize
 * unless it is a try-again. The claim's listener records the win flag and a message, which are
 * read when the animation ends to show the result and, except for a try-again, a dialog whose
 * callback is finish. onDestroy unregisters the detector and releases the player.
 */
package com.app.foodmandu.feature.offersOnShake

import android.animation.Animator
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import app.callbacks.DispatchRunnable
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityOffersOnShakeBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.http.ShakeHttpService
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.showMessageDialog
import java.util.Locale
import app.melriLia.MultiTargetClickListener

class OffersOnDeviceShakeActivity : GodFatherActivity(), ShakeDetector.Listener {

    private var binding: ActivityOffersOnShakeBinding? = null
    private var isShakeDetecting: Boolean = false
    /**
     * True from the first shake until the animation ends. While it is set, back presses and
     * further shakes are ignored, and onResume restarts the sound.
     */
    private var isGameInProgress: Boolean = false
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set in hearShake from the prize text. When true, it stops the claim request and the
     * end-of-game dialog.
     */
    private var isTryAgain: Boolean = false
    /**
     * isWin and message are written by ShakeClaimListener and read at animation end. If the claim
     * has not answered by then, the loss dialog shows whatever message still holds.
     */
    private var isWin: Boolean = false
    private var prize: String = ""
    private var code: String = ""
    var rules: String = ""
    private var message: String? = ""

    private val shakeService: ShakeHttpService = ShakeHttpService()
    private var shakeDetector: ShakeDetector? = null


    override fun onBackPressed() {
        // During a game the press is swallowed, but the session flag below is set on every press
        // either way.
        if (!isGameInProgress) {
            super.onBackPressed()
        }
        BaseMvpActivity.sessionExpired = true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOffersOnShakeBinding.inflate(layoutInflater)
        binding?.let { root ->
            enableEdgeToEdge()
            setContentView(root.root)
            root.root.applyInsets()
        }

        // Each extra is read only if present, and a null value becomes empty, so an absent extra
        // keeps the field's initial value.
        if (intent.hasExtra("INTENT_PRIZE")) {
            prize = intent.getStringExtra("INTENT_PRIZE") ?: ""
        }
        if (intent.hasExtra("INTENT_CODE")) {
            code = intent.getStringExtra("INTENT_CODE") ?: ""
        }
        if (intent.hasExtra("INTENT_RULES")) {
            rules = intent.getStringExtra("INTENT_RULES") ?: ""
        }
        binding?.shakeReadyImg?.setOnClickListener(MultiTargetClickListener(this, MultiTargetClickListener.OFFERS_ON_DEVICE_SHAKE_ARG))

        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // register the detector for accelerometer events unless it already has a sensor
        val shakeDetector = ShakeDetector(this)
        this.shakeDetector = shakeDetector
        if (shakeDetector.accelerometer == null) {
            val defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            shakeDetector.accelerometer = defaultSensor
            // Without an accelerometer no sensor listener is registered. SENSOR_DELAY_FASTEST asks
            // for events as often as the device can deliver them.
            if (defaultSensor != null) {
                sensorManager.registerListener(shakeDetector, defaultSensor, SensorManager.SENSOR_DELAY_FASTEST)
            }
        }
        binding?.animationView?.let { view ->
            view.setImageAssetsFolder("images/beer")
            view.setAnimation(R.raw.lottie_beer_animation)
            // A repeat count of zero plays the animation once, so its end marks the end of the
            // game.
            view.repeatCount = 0
            view.adjustViewBounds = true
        }
        binding?.animationView?.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The game is over once the animation has played, so back works again.
                    isGameInProgress = false
                    binding?.resultText?.visibility = View.VISIBLE
                    // The prize is compared upper-cased, so "Try Again", "tryagain" and "TRY
                    // AGAIN" all show the try_again string. Any other prize is shown exactly as
                    // received.
                    val prize = prize.uppercase(Locale.getDefault())
                    if (prize == "TRYAGAIN" || prize == "TRY AGAIN"
                        || isTryAgain
                    ) {
                        binding?.resultText?.text = this@OffersOnDeviceShakeActivity.getString(R.string.try_again)
                    } else {
                        // display prize
                        binding?.resultText?.text = this@OffersOnDeviceShakeActivity.prize
                    }
                    mediaPlayer?.stop()

                    // A try-again game shows no dialog and leaves the activity open. Otherwise a
                    // win or loss dialog shows message and is passed finish as its callback.
                    if (isWin) {
                        Util.showMessageDialog(this@OffersOnDeviceShakeActivity, message, "Game_Win", false) { finish() }
                    } else {
                        if (!isTryAgain) {
                            Util.showMessageDialog(this@OffersOnDeviceShakeActivity, message, "Game_Loose", false) { finish() }
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        )
        mediaPlayer = MediaPlayer.create(this, R.raw.fresh)
    }

    /**
     * The first shake starts the game: the animation and the sound play, and a prize other than
     * try-again is claimed with its code. Shakes during a game are ignored.
     */
    override fun hearShake() {
        if (isGameInProgress) return
        isGameInProgress = true
        val upperPrize = prize.uppercase(Locale.getDefault())
        isTryAgain = upperPrize == "TRYAGAIN" || upperPrize == "TRY AGAIN"
        // The ready image is hidden so it cannot be clicked during the game.
        binding?.shakeReadyImg?.visibility = View.GONE
        binding?.animationView?.playAnimation()
        // Starts the sound on the next pass of the main loop.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(this, PLAY_SOUND))
        if (!isTryAgain) {
            shakeService.claimPrize(code, ShakeClaimListener(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shakeDetector?.let { (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(it) }
        shakeDetector = null
        // The player is stopped before it is released, then nulled so that the safe calls in later
        // lifecycle methods skip it.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // The toolbar's home button goes through onBackPressed, so it is blocked during a game
            // just as back is. The item is still passed to super afterwards.
            this@OffersOnDeviceShakeActivity.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // This mutes the sound instead of pausing it, so the player keeps running silently while
        // the activity is in the background.
        mediaPlayer?.setVolume(0f, 0f)
    }


    override fun onResume() {
        super.onResume()
        // Only during a game: start resumes playback and full volume undoes the mute that onPause
        // applied.
        if (isGameInProgress) {
            isGameInProgress = true
            mediaPlayer?.start()
            mediaPlayer?.setVolume(1f, 1f)
        }
    }

    /**
     * Writes the activity's private result fields. Both callbacks replace message, success sets
     * isWin true and an error sets it false, and detail is not used.
     */
    private class ShakeClaimListener(private val activity: OffersOnDeviceShakeActivity) : ShakeHttpService.ShakeClaimHttpServiceListener {
        override fun onClaimSuccess(claimMessage: String?, detail: String?) {
            activity.isWin = true
            activity.message = claimMessage
        }

        override fun onClaimError(errorMessage: String) {
            activity.isWin = false
            activity.message = errorMessage
        }

    }

    companion object {
        const val NO_RESULT: Int = 0

        /** The DispatchRunnable type that starts the game's sound. */
        private const val PLAY_SOUND = 23
    }
}
