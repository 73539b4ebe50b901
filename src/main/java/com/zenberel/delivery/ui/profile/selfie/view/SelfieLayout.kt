/*
 * Draws SelfieViewState in a Compose column. Both the placeholder's button and a tap on the stored
 * selfie send the store a Reset message, which the reducer answers with the photo picker effect.
 */
package com.zenberel.delivery.ui.profile.selfie.view

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore
import com.zenberel.delivery.ui.profile.selfie.store.SelfieViewState
import com.zenberel.delivery.ui.profile.selfie.store.SelfieViewState.PhotoState
import ru.mibetec.base.utils.PicassoProvider

/**
 * The selfie screen: its title, then a progress while uploading, the prompt with the capture
 * button when no selfie is stored, or the stored selfie.
 */
@Composable
fun SelfieLayout(state: SelfieViewState, dispatch: (SelfieStore.Msg) -> Unit) {
    // Children are 12 dp apart inside 16 dp of padding, and the column does not scroll.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(state.title, fontWeight = FontWeight.Bold)
        when (val photo = state.photoState) {
            // Loading shows the spinner in the photo's place, so the stored selfie stays hidden
            // while an upload runs.
            PhotoState.Loading -> CircularProgressIndicator()
            is PhotoState.Placeholder -> {
                Text(photo.title, fontWeight = FontWeight.Bold)
                Text(photo.subtitle)
                // Reset leaves the state unchanged and only makes the reducer emit
                // OpenPhotoPicker.
                Button(onClick = { dispatch(SelfieStore.Msg.Reset) }, modifier = Modifier.fillMaxWidth()) {
                    Text(photo.buttonTitle)
                }
            }
            // A tap on the stored selfie takes a new one.
            is PhotoState.Error -> AndroidView(
                factory = { ImageView(it) },
                modifier = Modifier.fillMaxWidth().clickable { dispatch(SelfieStore.Msg.Reset) },
                update = { PicassoProvider.createPicasso(it.context).load(photo.photoUrl).into(it) },
            )
        }
    }
}
