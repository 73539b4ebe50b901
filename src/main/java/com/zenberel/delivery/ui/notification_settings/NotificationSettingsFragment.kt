/*
 * Renders the notification settings menu and carries out the platform work the presenter requests
 * through the view interface. Menu clicks go from the adapter to the presenter. The presenter
 * answers with view calls that open system settings screens, show or hide a test notification,
 * show a test overlay popup in a chosen language, or write diagnostics to the log. When the
 * autostart or overlay settings screens cannot be opened, an alert is shown instead. Channel state
 * is read straight from the system notification service, and only for logging.
 */
package com.zenberel.delivery.ui.notification_settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.NotificationSettingsFragmentBinding
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.notification_settings.items.menu.NotificationMenuItem
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier
import com.zenberel.delivery.ui.order_popup.OrderPopupWindow
import com.zenberel.delivery.ui.order_popup.view.OrderPopupView
import notification.menu.NotificationMenuAdapter
import moxy.ktx.MoxyKtxDelegate
import overlay.OverlayPermissionChecker
import contract.OrderPopupPresenter
import app.res.AppStyles
import app.res.StringResourceIds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class NotificationSettingsFragment : BaseMoxyFragment<NotificationSettingsPresenter>(),
    NotificationSettingsView {

    companion object {
        fun newInstance(): NotificationSettingsFragment =
            NotificationSettingsFragment()
    }

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    /**
     * Moxy keeps the presenter under this tag string and obtains it from presenterProvider when
     * none is stored yet.
     */
    private val presenterDelegate =
        MoxyKtxDelegate(
            mvpDelegate,
            NotificationSettingsPresenter::class.java.name + ".presenter"
        ) { presenterProvider.get() }

    override val presenter by presenterDelegate

    private val binding: NotificationSettingsFragmentBinding by viewBinding(NotificationSettingsFragmentBinding::inflate)
    /**
     * The adapter's click value goes straight to presenter.onMenuItemClick, so all decisions about
     * what a click does live in the presenter.
     */
    private val adapter = NotificationMenuAdapter(
        onMenuItemClicked = { index ->
            presenter.onMenuItemClick(index)
        }
    )

    /**
     * True only when app-wide notifications are on and, from API 26, the channel exists with an
     * importance other than IMPORTANCE_NONE. A missing channel yields a null importance and so
     * false. Below API 26 there are no channels, so the app-wide flag alone decides. Example:
     * notifications on, channel importance IMPORTANCE_NONE gives false.
     */
    private fun isChannelEnabled(context: Context, channelId: String): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
            && (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        ||
                        (
                            context
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            ).getNotificationChannel(channelId)
                            ?.importance.let { it != null && it != NotificationManager.IMPORTANCE_NONE }
                )
    }

    // Loads the resources of the requested language into a themed context
    private fun createLocalizedContext(context: Context, language: Language): Context {
        val finalContext = ContextThemeWrapper(context, AppStyles.appTheme)
        val config = Configuration()
        config.setLocale(language.systemLocale)
        // The override must be applied before the wrapper's resources are first read, otherwise
        // ContextThemeWrapper throws; views built from it then resolve text in that locale while
        // keeping the app theme.
        finalContext.applyOverrideConfiguration(config)
        return finalContext
    }

    /**
     * Builds a one-line text of the channel's sound and importance settings for the log. Returns
     * null below API 26 or when no channel with this id is registered. On API 26 to 29 the two
     * user-set flags print as null, because those getters need API 30; for example, on API 28 the
     * text contains "hasUserSetSound: null".
     */
    private fun describeChannel(channelId: String): String? {
        val manager = NotificationManagerCompat.from(requireContext())
        val channel = manager.getNotificationChannel(channelId)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel != null) {
                val audioAttributes = channel.audioAttributes

                val hasUserSetSound =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        channel.hasUserSetSound()
                    } else {
                        null
                    }
                val soundUri = channel.sound
                val importance = channel.importance

                val hasUserSetImportance =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        channel.hasUserSetImportance()
                    } else {
                        null
                    }
                val canBypassDnd = channel.canBypassDnd()

                return "NotificationSound(audioAttributes: $audioAttributes, " +
                    "hasUserSetSound: $hasUserSetSound, " +
                    "soundUri: $soundUri, " +
                    "importance: $importance, " +
                    "hasUserSetImportance: $hasUserSetImportance, " +
                    "canBypassDnd: $canBypassDnd)"
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is a fragment field, so after the view is recreated the same adapter
        // instance is attached to the new list.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Tries the candidate intents in list order and stops at the first one that starts without
     * throwing. If the list is empty or every start throws, a not-found alert is shown. Example:
     * with three intents where the first throws and the second starts, the third is never tried
     * and no alert appears.
     */
    override fun openAutostartSettings(possibleIntents: List<Intent>) {
        var handled = false
        for (intent in possibleIntents) {
            try {
                startActivity(intent)
                handled = true
                break
            } catch (e: Exception) {
                continue
            }
        }

        if (!handled) {
            showAlertWithAllCallbacks(
                message = getString(StringResourceIds.autostartSettingsNotFound)
            )
        }
    }

    override fun openDisplayOverOtherAppsSettings() {
        try {
            // The package: URI opens this app's own entry in the overlay permission screen rather
            // than the list of all apps.
            val uri = Uri.parse("package:${requireContext().packageName}")
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
            // Started from the host activity, so any result goes to the activity's
            // onActivityResult, not to this fragment.
            requireActivity().startActivityForResult(intent, 34323)
        } catch (e: Exception) {
            // Reached when the settings screen cannot be started; shows a plain alert with a
            // single OK button.
            DAlertDialog(
                requireContext(),
                AlertDialogBuilder()
                    .setMessageRes(StringResourceIds.overlaySettingsNotFound)
                    .setPositiveButton(StringResourceIds.ok, null)
                    .build()
            ).show()
        }
    }

    /**
     * ACTION_APP_NOTIFICATION_SETTINGS exists from API 26, and the presenter offers this entry
     * only on API 26 and later on MIUI devices. A failure to start is not caught here, unlike in
     * the autostart and overlay methods.
     */
    override fun openApplicationSoundSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)
    }

    /**
     * The package extra picks the app and the channel id picks which of its channels is shown. The
     * presenter offers this entry only from API 26, where the action exists.
     */
    override fun openNotificationChannelSettings(channel: AppNotificationChannel) {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, channel.id)
        startActivity(intent)
    }

    /**
     * The notifier arrives from the presenter on each call, so the fragment keeps no reference to
     * it.
     */
    override fun showTestSystemNotification(notificationManager: OrderPopupNotifier, title: String, text: String) {
        notificationManager.showSimple(requireContext(), title, text)
    }

    /**
     * Called by the presenter five seconds after the test notification is shown.
     */
    override fun hideTestSystemNotification(notificationManager: OrderPopupNotifier) {
        notificationManager.hideAll()
    }

    /**
     * The popup view is built with a context localized to the given language, so its text follows
     * that language rather than the device locale. The presenter passed in drives the view, and
     * the window manager attaches it. The presenter makes this call only after confirming that
     * overlay drawing is permitted.
     */
    override fun showTestOverlayNotification(
        systemWindowManager: OrderPopupWindow,
        language: Language,
        presenter: OrderPopupPresenter
    ) {
        val view = OrderPopupView(createLocalizedContext(requireContext(), language))
        view.presenter = presenter
        systemWindowManager.showView(requireContext(), view)
    }

    override fun showErrorAlert(message: String) {
        showAlertWithAllCallbacks(
            icon = AlertIcon.InfoIcon,
            message = message
        )
    }

    /**
     * Writes a diagnostic snapshot under one log tag. It covers overlay permission, the channel's
     * enabled state and description, and the current volume of four audio streams. The volumes are
     * stream indices from AudioManager, not percentages, and their range differs by stream and
     * device.
     */
    override fun logDebugInformation(channel: AppNotificationChannel) {
        Log.logAssertTagged("NDParameters", "Showing test order notification")
        Log.logAssertTagged("NDParameters", "Overlay permission granted: ${OverlayPermissionChecker(requireContext()).canDrawOverlays()}")

        val channelDescription = describeChannel(channel.id)
        val visible = isChannelEnabled(requireContext(), channel.id)
        Log.logAssertTagged("NDParameters", "Channel settings: ${channel.id} isEnabled: $visible, description: $channelDescription")

        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val alarmStream = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        val musicStream = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val notificationStream = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
        val systemStream = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)
        Log.logAssertTagged("NDParameters", "Sound levels: alarm: $alarmStream music: $musicStream notificaiton: $notificationStream system: $systemStream")
    }

    override fun setScreenTitle(title: String) {
        binding.activityBar.setTitle(title)
    }

    override fun setMenuItems(items: List<NotificationMenuItem>) {
        adapter.updateItems(items)
    }
}
