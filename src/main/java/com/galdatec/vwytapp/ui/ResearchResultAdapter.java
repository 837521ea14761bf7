/*
 * Feeds the owner's models list to the result ListView, one row per AutoModel, reading the list on
 * every call rather than holding its own copy.
 */
package com.galdatec.vwytapp.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.AutoModel;

class ResearchResultAdapter extends BaseAdapter {
	final ResearchResultFragment owner;
	ResearchResultAdapter(ResearchResultFragment owner){
		this.owner = owner;
	}
	@Override
	public int getCount() {
		// models must be non-null here; the owner fills it in onCreate from its arguments.
		return owner.models.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its ResultViewHolder in its tag, so only new rows are
		// inflated and looked up.
		View row = convertView;
		ResultViewHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(owner.getActivity());
			// Inflated with no parent, so the item layout's root layout parameters are not applied
			// from one.
			row = inflater.inflate(R.layout.research_pagelist_item, null);
			holder = new ResultViewHolder(this);
			holder.uncodeView = (TextView) row.findViewById(R.id.tv_res_item_a);
			holder.nameView = (TextView) row.findViewById(R.id.tv_res_item_b);
			holder.lxbView = (TextView) row.findViewById(R.id.tv_res_item_c);
			holder.bzlbView = (TextView) row.findViewById(R.id.tv_res_item_d);
			row.setTag(holder);
		} else {
			holder = (ResultViewHolder) row.getTag();
		}
		holder.uncodeView.setText("UN:" + ((AutoModel) owner.models.get(position)).getUncode());
		holder.nameView.setText(((AutoModel) owner.models.get(position)).getZwmc());
		holder.lxbView.setText(((AutoModel) owner.models.get(position)).getLxb());
		// A null or blank bzlb gives an empty line; otherwise the value is shown after the 包装类别:
		// prefix.
		if (((AutoModel) owner.models.get(position)).getBzlb() == null || "".equals(((AutoModel) owner.models.get(position)).getBzlb().trim())) {
			holder.bzlbView.setText("");
		} else {
			holder.bzlbView.setText("包装类别:" + ((AutoModel) owner.models.get(position)).getBzlb());
		}
		return row;
	}
}
