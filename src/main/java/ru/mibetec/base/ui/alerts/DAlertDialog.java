/*
 * Builds a centred alert in code from an AlertDialogConfig and wires the config's cancel and
 * dismiss callbacks to the platform dialog. The constructor only stores state and sets cancel
 * behaviour. onCreate, run on first show, lays out a column of icon, title, message, a content
 * area and the option buttons. setMessage works before or after that: it stores the text and
 * updates the view once the view exists.
 */
package ru.mibetec.base.ui.alerts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.delivery.korea.R;

/**
 * Centred alert built from an {@link AlertDialogConfig}: icon, title, message, an optional content
 * area and up to three buttons (primary, flat, footer). Any button closes the dialog and then runs
 * its action. The view is built on first show, so subclasses may fill their content from fields
 * set after this constructor.
 */
public class DAlertDialog extends Dialog {

    private final AlertDialogConfig config;
    private final View customView;
    private CharSequence message;
    private TextView messageView;

    public DAlertDialog(Context context, AlertDialogConfig config) {
        this(context, config, null);
    }

    public DAlertDialog(Context context, AlertDialogConfig config, View customView) {
        super(context);
        this.config = config;
        this.customView = customView;
        // Kept apart from config so setMessage can replace it before the view exists; onCreate
        // then shows this value.
        this.message = config.getMessage();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touch both follow the one isCancelable flag.
        setCancelable(config.isCancelable());
        setCanceledOnTouchOutside(config.isCancelable());
        // Dismissing through a button or dismiss() runs only onDismissed. Cancelling by back or
        // outside touch runs onCancelled and then the dismiss path as well.
        setOnCancelListener(dialog -> config.getOnCancelled().invoke());
        setOnDismissListener(dialog -> config.getOnDismissed().invoke());
    }

    public AlertDialogConfig getConfig() {
        return config;
    }

    /**
     * Before onCreate, messageView is null and only the text is stored. Afterwards the view is
     * updated and hidden when the text is null or empty.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 24 dp on three sides and 8 dp at the bottom; at density 2.0 that is 48 px and 16 px.
        int padding = dp(24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));

        AlertIcon icon = config.getIcon();
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon.getDrawableRes());
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(48), dp(48));
            iconParams.gravity = Gravity.CENTER_HORIZONTAL;
            iconParams.bottomMargin = dp(16);
            root.addView(iconView, iconParams);
        }

        if (!TextUtils.isEmpty(config.getTitle())) {
            TextView titleView = new TextView(context);
            titleView.setText(config.getTitle());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_dark_gray));
            root.addView(titleView, matchWidth(dp(8)));
        }

        // Always added, even without a message, so a later setMessage has a view to fill;
        // setMessage sets its visibility.
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.text_dark_gray));
        root.addView(messageView, matchWidth(dp(8)));
        setMessage(message);

        // A FrameLayout stacks its children, so the subclass content, the progress indicator and
        // the custom view are drawn in that order, each over the one before.
        FrameLayout content = new FrameLayout(context);
        createContent(content);
        addProgressBar(content);
        if (customView != null) {
            content.addView(customView);
        }
        root.addView(content, matchWidth(dp(8)));

        // Buttons run top to bottom as positive, negative, footer; addButton skips null options.
        addButton(root, config.getPositiveOption());
        addButton(root, config.getNegativeOption());
        addButton(root, config.getFooterOption());

        setContentView(root);
    }

    /**
     * Subclasses put their own views (pickers and the like) into the content area here.
     */
    protected void createContent(FrameLayout parent) {
    }

    /**
     * Progress dialogs add their indicator to the content area here.
     */
    protected void addProgressBar(FrameLayout contentView) {
    }

    private void addButton(LinearLayout root, AlertMessageOption option) {
        if (option == null) {
            return;
        }
        Context context = getContext();
        Button button = option.getStyle() == AlertMessageOption.Style.PRIMARY
            ? new Button(context)
            : new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(option.getText());
        button.setAllCaps(false);
        button.setTextColor(ContextCompat.getColor(context, textColor(option.getStyle())));
        // dismiss() is called before the action, so an action that opens another dialog does not
        // leave this one on screen.
        button.setOnClickListener(v -> {
            dismiss();
            if (option.getAction() != null) {
                option.getAction().invoke();
            }
        });
        root.addView(button, matchWidth(dp(4)));
    }

    private static int textColor(AlertMessageOption.Style style) {
        switch (style) {
            case PRIMARY:
                return R.color.primary;
            case DANGER:
                return R.color.error;
            default:
                return R.color.text_dark_gray;
        }
    }

    private LinearLayout.LayoutParams matchWidth(int bottomMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = bottomMargin;
        return params;
    }

    /**
     * Rounds to whole pixels: dp(8) at density 1.5 is 12, and dp(4) at density 1.75 is 7.
     */
    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
