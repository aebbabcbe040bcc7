/*
 * No arrow is drawn, unlike ViewTooltip's tooltip, which points at its anchor; here the arrow
 * height only sets the gap between the anchor and the box.
 */
package com.github.florent37.viewtooltip;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the ViewTooltip library (com.github.florent37:viewtooltip, served by no registry
 * here): only the members the app calls. A tooltip is a PopupWindow showing the custom view in a
 * rounded box of the given colour, above or below its anchor, closed by a click or after a delay.
 */
public class ViewTooltip {

    /**
     * ViewTooltip also places tooltips left and right of the anchor; this stub offers only top and
     * bottom.
     */
    public enum Position { TOP, BOTTOM }

    private final View anchor;
    private View customView;
    private Position position = Position.TOP;
    private int color = 0xFF1F7AE0;
    private int corner = 30;
    private int arrowHeight = 15;
    private boolean autoHide = true;
    private long duration = 4000L;
    private boolean clickToHide = true;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip customView(View customView) {
        this.customView = customView;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    /**
     * The width is ignored, since no arrow is drawn; ViewTooltip uses it to size the arrow.
     */
    public ViewTooltip arrowWidth(int arrowWidth) {
        return this;
    }

    public ViewTooltip arrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public TooltipView show() {
        TooltipView tooltip = new TooltipView(this);
        tooltip.show();
        return tooltip;
    }

    /** The shown tooltip: a box holding the custom view, inside a PopupWindow. */
    public static class TooltipView extends FrameLayout {

        private final ViewTooltip builder;
        private final PopupWindow window;
        private final Handler handler = new Handler(Looper.getMainLooper());

        TooltipView(ViewTooltip builder) {
            super(builder.anchor.getContext());
            this.builder = builder;
            GradientDrawable background = new GradientDrawable();
            background.setColor(builder.color);
            background.setCornerRadius(builder.corner);
            setBackground(background);
            if (builder.customView != null) {
                if (builder.customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
                }
                addView(builder.customView);
            }
            window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (builder.clickToHide) {
                setOnClickListener(v -> close());
            }
        }

        void show() {
            View anchor = builder.anchor;
            measure(MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int x = location[0] + (anchor.getWidth() - getMeasuredWidth()) / 2;
            int y = builder.position == Position.BOTTOM
                    ? location[1] + anchor.getHeight() + builder.arrowHeight
                    : location[1] - getMeasuredHeight() - builder.arrowHeight;
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            if (builder.autoHide) {
                handler.postDelayed(this::close, builder.duration);
            }
        }

        public void close() {
            handler.removeCallbacksAndMessages(null);
            if (window.isShowing()) {
                window.dismiss();
            }
        }
    }
}
