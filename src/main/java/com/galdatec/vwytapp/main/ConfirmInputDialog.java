/*
 * Collects correction text for one record and sends it to the server through CorrectResultHttp,
 * which reports back through the same abstract onSubmit. onSubmit is first called with submit=true
 * as a gate, and returning false stops the request. Later the HTTP handler calls it again with
 * submit=false and a result message. The dialog closes on Cancel, or from the handler after a
 * successful reply; a failed submit leaves it open.
 */
package com.galdatec.vwytapp.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.send.CmdEC;
import com.galdatec.vwytapp.util.CommonUtil;

/**
 * 纠错对话框
 */
public abstract class ConfirmInputDialog extends Dialog implements android.view.View.OnClickListener {
	
	private Context context;
	private Button submitButton,cancelButton;
	private TextView nameView,unnoView;
	private EditText inputView;
	
	private JSONClientHttp httpClient;
	private String userCode;
	private long recordId;

	/**
	 * The id is sent as a decimal string and userCode as the user field in the correction request.
	 */
	public ConfirmInputDialog(Context context,int theme,long id,String unno,String name,String userCode){
		super(context,theme);
		this.context = context;
		recordId = id;
		this.userCode = userCode;
		
	    this.setContentView(R.layout.dialog_jc);
	    LayoutParams lp = this.getWindow().getAttributes();
	    lp.gravity=Gravity.CENTER;
	    
	    // The handler keeps a reference to this dialog so it can call onSubmit and dismiss when
	    // the reply arrives.
	    this.httpClient = new CorrectResultHttp(this,this.context);
	    
	    submitButton = (Button) this.findViewById(R.id.btn_dialog_jc_submit);
	    submitButton.setOnClickListener(this);
	    cancelButton = (Button)this.findViewById(R.id.btn_dialog_jc_cancel);
	    cancelButton.setOnClickListener(this);
	    
	    nameView = (TextView) this.findViewById(R.id.tv_jc_mc);
	    nameView.setText(name);
	    unnoView = (TextView) this.findViewById(R.id.tv_jc_unno);
	    unnoView.setText(unno);
	    inputView = (EditText) this.findViewById(R.id.edt_jc);
	}
	
	/**
	 * 提交纠错内容及纠错结果的回调
	 */
	public abstract boolean onSubmit(String message,boolean submit);

	@Override
	public void onClick(View view) {
        // The soft keyboard is hidden on every click, before either action runs.
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        
        if(view.equals(cancelButton)){
            this.dismiss();
		}else if(view.equals(submitButton)){
			if(onSubmit(inputView.getText().toString(),true)){
				CmdEC cmd = new CmdEC();
				cmd.setUf(userCode);
				// The typed text is passed through CommonUtil.base64Encode before it goes into the
				// command, while onSubmit was given the raw text.
				cmd.setOt(CommonUtil.base64Encode(inputView.getText().toString()));
				cmd.setId(String.valueOf(recordId));
				httpClient.executeEc(cmd);
			}
		}
	}
	
	 
}
