/*
 * Shows a list of AutoModel products, each row giving the UN code, name, type and package class.
 * getView inflates a row only when there is no recycled view to reuse. It keeps the row's four
 * text views in a ClassificationItemViewHolder stored as the row's tag, and rebinds them from the
 * item at each position.
 */
package com.galdatec.vwytapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.AutoModel;

import java.util.List;

/**
 * 分类产品列表适配器
 * 
 */
public class ClassificationItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	private AutoModel currentItem;

	/**
	 * The list is kept as given and must not be null, since getCount calls size on it.
	 */
	public ClassificationItemAdapter(Context context, List data) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassificationItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.classification_listview_xitem, null);
			holder = new ClassificationItemViewHolder(this);
			holder.uncodeView = (TextView) convertView.findViewById(R.id.tv_class_xitem_uncode);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_class_xitem_zwmc);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_class_xitem_lxb);
			holder.packageTypeView = (TextView) convertView.findViewById(R.id.tv_main_search_item_bzlb);

			convertView.setTag(holder);
		} else {
			holder = (ClassificationItemViewHolder) convertView.getTag();
		}

		currentItem = (AutoModel) items.get(position);
		// The UN: prefix is always shown, e.g. uncode 1090 displays as UN:1090.
		holder.uncodeView.setText("UN:" + currentItem.getUncode());
		holder.nameView.setText(currentItem.getZwmc());
		holder.typeView.setText(currentItem.getLxb());
		// A null or whitespace-only bzlb clears the text so a recycled row drops its old value;
		// otherwise the value is shown after the package-class label.
		if (currentItem.getBzlb() == null || "".equals(currentItem.getBzlb().trim())) {
			holder.packageTypeView.setText("");
		} else {
			holder.packageTypeView.setText("包装类别:" + currentItem.getBzlb());
		}

		return convertView;
	}

}
