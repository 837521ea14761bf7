/*
 * Dials the phone number of the emergency-phone entry at a fixed row position when its call icon
 * is tapped, or shows a toast when that entry has no number.
 */
package com.galdatec.vwytapp.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galdatec.vwytapp.model.EmePhoneModel;
import com.galdatec.vwytapp.util.ToastUtil;

/**
 * 拨打电话点击事件
 */
class CallClickListener implements View.OnClickListener {

	private final int position;

	final EmePhoneAdapter adapter;

	CallClickListener(EmePhoneAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The entry is read from the adapter's list at click time, so a null or empty dhhm is
		// caught before a tel: URI is built from it.
		if (((EmePhoneModel) adapter.items.get(position)).getDhhm() == null || ((EmePhoneModel) adapter.items.get(position)).getDhhm().equals("")) {
			ToastUtil.showToast(adapter.context, "请先设置电话号码!");
		} else {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + ((EmePhoneModel) adapter.items.get(position)).getDhhm()));
			v.getContext().startActivity(intent);
		}
	}

}
