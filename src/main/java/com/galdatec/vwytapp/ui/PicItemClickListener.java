/*
 * Records the tapped picture in PicPickerDialog and redraws the list so the adapter can show the
 * new selection.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PicItemClickListener implements OnItemClickListener {

	final PicPickerDialog dialog;

	PicItemClickListener(PicPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// pages are numbered from 1
		dialog.selected = position + 1;
		// The adapter gets the raw 0-based position, while selected stores the position plus one.
		dialog.picAdapter.setSelectedPosition(position);
		dialog.picAdapter.notifyDataSetChanged();

	}

}
