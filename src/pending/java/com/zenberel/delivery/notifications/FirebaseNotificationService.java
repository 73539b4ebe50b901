/*
 * Receives Firebase push messages for the signed-in courier, turns each one into app updates and
 * usually a visible notification, and tells registered screens about order and message changes.
 * onMessageReceived logs the payload and lets the injected push filter consume it. It then
 * resolves a NotificationType from the "type" key and branches on it; most branches post cache or
 * profile refreshes to the main thread and build an Intent that NotificationDispatcher shows. A
 * static list of weakly held RefreshListeners is shared by all instances, and the notify methods
 * walk and prune it inside main-thread posts. onNewToken forwards each new token to
 * PushTokenManager.
 */
package com.zenberel.delivery.notifications;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.analytics.events.AnalyticsEvent2;
import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.PushAnalytics;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.User;
import com.zenberel.delivery.model.UserCache;
import com.zenberel.delivery.model.routes.courier.manager.CourierRouteManager;
import com.zenberel.delivery.model.push.PushFilter;
import com.zenberel.delivery.model.selfemployed.SelfEmployedChecker;
import com.zenberel.delivery.model.messages.notifications.Notification;
import com.zenberel.delivery.model.dismissal.DismissalHandler;
import com.zenberel.delivery.notifications.actiontype.screen.ActionTypeHandler;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.contract.RouteActivity;
import com.zenberel.delivery.ui.messages.AppReportSender;
import com.zenberel.delivery.ui.messages.MessageMarker;
import com.zenberel.delivery.ui.messages.MessagesActivity;
import com.zenberel.delivery.ui.messages.chat.ChatManager;
import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import com.zenberel.delivery.ui.orders.OrdersActivity;
import com.zenberel.delivery.ui.profile.ProfileActivity;
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationActivity;
import com.zenberel.delivery.ui.timeslots.schedule.TimeslotsScheduleActivity;
import com.zenberel.delivery.ui.urgentpopup.PopupStatsTracker;
import com.zenberel.delivery.ui.urgentpopup.UrgentPopupScreen;
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity;

import dagger.android.AndroidInjection;

import in.wefast.R;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.DateTime;

import ru.mibetec.base.utils.JsonUtils;
import ru.mibetec.base.logging.Logger;
import ru.mibetec.model.appconfig.AppConfigProvider;

public class FirebaseNotificationService extends FirebaseMessagingService {
    /**
     * Callback for screens. onRefresh fires after any personal message. onOrderChanged receives
     * the id of an order touched by an URGENT, CHANGE, NEW_MESSAGES or ORDER_CHANGE push.
     */
    public static interface RefreshListener {
        void onRefresh();
        void onOrderChanged(String orderId);
    }

    /**
     * Listeners notified on the main thread; only weak references are kept
     **/
    private static LinkedList<WeakReference<RefreshListener>> listeners = new LinkedList<WeakReference<RefreshListener>>();

    /**
     * Receives the whole data map of SUITABLE_ORDER_POPUP messages, which bypass every other step.
     */
    @Inject UrgentPopupScreen urgentPopupScreen;
    @Inject PopupStatsTracker urgentPopupController;

    /**
     * Builds and runs the follow-up action for a message whose data has an "action" key, after the
     * type switch has finished.
     */
    @Inject ActionTypeHandler actionTypeHandler;
    /**
     * Must report enabled before a self-employment status change is shown as a notification.
     */
    @Inject SelfEmployedChecker selfEmployedChecker;

    /**
     * Refreshed, silently, on COURIER_ROUTE_CHANGED.
     */
    @Inject CourierRouteManager routeManager;
    /**
     * Shows the dismissal UI for COURIER_DISMISSED and COURIER_ORDER_CANCELED before their
     * notification is posted.
     */
    @Inject DismissalHandler dismissalHandler;

    /**
     * Consulted first for every message. When it is enabled and claims the data, it consumes the
     * message and nothing else runs.
     */
    @Inject PushFilter pushFilter;
    /**
     * Supplies config when the new-orders channel is prepared, and is reloaded on
     * APP_CONFIG_CHANGE.
     */
    @Inject AppConfigProvider appConfigManager;

