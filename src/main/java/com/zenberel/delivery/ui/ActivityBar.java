/*
 * Horizontal toolbar view that builds all its children in code: a back button, a title that takes
 * the free width, then done, messages, refresh and filter icons, followed by any buttons added
 * later. The constructor creates the children, applies the custom and android attributes, and
 * calls reset so the optional icons start hidden. updateRefreshState swaps the refresh icon and
 * the spinner based on two flags. While the bar is attached, each courier emission recomputes
 * filter visibility. A messages click listener has to be set before that button is clicked,
 * because the default one throws.
 */
package com.zenberel.delivery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import res.ActivityBarStyleable;
import app.res.AppStyles;
import app.res.ColorIds;
import app.res.DimensionRes;
import app.res.DrawableIds;
import res.FontIds;
import app.res.ResourceIds;

import app.context.AppSchedulers;
import app.screens.base.IconBadgeView;
import com.zenberel.delivery.DApplication;

import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;

import io.reactivex.disposables.Disposable;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.utils.DimensionsKt;
import ru.mibetec.base.utils.Optional;
import ru.mibetec.model.courier.CourierProvider;

public class ActivityBar extends LinearLayout {

    /**
     * Source of the current courier; updateFilterVisibility shows the filter only while getCourier
     * returns non-null.
     */
    private final CourierProvider courierProvider;
    private TextView titleView;
    private ImageButton doneButton;
    private IconBadgeView messagesButton;
    private ImageButton refreshButton;
    private ImageButton filterButton;
    private LinearLayout backButtonContainer;
    private ProgressBar progressBar;

    /**
     * Second condition for the filter button. Changing it shows nothing until refreshFilterButton
     * runs or the courier stream emits.
     */
    private boolean shouldShowFilterButton = false;

    /**
     * Consulted only while no refresh is running: false keeps the refresh icon invisible, though
     * its frame still takes space.
     */
    private boolean manualRefreshEnabled = true;

    /**
     * When set, this replaces the default activity.onBackPressed call on back clicks; null
     * restores the default.
     */
    private BackButtonListener customBackButtonListener;
    private boolean refreshInProgress;

    private FrameLayout refreshFrame;

    /**
     * This default throws IllegalStateException, so a messages click before
     * setOnMessagesClickListener crashes; passing null to that setter brings this listener back.
     */
    private final OnClickListener defaultMessagesClickListener = ActivityBar::defaultMessagesClick;

    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow, outside edit mode.
     */
    private Disposable courierSubscription = null;

    /**
     * XML inflation constructor. It takes the courier provider from the DApplication singleton,
     * while the other constructors let a caller pass one.
     */
    public ActivityBar(Context context, AttributeSet attrs) {
        this(context, DApplication.getInstance().getCourierProvider(), attrs);
    }

    public ActivityBar(Context context, CourierProvider courierProvider, AttributeSet attrs) {
        this(context, courierProvider, attrs, 0);
    }

    public ActivityBar(Context context, CourierProvider courierProvider, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.courierProvider = courierProvider;

        setBackgroundColor(getResources().getColor(ColorIds.BACKGROUND));

        // A weight sum of 1 lets the title's weight of 1 take all the width left over after the
        // fixed-size icons.
        setWeightSum(1f);
        setMinimumHeight((int) context.getResources().getDimension(DimensionRes.MIN_HEIGHT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 4dp horizontal padding; hideBackButton widens the left side to 20dp once the back arrow
        // is gone.
        setPadding(toPx(4), 0, toPx(4), 0);

        // In the layout editor the bar gets only its own styling: no children are created, and the
        // attach and detach hooks also return early.
        if (isInEditMode()) return;

        // The back and filter click handlers below capture this activity; getCurrentActivity
        // throws for a context it cannot resolve.
        Activity activity = getCurrentActivity();
        int iconTintColor = getResources().getColor(ColorIds.ICON_TINT);

        // Sizes are in pixels; at a density of 2.0 these are 112 and 96.
        int toolbarHeightPx = toPx(56);
        int toolbarIconSizePx = toPx(48);

        // Hidden placeholder
        View placeHolder = new FrameLayout(context);
        // Because it is GONE, the placeholder takes no width and does not affect layout.
        LayoutParams placeholderLp = new LayoutParams(LayoutParams.WRAP_CONTENT, toolbarHeightPx);
        placeHolder.setVisibility(GONE);
        addView(placeHolder, placeholderLp);

        // Back button
        backButtonContainer = new LinearLayout(context);
        backButtonContainer.setOrientation(HORIZONTAL);
        backButtonContainer.setBackgroundResource(DrawableIds.ACTIVITY_BAR_BUTTON_BACKGROUND);
        // The container, not the arrow, gets the click listener and the button background; the
        // arrow fills the same 48dp square.
        LayoutParams backButtonParams = new LayoutParams(toolbarIconSizePx, toolbarIconSizePx);
        backButtonParams.gravity = Gravity.CENTER_VERTICAL;
        addView(backButtonContainer, backButtonParams);

        ImageView backArrow = new ImageView(context);
        backArrow.setScaleType(ImageView.ScaleType.CENTER);
        backArrow.setImageResource(DrawableIds.BACK_ARROW);
        backArrow.setImageTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.BACK_BUTTON_TINT)));
        LayoutParams arrowParams = new LayoutParams(toolbarIconSizePx, toolbarIconSizePx);
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        backButtonContainer.addView(backArrow, arrowParams);

