/*
 * Opens the detail page for a tapped collection row. It finds the matching entry in the fragment's
 * collection, looks up its record through DataRepository, and replaces the content with
 * DangerousDetailFragment on the back stack.
 */
package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BaseModel;
import com.galdatec.vwytapp.model.DangerousModel;

class CollectionItemListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final CollectionFragment fragment;

	CollectionItemListener(CollectionFragment collectionfragment)
	{
		fragment = collectionfragment;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Matches entries by comparing each entry's toString with the adapter's item at the
		// position, ignoring case, rather than by index.
		for(int j = 0; j < fragment.collection.size(); j++)
        {
            fragment.selected = (BaseModel)fragment.collection.get(j);
            if(!fragment.selected.toString().equalsIgnoreCase(parent.getItemAtPosition(position).toString()))
                continue;
            DangerousModel dangerousmodel = fragment.dataManager.findDangerous(fragment.selected.getId());
            // When no record exists for the match, the search ends without navigating.
            if(dangerousmodel == null)
                break;
            fragment.transaction = fragment.getFragmentManager().beginTransaction();
            fragment.currentFragment = new DangerousDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("dmodel", dangerousmodel);
            fragment.currentFragment.setArguments(bundle);
            fragment.transaction.replace(R.id.fragment, fragment.currentFragment);
            fragment.transaction.addToBackStack(null);
            fragment.transaction.commit();
        }
	}
}
