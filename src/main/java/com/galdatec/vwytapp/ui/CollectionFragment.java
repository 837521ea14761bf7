/*
 * Shows a list of collected entries passed in the "collection" argument. onCreate reads that list
 * and the application object; onCreateView inflates the layout and then creates the stores, the
 * adapter and the listeners. The package-visible fields expose this state to CollectionAdapter,
 * CollectionDeleteListener and CollectionItemListener. The back button replaces this fragment with
 * HomeFragment.
 */
package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BaseModel;

import java.util.ArrayList;

public class CollectionFragment extends Fragment implements View.OnClickListener
{

	private View rootView;
	/**
	 * Package-visible fields are shared with the helper classes in this package rather than passed
	 * to them as arguments.
	 */
	BaseAdapter adapter;
	MyApplication app;
	Fragment currentFragment;
	FragmentTransaction transaction;
	ArrayList collection;
	DataRepository dataManager;
	/**
	 * Set by CollectionItemListener while it searches for the tapped entry.
	 */
	BaseModel selected;
	LocalDataStore localStore;
	private Button backButton;
	private ListView collectionList;

	public CollectionFragment()
	{
		currentFragment = null;
		transaction = null;
		collection = null;
		dataManager = null;
		selected = null;
		localStore = null;
		backButton = null;
		collectionList = null;
	}

	/**
	 * Sets up the data stores and the views.
	 */
	private void setupViews()
	{
		// The stores are created each time the view is created, before the adapter and listeners
		// that use them.
		localStore = new LocalDataStore(getActivity());
		dataManager = new DataRepository(getActivity());
		backButton = (Button) rootView.findViewById(R.id.btn_col_back_detail);
		backButton.setOnClickListener(this);
		adapter = new CollectionAdapter(this);
		collectionList = (ListView) rootView.findViewById(R.id.lv_vwyt_col);
		collectionList.setAdapter(adapter);
		collectionList.setOnItemClickListener(new CollectionItemListener(this));
	}

	public void onClick(View view)
	{
		if (view.equals(backButton))
		{
			transaction = getFragmentManager().beginTransaction();
			currentFragment = new HomeFragment();
			transaction.replace(R.id.fragment, currentFragment);
			transaction.commit();
		}
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		Bundle args = getArguments();
		// If there are no arguments or no activity, the exception returns early and leaves
		// collection and app null.
		try
		{
			collection = args.getParcelableArrayList("collection");
			app = (MyApplication) getActivity().getApplicationContext();
		}
		catch (Exception exception)
		{
			return;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		rootView = layoutinflater.inflate(R.layout.collection_page, viewgroup, false);
		setupViews();
		return rootView;
	}
}
