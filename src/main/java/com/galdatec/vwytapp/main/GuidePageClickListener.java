/*
 * Swaps the intro page for the guide page and shows the next button, which FirstPageClickListener
 * later uses to switch back.
 */
package com.galdatec.vwytapp.main;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 引导页（标签）点击事件侦听器
 */
class GuidePageClickListener implements OnClickListener {

	final FirstActivity activity;

	GuidePageClickListener(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 将第一页设置成隐藏状态。
		activity.firstLayout.setVisibility(View.GONE);
		activity.nextButton.setVisibility(View.VISIBLE);
		// 将第二页设置成显示状态。
		activity.secondLayout.setVisibility(View.VISIBLE);
	}

}
