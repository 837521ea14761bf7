/*
 * Caches the UN code, name, type and package-class views of one search result row.
 */
package com.galdatec.vwytapp.adapter;

import android.widget.TextView;

/**
 * 搜索结果列表持有类
 */
class SearchViewHolder {
	final SearchAdapter adapter;

	TextView uncodeView;
	TextView nameView;
	TextView typeView;
	TextView packageTypeView;

	SearchViewHolder(SearchAdapter adapter) {
		this.adapter = adapter;
	}
}
