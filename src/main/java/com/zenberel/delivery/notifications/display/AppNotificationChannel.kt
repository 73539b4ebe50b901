/*
 * Defines the app's Android notification channels as enum constants, each carrying an id, string
 * resources, importance, sound, vibration and light settings, and registers or removes them with
 * the system NotificationManager. createDefaultChannels registers the entries flagged for
 * start-up. The new-order pair is handled by prepareNewOrdersChannel, which keeps one of the loud
 * and silent variants depending on the configured new-order sound and whether the courier is
 * blocked by admin. createChannel, deleteChannel and deleteOldChannels share one lazily obtained
 * NotificationManager, and each create or delete path returns early below Android O.
 */
package com.zenberel.delivery.notifications.display

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.context.AppContextHolder
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.NewOrderSound
import `in`.wefast.R

/**
 * Each constant's id is the channel id the system stores, and its string resources are resolved
 * only when the channel is created. Several constants build their sound Uri from
 * AppContextHolder's context in their initializers, which run when the enum is first loaded, so
 * that context must be available before any use of this enum.
 */
@Suppress("NAME_SHADOWING")
enum class AppNotificationChannel(
    val id: String,
    val title: Int,
    val description: Int,
    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
    val isVibrationEnabled: Boolean = true,
    val customVibrationPattern: LongArray? = null,
    val isSoundEnabled: Boolean = true,
    val customSound: Uri? = null,
    val lightColor: Int = 0,
    val isCreatedOnStart: Boolean = true
) {
    /**
     * The id "GENERAL" differs from the constant name; the system knows the channel only by its
     * id, so renaming the constant changes nothing on devices, while changing the id makes a new
     * channel.
     */
    SIGNIFICANT(
        "GENERAL",
        R.string.notification_channel_significant_title,
        R.string.notification_channel_significant_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
        customSound = Uri.parse("android.resource://${AppContextHolder.Companion.getContext().packageName}/${R.raw.significant}")
    ),
    PROFILE_STATUS(
        "PROFILE_STATUS",
        R.string.notification_channel_profile_status_title,
        R.string.notification_channel_profile_status_description,
        importance = NotificationManager.IMPORTANCE_HIGH
    ),
    /**
     * Not created at start-up, since prepareNewOrdersChannel registers either this or
     * NEW_ORDERS_SILENT. createNotificationChannel does not update the sound or vibration of an
     * existing id, so changing these for devices that already have the channel needs a new id.
     */
    NEW_ORDERS(
        "URGENT_ORDER_NOTIFICATION_CHANNEL_ID_V2",
        R.string.notification_channel_new_orders_title,
        R.string.notification_channel_new_orders_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
        customVibrationPattern = longArrayOf(10, 100, 50, 300, 50, 500, 50, 1000),
        customSound = Uri.parse("android.resource://${AppContextHolder.Companion.getContext().packageName}/${R.raw.new_order}"),
        lightColor = Color.GREEN,
        isCreatedOnStart = false
    ),
    /**
     * This differs from NEW_ORDERS only by its id and by having no sound.
     */
    NEW_ORDERS_SILENT(
        "URGENT_ORDER_NOTIFICATION_CHANNEL_ID_V2_SILENT",
        R.string.notification_channel_new_orders_title,
        R.string.notification_channel_new_orders_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
        isSoundEnabled = false,
        customVibrationPattern = longArrayOf(10, 100, 50, 300, 50, 500, 50, 1000),
        lightColor = Color.GREEN,
        isCreatedOnStart = false
    ),
    ORDER_ASSIGNED(
        "ORDER_ASSIGNED",
        R.string.notification_channel_order_assigned_title,
        R.string.notification_channel_order_assigned_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
        customSound = Uri.parse("android.resource://${AppContextHolder.Companion.getContext().packageName}/${R.raw.order_assigned}")
    ),
    ORDER_NEED_START_EXECUTION(
        "ORDER_NEED_START_EXECUTION",
        R.string.notification_channel_order_need_start_execution_title,
        R.string.notification_channel_order_need_start_execution_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
        customSound = Uri.parse("android.resource://${AppContextHolder.Companion.getContext().packageName}/${R.raw.order_need_start_execution}")
    ),
    ORDER_CHANGES(
        "ORDER_CHANGES",
        R.string.notification_channel_order_changes_title,
        R.string.notification_channel_order_changes_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
        customSound = Uri.parse("android.resource://${AppContextHolder.Companion.getContext().packageName}/${R.raw.order_assigned}")
    ),
    CONTRACT_CHANGES(
        "CONTRACT_CHANGES",
        R.string.notification_channel_contract_changes_title,
        R.string.notification_channel_contract_changes_description,
        customSound = Uri.parse("android.resource://${AppContextHolder.Companion.getContext().packageName}/${R.raw.significant}")
    ),
    REFERRAL_PROGRAM(
        "REFERRAL_PROGRAM",
        R.string.notification_channel_referral_program_title,
        R.string.notification_channel_referral_program_description
    ),
    /**
     * createDefaultChannels skips this entry and the three after it, so each exists on a device
     * only once createChannel is called on it.
     */
    SUPPORT_LEGACY(
        "support_legacy",
        R.string.intercom_notification_channel_chat_replies_title,
        R.string.intercom_notification_channel_chat_replies_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
        isSoundEnabled = true,
        customSound = Uri.parse("android.resource://${AppContextHolder.Companion.getContext().packageName}/${R.raw.significant}"),
        isCreatedOnStart = false
    ),
    SUPPORT_CHAT_REPLIES(
        "intercom_chat_replies_channel",
        R.string.intercom_notification_channel_chat_replies_title,
        R.string.intercom_notification_channel_chat_replies_description,
        isCreatedOnStart = false
    ),
    SUPPORT_NEW_CHATS(
        "intercom_new_chats_channel",
        R.string.intercom_notification_channel_new_chats_title,
        R.string.intercom_notification_channel_new_chats_description,
        isCreatedOnStart = false
    ),
    SUPPORT_ACTIONS(
        "intercom_actions_channel",
        R.string.intercom_notification_channel_actions_title,
        R.string.intercom_notification_channel_actions_description,
        isCreatedOnStart = false
    ),
    DEBT_REMINDER(
        "DEBT_REMINDER",
        R.string.notification_channel_debt_reminder_title,
        R.string.notification_channel_debt_reminder_description,
        importance = NotificationManager.IMPORTANCE_HIGH
    ),
    /**
     * isVibrationEnabled is false here, so createChannel never calls enableVibration for this
     * channel.
     */
    LOCATION_TRACKING(
        "LOCATION_TRACKING",
        R.string.notification_channel_location_tracking_title,
        R.string.notification_channel_location_tracking_description,
        importance = NotificationManager.IMPORTANCE_MIN,
        isVibrationEnabled = false,
        isSoundEnabled = false,
        lightColor = 0
    ),
    RATING(
        "RATING",
        R.string.notification_channel_rating_title,
        R.string.notification_channel_rating_description,
        customSound = Uri.parse("android.resource://${AppContextHolder.Companion.getContext().packageName}/${R.raw.significant}")
    );

    companion object {
        /**
         * Resolved once, on first use, from the context held by AppContextHolder; isChannelEnabled
         * queries its own context argument instead.
         */
        private val notificationManager by lazy {
            AppContextHolder.Companion.getContext().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        }

        @JvmStatic
        fun createDefaultChannels() {
            // Channels exist only from Android O, so nothing is registered on older versions.
            if (!isChannelApiSupported()) {
                return
            }
            // Entries with isCreatedOnStart false are left to other callers, such as
            // prepareNewOrdersChannel for the new-order pair.
            values().filter { it.isCreatedOnStart }.forEach { it.createChannel() }
        }

        /**
         * Deletes the channels registered on the device that no longer match any entry of this enum.
         */
        @Suppress("unused")
        @JvmStatic
        fun deleteOldChannels() {
            if (!isChannelApiSupported()) {
                return
            }
            // Any channel of this app whose id matches no constant's id is removed. For example, a
            // channel registered under an id no longer listed above is deleted, while every id
            // declared here is kept whether or not it is in use.
            notificationManager
                .notificationChannels
                .filter { activeChannel ->
                    !values().any { activeChannel.id == it.id }
                }
                .forEach {
                    notificationManager.deleteNotificationChannel(it.id)
                }
        }

        @JvmStatic
        fun isChannelApiSupported(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        }

        /**
         * The new-orders channel in use now; the notification settings open its system page.
         */
        @JvmStatic
        fun getCurrentChannel(appConfigProvider: AppConfigRepository, courierBlockedByAdmin: Boolean): AppNotificationChannel =
            prepareNewOrdersChannel(appConfigProvider, courierBlockedByAdmin)

        /**
         * The channel of order pushes (new messages on an order, urgent orders): the new-orders one.
         */
        @JvmStatic
        fun resolveGeneralChannel(appConfigProvider: AppConfigRepository, courierBlockedByAdmin: Boolean): AppNotificationChannel =
            prepareNewOrdersChannel(appConfigProvider, courierBlockedByAdmin)

        /**
         * Worked cases: a sound other than NONE and no admin block gives NEW_ORDERS and removes
         * the silent channel; sound NONE, or a blocked courier, gives NEW_ORDERS_SILENT and
         * removes the loud one. On Android O and later, one of the pair is left registered.
         * getCurrentChannel and resolveGeneralChannel delegate here, so they make the same
         * changes.
         */
        @JvmStatic
        fun prepareNewOrdersChannel(appConfigProvider: AppConfigRepository, courierBlockedByAdmin: Boolean): AppNotificationChannel {
            // Returns the channel that new-order notifications should be posted to, matching the
            // current config. A courier blocked by admin takes no orders, so gets no order sound.
            return if (appConfigProvider.clientAppConfigStore.newOrderSound != NewOrderSound.NONE && !courierBlockedByAdmin) {
                NEW_ORDERS.createChannel()
                NEW_ORDERS_SILENT.deleteChannel()
                NEW_ORDERS
            } else {
                NEW_ORDERS.deleteChannel()
                NEW_ORDERS_SILENT.createChannel()
                NEW_ORDERS_SILENT
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createChannel() {
        if (!isChannelApiSupported()) {
            return
        }
        val ctx = AppContextHolder.Companion.getContext()
        val channel = NotificationChannel(
            id,
            ctx.getString(title),
            importance
        ).apply {
            description = ctx.getString(this@AppNotificationChannel.description)
            // A custom sound is attached with notification-usage attributes; entries without one
            // keep the channel's default sound unless sound is turned off below.
            customSound?.let {
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                setSound(it, audioAttributes)
            }
            // Must come after the custom-sound step so that a disabled flag wins, leaving the
            // channel silent even if a sound Uri was set.
            if (!this@AppNotificationChannel.isSoundEnabled) {
                setSound(null, null)
            }
            // When there is no custom pattern, enabling vibration leaves the system's default
            // vibration pattern in place.
            if (isVibrationEnabled) {
                enableVibration(true)
                customVibrationPattern?.let { vibrationPattern = it }
            }
            // 0 is the enum's default and means no light color is set.
            if (this@AppNotificationChannel.lightColor != 0)
                setLightColor(this@AppNotificationChannel.lightColor)
        }
        // For an id that already exists, the system keeps the user's changes and applies only the
        // name, the description and a lowered importance.
        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun deleteChannel() {
        if (!isChannelApiSupported()) {
            return
        }
        // The platform restores a deleted channel's previous settings if the same id is created
        // again later, so switching between the new-order pair does not reset user choices.
        notificationManager.deleteNotificationChannel(id)
    }

    /**
     * Both the app-wide notification switch and, from Android O on, this channel (blocked at
     * IMPORTANCE_NONE) must be on.
     */
    fun isChannelEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled() &&
            (!isChannelApiSupported() ||
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .getNotificationChannel(id)?.importance != NotificationManager.IMPORTANCE_NONE)
}
