/*
 * Shows a knowledge list read from zsk.json in AppState.resourceDir and opens the chosen entry in
 * an InformationWebFragment. onCreate parses the file into zskModels before it builds the adapter,
 * so the list already holds its data when onCreateView attaches it. A tap builds the page path
 * from resourceDir and replaces the fragment container with the page, adding the change to the
 * back stack.
 */
package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdatec.vwytapp.adapter.ZskAdapter;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.ZskModel;
import com.galdatec.vwytapp.util.AppState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZskFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private View contentView;//全局View
	private ListView listView;//列表ListView
	private Fragment currentFragment = null;//当前加载的Fragment对象
	private FragmentTransaction transaction = null;
	private ZskAdapter adapter;
	/**
	 * Filled once in onCreate and shared with the adapter, which shows these same entries.
	 */
	private List zskModels = new ArrayList();//列表数据

	/*
	 * 加载本地JSON文件
	 */
	private void loadZskFile() {

		try {
			String res = "";
			InputStream in = null;			
			in = new FileInputStream(new File(AppState.resourceDir + "/"+ "zsk.json"));			
			
			if (in != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(in);
				BufferedReader bufReader = new BufferedReader(inputStreamReader);
				String line = "";
				while ((line = bufReader.readLine()) != null)
					res += line + "\n";
				in.close();
			}
			// A missing file or bad JSON lands in the catch below and leaves an empty list, or
			// only the entries added before the failing one.
			JSONArray jsonArray=new JSONArray(res);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject obj=jsonArray.getJSONObject(i);
				ZskModel model=new ZskModel();
				// Keys c, i and p give the title, image and page path. A missing key throws and
				// ends the loop at that entry.
				model.setTitle(obj.getString("c"));
				model.setImgUrl(obj.getString("i"));
				model.setHtmlUrl(obj.getString("p"));
				zskModels.add(model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	/**
	 * 打开详情页面
	 */
	private void openDetail(String url,String title) {
		// An empty or null URL opens nothing.
		if (url == null || "".equals(url)) {
			return;
		}
		Bundle args=new Bundle();
		args.putString("url", url);
		args.putString("title", title);
		currentFragment = new InformationWebFragment();
		currentFragment.setArguments(args);
		transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment, currentFragment);			
		// Kept on the back stack so that Back returns to this list.
		transaction.addToBackStack(null);//添加进入队列
		transaction.commit();
	}
	
	//----------------------------------------------------------------------------
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loadZskFile();
		adapter=new ZskAdapter(getActivity(), zskModels);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		contentView = inflater.inflate(R.layout.vwyt_zsk, container, false);
		listView = (ListView) contentView.findViewById(R.id.iv_vwyt_zsk);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		return contentView;
	}

	/**
	 * ListView元素点击事件处理方法
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (zskModels != null && position <= zskModels.size()) {
			// The page path is appended to resourceDir as is, with no "/" added between them,
			// unlike the path loadZskFile builds for the JSON file.
			openDetail(AppState.resourceDir + ((ZskModel) zskModels.get(position)).getHtmlUrl(),((ZskModel) zskModels.get(position)).getTitle());
		}
	}

}
