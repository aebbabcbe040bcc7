/*
 * Shows a dialog with scrolling day, month and year wheels and keeps the chosen date in a UTC
 * GregorianCalendar. The constructor only stores the flags, the start date truncated to midnight
 * UTC, and the lower bound. createContent builds the wheels and the calendar, and the three
 * selection handlers then rewrite the calendar field by field, pulling it back to the lower bound
 * when past dates are not allowed. createContent must therefore run before any handler or
 * getSelectedDate, since they read calendar and dayPicker.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.delivery.korea.R;
import com.zenberel.utils.CenteredListView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;

import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.AlertDialogConfig;
import ru.mibetec.base.utils.DensityKt;

@Deprecated
public class DatePickerDialog extends DAlertDialog {

    private final boolean allowPast;
    private final boolean allowFuture;
    private GregorianCalendar calendar;
    private long selectedMillis;
    private final long minMillis;
    private CenteredListView dayPicker;

    /**
     * Uses the current moment as the lower bound.
     */
    public DatePickerDialog(Context context, AlertDialogConfig config, long selectedMillis, boolean allowPast, boolean allowFuture) {
        this(context, config, DateTime.now().getMillis(), selectedMillis, allowPast, allowFuture);
    }

    public DatePickerDialog(Context context, AlertDialogConfig config, long minimumDate, long date, boolean allowPast, boolean allowFuture) {
        super(context, config);

        this.allowPast = allowPast;
        this.allowFuture = allowFuture;

        // A UTC calendar truncates the given instant to midnight; for example an instant at 15:30
        // UTC becomes 00:00 UTC of the same day.
        Calendar current = Calendar.getInstance();
        current.setTimeZone(TimeZone.getTimeZone("UTC"));
        current.setTimeInMillis(date);
        clearTime(current);
        // selectedMillis holds midnight UTC of the given date, or Long.MIN_VALUE when none is given.
        selectedMillis = date == Long.MIN_VALUE ? date : current.getTimeInMillis();

        current.setTimeInMillis(minimumDate);
        clearTime(current);
        minMillis = minimumDate;
    }

    /**
     * newSize must not exceed the source length, which holds here because no month has more than
     * the 31 prepared day labels.
     */
    private String[] copyArray(String[] original, int newSize) {
        String[] copy = new String[newSize];
        System.arraycopy(original, 0, copy, 0, newSize);
        return copy;
    }

    /**
     * The index is zero-based, so index 0 is day 1.
     */
    private void onDaySelected(CenteredListView listView, int day, int amount) {
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
        clampToMinimum();
    }

    private void onMonthSelected(String[] days, CenteredListView listView, int month, int amount) {
        int day = dayPicker.getSelectedIndex();
        // Setting the day to 1 before the month keeps the lenient calendar from rolling over;
        // without it, the 31st switched to February would land in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);

        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] actualDays = copyArray(days, daysInMonth);
        dayPicker.setAdapter(new ArrayAdapter<>(getContext(), R.layout.orange_cell, actualDays));
        // The previously chosen day is cut to the new month's last day; index 30 (the 31st)
        // becomes index 27 (the 28th) in a non-leap February.
        if (day >= actualDays.length) {
            day = actualDays.length - 1;
        }
        dayPicker.setSelectedIndex(day);
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
        clampToMinimum();
    }

    private void onYearSelected(int firstYear, String[] days, CenteredListView listView, int yearIndex, int amount) {
        int day = dayPicker.getSelectedIndex();
        // Resetting the day first matters when the year change alters February's length, such as
        // 29 February moving to a non-leap year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, firstYear + yearIndex);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] actualDays = copyArray(days, daysInMonth);
        dayPicker.setAdapter(new ArrayAdapter<>(getContext(), R.layout.orange_cell, actualDays));
        if (day >= actualDays.length) {
            day = actualDays.length - 1;
        }
        dayPicker.setSelectedIndex(day);
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
        clampToMinimum();
    }

    private void clampToMinimum() {
        // Only the calendar is moved to the bound; when past dates are allowed, no bound applies.
        if (!allowPast && calendar.getTimeInMillis() < minMillis) {
            calendar.setTimeInMillis(minMillis);
        }
    }

    private void clearTime(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void createContent(FrameLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.date_picker, parent, false);

        dayPicker = view.findViewById(R.id.dayPicker).findViewById(R.id.picker);
        CenteredListView monthPicker = view.findViewById(R.id.monthPicker).findViewById(R.id.picker);
        CenteredListView yearPicker = view.findViewById(R.id.yearPicker).findViewById(R.id.picker);

        String[] days = new String[31];
        for (int i = 0, day = 1; i < 31; ++i, day++) {
            days[i] = Integer.toString(day);
        }

        String[] months = new String[12];
        for (int i = 0, month = 1; i < 12; ++i, month++) {
            months[i] = Integer.toString(month);
        }


        calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

        String[] years = new String[100];
        int minimalYear;
        // Each valid flag combination gives a 100-year range. Past only runs from the current year
        // minus 99 to the current year, both run from minus 49 to plus 50, and future only runs
        // from the current year to plus 99.
        if (allowPast && !allowFuture) {
            minimalYear = calendar.get(Calendar.YEAR) - 99;
        } else if (allowPast && allowFuture) {
            minimalYear = calendar.get(Calendar.YEAR) - 49;
        } else if (!allowPast && allowFuture) {
            minimalYear = calendar.get(Calendar.YEAR);
        } else {
            // Both flags being false is rejected only here, when the content is built, and not in
            // the constructor.
            throw new RuntimeException("At least one of allowPast and allowFuture must be set to true");
        }
        int year = minimalYear;
        for (int i = 0; i < 100; ++i, year++) {
            years[i] = Integer.toString(year);
        }

        // Setting the calendar to calculated and checked date
        if (selectedMillis == Long.MIN_VALUE) {
            // set to 20 years in the past
            calendar.add(Calendar.YEAR, -20);
        } else {
            // The stored date is midnight, so with past dates barred, picking today also falls
            // before now and is replaced by the current moment.
            if (!allowPast && selectedMillis < DateTime.now().getMillis()){
                selectedMillis = DateTime.now().getMillis();
            }
            calendar.setTimeInMillis(selectedMillis);
        }

        calendar.set(Calendar.SECOND, 1);

        int initialYear = calendar.get(Calendar.YEAR);
        // A year outside the 100-year list is pinned to its first or last entry; with both
        // directions allowed and no preset date, twenty years back gives index 29.
        int initialYearIdx = Math.max(0, Math.min(99, initialYear - minimalYear));
        int initialMonthIdx = calendar.get(Calendar.MONTH);
        int initialDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        dayPicker.setInfinite(true);
        dayPicker.setAdapter(new ArrayAdapter<>(getContext(), R.layout.orange_cell, copyArray(days, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
        dayPicker.setCellHeight(DensityKt.contextDpToPxInt(getContext(), 48));
        dayPicker.setOnItemSelectedListener((listView, day, amount) -> onDaySelected(listView, day, amount));
        dayPicker.setSelectedIndex(initialDayOfMonth);

        monthPicker.setInfinite(true);
        monthPicker.setAdapter(new ArrayAdapter<>(getContext(), R.layout.orange_cell, months));
        monthPicker.setCellHeight(DensityKt.contextDpToPxInt(getContext(), 48));
        monthPicker.setOnItemSelectedListener((listView, month, amount) -> onMonthSelected(days, listView, month, amount));
        monthPicker.setSelectedIndex(initialMonthIdx);

        // The year wheel is finite because its labels cover a fixed range, while the day and month
        // wheels wrap around.
        yearPicker.setInfinite(false);
        yearPicker.setAdapter(new ArrayAdapter<>(getContext(), R.layout.orange_cell, years));
        yearPicker.setCellHeight(DensityKt.contextDpToPxInt(getContext(), 48));
        yearPicker.setOnItemSelectedListener((listView, yearIndex, amount) -> onYearSelected(minimalYear, days, listView, yearIndex, amount));
        yearPicker.setSelectedIndex(initialYearIdx);

        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns a new calendar at midnight UTC with the chosen year, month and day, so later wheel
     * changes do not alter it.
     */
    public Calendar getSelectedDate() {
        Calendar result = new GregorianCalendar();
        result.setTimeZone(TimeZone.getTimeZone("UTC"));
        clearTime(result);
        result.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        result.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        result.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return result;
    }
}
