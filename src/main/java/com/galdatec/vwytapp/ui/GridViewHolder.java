/*
 * Caches one collection grid cell's name label and divider; the holder is kept as the cell view's
 * tag so reused views skip the lookups.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;
import android.widget.TextView;

public class GridViewHolder{
		
		final CollectionGridAdapter owner;
		
		TextView nameLabel;
		View divider;
		
		public GridViewHolder(CollectionGridAdapter adapter) {
			this.owner=adapter;
		}
		
	}
