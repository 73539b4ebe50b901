/*
 * Hosts the courier's order tabs in a ViewPager whose pages and their order depend on login state,
 * the user's active timeslot and the app-config archive and accepted flags. The inner pager
 * adapter creates one fragment per page type, caches it, and reuses any fragments the
 * FragmentManager restores after recreation. refreshPages is the central step: it rebuilds the
 * page list, picks the logged-in user's cache or the default cache, hands each list to its
 * fragment, moves the active-orders listener to the new cache and starts updates for lists that
 * need them. onResume registers listeners that onPause removes. Archive mode locks paging and tabs
 * until the selected available orders are archived or the mode is cancelled.
 */
package com.zenberel.delivery.ui.orders;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.tabs.TabLayout;
import com.zenberel.delivery.DApplication;
import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvent;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.Order;
import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.model.User;
import com.zenberel.delivery.model.UserCache;
import com.zenberel.delivery.model.messages.notifications.Notification;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.order.OrdersUpdateContext;
import com.zenberel.delivery.model.region.local.Region;
import com.zenberel.delivery.model.registration.form.RegistrationFormRepository;
import com.zenberel.delivery.model.dismissal.DismissalHandler;
import com.zenberel.delivery.managers.notifications.NotificationsHelper;
import com.zenberel.delivery.notifications.FirebaseNotificationService;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.MessageDialog;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.delivery.ui.authorization.AuthorizationActivity;
import com.zenberel.delivery.ui.region.RegionPicker;
import com.zenberel.delivery.ui.help.HelpActivity;
import com.zenberel.delivery.ui.messages.MessageMarker;
import com.zenberel.delivery.ui.profile.ProfileActivity;
import com.zenberel.delivery.ui.registration.RegistrationFormActivity;
import com.zenberel.delivery.ui.util.ProfilePrompt;
import com.zenberel.delivery.ui.util.RatingPrompt;
import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.EventManager;
import com.zenberel.utils.IntentHelper;
import com.zenberel.utils.MyViewPager;
import com.zenberel.utils.linkabletextview.LinkableTextView;

import ru.mibetec.base.logging.Logger;
import ru.mibetec.model.appconfig.AppConfigProvider;

import in.wefast.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.mibetec.base.model.network.Consts;

