/*
 * Draws the announcement state in Compose and reports every user action through the callbacks.
 * Nothing here changes the state. The link-bearing text is a LinkableTextView hosted in
 * AndroidView. The checkbox and the button read their values from the state, so they only change
 * once a new state arrives.
 */
package ru.mibetec.ui.announcement.announcement.view

import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ru.mibetec.base.ui.views.LinkableTextView
import ru.mibetec.ui.announcement.announcement.AnnouncementViewState

/**
 * The announcement: title, warning, the text (its links go to onOpenUrl), the agreement checkbox
 * and the button, enabled once the box is ticked, that closes it.
 */
@Composable
fun AnnouncementLayout(
    state: AnnouncementViewState,
    onOpenUrl: (String) -> Unit,
    onCheckBoxChecked: (Boolean) -> Unit,
    onClose: () -> Unit
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(state.title, fontWeight = FontWeight.Bold)
        Text(state.attentionWarning)
        // weight(1f) lets the text take the leftover height and scroll there, keeping the checkbox
        // and the button visible.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // factory runs once to create the view and attach the link handler. update runs on
            // recomposition and resets the text from the current state.
            AndroidView(
                factory = { context ->
                    LinkableTextView(context).apply {
                        setUriClickHandler { url ->
                            onOpenUrl(url)
                            true
                        }
                    }
                },
                update = { it.setText(state.text, TextView.BufferType.NORMAL) }
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // checked comes only from the state. A tap only calls onCheckBoxChecked, so the box
            // changes when the caller feeds back a new state.
            Checkbox(checked = state.isCheckBoxChecked, onCheckedChange = onCheckBoxChecked)
            Text(state.checkboxText)
        }
        // The button's enabled flag is read from state.isButtonEnabled, not worked out here from
        // the checkbox.
        Button(onClick = onClose, enabled = state.isButtonEnabled, modifier = Modifier.fillMaxWidth()) {
            Text(state.buttonText)
        }
    }
}
