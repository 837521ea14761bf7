/*
 * Brings the screen back from the guide page to the intro page and hides the next button, the
 * reverse of GuidePageClickListener.
 */
package com.galdatec.vwytapp.main;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 按钮(下一页)点击事件侦听器
 */
class FirstPageClickListener implements OnClickListener {

	final FirstActivity activity;

	FirstPageClickListener(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 将第一页设置成显示状态，隐藏引导页和下一页按钮。
		activity.firstLayout.setVisibility(View.VISIBLE);
		activity.secondLayout.setVisibility(View.GONE);
		activity.nextButton.setVisibility(View.GONE);

	}
}
