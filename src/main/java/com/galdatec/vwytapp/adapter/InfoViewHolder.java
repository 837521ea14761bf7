/*
 * Caches the title and icon views of one info row for reuse by InfoAdapter.
 */
package com.galdatec.vwytapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 信息首页listview持有类
 * 
 */
class InfoViewHolder {
	final InfoAdapter adapter;
	TextView titleView;
	ImageView iconView;

	InfoViewHolder(InfoAdapter adapter) {
		this.adapter = adapter;
	}

}
