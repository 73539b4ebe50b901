/*
 * Draws CourierInfoViewState as one scrolling Compose column and turns every tap into an Event
 * passed to dispatch. The only state it keeps is the scroll position. Optional parts such as the
 * photo, reminders, banner, invite button and earnings are drawn only when their value is
 * non-null, so the view state alone decides what appears. The photo is loaded with Picasso into an
 * ImageView hosted by AndroidView.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Event
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState.StatisticsForToday
import ru.mibetec.base.utils.CircleTransformation
import ru.mibetec.base.utils.PicassoProvider

/**
 * The courier's profile overview: the toolbar, the photo, name and rating (a tap explains the
 * rating), the reminders, the quick links, today's statistics and the buttons below them.
 */
@Composable
fun CourierInfoLayout(state: CourierInfoViewState, dispatch: (Event) -> Unit) {
    // verticalScroll comes before padding, so the 16 dp padding scrolls along with the content,
    // and every pair of neighbouring children is 12 dp apart.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val toolbar = state.toolbarState
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (toolbar.shouldShowBackButton) {
                TextButton(onClick = { dispatch(Event.BackPressed) }) { Text(stringResource(R.string.courier_info_back_button)) }
            }
            // weight(1f) gives the title all the width the buttons leave, which pushes the
            // notifications and settings buttons to the end of the row.
            Text(toolbar.screenTitle, Modifier.weight(1f), fontWeight = FontWeight.Bold)
            if (toolbar.isNotificationsButtonAvailable) {
                TextButton(onClick = { dispatch(Event.NotificationsClicked) }) {
                    // A bullet is appended to the label when there are unread notifications.
                    Text(stringResource(R.string.courier_info_notifications_button) + if (toolbar.hasUnreadNotifications) " •" else "")
                }
            }
            if (toolbar.isProfileSettingsButtonAvailable) {
                TextButton(onClick = { dispatch(Event.ProfileSettingsClicked) }) { Text(stringResource(R.string.courier_info_settings_button)) }
            }
        }
        val personalInfo = state.personalInfo
        // The photo block appears only with a URL; update loads that URL into the ImageView,
        // cropped to a circle by CircleTransformation.
        personalInfo.photoUrl?.let { url ->
            AndroidView(
                factory = { ImageView(it) },
                modifier = Modifier.size(72.dp),
                update = { PicassoProvider.createPicasso(it.context).load(url).transform(CircleTransformation()).into(it) },
            )
        }
        Text(personalInfo.fullName, fontWeight = FontWeight.Bold)
        // The whole rating block is the tap target, even when both of its lines are absent.
        Column(Modifier.clickable { dispatch(Event.RatingClicked) }) {
            // An empty rating string is skipped the same way as null.
            personalInfo.rating.rating?.takeIf { it.isNotEmpty() }?.let { Text(it) }
            personalInfo.rating.activityRating?.let { Text(it) }
        }
        state.reminder?.let { Text(it) }
        state.debtReminder?.let { Text(it) }
        // Each button sends back its own link, which the reducer maps to a navigation action.
        state.visibleQuickLinks.forEach { quickLink ->
            OutlinedButton(onClick = { dispatch(Event.QuickLinkClicked(quickLink.link)) }, modifier = Modifier.fillMaxWidth()) {
                Text(quickLink.title)
            }
        }
        // Idle draws nothing, Loading draws a spinner, and Loaded draws the optional earnings
        // block and then one row for each order line.
        when (val statistics = state.statisticsForToday) {
            StatisticsForToday.Idle -> Unit
            StatisticsForToday.Loading -> CircularProgressIndicator()
            // A tap on the error loads the statistics again.
            is StatisticsForToday.Error -> Text(statistics.errorMessage, Modifier.clickable { dispatch(Event.Retried) })
            is StatisticsForToday.Loaded -> {
                statistics.earningsStatistics?.let { earnings ->
                    Text(earnings.title, fontWeight = FontWeight.Bold)
                    Text("${earnings.totalMoneyEarningsTitle}: ${earnings.totalMoneyEarnings}")
                    Text("${earnings.totalBonusEarningsTitle}: ${earnings.totalBonusEarnings}")
                }
                statistics.ordersStatistics.lines.forEach { line ->
                    Row { Text(line.title, Modifier.weight(1f)); Text(line.value) }
                }
            }
        }
        state.selfEmployedBanner?.let { banner ->
            Column(Modifier.fillMaxWidth().clickable { dispatch(Event.SelfEmployedClicked(banner.banner)) }) {
                Text(banner.title, fontWeight = FontWeight.Bold)
                Text(banner.message)
            }
        }
        OutlinedButton(onClick = { dispatch(Event.NotificationSettingsClicked) }, modifier = Modifier.fillMaxWidth()) {
            Text(state.notificationSettingsButtonTitle)
        }
        // A null title hides the invite button.
        state.inviteFriendsButtonTitle?.let { title ->
            OutlinedButton(onClick = { dispatch(Event.InviteFriendsClicked) }, modifier = Modifier.fillMaxWidth()) {
                Text(title)
            }
        }
    }
}
