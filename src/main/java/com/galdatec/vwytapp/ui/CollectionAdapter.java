/*
 * Lists the collection entries held by CollectionFragment and reads the fragment's collection list
 * directly on every call, so removals show after notifyDataSetChanged. Each row shows the UN
 * number, name and category of a BaseModel, and its delete icon gets a CollectionDeleteListener
 * bound to that row's position.
 */
package com.galdatec.vwytapp.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BaseModel;

class CollectionAdapter extends BaseAdapter
{

	final CollectionFragment fragment;

	CollectionAdapter(CollectionFragment collectionfragment)
	{
		super();
		fragment = collectionfragment;
	}

	public int getCount()
	{
		return fragment.collection.size();
	}

	public Object getItem(int i)
	{
		return fragment.collection.get(i);
	}

	public long getItemId(int i)
	{
		// The position also serves as the id.
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		ViewHolder viewholder;
		// Each row is inflated once and its views are cached in a ViewHolder tag; recycled rows
		// reuse that holder.
		if (view == null)
		{
			view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.collection_pagelist_item, null);
			viewholder = new ViewHolder(this);
			viewholder.unNoView = (TextView) view.findViewById(R.id.tv_col_item_a);
			viewholder.nameView = (TextView) view.findViewById(R.id.tv_col_item_b);
			viewholder.categoryView = (TextView) view.findViewById(R.id.tv_col_item_c);
			viewholder.deleteView = (ImageView) view.findViewById(R.id.iv_col_item_delete);
			view.setTag(viewholder);
		}
		else
		{
			viewholder = (ViewHolder) view.getTag();
		}
		viewholder.unNoView.setText("UN NO." + ((BaseModel) fragment.collection.get(i)).getUncode());
		viewholder.nameView.setText(((BaseModel) fragment.collection.get(i)).getZwmc());
		viewholder.categoryView.setText(((BaseModel) fragment.collection.get(i)).getLxb());
		// A new listener is attached on every bind, so a recycled row deletes its current
		// position, not the one it was first built for.
		viewholder.deleteView.setOnClickListener(new CollectionDeleteListener(this, i));
		return view;
	}
}
