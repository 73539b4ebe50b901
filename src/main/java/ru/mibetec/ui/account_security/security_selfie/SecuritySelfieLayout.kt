/*
 * Lays out a security selfie screen as a full-size column and draws its linked text with a
 * LinkableTextView placed through AndroidView. The text column takes the height left over and
 * scrolls, which keeps the button at the bottom. Link clicks are passed up as URL strings.
 */
package ru.mibetec.ui.account_security.security_selfie

import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ru.mibetec.base.ui.views.LinkableTextView

/**
 * A security selfie screen: title, optional subtitle, the text (its links go to onLinkClicked),
 * a progress while loading and one button.
 */
@Composable
fun SecuritySelfieLayout(
    title: String,
    text: String?,
    buttonTitle: String,
    onLinkClicked: (String) -> Unit,
    onButtonClicked: () -> Unit,
    subtitle: String? = null,
    isLoading: Boolean = false,
) {
    // 16 dp padding around the column and 12 dp between its children.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, fontWeight = FontWeight.Bold)
        subtitle?.let { Text(it) }
        // weight(1f) gives this column all the height left over, and the scroll keeps long texts
        // reachable. With a null text it stays empty but still takes the space.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            text?.let { LinkText(it, onLinkClicked) }
        }
        // The progress indicator is only shown; the button stays clickable while loading.
        if (isLoading) {
            CircularProgressIndicator()
        }
        Button(onClick = onButtonClicked, modifier = Modifier.fillMaxWidth()) {
            Text(buttonTitle)
        }
    }
}

/**
 * Text whose links go to onLinkClicked.
 */
@Composable
fun LinkText(text: String, onLinkClicked: (String) -> Unit) {
    // The factory creates the view once with its click handler, and update sets the text again on
    // recomposition when text changes.
    AndroidView(
        factory = { context ->
            LinkableTextView(context).apply {
                setUriClickHandler { url ->
                    onLinkClicked(url)
                    true
                }
            }
        },
        update = { it.setText(text, TextView.BufferType.NORMAL) }
    )
}
