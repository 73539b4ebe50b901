/*
 * Hosts a CameraX PreviewView in Compose. Once the view has a non-zero measured size, it reports
 * itself through previewSurfaceReady and only then starts turning touches into metering points for
 * previewClick.
 */
package ru.mibetec.ui.camera.camera.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.camera.core.MeteringPoint
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun CameraPreviewView(
    modifier: Modifier,
    previewClick: (MeteringPoint) -> Unit,
    previewSurfaceReady: (PreviewView) -> Unit,
) {
    AndroidView(
        factory = {
            PreviewView(it).apply {
                this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layout can run before sizing finishes; the listener removes itself on
                        // the first measured pass, so the ready callback and the touch listener
                        // are set up once.
                        if (this@apply.measuredWidth > 0 && this@apply.measuredHeight > 0) {
                            this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            previewSurfaceReady(this@apply)
                            setOnTouchListener(object : View.OnTouchListener {
                                override fun onTouch(view: View?, event: MotionEvent): Boolean {
                                    val point = this@apply.meteringPointFactory
                                        .createPoint(event.x, event.y)

                                    previewClick(point)
                                    // Returning false leaves the event unconsumed; every touch
                                    // event, including moves and lifts, produces a previewClick
                                    // call.
                                    return false
                                }
                            })
                        }
                    }
                })
            }
        },
        modifier = modifier,
    )
}
