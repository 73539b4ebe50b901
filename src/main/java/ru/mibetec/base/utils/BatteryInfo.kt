/*
 * Asks for the last battery broadcast without keeping a receiver, and turns its raw level, scale
 * and status extras into a State.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * The battery state, read from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
object BatteryInfo {

    data class State(val level: Int, val charging: Boolean) {
        override fun toString(): String = "battery $level%" + if (charging) ", charging" else ""
    }

    /** The charge in percent, or -1 when the system does not say. */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int = describe(context).level

    @JvmStatic
    fun describe(context: Context): State {
        // With a null receiver, registerReceiver only returns the sticky intent; null means no
        // such broadcast is available.
        val intent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // Integer percent: level 45 of scale 50 gives 90; a missing level or a missing or zero
        // scale gives -1.
        val percent = if (level >= 0 && scale > 0) level * 100 / scale else -1
        // A full battery is reported as charging too.
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        return State(percent, charging)
    }
}
