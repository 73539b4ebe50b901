/*
 * Creates a PicassoPainter inside composition and keeps the same instance across recompositions.
 */
package ru.mibetec.base.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

@Composable
fun Picasso.rememberPicassoPainter(
    key: Any? = null,
    onError: ((error: Exception) -> Unit)? = null,
    request: Picasso.() -> RequestCreator
): Painter {
    val picasso = this
    // Only a change of key builds a new painter; a new request or onError lambda with the same key
    // is ignored.
    return remember(key) {
        PicassoPainter(picasso, request, onError)
    }
}