        // Title TextView
        titleView = new TextView(context);
        titleView.setTextAppearance(context, AppStyles.TITLE_STYLE);
        titleView.setTypeface(ResourcesCompat.getFont(getContext(), FontIds.TITLE));
        // Replaced below by the layout's android:text value when that attribute is set.
        // Without that attribute the activity title stays.
        titleView.setText(activity.getTitle());
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        titleView.setPadding(0, 0, 0, 0);
        // Zero width with weight 1 stretches the title over the leftover width, which pushes every
        // icon added after it to the bar's right end.
        LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.weight = 1;
        titleParams.rightMargin = toPx(8);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, titleParams);

        // Send button
        doneButton = new ImageButton(context);
        doneButton.setBackgroundResource(DrawableIds.ACTIVITY_BAR_BUTTON_BACKGROUND);
        doneButton.setImageResource(DrawableIds.DONE_ICON);
        doneButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.DONE_BUTTON_TINT)));
        LayoutParams sendParams = new LayoutParams(toolbarIconSizePx, toolbarIconSizePx);
        sendParams.gravity = Gravity.CENTER_VERTICAL;
        addView(doneButton, sendParams);

        // Messages button
        messagesButton = new IconBadgeView(context);
        messagesButton.setIconDrawable(ContextCompat.getDrawable(context, DrawableIds.MESSAGES_ICON));
        messagesButton.setId(ResourceIds.MESSAGES_BUTTON);
        messagesButton.setBackgroundResource(DrawableIds.ACTIVITY_BAR_BUTTON_BACKGROUND);
        // The setOnClickListener call later in this constructor makes the view clickable again, as
        // View.setOnClickListener does for non-clickable views.
        messagesButton.setClickable(false);
        messagesButton.setFocusable(false);
        LayoutParams messagesParams = new LayoutParams(toolbarIconSizePx, toolbarIconSizePx);
        messagesParams.gravity = Gravity.CENTER_VERTICAL;
        addView(messagesButton, messagesParams);
        FrameLayout.LayoutParams newMessagesParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        newMessagesParams.gravity = Gravity.RIGHT | Gravity.TOP;
        newMessagesParams.rightMargin = toPx(2);
        newMessagesParams.topMargin = toPx(2);

        // Refresh button
        refreshFrame = new FrameLayout(context);
        LayoutParams refreshFrameLp = new LayoutParams(toolbarIconSizePx, toolbarIconSizePx);
        refreshFrameLp.gravity = Gravity.CENTER_VERTICAL;
        addView(refreshFrame, refreshFrameLp);

        // Buttons inside refresh frame
        refreshButton = new ImageButton(context);
        refreshButton.setImageResource(DrawableIds.REFRESH_ICON);
        refreshButton.setImageTintList(ColorStateList.valueOf(iconTintColor));
        refreshButton.setBackgroundResource(DrawableIds.ACTIVITY_BAR_BUTTON_BACKGROUND);
        LayoutParams refreshButtonLp = new LayoutParams(toolbarIconSizePx, toolbarIconSizePx);
        refreshButtonLp.gravity = Gravity.CENTER_VERTICAL;
        refreshFrame.addView(refreshButton, refreshButtonLp);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Starts invisible; MULTIPLY blends the spinner's drawable with the icon tint color.
        progressBar.setVisibility(INVISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(iconTintColor, PorterDuff.Mode.MULTIPLY);
        refreshFrame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Filter button
        filterButton = new ImageButton(context);
        filterButton.setImageResource(DrawableIds.FILTER_ICON);
        filterButton.setImageTintList(ColorStateList.valueOf(iconTintColor));
        filterButton.setId(ResourceIds.FILTER_BUTTON);
        filterButton.setBackgroundResource(DrawableIds.ACTIVITY_BAR_BUTTON_BACKGROUND);
        LayoutParams filterParams = new LayoutParams(toolbarIconSizePx, toolbarIconSizePx);
        filterParams.gravity = Gravity.CENTER_VERTICAL;
        addView(filterButton, filterParams);

        backButtonContainer.setOnClickListener(v -> onBackClicked(activity, v));
        messagesButton.setOnClickListener(defaultMessagesClickListener);
        filterButton.setOnClickListener(v -> onFiltersClicked(activity, v));

        // Apply custom attributes
        TypedArray styledAttr = getContext().obtainStyledAttributes(attrs, ActivityBarStyleable.STYLEABLE);
        int attrCount = styledAttr.getIndexCount();
        for (int i = 0; i < attrCount; ++i) {
            int attr = styledAttr.getIndex(i);
            if (attr == ActivityBarStyleable.MANUAL_REFRESH) {
                if (styledAttr.getBoolean(attr, false)) {
                    hideBackButton();
                }
            } else {
                Log.logAssert("Unknown attribute for " + getClass() + ": " + attr);
            }
        }
        styledAttr.recycle();

        // Runs after the attribute loop, so every optional icon starts hidden whatever the layout
        // set. The filter can reappear when attachment recomputes it.
        reset();

        // Title and elevation from the layout attributes
        int[] from = {android.R.attr.text, android.R.attr.elevation};
        TypedArray ta = context.obtainStyledAttributes(attrs, from);
        if (ta.hasValue(0)) {
            titleView.setText(ta.getString(0));
        }
        // Without an android:elevation value, the pixel size of DimensionRes.DEFAULT_HEIGHT is
        // used as the elevation.
        int elevation = ta.getLayoutDimension(1, getContext().getResources().getDimensionPixelSize(DimensionRes.DEFAULT_HEIGHT));
        ta.recycle();
        ViewCompat.setElevation(this, elevation);
    }

    private static void defaultMessagesClick(View v) {
        throw new IllegalStateException("set custom listener with setOnMessagesClickListener");
    }

    /**
     * Rounded dp-to-pixel conversion; for example, 48dp at density 1.5 gives 72px.
     */
    private int toPx(int dp) {
        return DimensionsKt.dpToPxRounded(getResources(), dp);
    }

    /**
     * Returns the context itself when it is an Activity. Otherwise it unwraps exactly one
     * ContextWrapper layer and casts that base context to Activity. Any other context type throws
     * a RuntimeException naming the class.
     */
    private Activity getCurrentActivity() {
        final Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return  (Activity) ((ContextWrapper)context).getBaseContext();
        } else {
            throw new RuntimeException("Unknown context type: " + context.getClass().getSimpleName());
        }
    }

    /**
     * The custom listener takes priority; without one, the captured activity handles back.
     */
    private void onBackClicked(Activity activity, View v) {
        if (customBackButtonListener != null) {
            customBackButtonListener.onClick();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Opens the filter selection dialog under the tag filters_selection. The cast requires the
     * activity to be an AppCompatActivity.
     */
    private static void onFiltersClicked(Activity activity, View v) {
        OrderFiltersSelectionFragment.Companion.newInstance(false).show(
                ((AppCompatActivity)activity).getSupportFragmentManager(),
                "filters_selection"
        );
    }

    /**
     * The emitted value is ignored; the visibility check re-reads getCourier instead.
     */
    private void onCourierUpdate(Optional courier) {
        refreshFilterButton();
    }

    /**
     * The filter is visible only when a courier exists and shouldShowFilterButton is true, and is
     * GONE otherwise. This overrides any earlier setFilterButtonVisibility call.
     */
    private void updateFilterVisibility() {
        if (courierProvider.getCourier() != null && shouldShowFilterButton) {
            filterButton.setVisibility(View.VISIBLE);
        } else {
            filterButton.setVisibility(View.GONE);
        }
    }

    /**
     * While refreshing, the spinner is visible and the button invisible. Otherwise the spinner is
     * invisible and the button is visible only if manualRefreshEnabled is true. INVISIBLE rather
     * than GONE keeps both children laid out in the frame.
     */
    private void updateRefreshState() {
        if (refreshInProgress) {
            refreshButton.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        } else {
            if (manualRefreshEnabled) {
                refreshButton.setVisibility(VISIBLE);
            } else {
                refreshButton.setVisibility(INVISIBLE);
            }
            progressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * Adds a 48dp icon button at the end of the bar, after the filter button. tintColor is a color
     * resource id, and 0 means no tint is applied. reset does not touch the returned button.
     */
    public ImageButton createIconButton(int resourceId, int tintColor, OnClickListener listener) {
        ImageButton button = new ImageButton(getContext());
        final Drawable icon = ContextCompat.getDrawable(getContext(), resourceId);
        button.setImageDrawable(icon);
        if (tintColor != 0) {
            button.setImageTintList(ColorStateList.valueOf(getResources().getColor(tintColor)));
        }
        button.setBackgroundResource(DrawableIds.ACTIVITY_BAR_BUTTON_BACKGROUND);
        button.setOnClickListener(listener);
        int buttonSize = toPx(48);
        LayoutParams buttonParams = new LayoutParams(buttonSize, buttonSize);
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        addView(button, buttonParams);
        return button;
    }

    /**
     * Hides every optional icon (filter, done, messages, send, refresh), as a new bar starts.
     */
    public void reset() {
        // Done and send refer to one button, so it is hidden twice. Buttons from createIconButton
        // and the back button keep their state.
        setFilterButtonVisibility(false);
        setDoneButtonVisibility(false);
        setMessagesButtonVisibility(false);
        setSendButtonVisibility(false);
        setRefreshButtonVisibility(false);
    }

    public void hideBackButton() {
        // Clicks and focus are switched off as well as visibility, so keyboard navigation cannot
        // reach the hidden container.
        backButtonContainer.setClickable(false);
        backButtonContainer.setFocusable(false);
        backButtonContainer.setFocusableInTouchMode(false);
        backButtonContainer.setVisibility(GONE);

        // modify padding
        setPadding(toPx(20), 0, toPx(4), 0);
    }

    public interface BackButtonListener {
        void onClick();
    }

    /**
     * Public way to recompute filter visibility, for example after setShouldShowFilterButton.
     */
    public void refreshFilterButton() {
        updateFilterVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) return;

        // observeOn the main scheduler keeps view updates on the UI thread, whatever thread the
        // courier stream emits on.
        courierSubscription = courierProvider.observeCourier()
                .observeOn(AppSchedulers.getMainScheduler())
                .subscribe(this::onCourierUpdate);
        // Applies the current state at once instead of waiting for the first emission.
        refreshFilterButton();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (isInEditMode()) return;

        // The null check covers a subscription that is already cleared; setting the field to null
        // lets the next attach subscribe afresh.
        if (courierSubscription != null) {
            courierSubscription.dispose();
            courierSubscription = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int mw = widthSize;
        int mh = heightSize;
        // Raises the height to at least 56dp while keeping the parent's mode and the width spec.
        // For example, an AT_MOST height of 40dp becomes AT_MOST 56dp, while 80dp stays 80dp.
        if(heightSize < toPx(56)){
            mh = toPx(56);
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(mw, widthMode), MeasureSpec.makeMeasureSpec(mh, heightMode));
    }

    public void setCustomOnBackButtonClickListener(BackButtonListener listener) {
        this.customBackButtonListener = listener;
    }

    public void setDoneButtonVisibility(boolean visible) {
        doneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFilterButtonVisibility(boolean visible) {
        filterButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes effect immediately through updateRefreshState, but only shows once no refresh is in
     * progress.
     */
    public void setManualRefreshEnabled(boolean enabled) {
        manualRefreshEnabled = enabled;
        updateRefreshState();
    }

    public void setMessagesButtonVisibility(boolean visible) {
        messagesButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNewMessagesBadge(boolean badgeVisible) {
        messagesButton.setBadgeVisible(badgeVisible);
    }

    /**
     * Null restores the throwing default listener instead of clearing it.
     */
    public void setOnMessagesClickListener(OnClickListener listener) {
        messagesButton.setOnClickListener(listener != null ? listener : defaultMessagesClickListener);
    }

    public void setOnRefreshClickedListener(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    /**
     * Hides the frame with both children, regardless of refreshInProgress.
     */
    public void setRefreshButtonVisibility(boolean visible) {
        refreshFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The spinner can only be seen while setRefreshButtonVisibility keeps the frame visible.
     */
    public void setRefreshInProgress(boolean enabled) {
        refreshInProgress = enabled;
        updateRefreshState();
    }

    /**
     * Affects the same button as setDoneButtonVisibility.
     */
    public void setSendButtonVisibility(boolean visible) {
        doneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the flag without updating the view; refreshFilterButton applies it.
     */
    public void setShouldShowFilterButton(boolean shouldShowFilterButton) {
        this.shouldShowFilterButton = shouldShowFilterButton;
    }

    /**
     * Replaces the title chosen in the constructor.
     */
    public void setTitle(int resourceId) {
        titleView.setText(resourceId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
