/*
 * Shows order popups as ongoing system notifications whose title and text count down the seconds
 * left, and removes them when time runs out or on request. show fills the templates, stores the
 * popup and order under the notification id, posts the notification and starts a one-second Timer
 * for that id. On each tick, refreshOrClose either re-posts the countdown on the main thread or
 * calls hide once the popup is gone or expired. The three id-keyed maps are shared by the caller's
 * thread, the Timer threads and main-thread callbacks, and the synchronized methods lock this
 * object around them. showSimple and hideAll use the fixed id -1.
 */
package com.zenberel.delivery.ui.order_popup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import app.clock.Clock;
import app.context.App;

import com.zenberel.delivery.model.order_popup.local.OrderPopup;
import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.notifications.display.NotificationDisplay;
import com.zenberel.delivery.ui.main.MainActivity;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import overlay.OverlayPermissionChecker;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.utils.MiUiDetector;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.CourierWithRelations;
import ru.mibetec.model.shared.order_list.OrderListItem;

public class OrderPopupNotificationManager implements OrderPopupNotifier {

  private final AppConfigRepository appConfig;

  private final Clock timeProvider;

  private final NotificationManager notificationManager;

  private final CourierProvider courierProvider;

  /**
   * Holds one Timer per notification id. Because startTimer stops any old Timer first, at most one
   * countdown runs for an id.
   */
  private final HashMap<Integer, Timer> timersById = new HashMap<>();

  /**
   * An absent popup for an id makes the next tick hide that notification.
   */
  private final HashMap<Integer, OrderPopup> popupsById = new HashMap<>();

  private final HashMap<Integer, OrderListItem> itemsById = new HashMap<>();

  private final String logTag = getClass().getSimpleName();

  /**
   * Id used by both showSimple and hideAll. Popups shown through show use their caller-given ids
   * instead.
   */
  private final int noNotificationId = -1;

