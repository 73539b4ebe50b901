/*
 * Hosts the selfie screen. It draws the store's state with Compose and sends user actions back to
 * the store as messages. Store effects either start the photo capture or show a snackbar. The
 * captured photo comes back through onActivityResult, which passes it to SelectImageUtils. That
 * utility's listener then dispatches PhotoTaken with the image file, and the store takes over from
 * there. Video results are ignored.
 */
package com.zenberel.delivery.ui.profile.selfie.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Effect
import java.io.File
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens as Screens
import ru.mibetec.model.courier.local.models.Photo

class SelfieFragment : BaseTeaFragment<SelfieStore, Effect>() {
    private val selectImageListener = object : SelectImageUtils.MediaResultListener {
        override fun onVideoResult(video: File, intent: Intent?) {}

        // Unit.apply runs the dispatch and returns Unit, which matches the listener's return type.
        override fun onPhotoResult(image: File, intent: Intent?) = Unit.apply {
            store.dispatch(SelfieStore.Msg.PhotoTaken(image))
        }
    }

    override fun onEffect(eff: Effect) {
        when (eff) {
            is Effect.OpenPhotoPicker -> SelectImageUtils.startPhotoCapture(
                this, Photo.Type.SELFIE
            )

            is Effect.ShowMessage -> showSnackbarOnFragment(eff.text, eff.style)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The super call runs first, so the base fragment still sees every result; this call then
        // turns the result into a listener callback.
        SelectImageUtils.onFragmentResult(
            this, selectImageListener, false, requestCode, resultCode, intent
        )
    }

    override fun getScreen(): Screen = Screens.SELFIE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // collectAsState turns the state flow into Compose state, so each new model state redraws
        // the layout. User actions dispatch straight to the store.
        SelfieLayout(store.state.collectAsState().value, store::dispatch)
    }

    companion object {
        fun create(): Fragment = SelfieFragment()
    }
}
