/*
 * Shows a tappable camera self-timer control and runs a visible countdown, one step per second,
 * before calling a listener. onFinishInflate looks up the child views and makes each tap advance
 * the setting through TimerState. startCountdown hides the button, shows the first number and
 * schedules tickRunnable on a main-looper handler. Each tick decrements remainingSeconds until
 * finishCountdown restores the button and calls the listener, while cancelCountdown stops ticking
 * without notifying. The counting flag guards against double starts and stale ticks, and the child
 * view fields stay null until onFinishInflate runs.
 */
package com.zenberel.delivery.ui.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.delivery.korea.R;

import java.util.ArrayList;
import java.util.List;

public class CameraTimerView extends RelativeLayout {

    private CountdownCompleteListener countdownListener;

    /**
     * Starts at OFF, so until the user taps, the button shows the off icon and startCountdown
     * completes at once.
     */
    private TimerState timerState = TimerState.OFF;
    private int remainingSeconds;
    /**
     * True only between a startCountdown with a non-OFF state and the matching finishCountdown or
     * cancelCountdown.
     */
    private boolean counting;

    private View timerButton;
    private ImageView timerIcon;
    private TextView timerLabel;
    private TextView countdownText;

    /**
     * Bound to the main looper, so tickRunnable and the view changes it makes run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Example with THREE_SECONDS: the start shows 3; after 1s remainingSeconds is 2 and shown;
     * after 2s it is 1; after 3s it hits 0 and finishCountdown calls the listener.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Ignores a tick that runs after counting has been cleared.
            if (!isCountingDown()) {
                return;
            }
            remainingSeconds--;
            if (remainingSeconds > 0) {
                showCountdownTick();
                handler.postDelayed(this, 1000);
            } else {
                finishCountdown();
            }
        }
    };

    public CameraTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Skips inflation in the layout editor; onFinishInflate returns early there too, so the
        // view fields stay null.
        if (isInEditMode()) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.camera_timer_view, this);
    }

    /**
     * Used both when a countdown ends and when startCountdown finds the timer OFF, so the listener
     * fires in both cases.
     */
    private void finishCountdown() {
        counting = false;
        timerButton.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        if (countdownListener != null) {
            countdownListener.onCountdownComplete();
        }
    }

    private void refreshTimerView() {
        // A non-zero drawable id means the state shows as an icon, which here is only OFF; other
        // states show their duration as text, such as "3s".
        if (timerState.imageResourceId != 0) {
            timerIcon.setVisibility(VISIBLE);
            timerLabel.setVisibility(GONE);
            timerIcon.setImageResource(timerState.imageResourceId);
        } else {
            timerIcon.setVisibility(GONE);
            timerLabel.setVisibility(VISIBLE);
            timerLabel.setText(timerState.durationSeconds + "s");
        }
    }

    private void advanceTimerState() {
        timerState = timerState.getNextState();
        refreshTimerView();
    }

    /**
     * Fades the digit from opaque to invisible over 1000 ms, matching the tick interval;
     * fill-after keeps it hidden until the next tick resets the animation.
     */
    private void showCountdownTick() {
        countdownText.setText(String.valueOf(remainingSeconds));
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(1000);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        countdownText.setAnimation(animation);
        animation.start();
    }

    /**
     * Entries are null if called before inflation or in edit mode.
     */
    public List<View> getViews() {
        List<View> views = new ArrayList<>();
        views.add(timerButton);
        views.add(countdownText);
        return views;
    }

    /**
     * Restores the button and removes any pending tick but never calls the listener.
     */
    public void cancelCountdown() {
        if (!isCountingDown()) {
            return;
        }
        counting = false;
        timerButton.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        handler.removeCallbacks(tickRunnable);
    }

    public boolean isCountingDown() {
        return counting;
    }

    public boolean isTimerEnabled() {
        return timerState != TimerState.OFF;
    }

    /**
     * A second call while counting is ignored; the first number appears at once and the first
     * decrement comes one second later.
     */
    public void startCountdown() {
        if (isCountingDown()) {
            return;
        }
        if (timerState == TimerState.OFF) {
            finishCountdown();
            return;
        }
        counting = true;
        timerButton.setVisibility(GONE);
        countdownText.setVisibility(VISIBLE);
        remainingSeconds = timerState.durationSeconds;
        showCountdownTick();
        handler.postDelayed(tickRunnable, 1000);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) return;

        timerButton = findViewById(R.id.timerButton);
        timerIcon = findViewById(R.id.timerIcon);
        timerLabel = findViewById(R.id.timerLabel);
        countdownText = findViewById(R.id.countdownText);

        // Draws the current state before the button becomes clickable.
        refreshTimerView();
        timerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                advanceTimerState();
            }
        });
        // Forces the idle layout whatever visibility the XML declared.
        timerButton.setVisibility(VISIBLE);
        countdownText.setVisibility(GONE);
    }

    public void setOnCountdownCompleteListener(CountdownCompleteListener countdownCompleteListener) {
        this.countdownListener = countdownCompleteListener;
    }

    public interface CountdownCompleteListener {
        void onCountdownComplete();
    }

    /**
     * Declaration order is the tap cycle: OFF, THREE_SECONDS, TEN_SECONDS, then back to OFF.
     */
    public enum TimerState {
        OFF(0, R.drawable.ic_camera_timer_off),
        THREE_SECONDS(3, 0),
        TEN_SECONDS(10, 0);

        private final int durationSeconds;
        private final int imageResourceId;

        TimerState(int durationSeconds, int imageResourceId) {
            this.durationSeconds = durationSeconds;
            this.imageResourceId = imageResourceId;
        }

        /**
         * Wraps around; for example, TEN_SECONDS has ordinal 2 of 3 values, so it returns
         * values()[0], which is OFF.
         */
        private TimerState getNextState() {
            if (this.ordinal() < TimerState.values().length - 1) {
                return TimerState.values()[this.ordinal() + 1];
            } else {
                return TimerState.values()[0];
            }
        }
    }

}
