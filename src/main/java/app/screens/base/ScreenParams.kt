/*
 * Names the fragment class to show, with optional arguments and tag.
 */
package app.screens.base

import android.os.Bundle
import androidx.fragment.app.Fragment

class ScreenParams(
    val screenClass: Class<out Fragment>,
    val arguments: Bundle? = null,
    val tag: String? = null
)
