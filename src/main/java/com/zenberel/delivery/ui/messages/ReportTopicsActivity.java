/*
 * Screen that lists report topics from a ReportTopicListSource and returns the tapped topic's id
 * and name to the caller with RESULT_OK. Loading goes through the resource's refresh and is
 * started in onCreate, on each resume and by pull-to-refresh. The state and error streams are
 * subscribed in onResume. State updates drive the refresh spinner, and they fill the adapter again
 * only when the data version changes.
 */
package com.zenberel.delivery.ui.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.screens.base.BaseActivity;
import res.R;
import app.context.AppSchedulers;

import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicRow;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.pulltorefresh.PullToRefreshListView;

import java.util.List;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;

import topics.ReportTopicListSource;

public class ReportTopicsActivity extends BaseActivity {

    /**
     * Set through ReportTopicsInjector before onCreate, which calls refresh on it.
     */
    ReportTopicListSource topicsProvider;

    private PullToRefreshListView refreshList;
    private ListView listView;
    private TopicAdapter adapter;
    /**
     * Data version last shown; it starts at -1 so the first data with a different version is
     * displayed.
     */
    private int lastTopicId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_report_topics);

        ActivityBar bar = (ActivityBar) findViewById(R.id.activitybar);
        bar.setTitle(R.string.choose_theme_header_title);

        refreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list);
        listView = refreshList.getRefreshableView();
        adapter = new TopicAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent result = new Intent();
                // list positions are shifted by one relative to the adapter
                result.putExtra("theme_id", adapter.getItem(i - 1).getId());
                result.putExtra("theme_name", adapter.getItem(i - 1).getName());
                setResult(RESULT_OK, result);
                finish();
            }
        });

        refreshList.setOnRefreshListener(this::reloadTopics);
        // Shows the spinner at once; onTopicsLoaded hides it when the resource stops updating.
        refreshList.setRefreshing();
        requestTopics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(OtherScreen.INSTANCE);
        // State and errors are observed on the main scheduler, and both subscriptions go to
        // addStopDisposable.
        addStopDisposable(topicsProvider.getResource().observeState().observeOn(AppSchedulers.getMainScheduler()).subscribe(this::onTopicsLoaded));
        addStopDisposable(topicsProvider.getResource().observeErrors().observeOn(AppSchedulers.getMainScheduler()).subscribe(this::onLoadError));
        // Refreshing after the observers are attached lets this screen see the update started
        // here.
        requestTopics();
    }

    private void reloadTopics() {
        requestTopics();
    }

    /**
     * The spinner follows the updating flag. The list is redrawn only when there is data and its
     * version differs from the last shown one. For example, with lastTopicId 3, a state with
     * version 3 only changes the spinner, while version 4 fills the list again and stores 4.
     */
    private void onTopicsLoaded(NetworkResource.NetworkResourceState topicsList) {
        if (topicsList.getState().isUpdating()) {
            refreshList.setRefreshing();
        } else {
            refreshList.onRefreshComplete();
        }
        if (topicsList.getData() != null && topicsList.getState().getDataVersion() != lastTopicId) {
            lastTopicId = topicsList.getState().getDataVersion();
            showTopics((List<ReportTopicRow>) topicsList.getData());
        }
    }

    /**
     * Every error from the resource shows the same alert, and the list keeps what it already had.
     */
    private void onLoadError(Object error) {
        DAlertDialog.showMessage(ReportTopicsActivity.this,
                getString(R.string.alert_title_p), getString(R.string.message_topics_load_error));
    }

    private void requestTopics() {
        topicsProvider.getResource().refresh();
    }

    /**
     * Replaces the whole content of the adapter.
     */
    private void showTopics(List<ReportTopicRow> topics) {
        adapter.clear();
        adapter.addAll(topics);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter that reuses recycled rows and shows only each topic's name in the platform's
     * one-line item layout.
     */
    private class TopicAdapter extends ArrayAdapter<ReportTopicRow> {

        public TopicAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ReportTopicRow topic = getItem(i);
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(android.R.layout.simple_list_item_1, null);
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(topic.getName());
            return view;
        }
    }
}
