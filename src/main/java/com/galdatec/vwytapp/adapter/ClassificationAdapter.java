/*
 * Feeds a list view one text row per entry, showing each entry's getMc() value after casting the
 * raw list item to ClassificationModel; rows inflated once are reused through a TextViewHolder
 * kept in the view's tag.
 */
package com.galdatec.vwytapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.ClassificationModel;

import java.util.List;

/**
 * 分类列表适配器
 * 
 */
public class ClassificationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;

	public ClassificationAdapter(Context context, List data) {
		items = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an entry's id changes whenever the list's order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		// A recycled row already carries its holder in its tag, so only a fresh row is inflated
		// and has its text view looked up; every row, new or reused, then has its text set.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.info_listview_two_item, null);
			holder = new TextViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_class_item);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		holder.textView.setText(((ClassificationModel) items.get(position)).getMc());
		return convertView;
	}

}
