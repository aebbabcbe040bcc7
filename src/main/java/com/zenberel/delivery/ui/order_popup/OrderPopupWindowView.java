/*
 * Adds popup views to, updates them in, and removes them from a system overlay window through
 * WindowManager. showView lazily fetches the WindowManager, checks the view, and posts the add to
 * the main looper. The layout parameters are rebuilt on every add or update from the current
 * display metrics. updateViewLayout and closeView assume showView already set windowManager.
 */
package com.zenberel.delivery.ui.order_popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.log.Logger;

public class OrderPopupWindowView implements OrderPopupWindowManager {

    /**
     * Assigned only in showView, so the other methods need showView to have run first.
     */
    private WindowManager windowManager;

    private WindowManager.LayoutParams createLayoutParams(final Context context) {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity          = Gravity.CENTER;
        // TYPE_APPLICATION_OVERLAY is used on API 26 and later, and TYPE_PHONE on older releases.
        params.type             = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags            = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount        = 0.4f;
        params.width            = context.getResources().getDisplayMetrics().widthPixels;
        // Leaves room for the status bar. On a 2400 px tall display with a 63 px status bar, the
        // height becomes 2337.
        params.height           = context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(context.getResources());
        params.format           = PixelFormat.TRANSLUCENT;
        params.alpha            = 1;
        params.packageName      = context.getPackageName();
        params.buttonBrightness = 1f;
        params.windowAnimations = android.R.style.Animation_Dialog;
        return params;
    }

    private void addViewToWindow(final View view, final Context context) {
        windowManager.addView(view, createLayoutParams(context));
    }

    public int getStatusBarHeight(final Resources resources) {
        int result = 0;
        // Looks up the platform dimension by name and falls back to 0 when it is missing, so the
        // window then takes the full display height.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void closeView(View view) {
        try {
            // A null window token means the view is not attached, so it is not removed.
            if (view.getWindowToken() != null) {
                windowManager.removeView(view);
            }
        } catch (final IllegalArgumentException e) {
            Logger.error("View is already detached: "+e.getLocalizedMessage());
            Logger.reportError("Popup order view is already detached:", e);
        } catch (final Exception e) {
            Logger.error("Unknown exception during remove view: " + e.getLocalizedMessage());
            Logger.reportError("Unknown exception: ", e);
        }
    }

    @Override
    public void showView(final Context context, final View view) {

        // The application context is used so the cached WindowManager does not hold onto an
        // Activity.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        // A view whose id is 0 is rejected with an IllegalArgumentException before anything is
        // added.
        if (view.getId() == 0) {
            throw new IllegalArgumentException();
        }
        // The add runs asynchronously on the main looper, so the view is not yet attached when
        // showView returns.
        new Handler(context.getMainLooper()).post(() -> addViewToWindow(view, context));
    }

    @Override
    public void updateViewLayout(View view) {
        // The params are rebuilt from the view's own context, so a rotation or display change is
        // picked up on update.
        windowManager.updateViewLayout(view, createLayoutParams(view.getContext()));
    }
}
