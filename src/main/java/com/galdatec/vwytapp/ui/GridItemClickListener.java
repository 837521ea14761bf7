/*
 * Opens the detail screen for a tapped home grid item. It finds the research item whose text
 * matches the tapped one, loads that item's DangerousModel, and replaces the main fragment
 * container with a DangerousDetailFragment holding the model.
 */
package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BaseModel;
import com.galdatec.vwytapp.model.DangerousModel;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment owner;

	public GridItemClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		for (int i = 0; i < owner.researchItems.size(); i++) {
			owner.searchModel = (BaseModel) owner.researchItems.get(i);
			// Items are matched by toString, ignoring case. The loop does not stop at a match, so
			// each further match commits another transaction. It leaves owner.searchModel at the
			// last item examined.
			if (owner.searchModel.toString().equalsIgnoreCase(
					parent.getItemAtPosition(position).toString())) {
				DangerousModel dm = owner.dangerousDao.findDangerous(owner.searchModel.getId());
				// With no stored model the whole click ends here, so later items are not tried.
				if (dm == null) {
					return;
				}
				owner.transaction = owner.getFragmentManager().beginTransaction();
				owner.currentFragment = new DangerousDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putParcelable("dmodel", dm);
				owner.currentFragment.setArguments(bundle);
				owner.transaction.replace(R.id.fragment, owner.currentFragment);
				// The back-stack entry lets back return to the screen that was replaced.
				owner.transaction.addToBackStack(null);
				owner.transaction.commit();
			}
		}
	}
}
