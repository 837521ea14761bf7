/*
 * Binds emergency-phone entries to list rows showing a name, a number, a category picture and a
 * call icon. getView recycles rows through EmePhoneViewHolder and attaches a CallClickListener
 * that reads the entry back from items and uses context for its toast. It picks the picture from a
 * fixed drawable table using the entry's fltb value.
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
import com.galdatec.vwytapp.model.EmePhoneModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急电话main listview适配器
 */
public class EmePhoneAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Starts empty and is replaced only when the constructor gets a non-null list, so a null list
	 * gives zero rows.
	 */
	List items = new ArrayList();
	private EmePhoneModel currentItem;
	EmePhoneViewHolder holder = null;
	/**
	 * Kept for CallClickListener, which passes it to ToastUtil when an entry has no number.
	 */
	Context context = null;

	public EmePhoneAdapter(Context context, List data) {

		if (null != data) {
			items = data;
		}

		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Eleven drawables indexed by fltb; indices 0 and 1 both hold the first picture.
	 */
	private int[] photoIds = new int[] { R.drawable.iv_eme_item_photo1,
			R.drawable.iv_eme_item_photo1,
			R.drawable.iv_eme_item_photo2,
			R.drawable.iv_eme_item_photo3,

			R.drawable.iv_eme_item_photo4,
			R.drawable.iv_eme_item_photo5,

			R.drawable.iv_eme_item_photo6,

			R.drawable.iv_eme_item_photo7,
			R.drawable.iv_eme_item_photo8,

			R.drawable.iv_eme_item_photo9,
			R.drawable.iv_eme_item_photo10
	};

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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.emephone_listview_item, null);
			holder = new EmePhoneViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_eme_item_phname);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_eme_item_phnum);
			holder.callView = (ImageView) convertView.findViewById(R.id.iv_eme_item_photo);

			holder.picView = (ImageView) convertView.findViewById(R.id.iv_eme_item_pic);

			convertView.setTag(holder);
		} else {
			holder = (EmePhoneViewHolder) convertView.getTag();
		}
		// Bound on every call, so a recycled row dials the number it shows.
		holder.callView.setOnClickListener(new CallClickListener(this, position));

		currentItem = (EmePhoneModel) items.get(position);

		holder.nameView.setText(currentItem.getDhmc());

		holder.phoneView.setText(currentItem.getDhhm());

		// A null fltb uses entry 0; otherwise fltb must be a decimal string from 0 to 10, e.g. "4"
		// selects iv_eme_item_photo4.
		holder.picView.setBackgroundResource(photoIds[currentItem.getFltb() == null ? 0 : Integer.parseInt(currentItem.getFltb())]);

		return convertView;
	}
}
