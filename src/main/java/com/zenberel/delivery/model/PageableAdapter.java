/*
 * Shows a Pageable's items in a list with two extra rows. A refresh hint sits at position 0, and a
 * load-more cell sits at the end while the pageable reports more pages. Item rows sit between
 * them, one position ahead of their item index, and subclasses draw them through getItemView. The
 * adapter registers itself weakly for update and paging events and reloads its copy after every
 * successful update or page.
 */
package com.zenberel.delivery.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.LoadMoreCell;

import java.util.ArrayList;
import java.util.LinkedList;

import ru.mibetec.base.model.network.Consts;

public abstract class PageableAdapter<T> extends ArrayAdapter<T> implements Updatable.UpdateListener, Pageable.PagingListener {

    private Pageable<T> pageable;
    private View refreshHintView;
    private LoadMoreCell loadMoreCell;
    private boolean hasMoreItems;
    private LinkedList<T> pendingItems;

    /**
     * Copies the current items into the adapter. The pageable holds the adapter only weakly, so
     * events stop once nothing else references the adapter.
     */
    public PageableAdapter(Context context, Pageable<T> pageable) {
        super(context, 0, new ArrayList<T>(pageable.getItems()));
        this.pageable = pageable;
        this.hasMoreItems = pageable.canLoadMore();
        this.pageable.getUpdateObserver().addWeakListener(this);
        this.pageable.getPagingObserver().addWeakListener(this);
        this.pendingItems = null;
    }

    @Override
    public void onPagingComplete(Pageable<?> pageable) {
        refreshItems();
    }

    @Override
    public void onUpdateSucceeded(Updatable model) {
        refreshItems();
    }

    @Override
    public int getCount() {
        // For example, 5 items with more pages available give 7 rows: the hint, 5 items and the
        // load-more cell.
        int count = super.getCount() + 1;
        if (hasMoreItems) {
            count++;
        }
        return count;
    }

    @Override
    public T getItem(int i) {
        // Row positions are one ahead of item indices, so row 1 is item 0.
        return super.getItem(i - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }

        // With 5 items, the load-more row is position 6, which is super.getCount() + 1.
        if (hasMoreItems && position == super.getCount() + 1) {
            return -1;
        }

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0 && getItemViewType(position) == -1) {
            if (refreshHintView == null) {
                refreshHintView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_hint, parent, false);
            }
            return refreshHintView;
        } else if (getItemViewType(position) == -1) {
            if (loadMoreCell == null) {
                loadMoreCell = (LoadMoreCell) LayoutInflater.from(getContext()).inflate(R.layout.load_more_cell, parent, false);
                loadMoreCell.setPageable(pageable);
            }

            // Displaying the load-more cell starts fetching the next page. loadMore returns at
            // once if paging is already in progress, so repeated redraws do not stack requests.
            pageable.loadMore();
            return loadMoreCell;
        }

        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The top refresh hint cell isn't enabled
        return position != 0;
    }

    @Override
    public void onPagingStarted(Pageable<?> source) {
    }

    @Override
    public void onPagingFailed(Pageable<?> source, Consts.Errors errors) {
    }

    @Override
    public void onUpdateFailed(Updatable updatable, Consts.Errors errors) {
    }

    @Override
    public void onUpdateStarted(Updatable updatable) {
    }

    public boolean hasPendingItems() {
        return pendingItems != null;
    }

    /**
     * Does nothing while pendingItems is set. Otherwise it replaces the contents and recomputes
     * whether the load-more row is shown.
     */
    protected void refreshItems() {
        if (hasPendingItems()) {
            return;
        }

        clear();
        for (T post : pageable.getItems()) {
            add(post);
        }
        this.hasMoreItems = pageable.canLoadMore();
        notifyDataSetChanged();
    }
}
