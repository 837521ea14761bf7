/*
 * Shows a centered two-button prompt with a title and body text, and runs the subclass's onConfirm
 * only when the OK button is pressed. The constructor stores the title and content before calling
 * initViews, which reads them, so both fields must be set first.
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
 */
public abstract class ConfirmDialog extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * “确认”按钮 “取消”按钮
	 */
	private Button okButton,cancelButton;

	/**
	 * 是否显示“取消”按钮 0-不显示；1-显示
	 */
	private int showCancel = 0;

	/**
	 * 标题 内容
	 */
	private String title, content;

	public ConfirmDialog(Context context, int theme, String title,
			String content) {
		super(context, theme);
		this.title = title;
		this.content = content;
		// initViews is called from the constructor, so an override in a subclass would run before
		// that subclass's own fields are initialised.
		initViews();
	}

	/**
	 * “确定”点击回调
	 */
	public abstract void onConfirm();

	/**
	 * 初始化组件
	 */
	public void initViews() {
		// 设置弹出窗
		this.setContentView(R.layout.dialog_oper);
		LayoutParams lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;

		okButton = (Button) this.findViewById(R.id.btn_dialog_oper_ok);
		okButton.setOnClickListener(this);

		cancelButton = (Button) this.findViewById(R.id.btn_dialog_oper_cancel);
		cancelButton.setOnClickListener(this);

		if(showCancel==1){
			cancelButton.setVisibility(View.VISIBLE);
			okButton.setText(R.string.btn_tip);
		}

		// 设置标题
		((TextView) findViewById(R.id.txt_dialog_oper_title)).setText(title);

		// 设置内容
		((TextView) findViewById(R.id.txt_dialog_oper_con)).setText(content);
	}

	/**
	 * 弹出窗口“确定”点击事件
	 */
	@Override
	public void onClick(View view) {
		if (view.equals(okButton)) {
			onConfirm();
		}
		// Both buttons close the dialog; when OK was pressed, this happens only after onConfirm
		// has returned.
		this.dismiss();
	}
}
