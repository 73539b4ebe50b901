/*
 * Draws a credentials form from one state object: a top bar with a back icon button and an
 * optional title, then a position field, a full-name field and a primary confirm button, stacked
 * in a full-screen column that is centered horizontally. The composable keeps no state of its own;
 * every text and hint is read from the state, and each user action goes to the matching callback.
 * A preview renders it inside the design theme with sample strings.
 */
package ru.mibetec.ui.camera.credentials.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.TextField
import com.talledor.base.ui.compose.theme.DesignTheme

import designsystem.DesignSystem as Design

import ru.mibetec.ui.camera.CameraDrawableIds
import ru.mibetec.ui.camera.credentials.CameraCredentialsViewState

/**
 * On screen the position field comes before the full-name field, although the parameters and the
 * state list full name first, so keep each field paired with its own callback when reordering.
 */
@Composable
fun CredentialsLayout(
    state: CameraCredentialsViewState,
    fullNameChange: (String) -> Unit,
    positionChange: (String) -> Unit,
    okClick: () -> Unit,
    backClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The row height equals the 48 dp icon button, so the title is centered vertically against
        // it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Design.IconButton(
                clickAction = backClick,
                modifier = Modifier.size(48.dp),
                icon = CameraDrawableIds.backIcon
            )
            // With a null title, the back button stands alone at the start of the row; title is a
            // stable val, so it smart-casts to String inside the branch.
            if (state.title != null) {
                Text(
                    text = state.title,
                    style = Design.typography.m1.black
                )
            }
        }
        Design.TextField(
            value = state.positionText,
            onValueChange = positionChange,
            modifier = Modifier.fillMaxWidth(),
            hint = state.positionHint
        )

        Design.TextField(
            value = state.fullNameText,
            onValueChange = fullNameChange,
            modifier = Modifier.fillMaxWidth(),
            hint = state.fullNameHint
        )

        Design.Button(
            text = state.buttonText,
            action = okClick,
            modifier = Modifier
                .padding(top = 16.dp),
            style = ButtonStyle.primary
        )
    }
}

@Preview
@Composable
fun CredentialsLayoutPreview() {
    Design.DesignTheme {
        CredentialsLayout(
            state = CameraCredentialsViewState(
                title = "Preview title",
                fullNameHint = "Full name",
                fullNameText = "",
                positionHint = "Position",
                positionText = "",
                buttonText = "Send"
            ),
            fullNameChange = {},
            positionChange = {},
            okClick = {},
            backClick = {}
        )
    }
}
