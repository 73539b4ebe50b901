/*
 * List row view that shows a notification's text and its date and time in the long date-time
 * format, above a divider painted grey.
 */
package com.zenberel.delivery.ui.messages;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.R;

import com.zenberel.delivery.model.messages.notifications.Notification;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.formatter.datetime.DateTimeFormat;
import ru.mibetec.base.ui.views.LinkableTextView;

public class NotificationCell extends LinearLayout {

    private LinkableTextView textView;
    private TextView dateView;
    private View divider;

    public NotificationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The child views are looked up here, after inflation, so setNotification works only on a
        // cell inflated from its layout.
        super.onFinishInflate();

        divider = findViewById(R.id.NotificationCell_divider);
        textView = (LinkableTextView) findViewById(R.id.adapter_notification_text);
        dateView = (TextView) findViewById(R.id.adapter_notificaion_date);

        setOrientation(VERTICAL);
    }

    /**
     * Sets the text, the date and the divider colour on each call, so a reused cell shows only the
     * latest notification.
     */
    public void setNotification(Notification notification) {
        textView.setText(notification.getText());

        SpannableStringBuilder spann = new SpannableStringBuilder(DateFormatter.getInstance().formatDateTime(DateTimeFormat.DATE_TIME_LONG, notification.getDateTime()));

        dateView.setText(spann);
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.background_canvas_grey));
    }

}
