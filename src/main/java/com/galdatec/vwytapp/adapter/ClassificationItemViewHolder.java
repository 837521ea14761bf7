/*
 * Holds the four text views of one classification product row so getView skips repeated lookups.
 */
package com.galdatec.vwytapp.adapter;

import android.widget.TextView;

/**
 * 分类产品列表持有类
 */
class ClassificationItemViewHolder {
	final ClassificationItemAdapter adapter;
	TextView uncodeView;
	TextView nameView;
	TextView typeView;
	TextView packageTypeView;

	ClassificationItemViewHolder(ClassificationItemAdapter adapter) {
		this.adapter = adapter;
	}

}
