/*
 * A test screen that lists every AppNotificationChannel value and, when one is tapped, creates
 * that channel and posts a sample notification through it. onViewCreated sets the bar title,
 * builds the adapter with the tap callback and fills it with one item per channel. It then gives
 * the list a divider, a vertical layout manager and the adapter. The view comes from the
 * ApiUrlFragmentBinding layout, which provides the activityBar and list views used here.
 */
package com.zenberel.delivery.ui.test_utils.test_notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.ApiUrlFragmentBinding
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.NotificationDisplay
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import notification.item.ChannelItem
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TestNotificationFragment : BaseFragment() {
    companion object {
        fun newInstance(): TestNotificationFragment {
            return TestNotificationFragment()
        }
    }

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    /**
     * onCreateView returns binding.root, so this delegate inflates the layout when the view is
     * first requested.
     */
    private val binding by viewBinding(ApiUrlFragmentBinding::inflate)
    /**
     * Stays null until onViewCreated assigns it, and it is then force-unwrapped to fill it.
     */
    private var adapter: NotificationChannelAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            activityBar.setTitle("Test notification")
        }

        // The callback runs showTestNotification, which calls requireContext, so a tap is handled
        // only while the fragment is attached.
        adapter = NotificationChannelAdapter { channel ->
            showTestNotification(channel)
        }
        // One list entry per notification channel
        adapter!!.updateItems(AppNotificationChannel.values().map { ChannelItem(it) })

        binding.list.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
    }

    private fun showTestNotification(channel: AppNotificationChannel) {
        // The channel is created before posting, because on Android 8.0 and later a notification
        // sent to a channel that does not exist is not shown.
        channel.createChannel()
        // This intent for TestUtilsActivity is passed to show together with the fixed title and
        // text.
        val intent = Intent(requireContext(), TestUtilsActivity::class.java)
        NotificationDisplay.getInstance().show(
            requireContext(),
            "Notification title",
            "This is a test notification",
            intent,
            channel
        )
    }
}
