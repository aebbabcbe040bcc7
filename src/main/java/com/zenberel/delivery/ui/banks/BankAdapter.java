/*
 * Turns a list of BankListItem into single-line text rows for a drop-down widget, using one layout
 * for both the closed view and the list. getView builds and styles every row: 9 dp left padding,
 * gray text on white, 14 dip size, and the item's local name, or empty text when the item is null.
 * getDropDownView hides position 0 with a zero-height TextView and builds every other row through
 * getView.
 */
package com.zenberel.delivery.ui.banks;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.model.banks.local.BankListItem;

import java.util.List;

import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DensityKt;

public class BankAdapter extends ArrayAdapter<BankListItem> {

    /**
     * The list given to the constructor, kept so getBanks can return it.
     */
    private final List<BankListItem> banks;

    public BankAdapter(Context context, List<BankListItem> banks) {
        super(context, R.layout.simple_list_item, banks);

        this.banks = banks;
        setDropDownViewResource(R.layout.simple_list_item);
    }

    public List<BankListItem> getBanks() {
        return banks;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Called for each drop-down row, so the parent's scrollbar stays disabled.
        parent.setVerticalScrollBarEnabled(false);
        // The first entry is hidden in the drop-down list
        if (position == 0) {
            TextView textView = new TextView(getContext());
            textView.setHeight(0);
            return textView;
        }

        // A null convertView forces a new row, so a recycled zero-height placeholder is never
        // reused.
        return getView(position, null, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView result;
        if (getItem(position) != null) {
            result = (TextView) super.getView(position, convertView, parent);
        } else {
            // Null items get a plain new TextView, which is given empty text below.
            result = new TextView(getContext());
        }

        // Only the left padding changes, to 9 dp in pixels; the other sides keep their values.
        result.setPadding(DensityKt.contextDpToPxInt(parent.getContext(), 9), result.getPaddingTop(), result.getPaddingRight(), result.getPaddingBottom());
        result.setTextColor(ContextUtilsKt.getColorCompat(parent.getContext(), R.color.gray));
        result.setBackgroundColor(ContextUtilsKt.getColorCompat(parent.getContext(), R.color.white));

        BankListItem item = getItem(position);
        if (item == null) {
            result.setText("");
        } else {
            result.setText(item.getLocalName());
        }

        result.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        return result;
    }
}
