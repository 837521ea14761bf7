/*
 * Reports a dislike for the news item at a fixed row position by calling the adapter's onVote with
 * that item's vid and 0.
 */
package com.galdatec.vwytapp.adapter;

import android.view.View;

import com.galdatec.vwytapp.model.ZxxxModel;

/**
 * 资讯点踩
 */
class NewsDislikeClickListener implements View.OnClickListener {

	private final int position;

	final NewsAdapter adapter;

	NewsDislikeClickListener(NewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The item is fetched at click time from the adapter's current list.
		adapter.onVote(((ZxxxModel) adapter.items.get(position)).getVid(), 0);
	}
}
