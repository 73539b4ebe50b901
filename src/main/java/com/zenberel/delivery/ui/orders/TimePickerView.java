/*
 * Compound time picker with two infinite scrolling lists, hours 0 to 23 and minutes 0 to 59, each
 * with plus and minus buttons that move the selection by one. After inflation it wires the
 * buttons, sets up both lists and preselects the current time in the region's time zone. Each
 * list's index equals the number it shows, so a selected index is the hour or minute itself.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import res.R;

import com.zenberel.utils.CenteredListView;

import java.util.Calendar;

import ru.mibetec.base.utils.DimensionsKt;
import ru.mibetec.model.region.RegionProvider;

public class TimePickerView extends LinearLayout implements CenteredListView.OnItemSelectedListener, View.OnClickListener {

    private CenteredListView hourList;
    private CenteredListView minuteList;
    /**
     * Used only to read the current time for the initial selection.
     */
    private Calendar calendar;

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onItemSelected(CenteredListView listView, int position, int id) {
    }


    @Override
    public void onClick(View v) {
        // The minute buttons never carry into the hour: moving past 59 changes only the minute
        // list.
        int id = v.getId();
        if (id == R.id.plusButton) {
            minuteList.setSelectedIndex(minuteList.getSelectedIndex() + 1);
        } else if (id == R.id.minusButton) {
            minuteList.setSelectedIndex(minuteList.getSelectedIndex() - 1);
        } else if (id == R.id.hourPlusButton) {
            hourList.setSelectedIndex(hourList.getSelectedIndex() + 1);
        } else if (id == R.id.hourMinusButton) {
            hourList.setSelectedIndex(hourList.getSelectedIndex() - 1);
        }
    }

    /**
     * Children exist only after inflation, so lookups happen here and not in the constructor; the
     * layout must contain all six ids.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        findViewById(R.id.plusButton).setOnClickListener(this);
        findViewById(R.id.minusButton).setOnClickListener(this);
        findViewById(R.id.hourPlusButton).setOnClickListener(this);
        findViewById(R.id.hourMinusButton).setOnClickListener(this);

        hourList = (CenteredListView) findViewById(R.id.hourList);
        minuteList = (CenteredListView) findViewById(R.id.minuteList);

        hourList.setInfinite(true);
        // Both lists use 48dp cells.
        hourList.setCellHeight(DimensionsKt.dpToPxRounded(this, 48));
        minuteList.setInfinite(true);
        minuteList.setCellHeight(DimensionsKt.dpToPxRounded(this, 48));

        // Index equals value, so setSelectedIndex(14) selects hour 14.
        hourList.setAdapter(new NumberAdapter(0, 23));
        minuteList.setAdapter(new NumberAdapter(0, 59));

        // Uses the region's time zone rather than the device's. Example: 14:05 there selects hour
        // index 14 and minute index 5.
        calendar = Calendar.getInstance(RegionProvider.requireInstance().getTimeZone().toTimeZone());
        hourList.setSelectedIndex(calendar.get(Calendar.HOUR_OF_DAY));
        minuteList.setSelectedIndex(calendar.get(Calendar.MINUTE));

        hourList.setOnItemSelectedListener(this);
        minuteList.setOnItemSelectedListener(this);
    }

    /**
     * Holds the numbers from..to inclusive as plain strings without zero padding, so
     * NumberAdapter(0, 59) has 60 items and shows "5", not "05".
     */
    private class NumberAdapter extends ArrayAdapter<String> {

        public NumberAdapter(int from, int to) {
            // Resource 0 is passed because getView builds its own TextViews.
            super(TimePickerView.this.getContext(), 0);
            for (int i = from; i <= to; i++) {
                this.add(Integer.toString(i));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view keeps its styling and only gets new text; the styling runs once per
            // newly created view.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_active));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.list_item_with_borders);
            }
            textView.setText(getItem(position));
            return textView;
        }
    }
}
