/*
 * Shows the courier profile as a tabbed pager where each tab is a fragment keyed by a
 * ProfileScreen value. onCreate builds the pager and picks the first tab from an explicit extra, a
 * deep link or the default; updateTabs rebuilds the tab list from config, quarantine views and the
 * current user, and runs again on each resume and each completed user update. The inner adapter
 * keeps one fragment per screen and maps positions to screens, so every tab-selection helper goes
 * through getScreenPosition. Edit mode hides the activity bar, shows the edit bar and locks paging
 * until exitEditMode, and back press while editing asks for confirmation.
 */
package com.zenberel.delivery.ui.profile;

import ru.mibetec.base.ui.base.BaseFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.data.quarantine.QuarantineViewProvider;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.model.User;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.Icon;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.delivery.ui.help.HelpActivity;
import com.zenberel.delivery.ui.profile.courier_info.CourierInfoFragment;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragment;
import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragment;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity;
import com.zenberel.delivery.ui.tests.QuizActivity;
import com.zenberel.utils.DeepLinkUtils;
import com.zenberel.utils.MyViewPager;

import in.wefast.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ru.mibetec.base.logging.Logger;
import ru.mibetec.model.appconfig.AppConfigProvider;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.model.appconfig.client.local.PromoType;

/**
 * Registers itself as the user's update listener in onResume and unregisters in onPause, so the
 * update callbacks below only arrive while the activity is resumed.
 */
public class ProfileActivity extends BaseActivity implements Updatable.UpdateListener {
    /**
     * Экраны, доступные на вкладке профиля
     */
    public enum ProfileScreen {
        /**
         * Constant order matters: getItemId uses ordinal, and FragmentPagerAdapter builds fragment
         * tags from that id, so reordering constants changes which saved fragment a page finds
         * after recreation.
         */
        SELFIE,
        COURIER_INFO,
        QUARANTINE_VIEW,
        PROFILE_SETTINGS,
        FULL_TIME_WORK,
        SELF_EMPLOYED_PROMO,
        SELF_EMPLOYMENT_COMPLETE,
        STATS,
        INVITE_FRIEND,
        PROMO_CODE
    }

    protected ActivityBar activityBar;
    protected ViewGroup editBar;
    protected TabLayout tabLayout;
    protected MyViewPager viewPager;
    private TextView doneButton;

    /**
     * Shared by the activity and the tab helpers; it must exist before updateTabs runs, since
     * updateTabs ends in adapter.setScreens.
     */
    protected ScreenPagerAdapter adapter;
    /**
     * In-memory only, set by markTestPassed and read on the MX path of shouldStartQuiz; it is not
     * put in the saved state, so a recreated activity starts at false again.
     */
    private boolean testPassed = false;
    /**
     * Saved and restored under the "editing" key; guards the done button and the back-press
     * confirmation.
     */
    private boolean editing = false;
    /**
     * Weak references keep registered listeners from being held by the activity; entries whose
     * target was collected stay in the list and are skipped in onActivityResult.
     */
    private List<WeakReference<ActivityResultListener>> resultListeners = new ArrayList<>();
    Country country;
    AppConfigProvider appConfigHolder;
    QuarantineViewProvider quarantineHolder;

    /**
     * Receives every activity result this screen gets, with the same arguments, after the base
     * class has handled it.
     */
    public interface ActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Данный интерфейс используется для идентификации запросов, которые меняют состояние UI на экран редактирования
     */
    public interface EditModeRequest {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);

