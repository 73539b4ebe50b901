/*
 * Shows a screen saying the installation is invalid, with two buttons that open this app's page in
 * Google Play or Huawei AppGallery. InstallationProvider supplies the store URIs and injected
 * Strings supplies all visible text. Other screens open it through start(), which also closes the
 * caller's activities.
 */
package com.zenberel.delivery.ui.invalid_installation

import app.screens.base.BaseActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zenberel.delivery.databinding.InvalidInstallationBinding
import javax.inject.Inject
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.InstallationProvider

class InvalidInstallationActivity : BaseActivity() {

    /**
     * Both injected fields are read in onCreate after super.onCreate, so injection must be
     * finished by then.
     */
    @Inject lateinit var strings: Strings

    @Inject lateinit var installationProvider: InstallationProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = InvalidInstallationBinding.inflate(layoutInflater)
        binding.messageText.text = strings.getString(StringResourceIds.invalid_installation_message)

        binding.googlePlayButton.text = strings.getString(StringResourceIds.invalid_installation_google_play)
        // Each button maps to one Store value and goes through openStore.
        binding.googlePlayButton.setOnClickListener { onGooglePlayClicked(it) }

        binding.appGalleryButton.text = strings.getString(StringResourceIds.invalid_installation_app_gallery)
        binding.appGalleryButton.setOnClickListener { onHuaweiClicked(it) }

        setContentView(binding.root)
    }

    private fun onGooglePlayClicked(view: View) {
        openStore(installationProvider.storeUri(InstallationProvider.Store.GOOGLE_PLAY))
    }

    private fun onHuaweiClicked(view: View) {
        openStore(installationProvider.storeUri(InstallationProvider.Store.HUAWEI_APP_GALLERY))
    }

    private fun openStore(uri: Uri) {
        // ACTION_VIEW lets the system choose an app that can open the store URI.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {

        /**
         * Starts this screen before finishing the caller, so the user lands here rather than on an
         * empty task.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, InvalidInstallationActivity::class.java))
            // Also finishes the activities below the caller in its task that share its affinity,
            // so pressing back cannot return to them.
            activity.finishAffinity()
        }
    }
}
