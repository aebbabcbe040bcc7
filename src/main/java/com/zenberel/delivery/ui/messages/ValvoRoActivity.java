/*
 * Lets the user pick a message topic and returns its id and name as "theme_id" and "theme_name" in
 * a RESULT_OK intent. The "IS_ORDER_RELATED_EXTRA" flag chooses whether order-related or other
 * topics are listed, and nothing is listed for a user who is not logged in. Loading follows the
 * same pattern as ReportTopicsActivity: update requests data, and streams subscribed on each
 * resume drive the refresh indicator, the list and an error dialog.
 */
package com.zenberel.delivery.ui.messages;

import dagger.android.AndroidInjection;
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

import com.delivery.korea.R;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopic;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.BaseActivity;
import com.zenberel.utils.pulltorefresh.PullToRefreshListView;

import app.picker.MessageDialogs;
import app.messages.MessageTopicListSource;
import app.base.Schedulers;

import java.util.List;

import javax.inject.Inject;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.MessageScreen;

public class ValvoRoActivity extends BaseActivity {
    private PullToRefreshListView pullToRefreshView;
    private MessageTopicAdapter topicAdapter;
    /**
     * Holds the version of the last topic list drawn, not a topic id; -1 means nothing has been
     * drawn yet.
     */
    private int selectedTopicId = -1;

    @Inject
    MessageTopicListSource topicsResource;
    /**
     * True lists only order-related topics, false only the others; read once in onCreate.
     */
    private boolean orderRelated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themes_activity);

        ActivityBar activityBar = findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.theme_select);

        pullToRefreshView = findViewById(R.id.listView);
        ListView listView = pullToRefreshView.getRefreshableView();

        topicAdapter = new MessageTopicAdapter(this);
        // NewMessageActivity sets this according to whether it received an order id.
        orderRelated = getIntent().getBooleanExtra("IS_ORDER_RELATED_EXTRA", false);

        listView.setAdapter(topicAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> returnSelectedTopic(parent, view, position, id));

        // Unlike ReportTopicsActivity, onCreate neither starts the indicator nor requests a load;
        // the first load comes from onResume.
        pullToRefreshView.setOnRefreshListener(() -> reloadTopics());
    }

    private void returnSelectedTopic(AdapterView<?> parent, View view, int position, long id) {
        Intent returnIntent = new Intent();
        // The pull-to-refresh header shifts list positions by one
        returnIntent.putExtra("theme_id", topicAdapter.getItem(position - 1).getId());
        returnIntent.putExtra("theme_name", topicAdapter.getItem(position - 1).getName());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.setScreen(MessageScreen.INSTANCE);

        // Subscribed on every resume through addDisposableOnStop. Snapshots are handled on the
        // scheduler given by Schedulers.getMainScheduler().
        addDisposableOnStop(topicsResource.getMessages()
                .getObservable()
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(snapshot -> {
                            onTopicsLoaded(snapshot);
                        }
                )
        );
        // Errors only show a generic update-failed message and leave the list as it is.
        addDisposableOnStop(topicsResource.getMessages()
                .getErrorObservable()
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(e -> {
                            onTopicsError(e);
                        }
                )
        );

        // Requested after both subscriptions exist, so the resulting snapshots are observed.
        reloadTopics();
    }

    private void onTopicsLoaded(NetworkResource.Snapshot snapshot) throws Exception {
        // The indicator follows the resource state on every snapshot, even ones without data.
        if (snapshot.getStateValue().isUpdating()) {
            pullToRefreshView.setRefreshing();
        } else {
            pullToRefreshView.onRefreshComplete();
        }
        // Only redraw the list when the resource holds a new version of the data
        if (snapshot.getData() != null && snapshot.getStateValue().getVersion() != selectedTopicId) {
            // Example: versions 5, 5, 6 redraw on the first 5 and on 6 only, and the filtering
            // below runs only on those redraws.
            selectedTopicId = snapshot.getStateValue().getVersion();
            showTopics((List<MessageTopic>) snapshot.getData());
        }
    }

    private static void onTopicsError(Throwable e) throws Exception {
        MessageDialogs.showMessageResource(R.string.message_update_fail);
    }

    private void reloadTopics() {
        topicsResource.getMessages().update();
    }

    private void showTopics(List<MessageTopic> topics) {
        topicAdapter.clear();
        // Without a logged-in user the adapter stays empty after clear, and an empty list is
        // shown.
        if(AuthorizationManager.getInstance().isLoggedIn()) {
            for (MessageTopic topic : topics) {
                // Example: with orderRelated true, a topic whose isOrderRelated() is false is
                // skipped; each call lists only one of the two groups.
                if(orderRelated == topic.isOrderRelated()) topicAdapter.add(topic);
            }
        }

        // Called even when nothing was added, so a cleared list is redrawn.
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so it keeps no reference to the activity beyond the context passed in.
     */
    private static class MessageTopicAdapter extends ArrayAdapter<MessageTopic> {
        public MessageTopicAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageTopic topic = getItem(position);
            if (convertView == null) {
                // Inflating with a null parent applies no layout params from the ListView.
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
            }
            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText(topic.getName());
            return convertView;
        }
    }
}
