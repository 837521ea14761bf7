package com.galdatec.vwytapp.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BaseModel;

/**
 * 最近收藏网格适配器
 * 
 *
 */
public class CollectionGridAdapter extends BaseAdapter{

	/**
	 * getView writes owner.currentModel as a side effect, so it holds the cell drawn last.
	 */
	final HomeFragment owner;
	
	public CollectionGridAdapter(HomeFragment vwytHome) {
		this.owner=vwytHome;
	}

	public int getCount() {
		// Backed directly by the fragment's list, so changes to that list change what the grid
		// shows.
		return owner.collectionItems.size();
	}

	public Object getItem(int item) {
		return owner.collectionItems.get(item);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final GridViewHolder holder;
		// 初始化holder
		if (convertView == null) {
			// The fragment must be attached, since the inflater comes from its activity.
			convertView=LayoutInflater.from(owner.getActivity()).inflate(R.layout.main_gridview_item, null);
			
			holder = new GridViewHolder(this);
			holder.nameLabel = (TextView) convertView.findViewById(R.id.tv_gv_item);
			holder.divider = (View)convertView.findViewById(R.id.v_gv_item);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// Names must not be null. A seven-character name shows as its first five characters plus
		// "...", eight characters in all.
		owner.currentModel = (BaseModel) owner.collectionItems.get(position);
		// Names longer than five characters are cut to five and followed by "...".
		if(owner.currentModel.getZwmc().length() > 5){
			holder.nameLabel.setText(owner.currentModel.getZwmc().substring(0, 5) + "...");
		}else{
			holder.nameLabel.setText(owner.currentModel.getZwmc());
		}
		
		// The divider is hidden on every third cell, which ends a row of three; a reused view
		// gets it back on the other cells.
		if((position+1)%3 == 0){
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// Only a last entry labelled "更多" is shown in red; the others keep the theme's text colour.
		if(position == owner.collectionItems.size() - 1 && owner.currentModel.getZwmc().equals("更多")){
			holder.nameLabel.setTextColor(Color.RED);
		} else {
			// The colour is set on both branches because recycled cells keep the last one.
			holder.nameLabel.setTextColor(Color.rgb(33, 33, 33));
		}
		return convertView;
	}
}
