package com.app.foodmandu.feature.offersOnShake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.sqrt

/**
 * Detects a shake from the accelerometer: [SHAKE_SAMPLES] readings stronger than
 * [ACCELERATION_THRESHOLD] m/s² within [WINDOW_MS] make one shake, reported to [listener].
 */
class ShakeDetector(private val listener: Listener) : SensorEventListener {

    /** Told each time the device is shaken. */
    interface Listener {
        fun hearShake()
    }

    /** The sensor this detector is registered on, or null while it listens to none. */
    var accelerometer: Sensor? = null

    private val strongReadings = ArrayDeque<Long>()

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val magnitude = sqrt((x * x + y * y + z * z).toDouble())
        if (magnitude <= ACCELERATION_THRESHOLD) return
        val now = event.timestamp / 1_000_000L
        strongReadings.addLast(now)
        while (strongReadings.isNotEmpty() && now - strongReadings.first() > WINDOW_MS) {
            strongReadings.removeFirst()
        }
        if (strongReadings.size >= SHAKE_SAMPLES) {
            strongReadings.clear()
            listener.hearShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val ACCELERATION_THRESHOLD = 13.0
        const val WINDOW_MS = 500L
        const val SHAKE_SAMPLES = 3
    }
}
