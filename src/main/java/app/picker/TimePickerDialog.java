/*
 * Lets the user pick an hour and a minute on two wrapping wheels. The constructor's values become
 * both the starting wheel positions and the results until a wheel reports a new selection. The
 * selection handlers store the reported index, and the getters return whatever was stored last.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.delivery.korea.R;
import com.zenberel.utils.CenteredListView;

import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.AlertDialogConfig;
import ru.mibetec.base.utils.DensityKt;

@Deprecated
public class TimePickerDialog extends DAlertDialog {

    private int selectedHour;
    private int selectedMinute;

    public TimePickerDialog(Context context, AlertDialogConfig config, int hours, int minutes) {
        super(context, config);

        // These values are later used directly as wheel indexes, where 0..23 and 0..59 map
        // straight to labels.
        this.selectedHour = hours;
        this.selectedMinute = minutes;
    }

    private void onHourSelected(CenteredListView listView, int hour, int amount) {
        // Labels start at 0, so the index is the hour itself; index 13 means 13.
        selectedHour = hour;
    }

    private void onMinuteSelected(CenteredListView listView, int minute, int amount) {
        // The same holds for minutes: index 45 is minute 45.
        selectedMinute = minute;
    }

    @Override
    protected void createContent(FrameLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.time_picker, parent, false);

        // The index of each label equals its number, which is what lets the handlers store indexes
        // as values.
        String[] hours = new String[24];
        for (int i = 0; i < 24; ++i) {
            hours[i] = Integer.toString(i);
        }

        String[] minutes = new String[60];
        for (int i = 0; i < 60; ++i) {
            minutes[i] = Integer.toString(i);
        }

        CenteredListView hoursPicker = view.findViewById(R.id.hoursPicker);
        hoursPicker.setInfinite(true);
        hoursPicker.setAdapter(new ArrayAdapter<>(getContext(), R.layout.orange_cell, hours));
        hoursPicker.setCellHeight(DensityKt.contextDpToPxInt(getContext(), 48));
        hoursPicker.setOnItemSelectedListener((listView, hour, amount) -> onHourSelected(listView, hour, amount));
        hoursPicker.setSelectedIndex(selectedHour);

        CenteredListView minutesPicker = view.findViewById(R.id.minutesPicker);
        minutesPicker.setInfinite(true);
        minutesPicker.setAdapter(new ArrayAdapter<>(getContext(), R.layout.orange_cell, minutes));
        minutesPicker.setCellHeight(DensityKt.contextDpToPxInt(getContext(), 48));
        minutesPicker.setOnItemSelectedListener((listView, minute, amount) -> onMinuteSelected(listView, minute, amount));
        minutesPicker.setSelectedIndex(selectedMinute);

        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public int getSelectedHour() {
        return selectedHour;
    }

    public int getSelectedMinute() {
        return selectedMinute;
    }
}
