/*
 * List row view that shows one notification's text and its date-time, formatted with the long
 * date-time format, on a white background. Child views are looked up in onFinishInflate, so
 * setNotification only works on a cell inflated from a layout holding root, messageView and
 * timeView.
 */
package com.zenberel.delivery.ui.messages;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.model.messages.notifications.Notification;

import ru.mibetec.base.formatter.date.DateFormatter;
import ru.mibetec.base.ui.views.LinkableTextView;

public class NotificationCell extends LinearLayout {
    private View root;
    private LinkableTextView messageView;
    private TextView timeView;


    public NotificationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        root = findViewById(R.id.root);
        messageView = findViewById(R.id.messageView);
        timeView = findViewById(R.id.timeView);

        // Children are stacked vertically whatever orientation the layout declares.
        setOrientation(VERTICAL);
    }

    public void setNotification(Notification notification) {
        messageView.setText(notification.getText());
        // The formatted date is wrapped in a SpannableStringBuilder before being set on the time
        // view.
        SpannableStringBuilder builder = new SpannableStringBuilder(DateFormatter.getInstance().formatDateTime(DateFormatter.Format.DATE_TIME_LONG, notification.getDateTime()));
        timeView.setText(builder);

        // The background is set on every bind, so a reused row always returns to white.
        root.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }
}
