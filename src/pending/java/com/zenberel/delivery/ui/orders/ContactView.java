/*
 * Shows a contact's name and up to two phone numbers and lets the user call, text or copy them.
 * setContact stores the raw values and rebuilds the view. Calling and texting both go through
 * pickPhone, which uses the only number directly or asks the user to choose one, then hands the
 * formatted number to the dial or SMS handler. Each action is logged to analytics as an
 * order-level event, or as a point-level one when a point id was given.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvent2;
import com.zenberel.delivery.locale.LocaleFactory;
import com.zenberel.delivery.ui.alerts.AlertDialogs;
import com.zenberel.delivery.ui.alerts.Icon;
import com.zenberel.delivery.ui.alerts.MessageDialog;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.utils.CallTracker;

import in.wefast.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.mibetec.base.utils.DensityUtils;

public class ContactView extends LinearLayout implements View.OnLongClickListener {
    private ViewGroup phoneContainer;
    private View phoneIcon;
    private TextView contactPhone;
    private TextView contactNameView;
    private View contactDivider;
    private View smsButton;

    private String contactName;
    /**
     * Raw numbers as passed in; the display and the pick dialog use formatted copies.
     */
    private String phone;
    private String secondPhone;

    private String orderId;
    /**
     * Null means the contact belongs to the order itself; otherwise the contact is tracked against
     * this point.
     */
    private String pointId;

    private void callPhone() {
        pickPhone(ContactView.this::dialPhone);
    }

    private interface PhoneCallback {
        void accept(String phone);
    }

    /**
     * Receives the formatted number from pickPhone. The analytics event is logged before
     * validation, so a tap on an invalid number is still counted.
     */
    private void dialPhone(String phone) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("order_id", orderId);

        if (pointId == null) {
            Analytics.track(getContext(), AnalyticsEvent2.ORDER_CONTACT_CALL, eventParams);
        } else {
            eventParams.put("point_id", pointId);
            Analytics.track(getContext(), AnalyticsEvent2.POINT_CONTACT_CALL, eventParams);
        }

        if (!LocaleFactory.getInstance().getPhoneHelper().isValid(phone)) {
            AlertDialogs.showAlert(R.string.no_phone, Icon.WARNING);
        } else {
            LocaleFactory.getInstance().getPhoneHelper().callPhone(getContext(), phone);
            // Only point contacts are also recorded by the call tracker; order-level calls are
            // not.
            if (pointId != null) {
                CallTracker.getInstance().trackPointCall(getContext(), phone, pointId);
            }
        }
    }

    /**
     * The primary number comes first and the second follows; empty entries are skipped. With phone
     * empty and secondPhone set, the list holds one entry.
     */
    private List<String> getDecoratedPhones() {
        List<String> phones = new ArrayList<>();
        if (!TextUtils.isEmpty(phone)) {
            phones.add(LocaleFactory.getInstance().getPhoneFormatter().format(phone));
        }
        if (!TextUtils.isEmpty(secondPhone)) {
            phones.add(LocaleFactory.getInstance().getPhoneFormatter().format(secondPhone));
        }
        return phones;

    }

    private void updateView() {
        // The block is shown only when there is a name or a primary phone. With name and phone
        // both empty, it stays hidden even if a second phone is set.
        if (!TextUtils.isEmpty(contactName) || !TextUtils.isEmpty(phone)) {
            phoneContainer.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(contactName)) {
                contactNameView.setVisibility(GONE);
            } else {
                contactNameView.setVisibility(View.VISIBLE);
            }

            List<String> phones = getDecoratedPhones();

            // This branch is reached only with a name and no numbers. The tap target is disabled
            // and the SMS button and divider are hidden. The icon becomes INVISIBLE rather than
            // GONE, so the name keeps its position.
            if (phones.size() == 0) {
                contactPhone.setVisibility(GONE);
                phoneContainer.setEnabled(false);
                phoneIcon.setVisibility(View.INVISIBLE);
                contactDivider.setVisibility(View.GONE);
                smsButton.setVisibility(View.GONE);
            } else {
                contactPhone.setVisibility(View.VISIBLE);
                phoneContainer.setEnabled(true);
                phoneIcon.setVisibility(View.VISIBLE);
                contactDivider.setVisibility(View.VISIBLE);
                smsButton.setVisibility(View.VISIBLE);
            }

            contactNameView.setText(contactName);

            StringBuilder builder = new StringBuilder();

            // Numbers are joined one per line; for two numbers the text is "first\nsecond".
            for (String phoneString : phones) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(phoneString);
            }

            contactPhone.setText(builder.toString());
        } else {
            phoneContainer.setVisibility(View.GONE);
            contactDivider.setVisibility(GONE);
            smsButton.setVisibility(GONE);
        }
    }

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        phoneContainer = (ViewGroup) findViewById(R.id.phoneContainer);
        phoneIcon = findViewById(R.id.phoneIcon);
        contactPhone = (TextView) findViewById(R.id.contactPhone);
        contactNameView = (TextView) findViewById(R.id.contactName);
        contactDivider = findViewById(R.id.contactDivider);
        smsButton = findViewById(R.id.smsButton);
        phoneContainer.setOnLongClickListener(this);
        phoneContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });

        smsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
    }

    /**
     * Offers copy and call in a small dialog built at runtime, with two rows of at least 48dp
     * each.
     */
    @Override
    public boolean onLongClick(View v) {
        final Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
        builder.setTitle(R.string.select_action);

        int padding = DensityUtils.dpToPx(8);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(VERTICAL);

        TextView copyText = new TextView(getContext());
        copyText.setText(R.string.copy);
        copyText.setMinHeight(DensityUtils.dpToPx(48));
        copyText.setPadding(padding, 0, padding, 0);
        copyText.setGravity(Gravity.CENTER_VERTICAL);
        copyText.setTextColor(getContext().getResources().getColor(R.color.text_dark_gray));
        copyText.setBackgroundResource(R.drawable.list_selector);
        layout.addView(copyText);

        TextView callText = new TextView(getContext());
        callText.setText(R.string.call);
        callText.setMinHeight(DensityUtils.dpToPx(48));
        callText.setPadding(padding, 0, padding, 0);
        callText.setGravity(Gravity.CENTER_VERTICAL);
        callText.setTextColor(getContext().getResources().getColor(R.color.text_dark_gray));
        callText.setBackgroundResource(R.drawable.list_selector);
        layout.addView(callText);

        final MessageDialog dialog = new MessageDialog(getContext(), builder.build(), layout);
        dialog.show();

        copyText.setOnClickListener((view) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text as displayed, which holds both numbers separated by a newline when
            // two are set.
            clipboard.setText(contactPhone.getText());
            dialog.dismiss();
        });

        callText.setOnClickListener((view) -> {
            // The chooser dialog is dismissed before the call flow starts, which may open a second
            // picker dialog.
            dialog.dismiss();
            callPhone();
        });

        // Returning true consumes the long press, so the container's normal click does not also
        // fire.
        return true;
    }

    /**
     * With exactly one number the callback runs at once. With zero or two numbers the picker
     * dialog opens and lists whatever there is.
     */
    private void pickPhone(PhoneCallback phoneCallback) {
        final List<String> arr = getDecoratedPhones();
        if (arr.size() == 1) {
            phoneCallback.accept(arr.get(0));
        } else {
            final ListView listView = new ListView(getContext());
            // A transparent background and cache color hint let the list show the dialog's own
            // background.
            listView.setBackgroundColor(0);
            listView.setCacheColorHint(0);
            listView.setAdapter(new ArrayAdapter<>(
                    getContext(),
                    R.layout.simple_list_item_2,
                    arr
            ));
            final Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
            builder.setTitle(R.string.select_phone_number);
            builder.setPositiveButton(R.string.cancel, null);
            final MessageDialog d = new MessageDialog(getContext(), builder.build(), listView);
            d.show();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the position in the same list the adapter shows, so the chosen row maps
                    // directly to its number.
                    phoneCallback.accept(arr.get(position));
                    d.dismiss();
                }
            });
        }
    }

    private void sendSms() {
        pickPhone(ContactView.this::sendSmsTo);
    }

    private void sendSmsTo(String phone) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("order_id", orderId);
        if (pointId == null) {
            Analytics.track(getContext(), AnalyticsEvent2.ORDER_CONTACT_SMS, eventParams);
        } else {
            eventParams.put("point_id", pointId);
            Analytics.track(getContext(), AnalyticsEvent2.POINT_CONTACT_SMS, eventParams);
        }

        // A false return from the SMS helper is reported with the same no-phone alert used for
        // calls.
        if (!LocaleFactory.getInstance().getPhoneHelper().sendSms(getContext(), phone)) {
            AlertDialogs.showAlert(R.string.no_phone, Icon.WARNING);
        }
    }

    /**
     * The only way to fill the view. It replaces all five values and redraws, so it must be called
     * after inflation.
     */
    public void setContact(String orderId, String pointId, String contactName, String phone, String secondPhone) {
        this.orderId = orderId;
        this.pointId = pointId;
        this.contactName = contactName;
        this.phone = phone;
        this.secondPhone = secondPhone;
        updateView();
    }
}
