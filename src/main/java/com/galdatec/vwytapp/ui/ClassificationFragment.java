/*
 * Browses a three-level classification: top classes, then their sub classes, then unit items, each
 * shown on one ListView page of a ViewFlipper whose displayed child equals level. Tapping a top
 * class loads its sub classes from DataRepository, or jumps straight to the items when it has
 * none. Tapping an item opens DangerousDetailFragment with the record looked up by its id. The
 * back button walks the levels in reverse and uses hasSubClasses to know whether level 1 was
 * skipped; at level 0 it replaces this fragment with HomeFragment. The top-class list is loaded
 * once in onCreate, while each onCreateView rebinds the views from the kept adapters and level.
 */
package com.galdatec.vwytapp.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galdatec.vwytapp.adapter.ClassificationAdapter;
import com.galdatec.vwytapp.adapter.ClassificationItemAdapter;
import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.AutoModel;
import com.galdatec.vwytapp.model.ClassificationModel;
import com.galdatec.vwytapp.model.DangerousModel;

import java.util.List;

public class ClassificationFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private View rootView;
	private ListView classList;

	private ClassificationAdapter classAdapter;
	private ListView subClassList;
	private ClassificationAdapter subClassAdapter;
	private ListView itemList;
	private ClassificationItemAdapter itemAdapter;
	private ViewFlipper flipper;
	private Fragment currentFragment = null;
	private FragmentTransaction transaction = null;
	/**
	 * False only after a top class with no sub classes jumped from level 0 straight to level 2.
	 */
	private boolean hasSubClasses = true;
	/**
	 * Current flipper page: 0 is top classes, 1 is sub classes, 2 is items.
	 */
	private int level = 0;
	private TextView titleView;
	private Button backButton = null;

	private DataRepository dataManager = null;
	private List topClasses = null;
	private List subClasses = null;
	private List items = null;

	private String topClassName;
	private String subClassName;

	/**
	 * Called from every onCreateView; rebinding the kept adapters and restoring the page and title
	 * lets a recreated view show the same level.
	 */
	public void setupViews()
	{
		titleView = (TextView) rootView.findViewById(R.id.tv_vwyt_class_name);
		// At level 2 the title is the sub class name, or the top class name when level 1 was
		// skipped; at levels 0 and 1 the layout's own title stays.
		if (level == 2)
		{
			if (hasSubClasses == true)
			{
				titleView.setText(subClassName);
			}
			else
			{
				titleView.setText(topClassName);
			}
		}
		flipper = (ViewFlipper) rootView.findViewById(R.id.vf_classification);
		backButton = (Button) rootView.findViewById(R.id.btn_vwyt_class_back);
		backButton.setOnClickListener(this);
		classList = (ListView) rootView.findViewById(R.id.lv_vwyt_class);
		classList.setOnItemClickListener(this);
		classList.setAdapter(classAdapter);
		// Shows the page for the saved level.
		flipper.setDisplayedChild(level);
		subClassList = (ListView) rootView.findViewById(R.id.lv_vwyt_class_item);
		subClassList.setOnItemClickListener(this);
		subClassList.setAdapter(subClassAdapter);
		itemList = (ListView) rootView.findViewById(R.id.lv_vwyt_class_xitem);
		itemList.setOnItemClickListener(this);
		itemList.setAdapter(itemAdapter);
	}

	public void onClick(View view)
	{
		// Ignores clicks from any view other than the back button.
		if (view != backButton)
			return;
		if (level == 0)
		{
			// At the top level, back leaves this screen by replacing it with HomeFragment, without
			// adding to the back stack.
			transaction = getFragmentManager().beginTransaction();
			currentFragment = new HomeFragment();
			transaction.replace(R.id.fragment, currentFragment);
			transaction.commit();
		}
		else if (level == 1)
		{
			flipper.showPrevious();
			titleView.setText(R.string.class_title);
			level--;
		}
		else if (level == 2)
		{
			if (hasSubClasses == true)
			{
				flipper.showPrevious();
				titleView.setText(topClassName);
				level--;
			}
			else
			{
				// the sub class level was skipped, so go straight back to the top
				flipper.setDisplayedChild(0);
				titleView.setText(R.string.class_title);
				// From level 2 this gives 0, matching the page set just above.
				level = level - 2;
			}
		}
	}

	public void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Lists loaded here outlive view recreation, because onCreate runs once per fragment
		// instance.
		dataManager = new DataRepository(getActivity());
		topClasses = dataManager.getLbList();
		classAdapter = new ClassificationAdapter(getActivity(), topClasses);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = inflater.inflate(R.layout.vwyt_classification, container, false);
		setupViews();

		return rootView;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Bundle bundle;

		// All three lists share this listener, so the parent of the tapped row tells which level
		// was tapped.
		if (view.getParent().equals(classList))
		{
			hasSubClasses = true;
			// hasSubClasses is reset before the query, so an earlier skip does not carry over.
			subClasses = dataManager.findXbByLb(((ClassificationModel) topClasses.get(position)).getLbid());
			topClassName = ((ClassificationModel) topClasses.get(position)).getMc();
			if (subClasses == null || subClasses.size() == 0)
			{
				// With no sub classes, items are queried by the top class id, an empty sub class
				// id and 1 as the last argument, where the sub class path passes 0.
				items = dataManager.findUnits(((ClassificationModel) topClasses.get(position)).getLbid(), "", 1);
				flipper.setDisplayedChild(2);
				titleView.setText(((ClassificationModel) topClasses.get(position)).getMc());
				itemAdapter = new ClassificationItemAdapter(getActivity(), items);
				itemList.setAdapter(itemAdapter);
				hasSubClasses = false;
				// Goes from 0 to 2 and records the skip, so back returns straight to 0.
				level += 2;
				return;
			}
			flipper.showNext();
			titleView.setText(((ClassificationModel) topClasses.get(position)).getMc());
			subClassAdapter = new ClassificationAdapter(getActivity(), subClasses);
			subClassList.setAdapter(subClassAdapter);
			level++;
		}
		else if (view.getParent().equals(subClassList))
		{
			hasSubClasses = true;
			subClassName = ((ClassificationModel) subClasses.get(position)).getMc();
			items = dataManager.findUnits(((ClassificationModel) subClasses.get(position)).getLbid(), ((ClassificationModel) subClasses.get(position)).getXbid(), 0);
			flipper.showNext();
			titleView.setText(((ClassificationModel) subClasses.get(position)).getMc());
			itemAdapter = new ClassificationItemAdapter(getActivity(), items);
			itemList.setAdapter(itemAdapter);
			level++;
		}
		else if (view.getParent().equals(itemList))
		{
			// Items are AutoModel entries; the detail record is found by their id and passed as
			// the parcelable "dmodel" argument.
			DangerousModel dmodel = dataManager.findDangerous(((AutoModel) items.get(position)).getId());
			transaction = getFragmentManager().beginTransaction();
			currentFragment = new DangerousDetailFragment();
			bundle = new Bundle();
			bundle.putParcelable("dmodel", dmodel);
			currentFragment.setArguments(bundle);
			transaction.replace(R.id.fragment, currentFragment);
			// Added to the back stack so that system back returns here, unlike the switch to
			// HomeFragment.
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}
}
