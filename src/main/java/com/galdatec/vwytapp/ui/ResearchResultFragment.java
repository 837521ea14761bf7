/*
 * Shows a list of AutoModel search results passed in the arguments and opens a detail screen for
 * the tapped one. A tap finds the models entry whose text matches the tapped item, records the
 * lookup through LocalDataStore.insertJqjs, reads the DangerousModel from DataRepository by id and
 * replaces the content with DangerousDetailFragment on the back stack. The back button replaces
 * the content with HomeFragment without a back-stack entry. models must be filled in onCreate
 * before onCreateView builds the adapter that reads it.
 */
package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.AutoModel;
import com.galdatec.vwytapp.model.DangerousModel;

import java.util.ArrayList;

public class ResearchResultFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View rootView;
	private Fragment fragment = null;
	private FragmentTransaction transaction = null;
	private ListView lv = null;
	private Button backBtn = null;
	/**
	 * Holds the last entry examined by the onItemClick loop.
	 */
	private AutoModel dto = null;// 详情查询参数
	// 查询结果列表
	ArrayList models = null;
	/**
	 * Both stores are opened in initViews, so onItemClick works only after the view has been
	 * created.
	 */
	private DataRepository dangerousDb = null;
	private LocalDataStore autoDb = null;

	private void initViews() {
		dangerousDb = new DataRepository(getActivity());
		autoDb = new LocalDataStore(getActivity());
		backBtn = (Button) rootView.findViewById(R.id.btn_res_back_detail);
		backBtn.setOnClickListener(this);
		lv = (ListView) rootView.findViewById(R.id.lv_vwyt_res);
		lv.setAdapter(new ResearchResultAdapter(this));
		lv.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 返回按钮
		if (v.equals(backBtn)) {
			// Not added to the back stack, so going back from HomeFragment does not return here.
			transaction = getFragmentManager().beginTransaction();
			fragment = new HomeFragment();
			transaction.replace(R.id.fragment, fragment);
			transaction.commit();
		}
	}

	/**
	 * 创建界面
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Reads the list under key "1"; getArguments must not be null.
		this.models = args.getParcelableArrayList("1");
	}

	/**
	 * 创建界面视图
	 * 
	 * @param inflater:填充器
	 * @param container：容器
	 * @param savedInstanceState：需要保存的状态信息
	 * @return 返回视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.research_page, container, false);
		initViews();
		return rootView;
	}

	/**
	 * item点击事件
	 * 
	 * @param parent:视图
	 * @param view：视图内容
	 * @param position：位置
	 * @param id：id
	 *            - 正在被点击项目的行id
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Matches by toString ignoring case, so each entry whose text equals the tapped item is
		// recorded and opens a detail screen; a missing DangerousModel ends the whole loop.
		for (int i = 0; i < models.size(); i++) {
			dto = (AutoModel) models.get(i);
			if (!dto.toString().equalsIgnoreCase(parent.getItemAtPosition(position).toString())) {
				continue;
			}

			// 查询统计添加
			autoDb.insertJqjs(dto.getId(), dto.getUncode(), dto.getZwmc());

			// 本地查询(查询危险品表)
			DangerousModel dm = new DangerousModel();
			// The lookup result replaces the freshly made model; a null result stops here without
			// opening anything.
			dm = dangerousDb.findDangerous(dto.getId());
			if (dm == null) {
				return;
			}
			// 切换界面
			transaction = getFragmentManager().beginTransaction();
			fragment = new DangerousDetailFragment();
			Bundle b = new Bundle();
			// DangerousDetailFragment receives the model under the "dmodel" key.
			b.putParcelable("dmodel", dm);
			fragment.setArguments(b);
			transaction.replace(R.id.fragment, fragment);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

}
