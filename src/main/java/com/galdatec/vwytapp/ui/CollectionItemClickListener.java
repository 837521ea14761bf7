/*
 * Handles taps on the home screen's recent-collection grid by reading the tapped entry from
 * HomeFragment.collectionItems and swapping the R.id.fragment container. A trailing "更多" entry
 * opens CollectionFragment with the full collection list, with no back-stack entry. Any other
 * entry is looked up by id in the dangerous-goods store and opens its detail screen, which the
 * back stack can return from.
 */
package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BaseModel;
import com.galdatec.vwytapp.model.DangerousModel;

/**
 * 收藏点击事件
 * 
 */
public class CollectionItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment owner;
	
	public CollectionItemClickListener(HomeFragment vwytHome) {
		this.owner=vwytHome;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position ,long id) {
		
		if(((BaseModel)owner.collectionItems.get(position)).getZwmc().equals("更多")){
			owner.transaction = owner.getFragmentManager().beginTransaction();
			owner.currentFragment = new CollectionFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("collection", owner.allCollections);
			owner.currentFragment.setArguments(bundle);
			owner.transaction.replace(R.id.fragment, owner.currentFragment);
			owner.transaction.commit();
		}else{
			DangerousModel d = null;
			// Any exception from the cast or the lookup is swallowed, which leaves d null, so the
			// tap is ignored.
			try {
				owner.currentModel = (BaseModel) owner.collectionItems.get(position);
				d = owner.dangerousDao.findDangerous(owner.currentModel.getId());
			} catch (Exception e) {}
			if(d == null){
				return;
			}
			owner.transaction = owner.getFragmentManager().beginTransaction();
			owner.currentFragment = new DangerousDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("dmodel", d);
			owner.currentFragment.setArguments(bundle);
			owner.transaction.replace(R.id.fragment, owner.currentFragment);
			owner.transaction.addToBackStack(null);
			owner.transaction.commit();
		}
	}
}
