/*
 * Caches the title and the left and right image views of one knowledge-base row.
 */
package com.galdatec.vwytapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 知识库listview持有类
 */
class ZskViewHolder {
    final ZskAdapter adapter;
    TextView titleView;
    ImageView leftImageView;
    ImageView rightImageView;

    ZskViewHolder(ZskAdapter adapter) {
        this.adapter = adapter;
    }
}
