/*
 * Receives the clicked banner view, its item and its position.
 */
package com.welrevel.znzi.widget.textbanner.listener;

import android.view.View;

public interface OnTextBannerItemClickListener<T> {

    void onItemClick(View view, T data, int position);

}
