package com.welrevel.znzi.view;

/**
 * Paged list callbacks: a pull-down refresh asks for the first page, a load-more for the next one.
 */
public interface IPaginationLoadListener {
    void onRefresh(int page);

    void onLoadMore(int page);
}
