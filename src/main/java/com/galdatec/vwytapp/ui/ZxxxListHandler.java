/*
 * Applies each batch posted by ZxxxListFragment.sendResult to the shown list. Built with the
 * no-argument constructor, it runs on the Looper of the thread that creates the fragment. msg.what
 * picks the mode: 0 replaces displayItems with the batch, while 1, 2 and 3 append to it. Modes 0,
 * 2 and 3 also stamp the refresh time, and mode 1 ends the footer's loading state. After a
 * non-empty result, shownCount is the list size and lastStime is the first item's stime, which
 * loadLocalBefore uses to count newer rows.
 */
package com.galdatec.vwytapp.ui;

import android.os.Handler;
import android.os.Message;

import com.galdatec.vwytapp.model.ZxxxModel;

import java.util.ArrayList;

class ZxxxListHandler extends Handler {
	final ZxxxListFragment owner;

	ZxxxListHandler(ZxxxListFragment zxxxlistfragment) {
		super();
		owner = zxxxlistfragment;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void handleMessage(Message msg) {
		ArrayList batch = (ArrayList) msg.obj;
		switch (msg.what) {		
		// Pull-to-refresh result: the newest rows replace the whole list.
		case 0:
			owner.listView.updateRefreshTime();
			//显示本地最新的数据、分批逐步显示
			owner.displayItems.clear();
			owner.displayItems.addAll(batch);						
			if(owner.displayItems==null||owner.displayItems.size()==0){
				break;
			}
			if(owner.displayItems!=null){
				owner.shownCount=owner.displayItems.size();
				owner.lastStime=((ZxxxModel)owner.displayItems.get(0)).getStime();
			}else{
				owner.shownCount=0;
				owner.lastStime=((ZxxxModel)owner.displayItems.get(0)).getStime();
			}
			break;
		// Next-page result: appended after the rows already shown.
		case 1:
			owner.listView.onLoadComplete();	//处理底部状态
			// 更新列表
			owner.displayItems.addAll(batch);		
			
			if(owner.displayItems==null||owner.displayItems.size()==0){
				break;
			}
			if(owner.displayItems!=null){
				owner.shownCount=owner.displayItems.size();
				owner.lastStime=((ZxxxModel)owner.displayItems.get(0)).getStime();
			}else{
				owner.shownCount=0;
				owner.lastStime=((ZxxxModel)owner.displayItems.get(0)).getStime();
			}
			break;
		case 2:		//重新刷新页面时
			owner.listView.updateRefreshTime();	//更新最后刷新时间
			// 更新列表
			owner.displayItems.addAll(batch);
			
			if(owner.displayItems==null||owner.displayItems.size()==0){
				break;
			}
			if(owner.displayItems!=null){
				owner.shownCount=owner.displayItems.size();
				owner.lastStime=((ZxxxModel)owner.displayItems.get(0)).getStime();
			}else{
				owner.shownCount=0;
				owner.lastStime=((ZxxxModel)owner.displayItems.get(0)).getStime();
			}					
			break;
		case 3:
			owner.listView.updateRefreshTime();	//更新最后刷新时间
			// 更新列表
			owner.displayItems.addAll(batch);		
			
			if(owner.displayItems==null||owner.displayItems.size()==0){
				break;
			}
			if(owner.displayItems!=null){
				owner.shownCount=owner.displayItems.size();
				owner.lastStime=((ZxxxModel)owner.displayItems.get(0)).getStime();
			}else{
				owner.shownCount=0;
				owner.lastStime=((ZxxxModel)owner.displayItems.get(0)).getStime();
			}
			break;
		}
		// The empty-list breaks above skip only the counters, so these two calls run for every
		// message. The size passed is the batch size; for example, a page of 10 appended to 20
		// shown rows passes 10.
		owner.listView.setResultSize(batch.size());
		owner.adapter.notifyDataSetChanged();		
	}
}
