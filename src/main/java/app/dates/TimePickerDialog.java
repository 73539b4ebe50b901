/*
 * Shows a dialog with two wrapping wheels, hours 0 to 23 and minutes 0 to 59, that start at the
 * hour and minute given to the constructor. Each wheel's listener stores the selected index in a
 * field. The getters return those fields, which keep the constructor values until a wheel moves.
 */
package app.dates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.utils.CenteredListView;

import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.utils.DimensionsKt;

public class TimePickerDialog extends DAlertDialog {
    private int selectedHour;
    private int selectedMinute;

    /**
     * The hour labels are "0" to "23" at matching indexes, so the 0-based option is the hour
     * itself.
     */
    private void onHourChanged(CenteredListView lv, int option, int item) {
        this.selectedHour = option;
    }

    /**
     * Minute labels also equal their indexes, so option is the minute.
     */
    private void onMinuteChanged(CenteredListView lv, int option, int item) {
        this.selectedMinute = option;
    }

    @Override
    protected void onCreateContent(FrameLayout contentFrame) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup loRoot = (ViewGroup) inflater.inflate(ResourceIds2.timePickerLayout, contentFrame, false);
        String[] hours = new String[24];
        int i = 0;

        while (i < hours.length) {
            hours[i] = Integer.toString(i);
            ++i;
        }

        i = 0;

        String[] minutes;
        for (minutes = new String[60]; i < minutes.length; ++i) {
            minutes[i] = Integer.toString(i);
        }

        CenteredListView hourList = loRoot.findViewById(ResourceIds.hourPicker);
        // Wrapping lets 23 scroll straight on to 0.
        hourList.setInfinite(true);
        hourList.setAdapter(new ArrayAdapter<>(this.getContext(), ResourceIds2.pickerItemLayout, hours));
        hourList.setCellHeight(DimensionsKt.dpToPxRounded(this, 48));
        hourList.setOnItemSelectedListener((lv, option, item) -> onHourChanged(lv, option, item));
        // Selects the hour passed to the constructor.
        hourList.setSelectedIndex(this.selectedHour);
        CenteredListView minuteList = loRoot.findViewById(ResourceIds.minutePicker);
        minuteList.setInfinite(true);
        minuteList.setAdapter(new ArrayAdapter<>(this.getContext(), ResourceIds2.pickerItemLayout, minutes));
        minuteList.setCellHeight(DimensionsKt.dpToPxRounded(this, 48));
        minuteList.setOnItemSelectedListener((lv, option, item) -> onMinuteChanged(lv, option, item));
        minuteList.setSelectedIndex(this.selectedMinute);
        // -1 is MATCH_PARENT for both width and height.
        contentFrame.addView((View) loRoot, -1, -1);
    }

    public int getSelectedHour() {
        return this.selectedHour;
    }

    public int getSelectedMinute() {
        return this.selectedMinute;
    }

    public TimePickerDialog(Context context, AlertMessage message, int selectedHour, int selectedMinute) {
        super(context, message);
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;
    }
}
