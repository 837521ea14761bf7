/*
 * Keeps the banner's indicator dots in step with the page that DangerousDetailFragment's ViewPager
 * selects.
 */
package com.galdatec.vwytapp.ui;

import android.support.v4.view.ViewPager;

import com.galdatec.vwytapp.main.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final DangerousDetailFragment fragment;
	
	BannerPageChangeListener(DangerousDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Adapter positions run far past the page count, so the position is reduced modulo the
		// number of pages. With 3 pages, position 7 selects dot 1, which gets the pressed
		// drawable; every other dot gets the plain one.
		int point = position % fragment.pageViews.size();
		for (int i = 0; i < fragment.indicatorDots.length; i++) {
			
			fragment.indicatorDots[point].setBackgroundResource(R.drawable.vp_vwyt_select_press);
										
			if (point != i) {

				fragment.indicatorDots[i]
						.setBackgroundResource(R.drawable.vp_vwyt_select);
			}
		}
	}
}
