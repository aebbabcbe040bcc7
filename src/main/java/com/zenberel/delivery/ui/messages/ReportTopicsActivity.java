/*
 * Lets the user pick a bug-report topic from a pull-to-refresh list and returns its id and name as
 * "theme_id" and "theme_name" in a RESULT_OK intent. Topic data comes from reportTopicsResource:
 * update requests a load, and the snapshot and error streams subscribed in onResume drive the
 * refresh indicator, the list contents and an error dialog. Subscriptions are released through
 * addDisposableOnStop and renewed on each resume.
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
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopic;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.BaseActivity;
import com.zenberel.utils.pulltorefresh.PullToRefreshListView;

import app.picker.MessageDialogs;
import app.messages.ReportTopicListSource;
import app.base.Schedulers;

import java.util.List;

import javax.inject.Inject;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.ReportTopicsScreen;

public class ReportTopicsActivity extends BaseActivity {
    private PullToRefreshListView pullToRefreshView;
    private ListView listView;
    private ReportTopicAdapter topicAdapter;
    /**
     * Holds the version of the last topic list drawn, not a topic id; -1 means nothing has been
     * drawn yet.
     */
    private int selectedTopicId = -1;

    @Inject
    ReportTopicListSource reportTopicsResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themes_activity);

        ActivityBar activityBar = findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.theme_select);

        pullToRefreshView = findViewById(R.id.listView);
        // Items go into the inner ListView, whose click positions include the pull-to-refresh
        // header.
        listView = pullToRefreshView.getRefreshableView();

        topicAdapter = new ReportTopicAdapter(this);
        listView.setAdapter(topicAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the result NewMessageActivity reads under request code 1005.
                Intent returnIntent = new Intent();
                // The pull-to-refresh header shifts list positions by one
                returnIntent.putExtra("theme_id", topicAdapter.getItem(position - 1).getId());
                returnIntent.putExtra("theme_name", topicAdapter.getItem(position - 1).getName());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        pullToRefreshView.setOnRefreshListener(() -> onRefresh());
        // The indicator starts spinning before the first load is requested.
        pullToRefreshView.setRefreshing();

        // A load is requested here and again in onResume, which follows onCreate.
        reloadTopics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.setScreen(ReportTopicsScreen.INSTANCE);

        // Subscribed on every resume through addDisposableOnStop. Snapshots are handled on the
        // scheduler given by Schedulers.getMainScheduler().
        addDisposableOnStop(reportTopicsResource.getReports()
                .getObservable()
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(snapshot ->
                        {
                            onTopicsLoaded(snapshot);
                        }
                )
        );

        // Load failures arrive on a separate stream and only show a generic update-failed message;
        // the list keeps what it already shows.
        addDisposableOnStop(reportTopicsResource.getReports()
                .getErrorObservable()
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(e ->
                        {
                            onTopicsError(e);
                        }
                )
        );
        // Requested after both subscriptions exist, so the resulting snapshots reach
        // onTopicsLoaded.
        reloadTopics();
    }

    private void onRefresh() {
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
            // Example: versions 3 and then 3 again draw the list once; a later version 4 redraws
            // it.
            selectedTopicId = snapshot.getStateValue().getVersion();
            // The unchecked cast relies on this resource delivering a List of ReportTopic.
            showTopics((List<ReportTopic>) snapshot.getData());
        }
    }

    /**
     * The throwable itself is ignored; only a fixed message is shown.
     */
    private static void onTopicsError(Throwable e) throws Exception {
        MessageDialogs.showMessageResource(R.string.message_update_fail);
    }

    private void reloadTopics() {
        reportTopicsResource.getReports().update();
    }

    private void showTopics(List<ReportTopic> topics) {
        // Clears before adding, so the list mirrors the latest snapshot with no leftovers.
        topicAdapter.clear();
        topicAdapter.addAll(topics);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Shows each topic's name in the platform's one-line list item, reusing convertView when one
     * is given.
     */
    private class ReportTopicAdapter extends ArrayAdapter<ReportTopic> {
        public ReportTopicAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final ReportTopic topic = getItem(position);
            View view = convertView;
            if (view == null) {
                // Inflating with a null parent applies no layout params from the ListView.
                view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
            }
            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(topic.getName());
            return view;
        }
    }
}
