/*
 * A RelativeLayout composite that inflates a label, a selectable value and a details button, fills
 * them from XML attributes when built, and lets callers change the texts or reach the child views
 * afterwards.
 */
package com.zenberel.delivery.ui.profile.wallet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ids.StyleableIds;

import com.delivery.korea.R;

public class LabeledTextView extends RelativeLayout {
    private final TextView labelTextView;
    private final TextView valueTextView;
    private final Button detailsButton;

    public LabeledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as parent attaches the layout's children to this view, so the
        // findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.profile_labeled_textview, this);

        labelTextView = findViewById(R.id.labelTextView);
        valueTextView = findViewById(R.id.valueTextView);
        detailsButton = findViewById(R.id.detailsButton);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, StyleableIds.LABELED_TEXT_VIEW_ATTRS, 0, 0);
        try {
            // Index 1 of the styleable array supplies the label and index 2 the value; getString
            // yields null for an unset attribute, which leaves the text empty.
            labelTextView.setText(typedArray.getString(1));
            valueTextView.setText(typedArray.getString(2));

            // An unset flag defaults to false, so the button is GONE and takes no space unless the
            // XML asks for it.
            boolean displayDetailsButton = typedArray.getBoolean(0, false);
            if (displayDetailsButton) {
                detailsButton.setVisibility(VISIBLE);
            } else {
                detailsButton.setVisibility(GONE);
            }
        } catch (Exception ex) {
            // A failure while reading attributes is only printed, so construction goes on with
            // whatever was set before it, and recycle still runs.
            ex.printStackTrace();
        } finally {
            typedArray.recycle();
        }

        valueTextView.setTextIsSelectable(true);
    }

    public Button getDetailsButton() {
        return detailsButton;
    }

    public TextView getLabelTextView() {
        return labelTextView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public void setLabel(String label) {
        labelTextView.setText(label);
    }

    public void setValue(String value) {
        valueTextView.setText(value);
    }
}
