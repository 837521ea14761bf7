/*
 * Caches the name, number, picture and call views of one emergency-phone row for reuse.
 */
package com.galdatec.vwytapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 应急电话main listview持有类
 */
class EmePhoneViewHolder {

	final EmePhoneAdapter adapter;

	TextView nameView;
	TextView phoneView;
	ImageView picView;
	ImageView callView;

	EmePhoneViewHolder(EmePhoneAdapter adapter) {
		this.adapter = adapter;
	}
}