    /**
     * Registers a listener for order and notification changes
     */
    public static void addListener(RefreshListener listener) {
        // Only a weak reference is stored, so the owner must keep the listener reachable or it is
        // dropped at the next notify. Adding the same listener twice registers it twice.
        listeners.add(new WeakReference<>(listener));
    }

    public static void removeListener(RefreshListener listener) {
        // Removes every entry for this listener, duplicates included, and also prunes cleared
        // references. The i-- steps back after each removal so the element shifted into slot i is
        // not skipped; for example, [A, cleared, A] minus A leaves an empty list.
        for (int i = 0; i < listeners.size(); i++) {
            RefreshListener ls = listeners.get(i).get();
            if (ls == null || ls == listener) {
                listeners.remove(i);
                i--;
            }
        }
    }

    private static void notifyOrderUpdated(String orderId) {
        // Posting to the main looper makes listeners run on the UI thread whatever thread
        // delivered the push. Collected listeners are removed during the walk, and i-- keeps the
        // index on the element that shifted down.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < listeners.size(); i++) {
                RefreshListener l = listeners.get(i).get();
                if (l == null) {
                    listeners.remove(i);
                    i--;
                } else {
                    l.onOrderChanged(orderId);
                }
            }
        });
    }

    private static void notifyRefreshListeners() {
        // Same main-thread walk and pruning as notifyOrderUpdated, but it calls onRefresh.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < listeners.size(); i++) {
                RefreshListener l = listeners.get(i).get();
                if (l == null) {
                    listeners.remove(i);
                    i--;
                } else {
                    l.onRefresh();
                }
            }
        });
    }

    @Override public void onCreate() {
        super.onCreate();
        // Injection follows super.onCreate, and every @Inject field stays null until it runs, so
        // message handling depends on it having happened.
        AndroidInjection.inject(this);
    }





    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // The full payload is logged before filtering and before the user check, so even dropped
        // messages appear in the log.
        logReceivedMessage(data);

        // A claimed message is owned entirely by the filter: no type handling, analytics, listener
        // update or action follows.
        if (pushFilter.isEnabled() && pushFilter.shouldIntercept(remoteMessage.getData())) {
            pushFilter.intercept(remoteMessage.getData());
            return;
        }

        // Missing, empty or unknown "type" values all become GENERAL, so the switch below always
        // receives a constant.
        NotificationType notificationType = NotificationType.fromString(data.get("type"));
        // Only the key's presence is checked here; the action itself is built later from the raw
        // data.
        boolean isAction = data.containsKey("action");

        User user = AuthorizationManager.getInstance().getCurrentUser();
        Handler h = new Handler(Looper.getMainLooper());

        // With nobody signed in, the message is dropped after logging. Every later branch captures
        // this non-null user in its posted refresh.
        if (user == null) {
            return;
        }

        if (notificationType.equals(NotificationType.SUITABLE_ORDER_POPUP)) {
            // Popup pushes skip notification building, listener updates and actions. Any exception
            // from the popup screen is only logged and never leaves this method.
            try {
                Analytics.trackEventWithParam(this, AnalyticsEvent2.PUSH_NOTIFICATION_RECEIVED, "notification_type", String.valueOf(notificationType));

                urgentPopupScreen.handlePush(this, data);
                Analytics.trackEvent(this, AnalyticsEvent2.SUITABLE_ORDER_POPUP_HANDLED);
            } catch (Exception e) {
                Logger.error(e.toString());
            }

            return;
        }

        // Parse data
        final String orderId = data.containsKey("order_id") ? data.get("order_id") : null;
        // template_code is read only when the key exists. It feeds analytics, the dispatcher and
        // the remap just below.
        final String templateCode = data.containsKey("template_code") ? JsonUtils.asString(data.get("template_code")) : null;
        // A NEW_MESSAGES push with the courierSuitableOrder template is handled as
        // SUITABLE_ORDER_TAKING. Because the remap comes first, such a push is not in the
        // order-change set below, so listeners get no onOrderChanged for it.
        if (notificationType == NotificationType.NEW_MESSAGES && TextUtils.equals(templateCode, "courierSuitableOrder")) {
            notificationType = NotificationType.SUITABLE_ORDER_TAKING;
        }
        final NotificationType finalNotificationType = notificationType;

        // notify order listeners
        Set<NotificationType> orderChangedTypes = EnumSet.of(NotificationType.URGENT, NotificationType.CHANGE, NotificationType.NEW_MESSAGES, NotificationType.ORDER_CHANGE);
        // Only these four types, and only when order_id is present, reach order listeners; an
        // URGENT push without order_id notifies nobody.
        if (orderChangedTypes.contains(notificationType) && orderId != null) {
            notifyOrderUpdated(orderId);
        }

        // Analytics
        PushAnalytics.trackPushReceived(this, String.valueOf(notificationType), templateCode);

        // Each case may post refreshes and show a notification, then breaks to the action step
        // after the switch. The dismissal and cancellation case returns instead.
        switch (notificationType) {
            case URGENT: {
                final String orderName = data.get("order_name");

                // Refresh order data
                h.post(() -> {
                    // Posted refreshes run later on the main thread with the user captured when
                    // the message arrived.
                    if (orderId != null) {
                        user.getCache().getOrderDetails().update(orderId);
                    }
                });

                // Form the notification
                AppNotificationChannel channel = AppNotificationChannel.prepareNewOrdersChannel(appConfigManager);
                // The order id and name travel in the Intent so the details screen can open that
                // order; either may be null if the push omitted it.
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_name", orderName);

                String name = getString(R.string.notification_name_urgent);
                // URGENT shows its notification unconditionally, even with no order_name, on the
                // new-orders channel prepared from app config.
                NotificationDispatcher.getInstance().show(this, name, orderName, intent, channel, templateCode, finalNotificationType);
                break;
            }
            case DEMAND: {
                final String amount = data.get("amount");

                // Refresh user
                h.post(() -> {
                    // A demand push only refreshes the user object; no order data is touched.
                    user.update();
                });

                // Form the notification
                Intent intent = new Intent(this, ProfileActivity.class);
                String name = getString(R.string.notification_name_demand);
                // The raw amount string is inserted into the localized template without parsing.
                String text = String.format(getString(R.string.notification_text_demand), amount);
                NotificationDispatcher.getInstance().show(this, name, text, intent, AppNotificationChannel.DEBT_REMINDER, templateCode, finalNotificationType);
                break;
            }
            case CHANGE: {
                final String orderName = data.get("order_name");
                final String state = data.get("state");

                // Refresh order data
                h.post(() -> {
                    if (orderId != null) {
                        user.getCache().getOrderDetails().update(orderId);
                    }
                });

                // Form the notification message
                String text = null;
                // Only the active and completed states produce text. Any other state still
                // refreshes the order but shows nothing.
                if ("active".equalsIgnoreCase(state)) {
                    text = String.format(getString(R.string.notification_change_now_active), orderName);
                } else if ("completed".equalsIgnoreCase(state)) {
                    text = String.format(getString(R.string.notification_change_now_complete), orderName);
                }

                if (text != null) {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("order_name", orderName);

                    String name = getString(R.string.notification_name_change);
                    NotificationDispatcher.getInstance().show(this, name, text, intent, AppNotificationChannel.ORDER_ASSIGNED, templateCode, finalNotificationType);
                }
                break;
            }
            case NEW_MESSAGES:
            case SUITABLE_ORDER_TAKING: {
                final String body = data.get("body");
                final String orderName = data.get("order_name");

                // Refresh order data
                h.post(() -> {
                    // This case re-reads the current user when the post runs, unlike the others.
                    // It falls back to the default cache if nobody is signed in by then.
                    User currentUser = AuthorizationManager.getInstance().getCurrentUser();
                    UserCache cache = currentUser == null ? UserCache.getDefault() : currentUser.getCache();

                    // refresh the order in the cache
                    if (orderId != null) {
                        cache.getOrderDetails().update(orderId);
                    }
                });

                // Form the notification
                AppNotificationChannel channel = AppNotificationChannel.prepareNewOrdersChannel(appConfigManager);
                // An empty body suppresses the notification but not the order refresh.
                if (!TextUtils.isEmpty(body)) {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("order_name", orderName);
                    String name = getString(R.string.app_name);
                    NotificationDispatcher.getInstance().show(this, name, body, intent, channel, templateCode, finalNotificationType);
                }
                break;
            }
            case REFERRAL_REGISTERED:
            case REFERRAL_COMPLETE: {
                // Refresh user
                h.post(() -> {
                    user.update();
                });

                // The two referral types share the user refresh and differ only in the message
                // text.
                String text = finalNotificationType == NotificationType.REFERRAL_REGISTERED ?
                        getString(R.string.notification_referral_registered_anonymous) :
                        getString(R.string.notification_referral_complete_anonymous);

                Intent intent = new Intent(this, ProfileActivity.class);
                String title = getString(R.string.notification_name_referral);
                NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.REFERRAL_PROGRAM, templateCode, finalNotificationType);
                break;
            }
            case CHAT_CLOSE: {
                // An empty order_id refreshes the support chat. Otherwise order_id must be
                // numeric, because Long.valueOf throws on any other text.
                if (TextUtils.isEmpty(orderId)) {
                    ChatManager.getInstance().getSupportChat().update();
                } else {
                    ChatManager.getInstance().getOrderChat(Long.valueOf(orderId)).update();
                }
                break;
            }
            case PERSONAL_MESSAGE: {
                final String messageId = data.get("message_id");
                final String text = data.get("body");

                Intent intent = null;

                // The message counts as chat only if is_chat_message is present and JsonUtils
                // reads it as true; everything else goes to the notifications page.
                boolean inChat = data.containsKey("is_chat_message") && JsonUtils.asBoolean(data.get("is_chat_message"));
                if (inChat) {
                    // this is a chat message
                    if (!TextUtils.isEmpty(orderId)) {
                        // open order details and display chat
                        intent = new Intent(this, OrderDetailsActivity.class);
                        intent.putExtra("order_id", orderId);
                        intent.putExtra("INTENT_PARAM_OPEN_CHAT", true);
                    } else {
                        // Without an order, the chat message is marked by its message_id, and the
                        // messages screen opens on page 1. Here and below, message_id must parse
                        // as a long.
                        MessageMarker.onChatMessageReceived(Long.valueOf(messageId));
                        intent = new Intent(this, MessagesActivity.class);
                        intent.putExtra("DISPLAYED_PAGE", 1);
                    }
                } else {
                    // A non-chat message is marked and wrapped in a Notification stamped with the
                    // receive time. It travels in the Intent under NOTIFICATION, with page 0
                    // selected.
                    MessageMarker.onNotificationReceived(Long.valueOf(messageId));
                    Notification notification = new Notification(Long.parseLong(messageId), text, DateTime.now(), false);
                    intent = new Intent(this, MessagesActivity.class);
                    intent.putExtra("DISPLAYED_PAGE", 0);
                    intent.putExtra("NOTIFICATION", notification);
                }

                // update notifications list
                notifyRefreshListeners();

                String title = getString(R.string.notification_name_personal_message);
                // The support channel is created before the dispatcher uses it. This notification
                // is shown even when body is empty.
                AppNotificationChannel.SUPPORT_LEGACY.createChannel();
                NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.SUPPORT_LEGACY, templateCode, finalNotificationType);
                break;
            }
            case PROFILE_CHANGE:
            case REMINDER: {
                final String text = data.get("body");
                h.post(() -> {
                    user.update();
                });

                // Both types always refresh the user, but the notification needs a non-empty body.
                if (!TextUtils.isEmpty(text)) {
                    Intent intent = new Intent(this, ProfileActivity.class);
                    String title = getString(R.string.app_name);
                    NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.PROFILE_STATUS, templateCode, finalNotificationType);
                }
                break;
            }
            case GENERAL: {
                final String text = data.get("body");
                // GENERAL with an action key shows nothing here, and only the action after the
                // switch runs.
                if (!isAction) {
                    if (!TextUtils.isEmpty(text)) {
                        Intent intent;
                        if (orderId != null) {
                            intent = new Intent(this, OrderDetailsActivity.class);
                            intent.putExtra("order_id", orderId);
                        } else {
                            intent = new Intent(this, OrdersActivity.class);
                        }
                        // CLEAR_TOP clears activities above an existing instance of the target
                        // screen rather than stacking a new one on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        String title = getString(R.string.app_name);
                        NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.SIGNIFICANT, templateCode, finalNotificationType);
                    }
                }
                break;
            }
            case ORDER_CHANGE: {
                final String text = data.get("body");
                h.post(() -> {
                    UserCache cache = user.getCache();

                    if (orderId != null) {
                        cache.getOrderDetails().update(orderId);
                    }
                    // Besides the single order, the available and active order lists are refreshed
                    // too.
                    cache.getAvailableOrders().update();
                    cache.getActiveOrders().update();
                });

                if (!TextUtils.isEmpty(text)) {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("order_name", orderId);
                    intent.putExtra("INTENT_PARAM_FORCE_UPDATE_ORDER", true);
                    String title = getString(R.string.app_name);
                    NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.ORDER_CHANGES, templateCode, finalNotificationType);
                }
                break;
            }
            case SEND_APP_REPORT: {
                // Sends an app report with a fixed source label; no notification is shown.
                AppReportSender.send("From push notification");
                break;
            }
            case APP_CONFIG_CHANGE: {
                // Silent: the config is reloaded and nothing is shown.
                appConfigManager.getAppConfig().reload();
                break;
            }
            case COURIER_ROUTE_CHANGED: {
                routeManager.refresh();
                break;
            }
            case COURIER_ROUTE_NEED_START_EXECUTION: {
                final String text = data.get("body");
                if (!TextUtils.isEmpty(text)) {
                    Intent intent = new Intent(this, RouteActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    String title = getString(R.string.app_name);
                    NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.ORDER_NEED_START_EXECUTION, templateCode, finalNotificationType);
                }
                break;
            }
            case COURIER_MAX_RATED: {
                final String text = data.get("body");
                h.post(() -> {
                    // The rating manager is refreshed whether or not a notification follows.
                    DApplication.getInstance().getRatingManager().update();
                });

                if (!TextUtils.isEmpty(text)) {
                    Intent intent;
                    if (orderId != null) {
                        intent = new Intent(this, OrderDetailsActivity.class);
                        intent.putExtra("order_id", orderId);
                    } else {
                        intent = new Intent(this, OrdersActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    String title = getString(R.string.app_name);
                    NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.RATING, templateCode, finalNotificationType);
                }
                break;
            }
            case CONTRACT_AVAILABILITY_CHANGED: {
                final String text = data.get("body");
                boolean available = JsonUtils.asBoolean(data.get("available"));

                if (!TextUtils.isEmpty(text)) {
                    Intent intent;
                    // available picks the destination: the timeslot schedule when true, and
                    // otherwise the orders list with CLEAR_TOP.
                    if (available) {
                        intent = new Intent(this, TimeslotsScheduleActivity.class);
                    } else {
                        intent = new Intent(this, OrdersActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }

                    String title = getString(R.string.app_name);
                    NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.CONTRACT_CHANGES, templateCode, finalNotificationType);
                }
                break;
            }
            case CONTRACT_REMINDER: {
                final String text = data.get("body");
                Long timeslotId = JsonUtils.asLong(data.get("timeslot_id"));

                if (!TextUtils.isEmpty(text)) {
                    Intent intent;
                    intent = new Intent(this, TimeslotsScheduleActivity.class);

                    intent.putExtra("OPEN_TIMESLOT_WITH_ID_EXTRA", timeslotId);

                    String title = getString(R.string.app_name);
                    NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.CONTRACT_CHANGES, templateCode, finalNotificationType);
                }
                break;
            }
            case COURIER_DISMISSED:
            case COURIER_ORDER_CANCELED: {
                String title = data.get("title");
                // A missing or empty title falls back to the app name. The same title is used for
                // the dismissal UI and for the notification.
                String titleDismissal = !TextUtils.isEmpty(title) ? title : getString(R.string.app_name);
                String text = data.get("body");

                dismissalHandler.showDismissal(orderId, titleDismissal, text);

                h.post(() -> {
                    UserCache cache = user.getCache();
                    cache.getOrderDetails().update(orderId);
                    cache.getActiveOrders().update();
                });

                Intent intent = new Intent(this, OrdersActivity.class);
                // The orders screen opens on its active page and carries the cancelled order's id.
                intent.putExtra("page", OrdersActivity.PageType.ACTIVE);
                intent.putExtra("cancelled_order", orderId);

                NotificationDispatcher.getInstance().show(this, titleDismissal, text, intent, AppNotificationChannel.ORDER_ASSIGNED, templateCode, finalNotificationType);
                // actions are not executed for these notifications
                return;
            }
            case COURIER_SELF_EMPLOYED_REQUEST_STATUS_CHANGED: {
                // statusText below stays null for any status the inner switch does not list, and
                // then only body can produce a notification.
                User.SelfEmployedStatus status = User.SelfEmployedStatus.fromObject(data.get("new_status"));
                final String text = data.get("body");

                h.post(() -> {
                    user.update();
                });

                // In case of registration activity the notification will be ignored
                boolean inRegistration = BaseActivity.getCurrentActivity() instanceof SelfEmployedRegistrationActivity;

                String statusText = null;
                switch (status) {
                    case PENDING_NOT_REGISTERED:
                        statusText = getString(R.string.self_employed_notification_not_registered);
                        break;
                    case PENDING_MULTIPLE_INN_FOUND:
                        statusText = getString(R.string.self_employed_notification_multiple_inn);
                        break;
                    case PENDING_PERMISSIONS_APPROVEMENT:
                        statusText = getString(R.string.self_employed_notification_pending_permissions_approvement);
                        break;
                    case CANCELED:
                        statusText = getString(R.string.self_employed_notification_canceled);
                        break;
                    case COMPLETED:
                        statusText = getString(R.string.self_employed_notification_completed);
                        break;
                }

                // Shown only outside the registration screen, only when the checker is enabled,
                // and only if body or statusText has text. A non-empty body takes precedence over
                // the status text.
                if (!inRegistration && selfEmployedChecker.isEnabled()) {
                    if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(statusText)) {

                        Intent intent;

                        // COMPLETED opens the profile on its self-employment-complete screen, and
                        // CANCELED opens the plain profile. Every other status opens the
                        // registration flow.
                        if (status == User.SelfEmployedStatus.COMPLETED) {
                            intent = new Intent(this, ProfileActivity.class);
                            intent.putExtra("profile_screen", ProfileActivity.ProfileScreen.SELF_EMPLOYMENT_COMPLETE);
                        } else if (status == User.SelfEmployedStatus.CANCELED) {
                            intent = new Intent(this, ProfileActivity.class);
                        } else {
                            intent = new Intent(this, SelfEmployedRegistrationActivity.class);
                        }

                        String notificationText = !TextUtils.isEmpty(text) ? text : statusText;

                        String title = getString(R.string.self_employed_notification_title);
                        NotificationDispatcher.getInstance().show(this, title, notificationText, intent, AppNotificationChannel.PROFILE_STATUS, templateCode, finalNotificationType);
                    }
                }
                break;
            }
            case COURIER_REQUISITE_VERIFICATION_FAILED: {
                final String text = data.get("body");
                h.post(() -> {
                    user.update();
                });

                String title;
                Intent intent;
                // With an empty body the user is still refreshed but nothing is shown.
                if (!TextUtils.isEmpty(text)) {
                    intent = new Intent(this, WaitingPageActivity.class);
                    title = getString(R.string.app_name);
                    NotificationDispatcher.getInstance().show(this, title, text, intent, AppNotificationChannel.PROFILE_STATUS, templateCode, finalNotificationType);
                }
                break;
            }
            default: {
                // Every current constant has a case or returns earlier, so this logs only if a
                // constant is added without a case.
                Logger.warn("Unknown GCM type: " + finalNotificationType + ", other extras: " + data.toString());
            }
        }

        // Reached for every message that passed the filter and user check, except popups and
        // dismissal or cancellation, which return earlier. The handler receives the raw data map.
        if (isAction) {
            actionTypeHandler.createAction(this, remoteMessage.getData()).execute();
        }
    }

    private void logReceivedMessage(Map<String, String> data) {
        // Builds one log line of all key=value pairs separated by spaces, for example "type=URGENT
        // order_id=5 ".
        StringBuilder sb = new StringBuilder();
        sb.append("Received remote push message from server ");
        for (String k : data.keySet()) {
            sb.append(k).append("=").append(data.get(k)).append(' ');
        }
        Logger.info(sb.toString());
    }

    @Override public void onNewToken(String token) {
        Logger.info("Refreshed token: " + token);
        // The new token is logged and handed to PushTokenManager.
        PushTokenManager.getInstance().updateToken(token);
    }
}
