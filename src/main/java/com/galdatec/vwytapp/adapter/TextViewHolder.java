/*
 * Caches one row's TextView and keeps the ClassificationAdapter it was given.
 */
package com.galdatec.vwytapp.adapter;

import android.widget.TextView;

/**
 * 分类列表持有类
 */
class TextViewHolder {
    final ClassificationAdapter adapter;
    TextView textView;

    TextViewHolder(ClassificationAdapter adapter) {
        this.adapter = adapter;
    }
}
