/*
 * Shows a centered prompt with an app update's version, size, time and notes, and passes the two
 * buttons to the subclass's onConfirm and onCancel. The four strings are shown as given, with no
 * formatting.
 */
package com.galdatec.vwytapp.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

/**
 * 提示框
 * 
 *        版本更新时的提示框
 */
public abstract class UpdateDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Button okButton,cancelButton; //“马上开始”按钮 “暂不升级”
	private TextView codeView, sizeView, timeView, memoView;// 应用程序版本信息，大小，更新时间和更新内容

	public UpdateDialog(Context context, int theme, String code, String size,
			String time, String memo) {
		super(context, theme);

		// 设置弹出窗
		this.setContentView(R.layout.dialog_update);
		LayoutParams lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		
		okButton = (Button) this.findViewById(R.id.btn_dialog_appupdate_ok);
		okButton.setOnClickListener(this);
		
		cancelButton = (Button) this.findViewById(R.id.btn_dialog_appupdate_cancel);
		cancelButton.setOnClickListener(this);

		codeView = (TextView) this.findViewById(R.id.tv_dialog_appcode);
		sizeView = (TextView) this.findViewById(R.id.tv_dialog_appsize);
		timeView = (TextView) this.findViewById(R.id.tv_dialog_apptime);
		memoView = (TextView) this.findViewById(R.id.tv_dialog_appmemo);

		codeView.setText(code);
		sizeView.setText(size);
		timeView.setText(time);
		memoView.setText(memo);

	}

	/**
	 * “确定”点击回调
	 */
	public abstract void onConfirm();

	/**
	 * “取消”点击回调
	 */
	public abstract void onCancel();

	/**
	 * 弹出窗口按钮点击事件
	 */
	@Override
	public void onClick(View view) {
		// Neither branch dismisses the dialog, so closing it after either choice is left to the
		// subclass callbacks.
		if (view.equals(cancelButton)) {
			onCancel();
		}else if (view.equals(okButton)) {
			onConfirm();
		}
	}
}