  public OrderPopupNotificationManager(
      AppConfigRepository config, Clock timeProvider, CourierProvider courierProvider) {
    this.appConfig = config;
    this.timeProvider = timeProvider;
    this.notificationManager =
        (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    this.courierProvider = courierProvider;
  }

  private void storePopup(OrderPopup popup, int id) {
    popupsById.put(id, popup);
  }

  private void showNotification(Context context, int id, String title, String text) {
    Notification notification =
        buildNotification(context, title, text, itemsById.get(id), popupsById.get(id), id);

    notificationManager.notify(id, notification);
  }

  private void storeItem(OrderListItem item, int id) {
    itemsById.put(id, item);
  }

  /**
   * Replaced {popup_timeout_seconds} with value.
   */
  private String fillTemplate(String template, String durationSecondsStr) {
    // String.replace swaps every occurrence: "Accept within {popup_timeout_seconds} s" with "19"
    // becomes "Accept within 19 s". A template without the placeholder is returned unchanged.
    return template.replace("{popup_timeout_seconds}", durationSecondsStr);
  }

  /**
   * Get notification object.
   *
   * @param context   context
   * @param title     notification title
   * @param text      notification text
   * @param order     order list item, may be null
   * @param popup     popup, may be null
   * @param id        notification id
   * @return Notification
   */
  private Notification buildNotification(
      Context context, String title, String text,
      OrderListItem order, OrderPopup popup, int id) {
    final CourierWithRelations courier = courierProvider.getCourier();
    // True only when a courier exists and isServiceLocalZoneCourier returns true; a null courier
    // counts as false.
    final boolean courierBlockedByAdmin = courier != null && courier.isServiceLocalZoneCourier();
    AppNotificationChannel newOrderChannel =
        AppNotificationChannel.prepareNewOrdersChannel(appConfig, courierBlockedByAdmin);

    // Because the notification is ongoing and not auto-cancelled, it stays until
    // cancelNotification removes it by id. setOnlyAlertOnce keeps the per-second re-posts under
    // the same id from sounding or vibrating again. Lights blink 3000 ms on and 3000 ms off.
    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context)
            .setContentText(text)
            .setContentTitle(title)
            .setSmallIcon(NotificationDisplay.getSmallIconResId())
            .setColor(Color.RED)
            .setAutoCancel(false)
            .setOngoing(true)
            .setVibrate(newOrderChannel.getCustomVibrationPattern())
            .setLights(newOrderChannel.getLightColor(), 3000, 3000)
            .setOnlyAlertOnce(true)
            .setChannelId(newOrderChannel.getId());

    // A sound is set only when the channel defines a custom one.
    if (newOrderChannel.getCustomSound() != null) {
      builder.setSound(newOrderChannel.getCustomSound());
    }

    // A tap action exists only when an order or popup is given; showSimple passes neither, so its
    // notification opens nothing. With overlay permission a tap opens MainActivity; otherwise it
    // opens OrderPopupActivity with the order, id and popup.
    if (order != null || popup != null) {
      if (new OverlayPermissionChecker(context).canDrawOverlays()) {
        builder.setContentIntent(PendingIntent.getActivity(context,
            id,
            MainActivity.intentFor(context),
            PendingIntent.FLAG_MUTABLE));
      } else {
        // The request code is the popup id, so each popup notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of that one only.
        builder.setContentIntent(
            PendingIntent.getActivity(context,
                id,
                OrderPopupActivity.IntentFactory.newIntent(context, order, id, popup),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
      }
    }

    return builder.build();
  }

  private void runOnMainThread(Runnable action) {
    // Creates a new main-looper Handler per call. Refresh and cancel work coming from Timer
    // threads is moved to the main thread here.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(action);
  }

  private void cancelByIdOnMainThread(int id) {
    cancelNotification(id);
  }

  private void cancelAllOnMainThread() {
    // Cancels only id -1, the showSimple notification. Popups under other ids, their timers and
    // their stored data stay in place.
    cancelNotification(noNotificationId);
  }

  /**
   * Runs on the main thread after a posted refresh. It re-reads the popup under the lock because
   * hide may have removed it since the tick; in that case it returns without posting.
   */
  private synchronized void refreshNotification(int id, Context context) {

    String text;
    String title;
    if (popupsById.get(id) != null) {
      text = popupsById.get(id).getTextTemplate();
      title = popupsById.get(id).getTitleTemplate();
    } else {
      return;
    }

    long remainingSeconds = remainingSeconds(popupsById.get(id));
    String remainingSecondsText = String.valueOf(remainingSeconds);

    text = fillTemplate(text, remainingSecondsText);
    title = fillTemplate(title, remainingSecondsText);

    postNotification(context, id, title, text);
  }

  private void postNotification(Context context, int id, String title, String text) {
    final Notification notification =
        buildNotification(context, title, text, itemsById.get(id), popupsById.get(id), id);

    notificationManager.notify(id, notification);
  }

  /**
   * Returns the whole seconds from now until display start plus display duration, floored at zero.
   * For example, 19.4 s left gives 19, and an end already passed gives 0.
   */
  private long remainingSeconds(OrderPopup popup) {
    Duration duration = new Duration(timeProvider.now(), popup.getDisplayStart().plus(popup.getDisplayDuration()));
    long secondsRemaining = duration.getStandardSeconds();

    if (secondsRemaining >= 0) {
      return secondsRemaining;
    } else {
      return 0;
    }
  }

  private void removePopup(int id) {
    popupsById.remove(id);
  }

  private void cancelNotification(int id) {
    this.notificationManager.cancel(id);
  }

  private void removeItem(int id) {
    itemsById.remove(id);
  }

  private void startTimer(final Context context, final int id) {
    Log.logAssertTagged(logTag, "start timer " + id);
    // Stopping first means re-showing an id replaces its old countdown instead of running two.
    stopTimer(id);
    final Timer timer = new Timer();
    // Wall-clock start for the MIUI delay below; it reads DateTime.now, not timeProvider.
    final DateTime startTime = DateTime.now();

    // The first run is immediate, then the task repeats every 1000 ms on the Timer's own
    // background thread.
    timer
        .scheduleAtFixedRate(
            new TimerTask() {
              @Override
              public void run() {
                boolean updateNotification = false;
                // On MIUI, ticks in the first 5 seconds do nothing, so neither refresh nor expiry
                // happens until then. Ticks at 0 to 4 s skip, and the tick at 5 s acts. Elsewhere
                // every tick acts.
                if (MiUiDetector.isMiUi()) {
                  DateTime now = DateTime.now();
                  Duration diff = new Duration(startTime, now);
                  long standardSeconds = diff.getStandardSeconds();
                  if (standardSeconds >= 5) {
                    updateNotification = true;
                  }
                } else {
                  updateNotification = true;
                }

                if (updateNotification) {
                  refreshOrClose(context, id);
                }
              }
            },
            0,
            1000);
    timersById.put(id, timer);
  }

  private void stopTimer(int id) {
    Log.logAssertTagged(logTag, "stop timer: " + id);
    if (timersById.get(id) == null) {
      return;
    }

    timersById.get(id).cancel();
    timersById.remove(id);
  }

  /**
   * Called from the Timer thread. Hiding here cancels this Timer from inside its own task;
   * Timer.cancel lets the current run finish and schedules no more.
   */
  private synchronized void refreshOrClose(final Context context, final int id) {
    if (popupsById.get(id) == null) {
      hide(id);
    } else if (remainingSeconds(popupsById.get(id)) <= 0) {
      hide(id);
    } else {
      runOnMainThread(() -> refreshNotification(id, context));
    }
  }

  @Override
  public synchronized void show(Context context, OrderPopup popup, int id, OrderListItem order) {
    String text = popup.getTextTemplate();
    String title = popup.getTitleTemplate();
    long remainingSeconds = remainingSeconds(popup);
    String remainingSecondsText = String.valueOf(remainingSeconds);
    text = fillTemplate(text, remainingSecondsText);
    title = fillTemplate(title, remainingSecondsText);

    storePopup(popup, id);
    storeItem(order, id);
    showNotification(context, id, title, text);
    startTimer(context, id);
  }

  @Override
  public void showSimple(Context context, String title, String text) {
    // Not synchronized and touches no maps. Since the id is always -1, each call replaces the
    // previous simple notification.
    int noId = noNotificationId;

    final Notification notification =
        buildNotification(context, title, text, null, null, noId);
    notificationManager.notify(noId, notification);
  }

  @Override
  public synchronized void hide(int id) {
    stopTimer(id);
    removePopup(id);
    removeItem(id);
    runOnMainThread(() -> cancelByIdOnMainThread(id));
  }

  @Override
  public void hideAll() {
    runOnMainThread(() -> cancelAllOnMainThread());
  }
}
