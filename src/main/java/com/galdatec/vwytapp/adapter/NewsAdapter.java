/*
 * Abstract list adapter for news items that shows a title, date, text, picture and like and
 * dislike buttons. Subclasses implement onVote, and each row's like and dislike listeners call it
 * with the item's vid and 1 or 0. Rows are cached in a ViewHolder tag, read items are greyed out,
 * and the picture is loaded from a local file path.
 */
package com.galdatec.vwytapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.ZxxxModel;
import com.galdatec.vwytapp.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 资讯信息适配器
 * 
 */
public abstract class NewsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so the vote listeners can read the item at their position when they are
	 * clicked.
	 */
	ArrayList items;
	ZxxxModel currentItem;
	private int imageHeight;

	public NewsAdapter(Context context, ArrayList data, int imageH) {
		inflater = LayoutInflater.from(context);
		items = data;
		imageHeight = imageH;
	}

	/**
	 * Called with the item's vid and 1 for a like or 0 for a dislike.
	 */
	public abstract void onVote(long dataId, int vote);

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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zxxx_item, null);
			holder = new ViewHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_zxxx_item_bt);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_zxxx_item_sj);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_zxxx_item_nr);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_zxxx_item_tp);
			// The cast requires the picture's parent in zxxx_item to be a LinearLayout.
			android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) holder.pictureView.getLayoutParams();
			// The picture height is the given height minus 80 pixels; for example 400 gives 320.
			layoutParams.height = imageHeight - 80;
			holder.pictureView.setLayoutParams(layoutParams);
			holder.likeView = (ImageView) convertView.findViewById(R.id.iv_zxxx_item_zan);
			holder.dislikeView = (ImageView) convertView.findViewById(R.id.iv_zxxx_item_no);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listeners are bound on every call, so a recycled row votes for the item it shows.
		holder.likeView.setOnClickListener(new NewsLikeClickListener(this, position));
		holder.dislikeView.setOnClickListener(new NewsDislikeClickListener(this, position));
		currentItem = (ZxxxModel) items.get(position);
		// Read rows turn grey; unread rows get the row layout's colours back on recycled views.
		if (currentItem.getIsRead() == 1) {
			holder.titleText.setTextColor(Color.rgb(136, 136, 136));
			holder.dateText.setTextColor(Color.rgb(136, 136, 136));
			holder.contentText.setTextColor(Color.rgb(136, 136, 136));
		} else {
			holder.titleText.setTextColor(Color.rgb(33, 33, 33));
			holder.dateText.setTextColor(Color.rgb(117, 117, 117));
			holder.contentText.setTextColor(Color.rgb(33, 33, 33));
		}
		holder.titleText.setText(currentItem.getBt());
		// Passes sj and a month-and-day pattern to CommonUtil.formatTimestamp.
		holder.dateText.setText(CommonUtil.formatTimestamp(currentItem.getSj(), "MM月dd日"));
		holder.contentText.setText(currentItem.getNr());
		// A bad path shows no image rather than the one a recycled row had.
		try {
			// A null tp makes the File constructor throw a NullPointerException, which also lands
			// in the catch.
			holder.pictureView.setImageURI(Uri.fromFile(new File(currentItem.getTp())));
		} catch (Exception e) {
			holder.pictureView.setImageURI(null);
		}
		return convertView;
	}
}
