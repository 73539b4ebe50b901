/*
 * Camera timer control that lets the user tap a button to cycle a self-timer between off, three
 * and ten seconds, then runs a visible countdown and reports when it ends. startCountdown hides
 * the button, shows the number and posts tickRunnable on a main-looper Handler once per second.
 * Each tick lowers remainingSeconds and either animates the new number or calls finishCountdown,
 * which restores the button and notifies the listener. cancelCountdown stops the ticks early
 * without notifying anyone. The child views are looked up only in onFinishInflate, so the view has
 * to be inflated from XML before any other method runs.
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
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.wefast.R;

import java.util.ArrayList;
import java.util.List;

public class CameraTimerView extends RelativeLayout {

    private TimerState timerState = TimerState.OFF;
    private ImageView timerButton;
    private TextView countdownText;

    /**
     * Set only between startCountdown and either finishCountdown or cancelCountdown; it guards
     * against a double start and against stale ticks.
     */
    private boolean countingDown;
    private int remainingSeconds;

    private Handler handler = new Handler(Looper.getMainLooper());

    private CountdownCompleteListener countdownListener;

    /**
     * Runs on the main thread because the handler uses the main looper, so it can touch the views
     * directly.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when the countdown was cancelled returns here without
            // changing anything.
            if (!isCountingDown())
                return;

            remainingSeconds--;

            // For THREE_SECONDS the first tick turns 3 into 2 and the second turns 2 into 1. The
            // third tick reaches 0 and finishes, so the listener fires about three seconds after
            // start.
            if (remainingSeconds > 0) {
                animateCountdownTick();
                handler.postDelayed(tickRunnable, 1000);
            } else {
                finishCountdown();
            }
        }
    };

    public CameraTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // In the layout editor nothing is inflated, and onFinishInflate also returns early, so the
        // child fields stay null there.
        if (isInEditMode())
            return;

        LayoutInflater.from(context).inflate(R.layout.camera_timer_view, this);
    }
    /**
     * Shared end path for a countdown that ran out and for a start with the timer OFF. The
     * listener is told only here, never on cancel.
     */
    private void finishCountdown() {
        countingDown = false;
        timerButton.setVisibility(VISIBLE);
        countdownText.setVisibility(GONE);

        if (countdownListener != null)
            countdownListener.onCountdownComplete();
    }

    /**
     * Reached only from the button's click handler. The button is GONE during a countdown, so the
     * duration cannot change mid-count.
     */
    private void cycleTimerState() {
        timerState = timerState.getNextState();
        timerButton.setImageResource(timerState.imageResourceId);
    }

    private void animateCountdownTick() {
        countdownText.setText(String.valueOf(remainingSeconds));

        // Fades the number from opaque to invisible over 1000 ms, the same length as the tick
        // interval, so each number has faded by the time the next is set. Fill-after keeps it
        // hidden until then.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(1000);
        animation.setFillBefore(true);
        animation.setFillAfter(true);

        countdownText.setAnimation(animation);
        animation.start();
    }

    public List<View> getViews() {
        List<View> views = new ArrayList<>();
        views.add(timerButton);
        views.add(countdownText);
        return views;
    }

    /**
     * Unlike finishCountdown, this never calls the listener; removing the callback drops the
     * pending tick.
     */
    public void cancelCountdown() {
        if (!isCountingDown())
            return;

        countingDown = false;
        timerButton.setVisibility(VISIBLE);
        countdownText.setVisibility(GONE);
        handler.removeCallbacks(tickRunnable);
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    public boolean isTimerEnabled() {
        return timerState != TimerState.OFF;
    }

    public void startCountdown() {
        if (isCountingDown())
            return;

        // With the timer OFF, the listener is called at once and synchronously, and no countdown
        // is shown.
        if (timerState == TimerState.OFF) {
            finishCountdown();
            return;
        }

        countingDown = true;
        timerButton.setVisibility(GONE);
        countdownText.setVisibility(View.VISIBLE);
        // Shows the full duration right away, e.g. 10 for TEN_SECONDS, before the first one-second
        // delay.
        remainingSeconds = timerState.durationSeconds;
        animateCountdownTick();
        handler.postDelayed(tickRunnable, 1000);
    }

    /**
     * Looks up the children that the constructor's inflate call added; a view that is never
     * inflated from XML keeps these fields null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode())
            return;

        timerButton = ((ImageView)findViewById(R.id.timerButton));
        countdownText = ((TextView)findViewById(R.id.countdownText));

        timerButton.setImageResource(timerState.imageResourceId);
        timerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cycleTimerState();
            }
        });

        timerButton.setVisibility(VISIBLE);
        countdownText.setVisibility(GONE);
    }

    public void setOnCountdownCompleteListener(CountdownCompleteListener countdownCompleteListener) {
        this.countdownListener = countdownCompleteListener;
    }

    public enum TimerState {
        OFF(0, R.drawable.ic_timer_off_white_36dp),
        THREE_SECONDS(3, R.drawable.ic_timer_3_white_36dp),
        TEN_SECONDS(10, R.drawable.ic_timer_10_white_36dp);

        private int imageResourceId;
        private int durationSeconds;

        /**
         * Arguments come duration first and then drawable, the reverse of the field order above.
         */
        private TimerState(int durationSeconds, int imageResourceId) {
            this.durationSeconds = durationSeconds;
            this.imageResourceId = imageResourceId;
        }

        /**
         * Steps to the next constant by ordinal and wraps from the last back to the first: OFF,
         * THREE_SECONDS, TEN_SECONDS, then OFF again.
         */
        private TimerState getNextState() {
            if (ordinal() < TimerState.values().length - 1)
                return TimerState.values()[ordinal() + 1];

            return TimerState.values()[0];
        }
    }

    public interface CountdownCompleteListener {
        void onCountdownComplete();
    }
}
