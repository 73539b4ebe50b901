/*
 * Shows an urgent-order popup as a full activity. onCreate reads the order, the urgent data and
 * the notification id from the intent, and looks the order up in the current user's cache when
 * none was serialized. It then adds an UrgentOrderView counting down to the finish time and
 * reports the opening to the server off the main thread. Back asks for confirmation before
 * closing. The view's close callback either opens the order details or simply finishes.
 */
package com.zenberel.delivery.ui.urgentpopup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.core.app.TaskStackBuilder;

import com.zenberel.delivery.AppExecutors;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.Order;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.urgentpopup.UrgentOrderData;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import com.zenberel.delivery.ui.orders.OrdersActivity;

import ru.mibetec.base.logging.Logger;

import in.wefast.R;

import org.joda.time.DateTime;

import ru.mibetec.base.model.network.Consts;

public class UrgentOrderActivity extends BaseActivity implements UrgentOrderView.SystemAlertCloseListener {
    private UrgentOrderView popupView;
    private RelativeLayout rootLayout;
    private final String logTag = UrgentOrderActivity.class.getSimpleName();
    private Order order;
    private UrgentOrderData urgentOrderData;

    /**
     * -1 means no notification id; onCreate keeps it when the intent lacks the extra.
     */
    private int notificationId = -1;

    PopupStatsTracker popupStatsTracker;

    @SuppressLint("StaticFieldLeak")
    private void openSuitablePopup(final String popupId) {

        // The AsyncTask only moves the server call off the main thread; it returns nothing and
        // runs on the app's background executor.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AuthorizationManager.getInstance().getCurrentUser();

                ServerApi.callMethod(
                        Consts.Methods.OPEN_SUITABLE_POPUP,
                        "suitable_order_popup_id",
                        popupId
                );
                return null;
            }
        };

        task.executeOnExecutor(AppExecutors.getBackgroundExecutor());
    }

    @Override
    public void onBackPressed() {
        Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
        alertBuilder.setMessage(R.string.urgent_popup_close_message);
        alertBuilder.setTitle(R.string.urgent_popup_close_title);

        // Only this button closes the screen: it turns off the view's system alert, tracks the
        // close with the notification and popup ids, and then runs the default back handling,
        // which finishes the activity.
        alertBuilder.setPositiveButton(R.string.urgent_popup_close_skip, (dialog, which) -> {

            popupView.setSystemAlertEnabled(false);

            popupStatsTracker.trackPopupClosed(notificationId, urgentOrderData.getPopupId());

            UrgentOrderActivity.super.onBackPressed();
        });
        // Cancel has no listener, so the dialog closes and the popup stays open.
        alertBuilder.setNeutralButton(R.string.cancel, null);
        alertBuilder.build().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        setContentView(R.layout.urgent_order_activity);
        rootLayout = findViewById(R.id.root);

        order = (Order) getIntent().getSerializableExtra("ORDER_EXTRA");
        urgentOrderData = (UrgentOrderData) getIntent().getSerializableExtra("URGENT_ORDER_DATA_EXTRA");
        notificationId = getIntent().getIntExtra("NOTIFICATION_ID_EXTRA", -1);

        // This fallback works only when an order id extra was sent and a user is logged in;
        // otherwise order stays null.
        if (order == null) {
            String orderId = getIntent().getStringExtra("ORDER_ID_EXTRA");
            if (AuthorizationManager.getInstance().getCurrentUser() != null) {
                order = AuthorizationManager.getInstance().getCurrentUser().getCache().getOrderById(orderId);
            }
        }

        // No popup can be built without an order, so the activity closes at once, and the return
        // keeps the rest of onCreate from using null.
        if (order == null) {
            Logger.debug(logTag, "order is null");
            finish();
            return;
        }

        long finishMillis = urgentOrderData.getFinishDateTime().getMillis();
        DateTime now = DateTime.now();
        // The result is seconds left until the finish time, with the cast applied to the
        // millisecond difference before dividing. A finish 90,000 ms away gives 90, and a finish
        // time already past gives a negative value.
        int duration = (int) (finishMillis - now.getMillis()) / 1000;

        popupView = new UrgentOrderView(this, notificationId, null, order, urgentOrderData, duration, popupStatsTracker);
        popupView.setOnSystemAlertCloseListener(this);
        // Full width, content height, centred in the root layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(popupView, layoutParams);

        // The server is told the popup was opened only after the view is on screen.
        openSuitablePopup(urgentOrderData.getPopupId());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // popupView is null when onCreate ended early because no order was found, so release runs
        // only for a view that was built.
        if (popupView != null)
            popupView.release();
    }

    @Override
    public void onSystemAlertClose(boolean isExpandedNavigationRequired) {
        if (isExpandedNavigationRequired) {
            Intent i = new Intent(this, OrderDetailsActivity.class);
            i.putExtra("order_id", order.getId());
            // As the task root, this activity has nothing beneath it, so it builds a stack of the
            // orders list on its active page followed by the details. Back from the details then
            // returns to the list instead of leaving the app.
            if (isTaskRoot()) {
                Intent startIntent = new Intent(this, OrdersActivity.class);
                startIntent.putExtra("page", OrdersActivity.PageType.ACTIVE);
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                taskStackBuilder.addNextIntent(startIntent);
                taskStackBuilder.addNextIntent(i);
                taskStackBuilder.startActivities();
            } else {
                startActivity(i);
            }
        }

        // finishAndRemoveTask needs API 21 and also drops the task from recents. It is used only
        // when this activity is the task root; otherwise finish is enough.
        if (isTaskRoot() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    protected String getScreenName() {
        return "Urgent Order Screen";
    }
}
