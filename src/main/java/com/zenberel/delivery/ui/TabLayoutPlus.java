/*
 * A TabLayout that tells registered listeners about confirmed single taps on it without consuming
 * any touches. It also applies android:elevation from the layout, or the toolbar_elevation
 * dimension by default. The gesture detector watches events in onInterceptTouchEvent and notifies
 * listeners in the order they were added.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;
import com.delivery.korea.R;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutPlus extends TabLayout {
    private final List<TapListener> tapListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;

    public TabLayoutPlus(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.tabStyle);
    }

    public TabLayoutPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (TapListener tapListener : tapListeners) {
                    tapListener.onSingleTap();
                }
                return super.onSingleTapConfirmed(e);
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.elevation});
        int elevation = a.getLayoutDimension(0, getContext().getResources().getDimensionPixelSize(com.delivery.korea.R.dimen.toolbar_elevation));
        a.recycle();

        ViewCompat.setElevation(this, elevation);
    }

    /**
     * No duplicate check: a listener added twice is called twice per tap, and there is no removal
     * method.
     */
    public void addTapListener(TapListener tapListener) {
        tapListeners.add(tapListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Feeds each intercepted event to the detector and returns the default result, so tab
        // selection and scrolling behave as usual.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public interface TapListener {
        void onSingleTap();
    }
}
