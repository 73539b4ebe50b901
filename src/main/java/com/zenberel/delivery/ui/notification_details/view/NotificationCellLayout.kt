/*
 * Renders one notification cell and makes the web addresses inside its text tappable. The text is
 * scanned once with Patterns.WEB_URL. Each match gets a style and a string annotation under
 * URL_TAG, and the tap handler looks that annotation up at the tapped offset.
 */
package com.zenberel.delivery.ui.notification_details.view

import android.util.Patterns
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

private const val URL_TAG = "URL"

/**
 * One notification: its time above its text. Web addresses in the text are underlined; a tap on
 * one calls [onLinkClicked] with it, a tap anywhere else calls [onClick] with the id.
 */
@Composable
fun NotificationCellLayout(
    id: Long,
    time: String,
    text: String,
    onClick: (Long) -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    val annotated = buildAnnotatedString {
        append(text)
        val matcher = Patterns.WEB_URL.matcher(text)
        // Each match covers [start, end). A match at 4..15 is styled and annotated with its own
        // matched text.
        while (matcher.find()) {
            addStyle(SpanStyle(color = Color(0xFF1E88E5), textDecoration = TextDecoration.Underline), matcher.start(), matcher.end())
            addStringAnnotation(URL_TAG, matcher.group(), matcher.start(), matcher.end())
        }
    }
    // clickable comes before padding, so the padded border is tappable too. The test tag for id 7
    // is notification_7.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(id) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("notification_$id")
    ) {
        Text(text = time, color = Color.Gray)
        // With a match at 4..15, a tap at offset 6 finds the annotation and sends its text to
        // onLinkClicked. A tap at offset 2 finds none and falls back to onClick(id).
        ClickableText(
            text = annotated,
            onClick = { offset ->
                val link = annotated.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()
                if (link != null) onLinkClicked(link.item) else onClick(id)
            },
        )
    }
}