        // Инициализация UI
        activityBar = findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.activity_title_profile);
        activityBar.addActionButton(R.drawable.help, v -> startActivity(new Intent(ProfileActivity.this, HelpActivity.class)));
        editBar = findViewById(R.id.editBar);
        tabLayout = findViewById(R.id.pageIndicator);
        viewPager = findViewById(R.id.contentContainer);
        doneButton = findViewById(R.id.done);

        // Built from the support fragment manager so that fragments restored by the manager are
        // picked up into the adapter's cache.
        adapter = new ScreenPagerAdapter(getSupportFragmentManager());
        // Keeps up to five pages on each side alive, so with at most eight tabs nearly all
        // fragments stay created while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        // Runs before setupWithViewPager and setCurrentItem, so the tab titles and the
        // screen-to-position lookup see a filled list.
        updateTabs();

        // Устанавливаем отображение табов
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(getResources().getColor(R.color.white_50), getResources().getColor(R.color.white));

        // Инициализация текущей вкладки
        ProfileScreen screen;

        // Start tab priority: an explicit "profile_screen" extra, then a deep link, then
        // COURIER_INFO.
        if (getIntent().getSerializableExtra("profile_screen") != null) {
            screen = (ProfileScreen) getIntent().getSerializableExtra("profile_screen");
        } else if (DeepLinkUtils.isDeepLink(getIntent())) {
            screen = getScreenFromIntent(getIntent());

            if (screen == ProfileScreen.PROFILE_SETTINGS) {
                // Runs before the pager selects the tab, so the settings fragment is created from
                // the cache or fresh and told which field to focus.
                applySettingsArgument(getIntent());
            }
        } else
            screen = ProfileScreen.COURIER_INFO;

        viewPager.setCurrentItem(adapter.getScreenPosition(screen));

        activityBar.setRefreshButtonVisibility(true);
        // Initial refresh handler; setPrimaryItem later replaces it or hides the button depending
        // on the current fragment's hasToolbar.
        activityBar.setOnRefreshClickedListener(v -> adapter.currentFragment.onResumeUpdate());

        doneButton.setOnClickListener(v -> {
            // Only resets the settings view while editing; this handler does not itself clear the
            // editing flag or restore the bars.
            if (editing) {
                ((ProfileSettingsLegacyFragment) adapter.getOrCreateFragment(ProfileScreen.PROFILE_SETTINGS)).resetView();
            } else {
                Logger.warn("Confirm edit pressed, but app is not in editing state");
            }
        });

        // Opens vehicle selection on top once the profile is fully set up.
        if (getIntent().getBooleanExtra("intent_to_select_transport", false))
            SelectVehicleActivity.start(this);
    }

    /**
     * При наличии параметра, сразу переводим пользователя на соответствующее поле настроек
     *
     * @param intent интент с параметрами
     */
    private void applySettingsArgument(Intent intent) {
        List<String> args = DeepLinkUtils.getArguments(intent);
        // The settings field key sits at index 2, e.g. arguments [a, "settings", "phone"] call
        // focusSettingsView("phone"); with fewer than three arguments nothing is focused.
        if (args.size() >= 3) {
            String selectedOption = args.get(2);
            ProfileSettingsLegacyFragment fragment = (ProfileSettingsLegacyFragment) adapter.getOrCreateFragment(ProfileScreen.PROFILE_SETTINGS);
            fragment.focusSettingsView(selectedOption);
        }
    }

    /**
     * Возвращает вкладку профиля, на которую нужно перейти
     * Если не передана никакой или ошибка парсинга, возвращает вкладку о себе
     *
     * @param intent интент с параметрами
     * @return вкладка профиля
     */
    private ProfileScreen getScreenFromIntent(Intent intent) {
        ProfileScreen screen = null;
        List<String> args = DeepLinkUtils.getArguments(intent);
        // The screen key sits at index 1; fewer than two arguments or an unknown key leave screen
        // null and fall through to COURIER_INFO.
        if (args.size() >= 2) {
            String profileScreen = args.get(1);
            switch (profileScreen) {
                case "selfie":
                    screen = ProfileScreen.SELFIE;
                    break;
                case "info":
                    screen = ProfileScreen.COURIER_INFO;
                    break;
                case "id":
                    screen = ProfileScreen.QUARANTINE_VIEW;
                    break;
                case "settings":
                    screen = ProfileScreen.PROFILE_SETTINGS;
                    break;
                case "statistics":
                    screen = ProfileScreen.STATS;
                    break;
                case "promo":
                    // Mirrors the promo choice in updateTabs so the deep link targets a tab that
                    // exists; promo disabled or any other promo type falls back to COURIER_INFO.
                    if (appConfigHolder.getConfig().isPromoEnabled()) {
                        if (appConfigHolder.getConfig().getPromoType() == PromoType.PROMO_CODES) {
                            screen = ProfileScreen.PROMO_CODE;
                        } else if (appConfigHolder.getConfig().getPromoType() == PromoType.INVITE_FRIEND) {
                            screen = ProfileScreen.INVITE_FRIEND;
                        } else {
                            screen = null;
                        }
                    }
            }
        }

        if (screen == null) {
            screen = ProfileScreen.COURIER_INFO;
        }

        return screen;
    }


    /**
     * Pairs an ordered screen list, which defines tabs, with a cache of fragments by screen; the
     * cache outlives list changes, so a tab removed and later re-added reuses its fragment.
     */
    private class ScreenPagerAdapter extends FragmentPagerAdapter {
        private LinkedList<ProfileScreen> screens;
        private HashMap<ProfileScreen, BaseFragment> fragmentCache;
        /**
         * Last object the pager reported as primary; null until the first setPrimaryItem call.
         */
        private BaseFragment currentFragment;

        public ScreenPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the other kept pages stay at most started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            screens = new LinkedList<>();
            fragmentCache = new HashMap<>();

            // Поскольку адаптер принимает список фрагментов инициализируем ссылки на по пересозданным фрагментам,
            // Их ссылки с помощью fragmentManager
            List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    fragmentCache.put(baseFragment.getProfileScreen(), baseFragment);
                }
            }
        }

        /**
         * Returns the cached fragment or builds one by screen and caches it, so each screen has at
         * most one fragment per adapter.
         */
        public BaseFragment getOrCreateFragment(ProfileScreen screen) {
            BaseFragment fragment = fragmentCache.get(screen);

            if (fragment == null) {
                switch (screen) {
                    case PROFILE_SETTINGS:
                        fragment = ProfileSettingsLegacyFragment.newInstance();
                        break;
                    case COURIER_INFO:
                        fragment = CourierInfoFragment.newInstance();
                        break;
                    case FULL_TIME_WORK:
                        fragment = com.zenberel.delivery.ui.profile.fulltime.FullTimeWorkFragment.newInstance();
                        break;
                    case SELF_EMPLOYED_PROMO:
                        fragment = com.zenberel.delivery.ui.profile.selfemployed.promo.SelfEmployedPromoFragment.newInstance();
                        break;
                    case STATS:
                        fragment = com.zenberel.delivery.ui.stats.StatsFragment.newInstance();
                        break;
                    case QUARANTINE_VIEW:
                        fragment = QuarantineFragment.newInstance();
                        break;
                    case SELF_EMPLOYMENT_COMPLETE:
                        fragment = com.zenberel.delivery.ui.profile.selfemployed.complete.SelfEmploymentCompleteFragment.newInstance();
                        break;
                    case SELFIE:
                        fragment = com.zenberel.delivery.ui.profile.selfie.SelfieFragment.newInstance();
                        break;
                    case INVITE_FRIEND:
                        fragment = com.zenberel.delivery.ui.profile.invite.InviteFriendFragment.newInstance();
                        break;
                    case PROMO_CODE:
                        fragment = PromoCodeFragment.newInstance();
                        break;
                    default:
                        // Reached only for a ProfileScreen constant not listed above.
                        throw new RuntimeException("Unknown screen type: " + screen);
                }

                fragmentCache.put(screen, fragment);
            }

            return fragment;
        }

        public int getScreenPosition(ProfileScreen screen) {
            // Returns -1 when the screen is not in the current tab list.
            return screens.indexOf(screen);
        }

        public void setScreens(List<ProfileScreen> screenList) {
            // List equality compares elements in order, so an unchanged list skips
            // notifyDataSetChanged; this matters because updateTabs runs on every resume and
            // update. The copy keeps later changes to the caller's list out of the adapter.
            if (screens.equals(screenList)) return;

            screens = new LinkedList<>(screenList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return screens.size();
        }

        @Override
        public Fragment getItem(int position) {
            return getOrCreateFragment(screens.get(position));
        }

        @Override
        public long getItemId(int position) {
            // Ids follow the screen, not the position: if SELFIE is added in front, COURIER_INFO
            // moves from position 0 to 1 but keeps id 1, so the pager finds the same fragment.
            return screens.get(position).ordinal();
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager where a page moved after setScreens; e.g. when QUARANTINE_VIEW is
            // dropped, indexOf gives -1, POSITION_NONE is returned and the pager removes that
            // page.
            ProfileScreen screen = ((BaseFragment) object).getProfileScreen();
            int targetPosition = screens.indexOf(screen);
            return targetPosition == -1 ? POSITION_NONE : targetPosition;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ProfileScreen screen = screens.get(position);
            switch (screen) {
                case PROFILE_SETTINGS:
                    return getString(R.string.tab_settings);
                case COURIER_INFO:
                    return getString(R.string.tab_profile);
                case FULL_TIME_WORK:
                    return getString(R.string.tab_scheduled_work);
                case SELF_EMPLOYED_PROMO:
                // Both self-employment states share one tab title.
                case SELF_EMPLOYMENT_COMPLETE:
                    return getString(R.string.tab_self_employed);
                case STATS:
                    return getString(R.string.tab_stats);
                case QUARANTINE_VIEW:
                    return getString(R.string.tab_quarantine);
                case SELFIE:
                    return getString(R.string.tab_selfie);
                case INVITE_FRIEND:
                    return getString(R.string.tab_invite);
                case PROMO_CODE:
                    return getString(R.string.tab_promo_code);
                default:
                    throw new RuntimeException("Unknown screen type: " + screen);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this repeatedly for the same page, so the previous fragment is kept
            // to track the analytics screen only when the primary page really changes.
            BaseFragment previousFragment = currentFragment;
            currentFragment = (BaseFragment) object;
            super.setPrimaryItem(container, position, object);
            // The refresh button follows the fragment: shown and wired to its onResumeUpdate when
            // it has a toolbar, hidden otherwise.
            if (currentFragment.hasToolbar()) {
                activityBar.setRefreshButtonVisibility(true);
                activityBar.setOnRefreshClickedListener(v -> currentFragment.onResumeUpdate());
            } else {
                activityBar.setRefreshButtonVisibility(false);
            }

            if (previousFragment != currentFragment)
                Analytics.trackScreen(getScreenName() + " - " + currentFragment.getAnalyticsName());
        }
    }

    private void updateTabs() {
        // Order of the adds is the tab order; COURIER_INFO, PROFILE_SETTINGS and STATS are always
        // present, e.g. with selfie off, no quarantine views, no user and promo off the tabs are
        // [COURIER_INFO, PROFILE_SETTINGS, STATS].
        List<ProfileScreen> screens = new ArrayList<>();

        if (appConfigHolder.getConfig().isSelfieEnabled())
            screens.add(ProfileScreen.SELFIE);

        screens.add(ProfileScreen.COURIER_INFO);

        boolean hasQuarantineViews = quarantineHolder.getQuarantineViews().size() > 0;
        if (hasQuarantineViews) {
            screens.add(ProfileScreen.QUARANTINE_VIEW);
        }

        screens.add(ProfileScreen.PROFILE_SETTINGS);

        // With no current user the full-time tab is left out.
        boolean hasClosedTimetable = (AuthorizationManager.getInstance().getCurrentUser() != null && AuthorizationManager.getInstance().getCurrentUser().isTimetableAvailable());
        if (hasClosedTimetable)
            screens.add(ProfileScreen.FULL_TIME_WORK);

        User.SelfEmployedStatus selfEmployedStatus = null;
        if (AuthorizationManager.getInstance().getCurrentUser() != null)
            selfEmployedStatus = AuthorizationManager.getInstance().getCurrentUser().getSelfEmployedStatus();

        // Exactly one self-employment tab is shown when the status is available: the completed
        // screen if already self-employed, the promo screen otherwise.
        if (selfEmployedStatus != null && selfEmployedStatus.isSelfEmployedStatusAvailable()) {
            if (selfEmployedStatus.isSelfEmployed())
                screens.add(ProfileScreen.SELF_EMPLOYMENT_COMPLETE);
            else
                screens.add(ProfileScreen.SELF_EMPLOYED_PROMO);
        }

        screens.add(ProfileScreen.STATS);

        // At most one promo tab, matching the configured type; promo enabled with any other type
        // adds none.
        if (appConfigHolder.getConfig().isPromoEnabled()) {
            if (appConfigHolder.getConfig().getPromoType() == PromoType.PROMO_CODES)
                screens.add(ProfileScreen.PROMO_CODE);
            else if (appConfigHolder.getConfig().getPromoType() == PromoType.INVITE_FRIEND)
                screens.add(ProfileScreen.INVITE_FRIEND);
        }

        // Only notifies the pager when the list differs from the current one.
        adapter.setScreens(screens);
    }

    @Override
    protected void onResume() {
        super.onResume();

        User user = AuthorizationManager.getInstance().getCurrentUser();
        // Without a logged-in user the profile cannot be shown, so the activity closes.
        if (user == null) {
            finish();
            return;
        }

        // Listener is attached before update so its start and completion callbacks reach this
        // activity.
        user.addOnUpdateListener(this);
        user.update();

        if(shouldStartQuiz()) {
            // Marked passed before launching, so a later check from onUpdateComplete does not
            // start the quiz a second time.
            markTestPassed();
            QuizActivity.start(this, user.getQuizCode(), QuizActivity.QuizType.REGULAR);
        }

        // Rebuilds tabs from current data straight away; onUpdateComplete rebuilds them again once
        // fresh user data arrives.
        updateTabs();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Updatable user = AuthorizationManager.getInstance().getCurrentUser();
        // Nothing was registered when there was no user, so there is nothing to remove.
        if (user == null) return;

        user.removeOnUpdateListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only deep links switch tabs; setIntent is not called, so getIntent still returns the
        // starting intent.
        if (!DeepLinkUtils.isDeepLink(intent)) return;

        ProfileScreen screen = getScreenFromIntent(intent);

        if (screen == ProfileScreen.PROFILE_SETTINGS) {
            applySettingsArgument(intent);
        }

        int position = adapter.getScreenPosition(screen);
        // A screen absent from the current tabs leaves the selection unchanged.
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
    }
    /**
     * Проверяет нужно ли сдавать тест при загрузке профиля
     * @return нужно ли показать тест при загрузке профиля
     */
    private boolean shouldStartQuiz() {
        SharedPreferences sharedPreferences = getSharedPreferences("TEST_PREFERENCES", MODE_PRIVATE);
        boolean shouldPassTest = false;
        // A missing preference counts as false, so outside MX the quiz is only started once
        // something stores true under this key.
        if (sharedPreferences.contains("SHOULD_PASS_TEST_PREF"))
                shouldPassTest = sharedPreferences.getBoolean("SHOULD_PASS_TEST_PREF", false);
        User user = AuthorizationManager.getInstance().getCurrentUser();
        // MX: starts once per activity instance whenever the user has a quiz code, ignoring config
        // and the stored flag. Elsewhere config must enable the quiz, the user must have a code
        // and the stored flag must be true; e.g. enabled config, code "abc" and stored false gives
        // false.
        if (country == Country.MX)
            return user != null && !testPassed && !TextUtils.isEmpty(user.getQuizCode());
        else
            return appConfigHolder.getConfig().isQuizEnabled() && user != null && !TextUtils.isEmpty(user.getQuizCode()) && shouldPassTest;
    }
    /**
     * Помечает тест пройденным
     */
    private void markTestPassed() {
        // Updates both the in-memory flag, used on the MX path, and the stored flag, used
        // elsewhere; apply writes in the background but later reads in this process already see
        // false.
        testPassed = true;
        SharedPreferences sharedPreferences = getSharedPreferences("TEST_PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("SHOULD_PASS_TEST_PREF", false);
        editor.apply();
    }
    @Override
    public void onUpdateStarted(Updatable updatable) {
        activityBar.setRefreshInProgress(true);
    }

    @Override
    public void onUpdateComplete(Updatable updatable) {
        // Safe cast only because onResume registers this listener on the current User.
        User user = (User) updatable;
        activityBar.setRefreshInProgress(false);
        // Tab visibility depends on user fields such as timetable and self-employment status, so
        // tabs are rebuilt with the new data.
        updateTabs();
        activityBar.setRefreshInProgress(false);

        if(shouldStartQuiz()) {
            markTestPassed();
            QuizActivity.start(this, user.getQuizCode(), QuizActivity.QuizType.REGULAR);
        }
    }

    @Override
    public void onUpdateFailed(Updatable updatable, Consts.Errors error) {
        // A failed update only stops the progress indicator; tabs keep their last state.
        activityBar.setRefreshInProgress(false);
    }

    public void setSettingsPhoto(User.Photo photo) {
        // Creates the settings fragment if it is not cached yet, so the photo reaches the instance
        // later shown in the settings tab.
        ProfileSettingsLegacyFragment fragment = (ProfileSettingsLegacyFragment) adapter.getOrCreateFragment(ProfileScreen.PROFILE_SETTINGS);
        fragment.pickPhoto(photo);
    }

    public void selectPromoTab() {
        // Picks the promo tab by the same type rule as updateTabs; other promo types leave the
        // selection unchanged.
        if (appConfigHolder.getConfig().getPromoType() == PromoType.PROMO_CODES) {
            viewPager.setCurrentItem(adapter.getScreenPosition(ProfileScreen.PROMO_CODE));
        } else if (appConfigHolder.getConfig().getPromoType() == PromoType.INVITE_FRIEND) {
            viewPager.setCurrentItem(adapter.getScreenPosition(ProfileScreen.INVITE_FRIEND));
        }
    }

    public void selectSelfEmployedTab() {
        // Requires a current user with a non-null self-employment status; picks whichever
        // self-employment tab updateTabs would add.
        if (AuthorizationManager.getInstance().getCurrentUser().getSelfEmployedStatus().isSelfEmployed())
            viewPager.setCurrentItem(adapter.getScreenPosition(ProfileScreen.SELF_EMPLOYMENT_COMPLETE));
        else
            viewPager.setCurrentItem(adapter.getScreenPosition(ProfileScreen.SELF_EMPLOYED_PROMO));
    }

    public void selectStatsTab() {
        viewPager.setCurrentItem(adapter.getScreenPosition(ProfileScreen.STATS));
    }

    public void selectSelfieTab() {
        viewPager.setCurrentItem(adapter.getScreenPosition(ProfileScreen.SELFIE));
    }

    public void selectSettingsTab() {
        viewPager.setCurrentItem(adapter.getScreenPosition(ProfileScreen.PROFILE_SETTINGS));
    }

    public void addResultListener(ActivityResultListener listener) {
        // Held weakly, so the caller must keep its own strong reference or results stop arriving
        // once the listener is collected.
        resultListeners.add(new WeakReference<>(listener));
    }

    public void selectScreen(ProfileScreen screen) {
        viewPager.setCurrentItem(adapter.getScreenPosition(screen));
    }

    public void enterEditMode(EditModeRequest editModeRequest) {
        // The base class decides if the UI may switch state; when it refuses, the request is
        // ignored and nothing changes.
        if (!isStateChangeAllowed())
            return;

        editing = true;
        editBar.setVisibility(View.VISIBLE);
        activityBar.setVisibility(View.GONE);
        // Paging is locked so the user cannot leave the tab being edited while the edit bar is
        // shown.
        viewPager.setPagingEnabled(false);
    }

    @Override
    protected String getScreenName() {
        return "Profile Screen";
    }

    public ActivityBar getActivityBar() {
        return activityBar;
    }

    public void exitEditMode() {
        // Reverses enterEditMode without any state check, so calling it while not editing just
        // reapplies the normal layout.
        editing = false;
        editBar.setVisibility(View.GONE);
        activityBar.setVisibility(View.VISIBLE);
        viewPager.setPagingEnabled(true);
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("editing", editing);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the views exist; the edit-mode layout is reapplied because only
        // the flag was saved.
        editing = savedInstanceState.getBoolean("editing");
        if (editing) {
            editBar.setVisibility(View.VISIBLE);
            activityBar.setVisibility(View.GONE);
            viewPager.setPagingEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Listeners are called in registration order; collected ones are skipped.
        for (WeakReference<ActivityResultListener> reference : resultListeners) {
            ActivityResultListener listener = reference.get();
            if (listener == null) continue;
            listener.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back asks for confirmation; "yes" calls the base back handling directly,
        // bypassing this override so no second dialog appears, and "no" just dismisses.
        if (editing) {
            Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
            builder.setTitle(R.string.warning);
            builder.setMessage(R.string.profile_cancel_change);
            builder.setIcon(Icon.WARNING);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ProfileActivity.super.onBackPressed();
                }
            });
            builder.setNeutralButton(R.string.no, null);
            builder.build().show();
        } else {
            super.onBackPressed();
        }
    }
}
