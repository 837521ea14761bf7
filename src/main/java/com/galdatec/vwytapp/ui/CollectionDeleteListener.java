/*
 * Deletes one collection entry: it removes the entry from local storage under the logged-in user's
 * name, then drops it from the in-memory list and refreshes the list adapter.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;

import com.galdatec.vwytapp.model.BaseModel;

class CollectionDeleteListener
	implements android.view.View.OnClickListener
{

	final CollectionAdapter adapter;
	private final int position;

	CollectionDeleteListener(CollectionAdapter collectionadapter, int i)
	{
		adapter = collectionadapter;
		position = i;
	}

	public void onClick(View view)
	{
		adapter.fragment.localStore.deleteWdsc(((BaseModel) adapter.fragment.collection.get(position)).getId(), adapter.fragment.app.getLoginName());
		// The storage delete comes first because it needs the entry's id, which is read from the
		// list before removal.
		adapter.fragment.collection.remove(position);
		adapter.fragment.adapter.notifyDataSetChanged();
	}
}
