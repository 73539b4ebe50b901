/*
 * Shows a single notification in a Compose view driven by NotificationDetailsViewModel. The
 * notification travels as a Serializable argument set by create and read back through
 * notification(). Back presses go to the view model.
 */
package com.zenberel.delivery.ui.notification_details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewModel
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.model.analytics.screens.MessagesSystemScreen
import ru.mibetec.model.analytics.screens.Screen

/**
 * One notification in full. It comes in the arguments, so the screen survives recreation.
 */
class NotificationDetailsFragment :
    BaseMvvmFragment<NotificationDetailsViewModel, NotificationDetailsViewModel.Callbacks>() {

    /**
     * The view model's effects are received but ignored.
     */
    override fun handleEffect(eff: NotificationDetailsViewModel.Callbacks) = Unit

    /**
     * Returning true marks the back press as handled here, leaving navigation to the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView { NotificationDetailsLayout(viewModel) }

    override val screen: Screen
        get() = MessagesSystemScreen.INSTANCE

    /**
     * requireArguments throws if the fragment was built without create, and the cast fails if the
     * argument holds another type.
     */
    fun notification(): Notification =
        requireArguments().getSerializable(ARG_NOTIFICATION) as Notification

    companion object {
        private const val ARG_NOTIFICATION = "ARG_NOTIFICATION"

        fun create(notification: Notification): NotificationDetailsFragment =
            NotificationDetailsFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_NOTIFICATION, notification) }
            }
    }
}
