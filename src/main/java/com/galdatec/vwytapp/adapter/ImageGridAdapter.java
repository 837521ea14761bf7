/*
 * Fills a grid with one image per drawable ID and marks one chosen cell with a yellow background.
 * Cells are the array's indices, so getItem and getItemId both return the position.
 */
package com.galdatec.vwytapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdatec.vwytapp.main.R;

/**
 * 图片Grid适配器
 * 
 */
public class ImageGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private int[] pictureIds;
	/**
	 * The value -1 highlights no cell.
	 */
	private int selectedPosition = -1;

	/**
	 * Only stores the index and does not call notifyDataSetChanged, so visible cells keep their
	 * old background until the grid rebinds them.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public ImageGridAdapter(Context context, int[] pictureIds) {
		this.pictureIds = pictureIds;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {

		return pictureIds.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView picture = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.emephone_gridview_item_pic, null);

			picture = (ImageView) convertView.findViewById(R.id.iv_eme_pic_dialog_item);
			// The tag is the ImageView itself rather than a holder object.
			convertView.setTag(picture);

		} else {
			picture = (ImageView) convertView.getTag();
		}

		picture.setBackgroundResource(pictureIds[position]);

		// Both branches set the colour so a recycled cell loses a stale highlight.
		if (position == selectedPosition) {
			convertView.setBackgroundColor(Color.YELLOW);
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}
}
