/*
 * Lists knowledge-base ZskModel entries as rows with a title and a picture loaded from a file
 * under AppState.resourceDir. Views are cached in a ZskViewHolder tag. Each getView call rebinds
 * the title and the left image from the item at that position.
 */
package com.galdatec.vwytapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.ZskModel;
import com.galdatec.vwytapp.util.AppState;

import java.io.File;
import java.util.List;

/**
 * 知识库列表适配器
 * 
 */
public class ZskAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	ZskModel currentItem;

	/**
	 * Keeps the list as given; it must not be null, since getCount calls size on it.
	 */
	public ZskAdapter(Context context, List data) {
		inflater = LayoutInflater.from(context);
		items = data;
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
		ZskViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zsk_item, null);
			holder = new ZskViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_zsk_item);
			holder.leftImageView = (ImageView) convertView.findViewById(R.id.iv_zsk_leftImg);
			holder.rightImageView = (ImageView) convertView.findViewById(R.id.iv_zsk_rightImg);
			convertView.setTag(holder);
		} else {
			holder = (ZskViewHolder) convertView.getTag();
		}

		currentItem = (ZskModel) items.get(position);
		holder.titleView.setText(currentItem.getTitle());

		try {
			// The path is plain concatenation of resourceDir and imgUrl, so resourceDir must end
			// with a separator unless imgUrl starts with one.
			holder.leftImageView.setImageURI(Uri.fromFile(new File(AppState.resourceDir + currentItem.getImgUrl())));

		} catch (Exception e) {
		}

		return convertView;
	}
}
