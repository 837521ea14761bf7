/*
 * Lists AutoModel search results and filters them through a single SearchFilter that it creates
 * when first asked. The filter reads and writes this adapter's package-visible fields. On first
 * use it snapshots items into originalItems, then it replaces items with each result and hands the
 * two ordered match lists to resultListener. Rows are bound through a SearchViewHolder tag.
 */
package com.galdatec.vwytapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.AutoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 搜索列表结果适配器
 *
 */
public class SearchAdapter extends BaseAdapter implements Filterable {

	private Context context;

	private LayoutInflater inflater;

	/**
	 * The rows shown now; publishResults replaces this list after every filter pass.
	 */
	List items;

	private SearchFilter filter;

	/**
	 * Null until the first filter pass copies items into it; later passes search this copy, not
	 * the filtered list.
	 */
	ArrayList originalItems;

	/**
	 * Receives both match lists from performFiltering, which Filter runs on a worker thread.
	 */
	FilterResultListener resultListener = null;

	AutoModel currentItem;

	public SearchAdapter(Context context, List objects, FilterResultListener listener) {

		this.items = objects;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// init the result listener
		this.resultListener = listener;

	}

	/**
	 * 判断字符串是否为数字
	 */
	public boolean isNumeric(String str) {
		// The pattern allows zero digits, so an empty string also counts as numeric.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	/**
	 * 判断输入是 是否为字母
	 */
	public boolean isAlphabetic(String str) {
		// The pattern allows zero letters, so an empty string also matches.
		Pattern pattern = Pattern.compile("[a-zA-Z]*");
		return pattern.matcher(str).matches();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused, so every filter call goes through one SearchFilter.
		if (filter == null) {
			filter = new SearchFilter(this);
		}
		return filter;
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
		SearchViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_search_item, null);
			holder = new SearchViewHolder(this);
			holder.uncodeView = (TextView) convertView.findViewById(R.id.tv_main_search_item_a);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_main_search_item_b);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_main_search_item_c);
			holder.packageTypeView = (TextView) convertView.findViewById(R.id.tv_main_search_item_d);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		// A local of its own: the field of that name is the filter's, written on its worker thread.
		AutoModel currentItem = (AutoModel) items.get(position);

		// For example, uncode 1203 shows as UN:1203.
		holder.uncodeView.setText("UN:" + currentItem.getUncode());
		holder.nameView.setText(currentItem.getZwmc());
		holder.typeView.setText(currentItem.getLxb());
		// A blank bzlb clears the text so a recycled row drops its old package class.
		if (currentItem.getBzlb() == null || "".equals(currentItem.getBzlb().trim())) {
			holder.packageTypeView.setText("");
		} else {
			holder.packageTypeView.setText("包装类别:" + currentItem.getBzlb());
		}
		return convertView;
	}
}
