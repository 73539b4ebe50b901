/*
 * Bridges RecyclerView scroll events to a PaginationCallback. The idle state reports onScrollIdle.
 * Every scroll step that leaves the last item in view posts onLoadMore, so the callback can get
 * repeated requests while the end stays visible.
 */
package com.zenberel.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    private boolean loadEnabled = true;
    final PaginationCallback listener;

    public PaginationScrollListener(LinearLayoutManager layoutManager, PaginationCallback listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Runs only when scrolling becomes idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            listener.onScrollIdle();
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        int visibleItemCount = rv.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Request the next page once the end of the list is visible
        if ((totalItemCount - visibleItemCount <= firstVisibleItem) && this.loadEnabled) {
            // Posting defers the callback until after the current scroll pass, so adapter changes
            // it makes happen outside the scroll callback.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        }
    }
}
