/*
 * Holds one shared composable lambda that draws the camera layout icon, and Color.Unspecified
 * leaves the drawable's own colors untinted.
 */
package ru.mibetec.ui.camera.camera.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import ru.mibetec.ui.camera.CameraDrawableIds

object ComposableSingletons {
  val icon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(CameraDrawableIds.cameraLayoutIcon),
        contentDescription = null,
        tint = Color.Unspecified
    )
  }
}
