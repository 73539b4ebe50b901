/*
 * Callback pair for scroll-idle and load-more requests from a list.
 */
package com.zenberel.utils;

public interface PaginationCallback {
    void onLoadMore();
    void onScrollIdle();
}
