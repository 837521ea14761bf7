/*
 * Caches the four views of a collection row, so CollectionAdapter.getView can fill a recycled row
 * without looking them up again.
 */
package com.galdatec.vwytapp.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{

	final CollectionAdapter adapter;
	TextView categoryView;
	ImageView deleteView;
	TextView nameView;
	TextView unNoView;

	ViewHolder(CollectionAdapter collectionadapter)
	{
		super();
		adapter = collectionadapter;
		unNoView = null;
		nameView = null;
		categoryView = null;
		deleteView = null;
	}
}
