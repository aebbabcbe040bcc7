/*
 * An hour-and-minute picker made of two CenteredListView wheels, with plus and minus buttons that
 * step either wheel by one. On inflation both wheels are set infinite, filled with the numbers
 * 0-23 and 0-59, and started at the current time in the region's time zone. Each later selection
 * change goes to an optional OnTimeChangedListener as the two selected indices.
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

import com.delivery.korea.R;
import com.zenberel.utils.CenteredListView;

import java.util.Calendar;

import ru.mibetec.base.utils.DensityKt;
import ru.mibetec.model.region.RegionProvider;

public class TimePickerView extends LinearLayout implements CenteredListView.OnItemSelectedListener, View.OnClickListener {
	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private CenteredListView hoursPicker;
	private CenteredListView minutesPicker;
	private Calendar calendar;
	private OnTimeChangedListener listener;

	@Override
	public void onItemSelected(CenteredListView parent, int oldIndex, int newIndex) {
		if(listener != null) {
			// The listener gets the current index of both pickers; the one that moved already holds its new index.
			listener.onTimeChanged(this, hoursPicker.getSelectedIndex(), minutesPicker.getSelectedIndex());
		}
	}

	@Override
	public void onClick(View v) {
		// Each button steps its wheel by one index; a result below 0 or past the end is passed to
		// CenteredListView unchanged.
		switch (v.getId()) {
			case R.id.hoursPlusImage:
				hoursPicker.setSelectedIndex(hoursPicker.getSelectedIndex() + 1);
				break;

			case R.id.hoursMinusImage:
				hoursPicker.setSelectedIndex(hoursPicker.getSelectedIndex() - 1);
				break;

			case R.id.minutesPlusImage:
				minutesPicker.setSelectedIndex(minutesPicker.getSelectedIndex() + 1);
				break;

			case R.id.minutesMinusImage:
				minutesPicker.setSelectedIndex(minutesPicker.getSelectedIndex() - 1);
				break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		findViewById(R.id.minutesPlusImage).setOnClickListener(this);
		findViewById(R.id.minutesMinusImage).setOnClickListener(this);
		findViewById(R.id.hoursPlusImage).setOnClickListener(this);
		findViewById(R.id.hoursMinusImage).setOnClickListener(this);

		hoursPicker = (CenteredListView)findViewById(R.id.hoursPicker);
		minutesPicker = (CenteredListView)findViewById(R.id.minutesPicker);

		hoursPicker.setInfinite(true);
		hoursPicker.setCellHeight(DensityKt.viewDpToPxInt(this, 48));
		minutesPicker.setInfinite(true);
		minutesPicker.setCellHeight(DensityKt.viewDpToPxInt(this, 48));

		hoursPicker.setAdapter(new NumberAdapter(0, 23));
		minutesPicker.setAdapter(new NumberAdapter(0, 59));

		// The start time uses the region provider's time zone rather than the device default. For
		// 14:05 there, the wheels select indices 14 and 5, which match the shown values because
		// both lists start at 0.
		calendar = Calendar.getInstance(RegionProvider.getInstance().getCurrentTimeZone().toTimeZone());
		hoursPicker.setSelectedIndex(calendar.get(Calendar.HOUR_OF_DAY));
		minutesPicker.setSelectedIndex(calendar.get(Calendar.MINUTE));

		// Attached after the start time is set, so those initial setSelectedIndex calls happen
		// before this view is registered as a listener.
		hoursPicker.setOnItemSelectedListener(this);
		minutesPicker.setOnItemSelectedListener(this);
	}

	/**
	 * Fills the list with decimal strings from "from" to "to" inclusive: 0..23 gives 24 items,
	 * with each position equal to its number. Values are not zero-padded, so 5 shows as 5.
	 */
	private class NumberAdapter extends ArrayAdapter<String> {
		public NumberAdapter(int from, int to) {
			// Resource id 0 goes unused because getView creates its own TextView.
			super(TimePickerView.this.getContext(), 0);
			while(from <= to) {
				add(Integer.toString(from));
				from++;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled TextView and styles only newly created ones, so all rows look the
			// same.
			TextView textView = (TextView)convertView;
			if(textView == null) {
				textView = new TextView(getContext());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_dark_gray));
				textView.setGravity(Gravity.CENTER);
				textView.setBackgroundResource(R.drawable.list_selector);
			}
			textView.setText(getItem(position));
			return textView;
		}
	}

	/**
	 * hours and minutes are wheel indices, which equal the displayed values.
	 */
	public static interface OnTimeChangedListener {
		void onTimeChanged(TimePickerView view, int hours, int minutes);
	}
}
