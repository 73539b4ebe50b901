/*
 * Models an alert's icon as a drawable resource id: three fixed icons, or any drawable passed in.
 */
package ru.mibetec.base.ui.alerts

import androidx.annotation.DrawableRes
import resources.Drawables

sealed class AlertIcon(@DrawableRes val resId: Int) {
    object InfoIcon : AlertIcon(Drawables.alertInfo)
    object WarningIcon : AlertIcon(Drawables.alertWarning)
    object ErrorIcon : AlertIcon(Drawables.alertError)
    class ResourceIcon(@DrawableRes resId: Int) : AlertIcon(resId)
}
