/*
 * Footer row for a paged list. Tapping it asks the attached Pageable for the next page when
 * allowed. It listens to the Pageable's paging events and switches between loading, tap-to-load
 * and failed texts. The progress bar and text are found in onFinishInflate, so the view must be
 * inflated from a layout containing those ids before setPageable is called.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.model.Pageable;

import ru.mibetec.base.model.network.Consts;

public class LoadMoreCell extends LinearLayout implements Pageable.PagingListener {
    private ProgressBar progressBar;
    private TextView statusText;

    private Pageable<?> pageable;

    public LoadMoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless a pageable is attached and reports canLoadMore.
                if (pageable != null && pageable.canLoadMore()) {
                    pageable.loadMore();
                }
            }
        });
    }

    private void updateState() {
        if (pageable == null) {
            return;
        }

        // In-progress is checked before the error, so a load running after a failure shows the
        // loading text whatever getLastPagingError returns.
        if (pageable.isPagingInProgress()) {
            progressBar.setVisibility(VISIBLE);
            statusText.setVisibility(VISIBLE);
            statusText.setText(R.string.loading);
        } else if (pageable.getLastPagingError() == null) {
            progressBar.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusText.setText(R.string.paging_press_to_load);
        } else {
            progressBar.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusText.setText(R.string.paging_failed);
        }
    }

    @Override
    public void onPagingComplete(Pageable<?> source) {
        updateState();
    }

    @Override
    public void onPagingStarted(Pageable<?> source) {
        updateState();
    }

    @Override
    public void onPagingFailed(Pageable<?> source, Consts.Errors error) {
        updateState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        statusText = (TextView) findViewById(R.id.textView);
    }

    /**
     * Moves the listener from the old pageable to the new one, through a weak listener. A null
     * argument detaches and leaves the views as they were.
     */
    public void setPageable(Pageable<?> pageable) {
        if (this.pageable != null) {
            this.pageable.getPagingObserver().removeListener(this);
        }

        this.pageable = pageable;
        updateState();

        if (this.pageable != null) {
            this.pageable.getPagingObserver().addWeakListener(this);
        }

    }
}
