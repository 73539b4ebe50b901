/*
 * Footer cell for a paged list. It shows a Pageable's state as a loading, load more or error
 * label, and starts the next page on click. setPageable moves the listener registration from the
 * old pageable to the new one, and each paging callback re-reads the whole state instead of using
 * its arguments. The progress bar and label come from the inflated layout, so they exist only
 * after onFinishInflate.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.StringResourceIds;

import com.zenberel.delivery.model.Pageable;

import ru.mibetec.base.model.network.error.ApiErrorCode;

public class LoadMoreCell extends LinearLayout implements Pageable.PagingListener {

    private ProgressBar progressBar;
    private TextView textView;
    private Pageable pageable;

    public LoadMoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this::onCellClicked);
    }

    /**
     * Clicks do nothing without a pageable or while canLoadMore is false.
     */
    private void onCellClicked(View v) {
        if (pageable != null && pageable.canLoadMore()) {
            pageable.loadMore();
        }
    }

    /**
     * With no pageable, the views keep their last state. An in-progress load wins over errors;
     * otherwise a non-null last error code selects the error label.
     */
    private void updateState() {
        if (pageable == null) return;

        if (pageable.isPagingInProgress()) {
            progressBar.setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);
            textView.setText(StringResourceIds.LOADING);
        } else {
            if (pageable.getLastPagingErrorCode() == null) {
                progressBar.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                textView.setText(StringResourceIds.LOAD_MORE);
            } else {
                progressBar.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                textView.setText(StringResourceIds.LOAD_MORE_ERROR);
            }
        }
    }

    @Override
    public void onPagingComplete(Pageable pageable) {
        updateState();
    }

    @Override
    public void onPagingError(Pageable pageable, ApiErrorCode errorCode) {
        updateState();
    }

    @Override
    public void onPagingStarted(Pageable pageable) {
        updateState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout has to contain these ids; both fields stay null until this runs.
        progressBar = findViewById(ResourceIds.LOAD_MORE_PROGRESS);
        textView = findViewById(ResourceIds.LOAD_MORE_TEXT);
    }

    public void setPageable(Pageable<?> pageable) {
        // Unregisters from the previous pageable first so it stops driving this cell. Passing null
        // detaches without a new registration.
        if (this.pageable != null) {
            this.pageable.removeOnPagingListener(this);
        }

        this.pageable = pageable;

        // Shows the new pageable's state before listening, so the label matches it right away.
        updateState();

        // Track paging state changes of the new pageable
        if (this.pageable != null) {
            this.pageable.addOnPagingListener(this);
        }
    }


}
