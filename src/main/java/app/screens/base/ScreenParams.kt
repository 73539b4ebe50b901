package app.screens.base

import android.os.Bundle

/**
 * Describes a screen to show: its class, optional arguments and optional tag.
 */
class ScreenParams(
    val screenClass: Class<*>,
    val arguments: Bundle? = null,
    val tag: String? = null
)
