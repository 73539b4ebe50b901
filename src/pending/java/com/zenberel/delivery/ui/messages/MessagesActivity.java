/*
 * Messages screen with two swipeable tabs: notifications first, and a support page second whose
 * view depends on the support type in the app configuration. populatePages builds a fresh adapter
 * and rebinds the tabs. It runs in onCreate and again whenever the current user changes; that
 * listener is registered only between onResume and onPause. The opening tab comes from the
 * DISPLAYED_PAGE extra, then from MessageMarker, and otherwise defaults to the first.
 * onPageSelected keeps currentPage up to date so it survives state saving, and onActivityResult
 * handles the chat topic picker and the image picker.
 */
package com.zenberel.delivery.ui.messages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.User;
import com.zenberel.delivery.model.intercom.IntercomSession;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.messages.chat.ChatManager;
import com.zenberel.delivery.ui.messages.chat.ChatView;
import com.zenberel.delivery.ui.messages.SingleMessageActivity;
import com.zenberel.delivery.ui.messages.intercom.IntercomView;
import com.zenberel.delivery.ui.messages.notifications.NotificationsView;
import com.zenberel.delivery.ui.messages.webform.WebFormView;
import com.zenberel.utils.SelectImageUtils;

import ru.mibetec.model.appconfig.AppConfigProvider;

import in.wefast.R;

import java.io.IOException;
import java.util.LinkedList;

public class MessagesActivity extends BaseActivity implements AuthorizationManager.CurrentUserListener {


    @Override
    public void onCurrentUserChanged(User u) {
        populatePages();
    }

    /**
     * Pager over a fixed list of prebuilt views. Each page's key object is the view itself, which
     * is added to and removed from the container as the pager asks.
     */
    private class MessagesPagerAdapter extends PagerAdapter {
        private LinkedList<View> views = new LinkedList<View>();
        private LinkedList<String> titles = new LinkedList<String>();

        public MessagesPagerAdapter() {
        }

        /**
         * views and titles grow together, so position n in one matches position n in the other.
         */
        public void addPage(View view, String title) {
            this.views.add(view);
            this.titles.add(title);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private ActivityBar activityBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int currentPage;

    AppConfigProvider supportSession;

    /**
     * Builds new views and a new adapter on every call; nothing is reused from an earlier call.
     */
    private void populatePages() {

        MessagesPagerAdapter adapter = new MessagesPagerAdapter();

        NotificationsList notificationsList = new NotificationsList();
        NotificationsView notificationsView = new NotificationsView(this, notificationsList);
        View contentView = null;
        // For INTERCOM, an IntercomView is used only when the session reports it is available;
        // otherwise a web form opens the configured fallback URL. IN_APP uses a ChatView, and
        // WEB_FORM opens the configured form URL.
        switch (supportSession.getConfig().getSupportType()) {
            case INTERCOM:
                if (IntercomSession.getInstance().isAvailable()) {
                    contentView = new IntercomView(this);
                }
                else {
                    contentView = new WebFormView(this);
                    ((WebFormView) contentView).setUrl(supportSession.getConfig().getIntercomFallbackUrl());
                }
                break;
            case IN_APP:
                contentView = new ChatView(this, null);
                break;
            case WEB_FORM:
                contentView = new WebFormView(this);
                ((WebFormView) contentView).setUrl(supportSession.getConfig().getWebFormUrl());
                break;
            default:
                break;
        }

        // Page order fixes the tab indices: notifications are 0 and the support page is 1, which
        // is what currentPage = 1 means in onCreate.
        adapter.addPage(notificationsView, getString(R.string.tab_notifications));

        adapter.addPage(contentView, getString(R.string.tab_chat));

        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // chat topic chosen
            if (requestCode == 1005 && data != null) {
                // A missing extra gives -1, which is passed on as the topic id unchanged.
                Long topic = data.getLongExtra("theme_id", -1L);

                ChatManager.getInstance().getCurrentChat().setTopicId(topic);
            }

            // image picked for the chat
            if (requestCode == 9874) {
                final Uri mediaUri = data.getData();
                // If saving fails, nothing is sent and the user is told so.
                try {
                    SelectImageUtils.saveSelectedImage(MessagesActivity.this, mediaUri);
                    // Sends whatever getSavedImage returns after the save, not the picked URI
                    // itself.
                    ChatManager.getInstance().sendImage(SelectImageUtils.getSavedImage(this));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.photo_load_error_message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.messages_activity);

        activityBar = (ActivityBar) findViewById(R.id.activityBar);
        tabLayout = (TabLayout) findViewById(R.id.pageIndicator);
        viewPager = (ViewPager) findViewById(R.id.contentContainer);

        activityBar.setTitle(R.string.activity_title_messages);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(getResources().getColor(R.color.white_50), getResources().getColor(R.color.white));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });

        populatePages();

        // An explicit page in the Intent wins over MessageMarker; e.g. DISPLAYED_PAGE = 0 shows
        // notifications even when shouldOpenChat is true.
        if (getIntent().hasExtra("DISPLAYED_PAGE")) {
            currentPage = getIntent().getIntExtra("DISPLAYED_PAGE", 0);
        } else if (MessageMarker.shouldOpenChat()) {
            currentPage = 1;
        } else {
            currentPage = 0;
        }

        viewPager.setCurrentItem(currentPage);

        // Runs only on a first launch. After recreation savedInstanceState is non-null, so the
        // single message is not opened a second time.
        if (savedInstanceState == null && getIntent().hasExtra("NOTIFICATION")) {
            Intent intent = new Intent(MessagesActivity.this, SingleMessageActivity.class);
            intent.putExtra("notification", getIntent().getSerializableExtra("NOTIFICATION"));
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the pages are rebuilt for a user change only while the screen is
        // in the foreground.
        AuthorizationManager.getInstance().removeOnCurrentUserChangedListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the saved page overrides the choice made there from the Intent.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("displayedPage");
        }

        viewPager.setCurrentItem(currentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AuthorizationManager.getInstance().addOnCurrentUserChangedListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("displayedPage", currentPage);
    }

    @Override
    protected String getScreenName() {
        return "Messages Screen";
    }
}
