/*
 * Lets the user pick and send a promised time interval for one address of an order. startFor puts
 * the address and order ids into the intent. onCreate wires the buttons and calls loadPromise,
 * which runs RequestTimePromiseTask on the network executor and answers through onPromiseLoaded or
 * onPromiseLoadFailed. The loaded latest time and interval length set the default window, which
 * the date and time pickers can move. The done button sends the chosen end time through
 * SendTimePromiseTask, first asking for confirmation if it falls outside the suggested window, and
 * the screen closes once the send returns.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenberel.delivery.AppExecutors;
import com.zenberel.delivery.model.LoginCallback;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.DatePickerDialog;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.delivery.ui.alerts.TimePickerDialog;
import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.SharedDateFormatter;
import com.zenberel.utils.SharedTimeFormatter;

import ru.mibetec.base.logging.Logger;

import in.wefast.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.mibetec.base.model.network.Consts;

public class TimePromiseActivity extends BaseActivity implements RequestTimePromiseTask.Listener {
    /**
     * Intent extra keys shared by startFor and the reads in loadPromise and submitInterval.
     */
    private static String addressIdExtra = "ADDRESS_ID";
    private static String orderIdExtra = "ORDER_ID";

    private DatePickerDialog datePicker;
    private TimePickerDialog timePicker;

    /**
     * Set when the end time is more than a day ahead. It switches formatting to date plus time and
     * makes editing start with the date picker.
     */
    private boolean showDate = false;

    private TextView intervalFromView;
    private TextView intervalUntilView;
    private ButtonPlus doneButton;
    private ButtonPlus cancelButton;
    private TextView editIntervalView;

    /**
     * latestTime and earliestTime bound the suggested window from the server. untilTime and
     * fromTime hold the user's choice, and fromTime is always untilTime minus intervalMinutes. All
     * four stay null until onPromiseLoaded runs.
     */
    private DateTime latestTime;
    private DateTime earliestTime;
    private DateTime untilTime;
    private DateTime fromTime;
    private int intervalMinutes = 30;

    private String formatTime(DateTime time) {
        if (showDate) {
            return SharedDateFormatter.DATE_TIME_SHORT.format(time);
        } else {
            return SharedTimeFormatter.SHORT.format(time.toDate());
        }
    }

    private void showInterval() {
        if (showDate) {
            intervalFromView.setText(formatTime(fromTime));
            intervalUntilView.setText(formatTime(untilTime));
        } else {
            intervalFromView.setText(formatTime(fromTime));
            intervalUntilView.setText(formatTime(untilTime));
        }

        Logger.debug("Start time set: " + fromTime.toString());
        Logger.debug("End time set: " + untilTime.toString());
    }

    private void loadPromise() {
        String addressId = getIntent().getStringExtra(addressIdExtra);
        // The activity is both the context and the listener for the task's result.
        new RequestTimePromiseTask(this, addressId, this).executeOnExecutor(AppExecutors.getNetworkExecutor());
    }

    private void submitInterval(DateTime time) {
        // Only the end time is sent, along with both ids read again from the intent. The screen
        // finishes on error as well as on success.
        new SendTimePromiseTask(this, getIntent().getStringExtra(orderIdExtra), getIntent().getStringExtra(addressIdExtra), time.toDate(), new LoginCallback() {
            @Override
            public void onError(Consts.Errors errors) {
                finish();
            }

            @Override
            public void onSuccess() {
                finish();
            }
        }).executeOnExecutor(AppExecutors.getNetworkExecutor());

    }

    public static void startFor(Context context, String addressId, String orderId) {
        // An empty address id only logs a warning and starts nothing; the order id is not checked.
        if (TextUtils.isEmpty(addressId)) {
            Logger.warn("send depart, empty address ");
            return;
        }
        Intent intent = new Intent(context, TimePromiseActivity.class);
        intent.putExtra(addressIdExtra, addressId);
        intent.putExtra(orderIdExtra, orderId);
        context.startActivity(intent);
    }

    private void showDatePicker() {
        Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
        alertBuilder.setTitle(R.string.time_interval_until);
        alertBuilder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            // Joda months run 1 to 12, so the picker's month is shifted up by one. The time of day
            // is kept.
            untilTime = untilTime.withDate(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            fromTime = untilTime.minusMinutes(intervalMinutes);
            // Choosing a date moves straight on to the time picker, so both parts are set before
            // the interval is redrawn.
            showTimePicker();
        });

        datePicker = new DatePickerDialog(this, alertBuilder.build(), System.currentTimeMillis(), untilTime.getMillis(), false, true);
        datePicker.setCancelable(false);

        datePicker.show();
    }

    private void showTimePicker() {
        Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
        alertBuilder.setTitle(R.string.time_interval_until);
        alertBuilder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            untilTime = untilTime.withHourOfDay(timePicker.getHourOfDay());
            untilTime = untilTime.withMinuteOfHour(timePicker.getMinute());
            // withZone keeps the same instant and changes only the zone used for later field reads
            // and formatting. The hour and minute above are therefore applied in the previous
            // zone.
            untilTime = untilTime.withZone(DateTimeZone.forTimeZone(SharedDateFormatter.getTimeZone()));
            fromTime = untilTime.minusMinutes(intervalMinutes);
            showInterval();
        });

        timePicker = new TimePickerDialog(this, alertBuilder.build(), untilTime.getHourOfDay(), untilTime.getMinuteOfHour());
        timePicker.setCancelable(false);
        timePicker.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_promise_activity);

        intervalFromView = (TextView) findViewById(R.id.intervalFromTextView);
        intervalUntilView = (TextView) findViewById(R.id.intervalUntilTextView);
        editIntervalView = (TextView) findViewById(R.id.editIntervalTextView);
        doneButton = (ButtonPlus) findViewById(R.id.doneButton);
        cancelButton = (ButtonPlus) findViewById(R.id.cancelButton);

        doneButton.setOnClickListener(view -> {
            // Taps are ignored until the promise has loaded.
            if (untilTime == null) {
                return;
            }
            // Example: latest 18:00 with a 30-minute interval gives earliest 17:30. An end time of
            // 17:45 is sent at once, while 18:15 asks for confirmation. Both the yes and not-able
            // buttons send the same time, and the neutral button only closes the dialog.
            if (untilTime.isAfter(latestTime) || untilTime.isBefore(earliestTime)) {
                Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
                alertBuilder.setMessage(R.string.have_you_discussed_with_client);
                alertBuilder.setCancelable(false);

                alertBuilder.setPositiveButton(R.string.yes, (dialog, which) -> submitInterval(untilTime));
                alertBuilder.setNeutralButton(R.string.change_interval, null);
                alertBuilder.setNegativeButton(R.string.not_able_other_time, (dialog, which) -> submitInterval(untilTime));
                alertBuilder.setButtonsVertical(true);

                alertBuilder.build().show();
            } else {
                submitInterval(untilTime);
            }
        });

        cancelButton.setOnClickListener(view -> onBackPressed());

        editIntervalView.setOnClickListener(view -> {
            if (untilTime == null) {
                return;
            }
            if (showDate) {
                showDatePicker();
            } else {
                showTimePicker();
            }
        });

        loadPromise();
    }

    @Override
    public void onPromiseLoaded(DateTime latestTime, int intervalMinutes) {
        // The default choice is the whole suggested window, ending at the latest time.
        this.intervalMinutes = intervalMinutes;
        this.latestTime = latestTime;
        this.earliestTime = latestTime.minusMinutes(intervalMinutes);
        this.untilTime = this.latestTime;
        this.fromTime = earliestTime;

        // Example: a latest time 30 hours from now turns on date display, while 20 hours does not.
        if (DateTime.now().plusDays(1).isBefore(untilTime)) {
            showDate = true;
        }

        showInterval();
    }

    @Override
    public void onPromiseLoadFailed() {
        Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
        alertBuilder.setMessageText(getResources().getString(R.string.request_interval_error));
        alertBuilder.setCancelable(false);
        // Cancel closes the screen and repeat loads again, so the dialog keeps the screen from
        // staying without a window.
        alertBuilder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> TimePromiseActivity.this.finish());
        alertBuilder.setPositiveButton(R.string.request_interval_repeat, (dialogInterface, i) -> loadPromise());
        alertBuilder.build().show();
    }

    @Override
    protected String getScreenName() {
        return "Time Promise Screen";
    }
}
