/*
 * Shows one notification from the launching intent in the layout's root NotificationCell, under a
 * messages title, with the divider hidden.
 */
package com.zenberel.delivery.ui.messages

import android.os.Bundle
import android.view.View
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.ActivityBar
import app.screens.base.BaseActivity
import `in`.wefast.R

class SingleMessageActivity : BaseActivity() {

    /**
     * Lazy, so the intent is read on first use in onCreate; a missing extra makes the cast throw,
     * as the type is non-null.
     */
    private val notification: Notification by lazy {
        intent.getSerializableExtra("notification") as Notification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_message_activity)

        findViewById<ActivityBar>(ViewIds.activityBar).setTitle(R.string.activity_title_messages)

        findViewById<NotificationCell>(ViewIds.root).setNotification(notification)
        findViewById<View>(ViewIds.divider).setVisibility(View.GONE)
    }

    override fun getScreenName() = "Message Screen"
}
