/*
 * Returns whether overlays may be drawn; below Android M it always returns true.
 */
package overlay

import android.content.Context
import android.os.Build
import android.provider.Settings

class OverlayPermissionChecker(private val context: Context) {
  fun canDrawOverlays(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Settings.canDrawOverlays(context)
    } else {
      true
    }
  }
}
