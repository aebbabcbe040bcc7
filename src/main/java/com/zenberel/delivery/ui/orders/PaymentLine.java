/*
 * A table row of three text cells: minus sign, amount and description. Setters fill these cells
 * for currency, bonus-point or cod amounts. setBold and setColor restyle all three cells together,
 * while indentAmount shifts only the amount.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.localization.money.Points;

import ru.mibetec.base.utils.DensityKt;

public class PaymentLine extends TableRow {
	public PaymentLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private TextView minusSignView;
	private TextView amountView;
	private TextView descriptionView;

	private String withLeadingSpace(String text) {
		return " " + text;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In the layout editor the cell lookups and reordering are skipped.
		if(isInEditMode()) { return; }

		minusSignView = (TextView)findViewById(R.id.minusSign);
		amountView = (TextView)findViewById(R.id.amountView);
		descriptionView = (TextView)findViewById(R.id.descriptionView);

		// Removes everything and re-adds the three cells in a fixed order, so the row holds
		// exactly the minus, amount and description columns.
		removeAllViews();
		addView(minusSignView);
		addView(amountView);
		addView(descriptionView);
	}

	public void setBold(boolean bold) {
		// Passes each cell's current typeface along with the style, so the font family is kept and
		// only the weight changes.
		minusSignView.setTypeface(minusSignView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
		amountView.setTypeface(amountView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
		descriptionView.setTypeface(descriptionView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
	}

	public void setColor(int color) {
		minusSignView.setTextColor(color);
		amountView.setTextColor(color);
		descriptionView.setTextColor(color);
	}



	/**
	 * Casts to LinearLayout params, which TableRow children carry, then sets an 8dp left margin
	 * and zero for the other three margins.
	 */
	public void indentAmount() {
		ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams)amountView.getLayoutParams();
		params.setMargins(DensityKt.viewDpToPxInt(this,8), 0, 0, 0);
		amountView.setLayoutParams(params);
	}

	public void setPointsAmount(Points amount, String description) {
		if (amount.isNegative()) {
			minusSignView.setVisibility(VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the minus column's width, so amounts stay aligned
			// across rows.
			minusSignView.setVisibility(INVISIBLE);
		}

		// When isNegative is false, a plus is prefixed, so 5 shows as +5; a negative value shows
		// the separate minus view next to the value string as given.
		String positiveAmountString = (amount.isNegative() ? "" : "+") + amount.getValueString();
		amountView.setText(positiveAmountString);

		descriptionView.setText(withLeadingSpace(description));
	}

	public void setCurrencyAmount(String amount, String description) {
		minusSignView.setVisibility(INVISIBLE);
		amountView.setText(amount);
		descriptionView.setText(withLeadingSpace(description));
	}

	public void setCodAmount(String amount, String description) {
		// Gives the same result as setCurrencyAmount: a space goes before the description and the
		// minus sign is hidden.
		String finalDescriptionText = " " + description;
		amountView.setText(amount);
		minusSignView.setVisibility(INVISIBLE);
		descriptionView.setText(finalDescriptionText);
	}
}
