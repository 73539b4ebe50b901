package com.zenberel.utils.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container: a {@link SwipeRefreshLayout} around one refreshable view that the subclass makes,
 * under a text line that shows the "last updated" label while a refresh runs and the "refresh complete" label
 * for a moment after it.
 *
 * @param <T> the type of the refreshable view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The direction a refresh is pulled in; labels are set per mode.
     */
    public enum Mode {
        PULL_DOWN_TO_REFRESH
    }

    /**
     * Called when the user pulls the list to refresh it.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final long COMPLETE_LABEL_DURATION_MS = 1500;

    private final TextView labelView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final T refreshableView;

    private CharSequence lastUpdatedLabel;
    private CharSequence refreshCompleteLabel;
    private OnRefreshListener onRefreshListener;

    private final Runnable hideLabel = this::hideLabel;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setVisibility(GONE);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The refreshable view is made without the layout's attributes, so it does not take this view's id.
        refreshableView = createRefreshableView(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(refreshableView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this::onPulled);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Makes the view that is pulled to refresh.
     */
    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setLastUpdatedLabel(CharSequence label, Mode mode) {
        lastUpdatedLabel = label;
        if (swipeRefreshLayout.isRefreshing()) showLabel(lastUpdatedLabel);
    }

    public void setRefreshCompleteLabel(CharSequence label) {
        refreshCompleteLabel = label;
    }

    /**
     * Shows the refresh indicator without calling the listener.
     */
    public void setRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
        showLabel(lastUpdatedLabel);
    }

    /**
     * Hides the refresh indicator and the label.
     */
    public void onRefreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
        hideLabel();
    }

    /**
     * Hides the refresh indicator and shows the refresh complete label for a moment; with animate it fades out.
     */
    public void finishRefreshing(boolean animate) {
        swipeRefreshLayout.setRefreshing(false);
        showLabel(refreshCompleteLabel);
        if (animate) {
            labelView.animate().alpha(0f).setStartDelay(COMPLETE_LABEL_DURATION_MS).withEndAction(hideLabel);
        } else {
            labelView.postDelayed(hideLabel, COMPLETE_LABEL_DURATION_MS);
        }
    }

    /**
     * Same as {@link #finishRefreshing(boolean)}.
     */
    public void showRefreshComplete(boolean animate) {
        finishRefreshing(animate);
    }

    /**
     * Same as {@link #finishRefreshing(boolean)}.
     */
    public void resetRefreshCompleteLabel(boolean animate) {
        finishRefreshing(animate);
    }

    private void onPulled() {
        showLabel(lastUpdatedLabel);
        if (onRefreshListener != null) onRefreshListener.onRefresh();
    }

    private void showLabel(CharSequence text) {
        labelView.removeCallbacks(hideLabel);
        labelView.animate().cancel();
        labelView.setAlpha(1f);
        labelView.setText(text);
        labelView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void hideLabel() {
        labelView.removeCallbacks(hideLabel);
        labelView.setVisibility(GONE);
    }
}
