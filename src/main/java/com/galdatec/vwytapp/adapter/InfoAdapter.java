/*
 * Lists InfoModel entries as rows with a title and an optional icon. Whether rows use the picture
 * layout is fixed when the adapter is built. Each row's icon is then shown or hidden per item in
 * getView, with views cached in an InfoViewHolder tag.
 */
package com.galdatec.vwytapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.InfoModel;

import java.util.List;

/**
 * 信息首页lsitView适配器
 * 
 */
public class InfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	/**
	 * Read only when a row is inflated, so every row this adapter makes uses the same layout.
	 */
	private boolean showPictures = true;
	InfoModel currentItem;

	public InfoAdapter(Context context, List data, boolean showPic) {
		inflater = LayoutInflater.from(context);
		items = data;
		showPictures = showPic;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoViewHolder holder;
		if (convertView == null) {
			// 按是否显示图片选择布局
			if (showPictures) {
				convertView = inflater.inflate(R.layout.info_listview_item, null);
			} else {
				convertView = inflater.inflate(R.layout.info_listview_two_item, null);
			}
			holder = new InfoViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_class_item);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_class_itempic);
			convertView.setTag(holder);
		} else {
			holder = (InfoViewHolder) convertView.getTag();
		}

		currentItem = (InfoModel) items.get(position);
		holder.titleView.setText(currentItem.getC());

		// A recycled row shows its icon again unless this item hides it.
		holder.iconView.setVisibility(View.VISIBLE);
		if (!currentItem.isOpen()) {
			holder.iconView.setVisibility(View.GONE);
		}

		// An item whose t is "00" hides its icon even when isOpen is true.
		if ("00".equals(currentItem.getT())) {
			holder.iconView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
