/*
 * Shows a network image inside a Compose box through Picasso, falling back to a placeholder
 * drawable or empty space when there is no usable URL. One Picasso instance is created lazily on
 * first use and cached in a file-level variable, so every NetworkImage shares it. The URL is
 * parsed once per value, and a parsed URL is loaded with the optional placeholder, error drawable
 * and transformation applied to the request.
 */
package ru.mibetec.base.utils

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import android.content.Context
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Process-wide cache that stays null until the first image with a URL is composed.
 */
private var sharedPicasso: Picasso? = null

private fun sharedPicasso(context: Context): Picasso =
    sharedPicasso ?: PicassoProvider.createPicasso(context.applicationContext).also { sharedPicasso = it }

@Composable
private fun ImagePlaceholder(placeholderRes: Int? = null) {
    // With no placeholder drawable, an empty Spacer fills the box instead.
    if (placeholderRes != null) {
        Image(
            painter = painterResource(id = placeholderRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    } else {
        Spacer(Modifier.fillMaxSize())
    }
}

@Composable
fun BoxScope.NetworkImage(
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null,
    transformation: Transformation? = null,
    scale: ContentScale = ContentScale.Fit
) {

    // An unparsable url is treated like a missing one
    val uri = remember(url) { url?.let { runCatching { Uri.parse(it) }.getOrNull() } }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (uri == null) {
            ImagePlaceholder(placeholderRes)
        } else {
            val context = LocalContext.current
            // One Picasso instance shared by all images, built once from the application Context
            // instead of per image or on every frame.
            val picasso = remember(context) {
                sharedPicasso(context)
            }

            // The painter is keyed by the URL. Each optional setting is added to the Picasso
            // request only when it is non-null, so for example errorRes = null leaves the request
            // without an error drawable.
            Image(
                painter = picasso.rememberPicassoPainter(
                    key = url,
                    request = {
                        load(url).apply {
                            placeholderRes?.let { placeholder(it) }
                            errorRes?.let { error(it) }
                            transformation?.let { transform(it) }
                        }
                    }
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = scale
            )
        }
    }
}
