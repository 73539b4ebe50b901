/*
 * Lists message topics and returns the one the user picks to the caller. onCreate wires the
 * pull-to-refresh list and the adapter and reads the order-related flag. onResume subscribes to
 * the topic source's state and error streams and starts a refresh. Each state update toggles the
 * spinner and, on a new data version, refills the list with the logged-in courier's topics that
 * match the flag. Tapping a row returns RESULT_OK with the topic id and name and finishes.
 */
package com.zenberel.delivery.ui.messages;

import android.app.Activity;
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

import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicRow;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.pulltorefresh.PullToRefreshListView;

import java.util.List;

import res.LayoutIds;
import app.res.StringResourceIds;
import res.ViewIds;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.MessagesSystemScreen;
import ru.mibetec.model.courier.CourierProvider;

import app.context.AppSchedulers;

import app.screens.base.BaseActivity;

import topics.MessageTopicListSource;

public class MessageTopicsActivity extends BaseActivity {

    /**
     * Must be set before onResume, which dereferences it at once; refreshes and both subscriptions
     * go through its getResource().
     */
    MessageTopicListSource topicsStore;

    /**
     * Consulted in showTopics on every refill; when isLoggedIn() is false the list is left empty.
     */
    CourierProvider courierProvider3;

	private MessageTopicAdapter adapter;
    private PullToRefreshListView topicsListView;
    /**
     * Data version last drawn. Starting at -1 means the first non-null data is drawn unless its
     * version is also -1.
     */
    private int lastLoadedId = -1;
	private boolean orderRelated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.message_topics_activity);

		ActivityBar bar = findViewById(ViewIds.barBar);
		bar.setTitle(StringResourceIds.message_topics_title);

        topicsListView = findViewById(ViewIds.list);
        ListView listView = topicsListView.getRefreshableView();

        adapter = new MessageTopicAdapter(this);
		// Read once here. A missing extra counts as false, so by default only topics whose
		// isEnabled() is false are listed.
		orderRelated = getIntent().getBooleanExtra("IS_ORDER_RELATED_EXTRA", false);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onTopicSelected);
        topicsListView.setOnRefreshListener(this::refreshTopics);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.trackScreen(MessagesSystemScreen.INSTANCE);

        addStopDisposable(topicsStore.getResource().observeState()
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(this::onTopicsResource));

		addStopDisposable(topicsStore.getResource().observeErrors()
			.observeOn(AppSchedulers.getMainScheduler())
			.subscribe(this::onLoadError));

        refreshTopics();
    }

    // The list has a pull-to-refresh header, so item positions are shifted by one
    private void onTopicSelected(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        // Example: tapping the first topic arrives as position 1 and reads adapter item 0. The
        // caller reads the result under the keys theme_id and theme_name.
        intent.putExtra("theme_id", ((MessageTopicRow)adapter.getItem(position-1)).getId());
        intent.putExtra("theme_name", ((MessageTopicRow)adapter.getItem(position-1)).getName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onTopicsResource(NetworkResource.NetworkResourceState resource) {
        // The spinner follows the state's updating flag on every emission, whether or not the data
        // changed.
        if (resource.getState().isUpdating()) topicsListView.setRefreshing();
        else topicsListView.onRefreshComplete();

        // Example: versions 3, 3, 4 draw the list at 3, skip the repeat and redraw at 4, so
        // repeated state emissions do not rebuild the list.
        if (resource.getData() != null && resource.getState().getDataVersion() != lastLoadedId) {
            lastLoadedId = resource.getState().getDataVersion();

            showTopics((List<MessageTopicRow>) resource.getData());
        }
    }

	private void onLoadError(Object throwable) {
		DAlertDialog.showMessage(
			this,
			getString(StringResourceIds.load_error_title),
			getString(StringResourceIds.load_error_message)
		);
	}

    private void refreshTopics() {
    	topicsStore.getResource().refresh();
    }

    private void showTopics(List<MessageTopicRow> topics) {
        // Clearing first makes a refill replace the rows rather than append to them, and it leaves
        // a logged-out courier with an empty list.
        adapter.clear();

        if (courierProvider3.isLoggedIn()) {
        	for (MessageTopicRow t : topics) {
        		if (orderRelated==t.isEnabled()) adapter.add(t);
			}
        }

        adapter.notifyDataSetChanged();
    }

	/**
	 * Raw ArrayAdapter holding MessageTopicRow items; getView shows getName() instead of the
	 * default toString() text.
	 */
	private static class MessageTopicAdapter extends ArrayAdapter {
		public MessageTopicAdapter(Context context) {
			super(context, android.R.layout.simple_list_item_1);
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			MessageTopicRow row = (MessageTopicRow) getItem(position);

			if (view==null) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				view = inflater.inflate(android.R.layout.simple_list_item_1, null);
			}

			TextView text1 = view.findViewById(android.R.id.text1);
			text1.setText(row.getName());

			return view;
		}
	}
}
