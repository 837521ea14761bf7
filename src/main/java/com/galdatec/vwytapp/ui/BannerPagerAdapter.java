/*
 * Pager adapter for DangerousDetailFragment's banner that loops its pageViews without end by
 * mapping each adapter position onto a page, modulo the page count.
 */
package com.galdatec.vwytapp.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter {
	final DangerousDetailFragment fragment;
	
	BannerPagerAdapter(DangerousDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// A null list gives 0 pages. A single page gives 1, so that banner does not scroll.
		// Otherwise the count is Integer.MAX_VALUE: with 4 views, position 6 shows view 2.
		return fragment.pageViews == null ? 0 : (fragment.pageViews.size() == 1 ? 1
				: Integer.MAX_VALUE);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Views are removed only when there are more than three pages. With three or fewer, every
		// page view stays attached to the container.
		if (fragment.pageViews.size() > 3) {
			container.removeView(fragment.pageViews.get(position
					% fragment.pageViews.size()));
		}
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adding a view that is still attached makes addView throw. The exception is printed, and
		// the same view is still returned, which isViewFromObject matches by identity.
		try {
			container.addView(fragment.pageViews.get(position
					% fragment.pageViews.size()), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment.pageViews.get(position % fragment.pageViews.size());
	}
}