public class OrdersActivity extends BaseActivity implements
        AuthorizationManager.CurrentUserListener,
        OrdersView,
        Updatable.UpdateListener, FirebaseNotificationService.RefreshListener {

    public static enum PageType {
        ARCHIEVED,
        AVAILABLE,
        ACCEPTED,
        ACTIVE,
        COMPLETED
    }

    // Adapter for ViewPager.
    private class OrdersPagerAdapter extends FragmentPagerAdapter {
        // Displayed page types.
        private LinkedList<PageType> pageTypes = new LinkedList<>();
        // Mapping of fragment types to fragment objects.
        private HashMap<PageType, BaseOrdersFragment> fragments = new HashMap<PageType, BaseOrdersFragment>();

        // Constructor.
        public OrdersPagerAdapter(FragmentManager fragmentManager) {
            // Fragments the FragmentManager restored after recreation are put into the map below,
            // so getFragment returns those instances rather than creating duplicates that the
            // pager would never show.
            super(fragmentManager);

            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof BaseOrdersFragment) {
                    BaseOrdersFragment ordersFragment = (BaseOrdersFragment)fragment;
                    fragments.put(ordersFragment.getPageType(), ordersFragment);
                }
            }
        }

        /**
         * Cast to the archive subclass; getFragment creates an ArchiveOrdersFragment for
         * ARCHIEVED, so the cast matches whatever the map holds for that key.
         */
        public ArchiveOrdersFragment getArchiveFragment() {
            return (ArchiveOrdersFragment)getFragment(PageType.ARCHIEVED);
        }

        // Get fragment for 'Available'.
        public AvailableOrdersFragment getAvailableFragment() {
            return (AvailableOrdersFragment)getFragment(PageType.AVAILABLE);
        }

        // Get fragment for specific page type.
        public BaseOrdersFragment getFragment(PageType type) {
            // Fragments are created lazily and cached per type, so one fragment exists for each
            // type even when its page is not in the current list; refreshPages can then configure
            // it before it is shown.
            BaseOrdersFragment result = fragments.get(type);

            if (result == null) {
                switch (type) {
                    case AVAILABLE:
                        result = AvailableOrdersFragment.newInstance();
                        break;
                    case COMPLETED:
                    case ACTIVE:
                    case ACCEPTED:
                        result = OrdersFragment.newInstance(type);
                        break;
                    case ARCHIEVED:
                    		result = ArchiveOrdersFragment.newInstance();
                    		break;
                    default:
                        break;
                }

                // The new instance is cached, so later calls for the same type configure the same
                // fragment the pager receives from getItem.
                fragments.put(type, result);
            }

            return result;
        }

        // Get fragment for ACTIVE, ACCEPTED or COMPLETED.
        public OrdersFragment getOrdersFragment(PageType type) {
            return (OrdersFragment)getFragment(type);
        }

        // Set order types to display.
        public void setPageTypes(List<PageType> pageTypes) {
            // List equality compares elements in order, so an identical page list skips
            // notifyDataSetChanged and the pager keeps its state.
            if (this.pageTypes.equals(pageTypes)) {
                return;
            }

            // A copy is stored, so later changes to the caller's list cannot change the pages
            // without a notifyDataSetChanged call.
            this.pageTypes = new LinkedList<>(pageTypes);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 while the list is empty, which leaves the pager with no pages.
            return pageTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(pageTypes.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            PageType pageType = pageTypes.get(position);
            switch (pageType) {
                case ARCHIEVED:
                		return getString(R.string.tab_archive);
                case AVAILABLE:
                    return getString(R.string.tab_available);
                case ACTIVE:
                    return getString(R.string.tab_active);
                case ACCEPTED:
                    return getString(R.string.tab_accepted);
                case COMPLETED:
                    return getString(R.string.tab_completed);
                default:
                    throw new RuntimeException("Unknown page type: " + pageType);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged the ViewPager asks for each fragment's new index; a type
            // that was dropped from the list returns POSITION_NONE, which makes the pager remove
            // that page.
            BaseOrdersFragment fragment = (BaseOrdersFragment)object;
            PageType pageType = fragment.getPageType();

            int position = pageTypes.indexOf(pageType);
            if (position == -1) {
                return POSITION_NONE;
            }
            return position;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter builds each fragment's tag from this id, so using the enum
            // ordinal keeps a type tied to the same fragment when pages shift; for example ACTIVE
            // keeps id 3 whether it sits at position 0 or 3.
            return pageTypes.get(position).ordinal();
        }
    }

    /**
     * These four collaborators are not assigned anywhere in this class; they are read in onCreate,
     * onResume and the click handlers.
     */
    NotificationsHelper notificationsHelper;
    DismissalHandler dismissalHandler;
    AppConfigProvider appConfigProvider;
    RegistrationFormRepository registrationFormRepository;

    private ActivityBar activityBar; // Activity bar at the top.
    private ViewGroup  editBar;

    private MyViewPager viewPager; // Default ViewPager.

    private TabLayout tabLayout;

    private ButtonPlus archiveButton;

    private ImageButton aboutButton;

    private OrdersPagerAdapter pagerAdapter;

    private CompositeDisposable disposables = new CompositeDisposable();

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Attached to the completed-orders list in onResume; each finished update of that list hands
     * any pending EventManager event to EventManager.
     */
    Updatable.UpdateListener inviteUpdateListener = new Updatable.UpdateListener() {
        @Override
        public void onUpdateStarted(Updatable updatable) { }

        @Override
        public void onUpdateComplete(Updatable updatable) {
            if (EventManager.hasPendingEvent()) {
                EventManager.handlePendingEvent();
            }
        }

        @Override
        public void onUpdateFailed(Updatable updatable, ru.mibetec.base.model.network.Consts.Errors errors) { }
    };

    Updatable.UpdateListener notificationsUpdateListener = new Updatable.UpdateListener() {
        @Override
        public void onUpdateStarted(Updatable updatable) {  }

        @Override
        public void onUpdateComplete(Updatable updatable) {
            // Only a non-empty list with at least one unread notification records the first item's
            // message id through MessageMarker and refreshes the activity bar badge; an empty list
            // or zero unread leaves both alone.
            List<Notification> list = notifications.getItems();
            if (list.size() > 0 && notifications.getUnreadNotificationsCount() > 0) {
                MessageMarker.setLastNotificationId(list.get(0).getMessageId());
                activityBar.updateNotificationsBadge();
            }
        }

        @Override
        public void onUpdateFailed(Updatable updatable, ru.mibetec.base.model.network.Consts.Errors errors) {  }
    };

    /**
     * Read once from the app config in onCreate; it decides whether the ACCEPTED page is added and
     * whether its fragment receives a list in refreshPages.
     */
    private boolean acceptedEnabled;
    private View authView;

    @Override
    public void onOrderChanged(String orderId) {
    }

    private NotificationsList notifications;

    // Update tab counts when active orders are updated.
    @Override
    public void onUpdateComplete(Updatable updatable) {
        updateTabCounts();
    }

    // Update started - ignored.
    @Override
    public void onUpdateStarted(Updatable updatable) {
    }

    // Update failed - ignored.
    @Override
    public void onUpdateFailed(Updatable updatable, Consts.Errors error) {
    }

    /**
     * True only when the config reports archive both enabled and visible; it adds the ARCHIEVED
     * page first in the logged-in list and shifts the default page index to 1 in selectPage.
     */
    private boolean archiveEnabled;

    // Update tab badge counts.
    private void setTabBadge(int count, int position) {
        // Position -1 means the page type is not in the current list, so there is no tab to
        // decorate.
        if (position == -1) {
            return;
        }

        // A positive count replaces the tab's default label with a custom TextView; a count of 0
        // or less restores the default label by clearing the custom view.
        if (count > 0) {
            TextView custom = new TextView(this);
            // The count goes in front of the page title and the whole label is upper-cased, so 3
            // active orders on a tab titled Active gives the label (3)ACTIVE.
            custom.setText(("(" + count + ")" + pagerAdapter.getPageTitle(position)).toUpperCase());

            // Animates the int textColor property from white_50 to bright_yellow.
            final ObjectAnimator anim = ObjectAnimator.ofInt(custom, "textColor",
                    ContextCompat.getColor(this, R.color.white_50),
                    ContextCompat.getColor(this, R.color.bright_yellow));
            // ArgbEvaluator blends the two colours channel by channel; plain int interpolation
            // would pass through unrelated colours. Each pass takes 1000 ms and repeats forever in
            // reverse, so the label pulses.
            anim.setEvaluator(new ArgbEvaluator());
            anim.setDuration(1000);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setRepeatMode(ObjectAnimator.REVERSE);
            anim.start();
            // The infinite animator is cancelled when the label leaves the window and started
            // again when it is attached, so it only runs while the tab is on screen.
            custom.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!anim.isStarted()) {
                        anim.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    anim.cancel();
                }
            });

            custom.setTypeface(custom.getTypeface(), Typeface.BOLD);
            // Clearing first removes any earlier custom view before the new one is set.
            tabLayout.getTabAt(position).setCustomView(null);
            tabLayout.getTabAt(position).setCustomView(custom);
        } else {
            tabLayout.getTabAt(position).setCustomView(null);
        }
    }

    private void updateTabCounts() {
        // Update active/accepted counts.
        int active = userCache.getActiveOrders() != null ? userCache.getActiveOrders().getItems().size() : 0;

        // A null list counts as 0, which clears that tab's badge.
        int accepted = userCache.getAcceptedOrders() != null ? userCache.getAcceptedOrders().getItems().size() : 0;

        // Only ACTIVE and ACCEPTED tabs get badges; indexOf yields -1 for a hidden tab and
        // setTabBadge then does nothing.
        setTabBadge(active, pagerAdapter.pageTypes.indexOf(PageType.ACTIVE));
        setTabBadge(accepted, pagerAdapter.pageTypes.indexOf(PageType.ACCEPTED));
    }

    // Update Activity Bar buttons.
    private void updateActivityBar() {
        // Buttons are first reset to the logged-out defaults, then the branch below overrides
        // them, so the bar never keeps state from an earlier user.
        activityBar.setProfileButtonVisibility(true);
        activityBar.setRefreshButtonVisibility(false);
        activityBar.setFilterButtonVisibility(false);
        activityBar.setShouldShowFilterButton(false);
        activityBar.setTimeslotsButtonVisibility(false);

        // With a user, filter visibility follows the config filters flag and the timeslots button
        // follows the user's own flag; the help button is only shown while logged out.
        if (AuthorizationManager.getInstance().getCurrentUser() != null) {
            activityBar.setStatusButtonVisibility(true);
            activityBar.setMessagesButtonVisibility(true);
            activityBar.setFilterButtonVisibility(appConfigProvider.getConfig().isFiltersEnabled());
            activityBar.setShouldShowFilterButton(appConfigProvider.getConfig().isFiltersEnabled());
            activityBar.setTimeslotsButtonVisibility(AuthorizationManager.getInstance().getCurrentUser().isTimeslotsEnabled());
            activityBar.setStatusButtonVisibility(true);
            aboutButton.setVisibility(View.GONE);
        } else {
            activityBar.setStatusButtonVisibility(false);
            activityBar.setFilterButtonVisibility(false);
            activityBar.setMessagesButtonVisibility(false);
            activityBar.setTimeslotsButtonVisibility(false);
            aboutButton.setVisibility(View.VISIBLE);
        }
    }

    // Build the list of displayed pages.
    private void updatePageList() {
        // The list order is the tab order. Logged in with no active timeslot and both flags on
        // gives ARCHIEVED, AVAILABLE, ACCEPTED, ACTIVE, COMPLETED; with an active timeslot only
        // ACTIVE and COMPLETED remain; logged out only AVAILABLE.
        List<PageType> pageTypes = new ArrayList<>();

        if (AuthorizationManager.getInstance().getCurrentUser() != null) {
            // While the user has an active timeslot, the archive, available and accepted pages are
            // left out.
            if (!AuthorizationManager.getInstance().getCurrentUser().isHasActiveTimeslot()) {

                if (archiveEnabled) {
                    pageTypes.add(PageType.ARCHIEVED);
                }
                pageTypes.add(PageType.AVAILABLE);

                if (acceptedEnabled) {
                    pageTypes.add(PageType.ACCEPTED);
                }
            }
            pageTypes.add(PageType.ACTIVE);
            pageTypes.add(PageType.COMPLETED);
        } else {
            pageTypes.add(PageType.AVAILABLE);
        }

        pagerAdapter.setPageTypes(pageTypes);
    }

    // Subscribe to active orders updates.
    private void subscribeUpdates() {
        // Returns early unless isActivityResumed reports true, so a refresh that runs while paused
        // does not re-register the listener that onPause removed.
        if (!isActivityResumed()) {
            return;
        }

        if (userCache != null) {
            Updatable updatable = userCache.getActiveOrders();
            if (updatable != null) {
                // Removing before adding keeps this activity registered once, even though
                // refreshPages calls this on every refresh.
                updatable.getUpdateObserver().removeListener(this);
                updatable.getUpdateObserver().addListener(this);
            }
        }
    }

    // Unsubscribe from all changes.
    private void unsubscribeUpdates() {
        // Unsubscribe from active orders list updates.
        if (userCache != null) {
            Updatable updatable = userCache.getActiveOrders();
            if (updatable != null) {
                updatable.getUpdateObserver().removeListener(this);
            }
        }
    }

    /**
     * Registers the available-orders fragment to hear filter changes on the current user's cache;
     * does nothing when no user is logged in. removeFilterListener undoes it in onPause.
     */
    private void addFilterListener() {
        User user = AuthorizationManager.getInstance().getCurrentUser();
        if (user != null) {

            user.getCache().getFilters().addOnFiltersChangedListener(this.pagerAdapter.getAvailableFragment());
        }
    }

    private void addUpdateListener() {
        User user = AuthorizationManager.getInstance().getCurrentUser();
        if (user != null) {
            user.addOnUpdateListener(this.userUpdateListener);
        }
    }

    /**
     * Looks up the current user again at removal time, so it detaches from whichever user is
     * current when onPause runs.
     */
    private void removeFilterListener() {
        User user = AuthorizationManager.getInstance().getCurrentUser();
        if (user != null) {
            user.getCache().getFilters().removeOnFiltersChangedListener(this.pagerAdapter.getAvailableFragment());
        }
    }

    private void removeUpdateListener() {
        User user = AuthorizationManager.getInstance().getCurrentUser();
        if (user != null) {
            user.removeOnUpdateListener(this.userUpdateListener);
        }
    }


    // If user just has changed - update state.
    @Override
    public void onCurrentUserChanged(User user) {
        // A login or logout rebuilds pages and caches through refreshPages.
        refreshPages();
    }

    // Update caches after user update.
    private Updatable.UpdateListener userUpdateListener = new Updatable.UpdateListener() {
        public void onUpdateStarted(Updatable updatable) {

        }

        // Each completed user update refreshes pages, because the timeslot flag and cache that
        // updatePageList and refreshPages read may have changed.
        public void onUpdateComplete(Updatable updatable) {
            refreshPages();
        }

        public void onUpdateFailed(Updatable updatable, Consts.Errors error) {

        }
    };

    private UserCache userCache;

    // Show important reminder if need.
    private void showImportantReminder() {
        // The application-wide flag limits the important reminder to one showing per process, not
        // per activity instance.
        if (DApplication.getInstance().isReminderShown()) {
            return;
        }

        User currentUser = AuthorizationManager.getInstance().getCurrentUser();
        // Only a current user with an active reminder marked important gets the dialog;
        // non-important reminders are skipped here.
        if (currentUser != null && currentUser.isReminderActive()) {
            if (!currentUser.getReminderObj().isImportant()) {
                return;
            }

            // Prepare linkable text view.
            LinkableTextView linkableTextView = new LinkableTextView(this);
            linkableTextView.setLinkableText(currentUser.getReminderObj().getText());
            linkableTextView.setLinkTextColor(getResources().getColor(R.color.grass));

            // Prepare alert builder.
            final Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
            alertBuilder.setTitle(R.string.important_reminder_title);

            // Prepare message dialog.
            final MessageDialog messageDialog = new MessageDialog(this, alertBuilder.build(), linkableTextView);

            // Show message dialog.
            messageDialog.show();
            // The flag is set as soon as the dialog is shown, so onResume will not show it again
            // even if it is dismissed without a click.
            DApplication.getInstance().setReminderShown(true);

            // Tapping a link closes the dialog; returning false lets the view go on with its own
            // link handling.
            linkableTextView.setUriClickHandler(uri -> {
                messageDialog.dismiss();
                return false;
            });
        }
    }

    // Show rating prompt if needed.
    private void showRatingPromptIfNeeded() {
        // RatingPrompt decides from this context and the rating settings in the app config whether
        // the prompt is due.
        if (RatingPrompt.shouldShow(this, appConfigProvider.getSettings().getRatingSettings())) {
            RatingPrompt.show(this);
        }
    }


    // Select page.
    private void selectPage(final PageType pageType) {
        // Finds the position of the requested type in the current page list, or -1 when that page
        // is not shown.
        int position = CollectionsKt.indexOfFirst(pagerAdapter.pageTypes, type -> type == pageType);
        // Without a user, only ARCHIEVED and AVAILABLE may be requested; any other type falls back
        // to the default page.
        if (pageType != PageType.ARCHIEVED && pageType != PageType.AVAILABLE && AuthorizationManager.getInstance().getCurrentUser() == null) {
            // Reset to the default page if unauthorized and the chosen page is not archived/available.
            position = -1;
        }

        if (position == -1) {
            // The fallback is index 1 when archive is enabled, where AVAILABLE follows the archive
            // tab in the logged-in list, and index 0 otherwise.
            position = archiveEnabled ? 1 : 0;
        }

        viewPager.setCurrentItem(position);
    }

    private void selectPageFromIntent(final Intent intent) {
        // Maps the deep-link page names available, active and completed to page types; a missing
        // or unknown name opens AVAILABLE.
        String pageExtra = IntentHelper.getDeepLinkPage(intent);
        if (pageExtra == null) {
            selectPage(PageType.AVAILABLE);
        } else {
            // Handle deeplink pages
            switch (pageExtra) {
                case "available":
                    selectPage(PageType.AVAILABLE);
                    break;
                case "active":
                    selectPage(PageType.ACTIVE);
                    break;
                case "completed":
                    selectPage(PageType.COMPLETED);
                    break;
                default:
                    selectPage(PageType.AVAILABLE);
                    break;
            }
        }
    }

    /**
     * Rebuilds pages and rebinds every fragment to the current user's data; called from onResume,
     * after a login change, after a user update and after a region is picked.
     */
    private void refreshPages() {
        // Do nothing in archive mode.
        if (archiveMode) {
            // In archive mode the list is left alone, so the available page is not swapped while
            // orders are being selected.
            return;
        }

        // Unsubscribe from automatic updates.
        unsubscribeUpdates();

        // Generate page list.
        updatePageList();

        // Update cache depending on current user.
        boolean userChanged = AuthorizationManager.getInstance().getCurrentUser() != null;
        // userChanged is true when a user is logged in; the logged-in user's cache is used then,
        // and UserCache.getDefault otherwise.
        if (!userChanged) {
            userCache = UserCache.getDefault();
        } else {
            userCache = AuthorizationManager.getInstance().getCurrentUser().getCache();
        }

        // Shows the login and registration view and hides tabs and paging whenever no user is
        // logged in.
        setLoggedOutState(!userChanged);

        // The archive fragment is given the available-orders list, the same list the available
        // fragment shows.
        if (archiveEnabled) {
        		pagerAdapter.getArchiveFragment().setOrders(userCache.getAvailableOrders());
        }

        // ACTIVE and COMPLETED fragments are set every time; getFragment creates them if needed,
        // even when their pages are not in the list.
        pagerAdapter.getAvailableFragment().setOrdersList(userCache.getAvailableOrders());
        pagerAdapter.getOrdersFragment(PageType.ACTIVE).setOrders(userCache.getActiveOrders());
        pagerAdapter.getOrdersFragment(PageType.COMPLETED).setOrders(userCache.getCompletedOrders());

        // The accepted fragment only receives a list when the accepted page is enabled in the
        // config.
        if (acceptedEnabled) {
            pagerAdapter.getOrdersFragment(PageType.ACCEPTED).setOrders(userCache.getAcceptedOrders());
        }

        // Subscribe to automatic updates.
        subscribeUpdates();

        // Initiate updates for lists that need them.
        if (userCache.getAvailableOrders() != null && userCache.getAvailableOrders().needsUpdate()) {
            // Each list is refreshed only when it reports needsUpdate; the available list also
            // passes AUTO_BY_UI as the reason for the update.
            userCache.getAvailableOrders().update(OrdersUpdateContext.AUTO_BY_UI);
        }

        if (userCache.getActiveOrders() != null && userCache.getActiveOrders().needsUpdate()) {
            userCache.getActiveOrders().update();
        }

        if (userCache.getCompletedOrders() != null && userCache.getCompletedOrders().needsUpdate()) {
            userCache.getCompletedOrders().update();
        }

        if (userCache.getAcceptedOrders() != null && userCache.getAcceptedOrders().needsUpdate()) {
            userCache.getAcceptedOrders().update();
        }

        // Badges are recounted from the lists now in userCache; the subscription above keeps the
        // active count current.
        updateTabCounts();
    }

    @Override
    public void onRefresh() {
        activityBar.updateNotificationsBadge();
    }

    /**
     * True for 2000 ms after the first back press; a second press in that time exits.
     */
    boolean exitPending = false;

    /**
     * Passing true shows the login view and hides tabs and paging; false does the opposite.
     */
    public void setLoggedOutState(boolean state) {
        authView.setVisibility(state ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(state ? View.GONE : View.VISIBLE);
        viewPager.setPagingEnabled(!state);
    }

    @Override
    public void onBackPressed() {
        // In archive mode back reloads the available list and leaves the mode without archiving
        // anything.
        if (archiveMode) {
            pagerAdapter.getAvailableFragment().getOrders();
            pagerAdapter.getAvailableFragment().reload();
            cancelArchiveMode();

            return;
        }

        if (exitPending) {
            // Starts this activity again with should_close set and finishes this one; the instance
            // that receives the intent finishes itself when it sees the extra in onCreate or
            // onNewIntent.
            Intent intent = new Intent(this, OrdersActivity.class);
            intent.putExtra("should_close", true);
            startActivity(intent);
            finish();
        } else {
            exitPending = true;
            Toast.makeText(this, R.string.press_back_twice_to_exit, Toast.LENGTH_SHORT).show();
            // The flag is cleared 2000 ms after the first press, so a later press only shows the
            // toast again.
            new Handler().postDelayed(() -> exitPending = false, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_activity);

        // Bind UI.
        activityBar = (ActivityBar)findViewById(R.id.activityBar);
        editBar = (ViewGroup)findViewById(R.id.editBar);
        archiveButton = (ButtonPlus) findViewById(R.id.arhiveButton);

        tabLayout = (TabLayout)findViewById(R.id.pageIndicator);
        viewPager = (MyViewPager)findViewById(R.id.contentContainer);

        this.authView = (View) findViewById(R.id.authView);
        Button  loginView = (Button)findViewById(R.id.loginView);
        Button  regView = (Button)findViewById(R.id.regView);

        // The login button opens the authorization screen.
        loginView.setOnClickListener(view -> {
            startActivity(new Intent(this, AuthorizationActivity.class));
        });

        regView.setOnClickListener(view -> {
            // Registration only opens while the config block message is empty; otherwise that
            // message is shown in a dialog with an OK button.
            if (TextUtils.isEmpty(appConfigProvider.getConfig().getBlockMessage())) {
                Analytics.trackEvent(this, AnalyticsEvent.REGISTRATION_CLICKED);
                startActivity(new Intent(this, RegistrationFormActivity.class));
            } else {
                final Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
                alertBuilder.setMessage(appConfigProvider.getConfig().getBlockMessage());
                alertBuilder.setPositiveButton(R.string.ok, null);
                final MessageDialog messageDialog = new MessageDialog(this, alertBuilder.build());
                messageDialog.show();
            }
        });

        // A should_close launch finishes this instance.
        if (getIntent().getBooleanExtra("should_close", false)) {
            finish();
        }

        // Initialize activity bar.
        activityBar.setTitle(getString(R.string.activity_title_orders));
        editBar.setVisibility(View.GONE);

        // The help button is added to the activity bar here and then shown or hidden by
        // updateActivityBar depending on login state.
        aboutButton = activityBar.addButton(R.drawable.help, view -> startActivity(new Intent(this, HelpActivity.class)));

        aboutButton.setId(R.id.aboutButton);

        // Both flags must be read before the adapter is built and the page list made, since
        // updatePageList uses them.
        archiveEnabled = appConfigProvider.getConfig().isArchiveEnabled() && appConfigProvider.getConfig().isArchiveVisible();
        acceptedEnabled = appConfigProvider.getConfig().isAcceptedEnabled();

        // Prepare adapter and pager.
        pagerAdapter = new OrdersPagerAdapter(this.getSupportFragmentManager());

        // Empty-list and last-updated texts are set on the cached fragments; the last argument is
        // true for ACTIVE and false for COMPLETED and ACCEPTED.
        pagerAdapter.getOrdersFragment(PageType.ACTIVE).setEmptyAndUpdatedText(
                R.string.empty_list_active,
                R.string.updated_active, true);

        pagerAdapter.getOrdersFragment(PageType.COMPLETED).setEmptyAndUpdatedText(
                R.string.empty_list_completed,
                R.string.updated_completed, false);

        pagerAdapter.getOrdersFragment(PageType.ACCEPTED).setEmptyAndUpdatedText(
                R.string.empty_list_accepted,
                R.string.updated_accepted, false);

        // A limit of 5 covers all page types, so every page fragment stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);

        // The page list must exist before setupWithViewPager so the tabs are built from the right
        // titles.
        updatePageList();

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabIndex = tab.getPosition();
                // The tab position indexes the adapter's page list to find the type for analytics.
                trackTab(pagerAdapter.pageTypes.get(selectedTabIndex));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Passes this activity to the available-orders fragment through setFilter.
        pagerAdapter.getAvailableFragment().setFilter(this);

        // The archive button tracks the click and then archives the orders chosen in archive mode.
        archiveButton.setOnClickListener(view -> {
            Analytics.trackEvent(this, AnalyticsEvent.ARCHIVE_ORDERS_CLICKED);

            sendOrdersToArchive();
        });

        // The initial logged-out state is shown here so the layout is right before onResume runs
        // refreshPages.
        setLoggedOutState(AuthorizationManager.getInstance().getCurrentUser() != null ? false : true);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(getResources().getColor(R.color.white_50), getResources().getColor(R.color.white));

        // Try to get what type of page to display from savedInstanceState.
        if (savedInstanceState != null) {
            // Page choice order: saved state, then a page extra on the start intent, then a
            // deep-link page, then ACTIVE if the user has active orders, else AVAILABLE.
            selectPage((PageType) savedInstanceState.getSerializable("page"));
        }

        // Try to get page type from start intent.
        else if (getIntent().hasExtra("page")) {
            selectPage((PageType) getIntent().getSerializableExtra("page"));
        } else if (IntentHelper.isDeepLink(getIntent()) && IntentHelper.getDeepLinkPage(getIntent()) != null) {
            selectPageFromIntent(getIntent());
        } else {
            // Show active orders page or available orders page.
            User user = AuthorizationManager.getInstance().getCurrentUser();
            // Opens on the active page only when the logged-in user's cache holds at least one
            // active order.
            if (user != null && user.getCache().getActiveOrders().getOrders().size() > 0) {
                selectPage(PageType.ACTIVE);
            } else {
                selectPage(PageType.AVAILABLE);
            }
        }

        // Created here; onResume adds the listener and starts an update if needed, and onPause
        // removes the listener.
        notifications = new NotificationsList();
        updateActivityBar();

        // Deep-link opens are tracked with the full link data as the link parameter.
        if (IntentHelper.isDeepLink(getIntent())) {
            Analytics.trackEventWithParam(this, AnalyticsEvent.DEEP_LINK_OPENED, "link", getIntent().getData().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A page extra wins over a deep link; an intent with neither leaves the current page.
        if (intent.hasExtra("page")) {
            selectPage((PageType) intent.getSerializableExtra("page"));
        } else if (IntentHelper.isDeepLink(intent)) {
            selectPageFromIntent(intent);
        }

        // A should_close intent finishes this instance, which completes the double-back exit.
        if (intent.getBooleanExtra("should_close", false)) {
            finish();
        }

        if (IntentHelper.isDeepLink(intent)) {
            Analytics.trackEventWithParam(this, AnalyticsEvent.DEEP_LINK_OPENED, "link", intent.getData().toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Facebook app events are only deactivated when a Facebook app id string is configured.
        if (!getString(R.string.facebook_app_id).isEmpty()) {
            AppEventsLogger.deactivateApp(this, "in.wefast");
        }

        // Undoes every registration made in onResume, so a paused activity gets no user, order,
        // notification or filter callbacks.
        AuthorizationManager.getInstance().removeOnCurrentUserChangedListener(this);
        unsubscribeUpdates();

        if (userCache != null && userCache.getCompletedOrders() != null) {
            userCache.getCompletedOrders().removeOnUpdateListener(inviteUpdateListener);
        }
        FirebaseNotificationService.removeRefreshListener(this);

        removeFilterListener();
        removeUpdateListener();

        // Disposes any subscriptions still held in the composite while leaving it usable for later
        // subscriptions.
        disposables.clear();
        notifications.removeOnUpdateListener(notificationsUpdateListener);
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user listener is added before refreshPages, so any login change after the refresh
        // also triggers a refresh.
        AuthorizationManager.getInstance().addOnCurrentUserChangedListener(this);
        // refreshPages assigns userCache, which the completed-orders listener below depends on.
        refreshPages();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The region picker shows at most once while logged out, tracked by the setRegionShown
        // flag in default SharedPreferences; choosing a region refreshes the pages.
        if (AuthorizationManager.getInstance().getCurrentUser() == null && !prefs.getBoolean("setRegionShown", false)) {
            RegionPicker.show(this, new RegionPicker.Listener() {
                @Override
                public void onRegionSelected(Region region) {
                    refreshPages();
                }

                @Override
                public void onCancel() {

                }
            });
            prefs.edit().putBoolean("setRegionShown", true).apply();
        }

        // The completed-orders list of the cache chosen by refreshPages gets the invite listener;
        // onPause removes it.
        if (userCache != null && userCache.getCompletedOrders() != null) {
            userCache.getCompletedOrders().addOnUpdateListener(inviteUpdateListener);
        }

        // A pending EventManager event is also handled on resume, not only after a
        // completed-orders update.
        if (EventManager.hasPendingEvent()) {
            EventManager.handlePendingEvent();
        }

        FirebaseNotificationService.addRefreshListener(this);
        showRatingPromptIfNeeded();

        showImportantReminder();
        // A logged-in user's data is updated on each resume, and outdated filters in the user's
        // cache are checked.
        if (AuthorizationManager.getInstance().getCurrentUser() != null) {
            AuthorizationManager.getInstance().getCurrentUser().update();
            AuthorizationManager.getInstance().getCurrentUser().getCache().getFilters().checkOutdatedFilters();
        }

        addFilterListener();
        addUpdateListener();
        updateActivityBar();

        User user = AuthorizationManager.getInstance().getCurrentUser();

        // At most one prompt per resume: the disabled-notifications alert comes first; otherwise
        // an unapproved user is sent to the profile once, tracked by ProfilePrompt.
        if (notificationsHelper.shouldShowDisabledAlert()) {
            final Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
            alertBuilder.setPositiveButton(R.string.enable_notifications_button,
                    (dialogInterface, i) -> {
                        Intent intent;
                        // On Android 8.0 and newer the app's notification settings screen opens
                        // directly; older versions open the app details screen from a package URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        } else {
                            Uri uri = new Uri.Builder().scheme("package")
                                    .opaquePart(getPackageName())
                                    .build();
                            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        }

                        startActivity(intent);
                    });
            alertBuilder.setNeutralButton(R.string.cancel, null);
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage(R.string.your_notifications_are_disabled);
            alertBuilder.setTitle(R.string.enable_notifications_title);
            alertBuilder.build().show();

            // The alert is recorded as shown so NotificationsHelper can decide whether to show it
            // again.
            notificationsHelper.setDisabledAlertShown();
        } else if (user != null && !user.isApproved() && !ProfilePrompt.getInstance().isShown()) {
            // ProfilePrompt is marked shown right after starting the profile screen, so later
            // resumes skip it.
            startActivity(new Intent(this, ProfileActivity.class));
            ProfilePrompt.getInstance().setShown(true);
        }

        // A new listener is made on every resume and removed in onPause; all its callbacks are
        // empty.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The notification listener must be attached before update() so the result of this update
        // is delivered to it.
        notifications.addOnUpdateListener(notificationsUpdateListener);
        if (notifications.needsUpdate()) {
            notifications.update();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        int currentPagePosition = viewPager.getCurrentItem();
        // The index is checked against the current page list before saving the page type; an
        // out-of-range index saves nothing.
        if (currentPagePosition >= 0 && currentPagePosition < pagerAdapter.pageTypes.size()) {
            outState.putSerializable("page", pagerAdapter.pageTypes.get(viewPager.getCurrentItem()));
        }
    }


    // Archive mode stuff.
    // Is archive mode on.
    private boolean archiveMode = false;

    // Start archive mode.
    @Override
    public void startArchiveMode() {
        // Repeated calls do nothing while the mode is on.
        if (archiveMode) return;

        // Shows the edit bar instead of the activity bar and stops paging, so the user stays on
        // the current page while selecting.
        archiveMode = true;
        editBar.setVisibility(View.VISIBLE);
        activityBar.setVisibility(View.GONE);

        // Disable paging and click handling.
        viewPager.setPagingEnabled(false);
        // A touch listener that returns true consumes every tab touch, so tabs can't switch pages
        // until archive mode ends.
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    // Archive orders and leave archive mode.
    public void sendOrdersToArchive() {
        // Does nothing outside archive mode, so a click on the archive button at any other time is
        // ignored.
        if (!archiveMode) {
            return;
        }

        // The mode is cleared before the lists are reloaded, so refreshPages is no longer blocked.
        archiveMode = false;

        // Every order the available fragment's getOrders returns is marked archived.
        List<Order> orders = pagerAdapter.getAvailableFragment().getOrders();

        // Mark the orders as archived.
        Logger.log("Sent to archive " + orders.size() + " orders");
        for (Order order : orders) {
            order.setArchived(true);
        }

        editBar.setVisibility(View.GONE);
        activityBar.setVisibility(View.VISIBLE);

        // Enable paging (for touch swipe) and click handling.
        viewPager.setPagingEnabled(true);
        tabLayout.setOnTouchListener(null);

        // After marking, the archive fragment updates and the available fragment reloads, and the
        // cache reloads its available list, so the marked orders appear under the archive page.
        pagerAdapter.getArchiveFragment().updateOrders();
        pagerAdapter.getAvailableFragment().reload();

        userCache.reloadOrders(userCache.getAvailableOrders());
    }

    // Leave archive mode without actually archiving.
    public void cancelArchiveMode() {
        // Leaves archive mode with the same bar, paging and tab changes as sendOrdersToArchive but
        // marks no orders.
        if (!archiveMode) {
            return;
        }

        archiveMode = false;

        editBar.setVisibility(View.GONE);
        activityBar.setVisibility(View.VISIBLE);

        // Enable paging (for touch swipe) and click handling.
        viewPager.setPagingEnabled(true);
        tabLayout.setOnTouchListener(null);
    }

    @Override
    protected String getScreenName() {
        // The base name that trackTab joins with a tab name, giving for example Orders Screen -
        // Active Orders Tab.
        return "Orders Screen";
    }

    private void trackTab(PageType pageType) {
        String tabName = null;
        // Each page type maps to a screen name for analytics; a type with no mapping sends no
        // screen event.
        switch (pageType) {
            case AVAILABLE:
                tabName = "Available Orders Tab";
                break;
            case ACTIVE:
                tabName = "Active Orders Tab";
                break;
            case ACCEPTED:
                tabName = "Accepted Tab";
                break;
            case COMPLETED:
                tabName = "Completed Tab";
                break;
            case ARCHIEVED:
                tabName = "Archive Tab";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(tabName)) {
            Analytics.trackScreen(getScreenName() + " - " + tabName);
        }

        // Opening the archive tab also sends a separate archive-tab event.
        if (pageType == PageType.ARCHIEVED) {
            Analytics.trackEvent(this, AnalyticsEvent.ARCHIVE_TAB_OPENED);
        }
    }

}
