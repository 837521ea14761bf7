/*
 * Adapter for HomeFragment's grid that shows each entry of owner.researchItems by its zwmc text
 * and reuses cell views through a GridItemHolder kept in the view tag.
 */
package com.galdatec.vwytapp.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BaseModel;

class ItemGridAdapter extends BaseAdapter {
	final HomeFragment owner;

	ItemGridAdapter(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.researchItems.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.researchItems.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position itself serves as the item id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(owner.getActivity()).inflate(
					R.layout.main_gridview_item, null);

			holder = new GridItemHolder(this);
			holder.text = (TextView) convertView.findViewById(R.id.tv_gv_item);
			holder.divider = (View) convertView.findViewById(R.id.v_gv_item);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		// getView writes owner.searchModel, which GridItemClickListener also overwrites, so that
		// field holds whichever item was touched last. Names longer than five characters are cut:
		// a seven-character name shows its first five characters followed by "...".
		owner.searchModel = (BaseModel) owner.researchItems.get(position);
		if (owner.searchModel.getZwmc().length() > 5)
			holder.text.setText(owner.searchModel.getZwmc().substring(0, 5) + "...");
		else
			holder.text.setText(owner.searchModel.getZwmc());

		// The divider is hidden on every third cell: positions 2, 5 and 8 give (position + 1) % 3
		// == 0.
		if ((position + 1) % 3 == 0)
			holder.divider.setVisibility(View.GONE);
		else
			holder.divider.setVisibility(View.VISIBLE);

		return convertView;
	}
}
