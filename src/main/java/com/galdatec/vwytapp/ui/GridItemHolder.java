/*
 * Holds a grid cell's text and divider views so ItemGridAdapter can reuse them through the view
 * tag.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;
import android.widget.TextView;

public class GridItemHolder {
	final ItemGridAdapter adapter;
	TextView text;
	View divider;

	public GridItemHolder(ItemGridAdapter adapter) {
		this.adapter = adapter;
	}
}
