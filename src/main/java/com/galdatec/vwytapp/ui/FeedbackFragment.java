/*
 * Sends the user's free-text feedback. Save checks the text and the network, then sends the text
 * encoded with the user code. FeedbackHttpCallback handles the reply and closes the screen on
 * success.
 */
package com.galdatec.vwytapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.send.CmdFeedBack;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.CommonUtil;

public class FeedbackFragment extends BaseFragment implements
		View.OnClickListener {
	private View rootView;
	private Button backButton;
	private Button saveButton;
	private EditText feedbackEdit;
	private MyApplication app;
	private JSONClientHttp httpClient;

	@Override
	public void onClick(View view) {
		// Back pops the back stack and returns, so the save branch is never checked for it.
		if (view.equals(backButton)) {
			getFragmentManager().popBackStack();
			return;
		}
		if (view.equals(saveButton)) {
			// A true result from either check ends the click before any request is made.
			if (checkNotEmpty(feedbackEdit, "反馈意见")) {
				return;
			}
			if (checkNetwork()) {
				return;
			}
			CmdFeedBack cmdFeedBack = new CmdFeedBack();
			cmdFeedBack.setUf(app.getUserCode());
			// The text is passed through CommonUtil.base64Encode rather than sent as typed.
			cmdFeedBack.setOt(CommonUtil.base64Encode(feedbackEdit.getText()
					.toString()));
			httpClient.executeFeedBack(cmdFeedBack);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication) getActivity().getApplicationContext();
		httpClient = new FeedbackHttpCallback(this, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.more_feedback, container, false);
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(this);
		saveButton = (Button) rootView.findViewById(R.id.btn_more_feedback_save);
		saveButton.setOnClickListener(this);
		feedbackEdit = (EditText) rootView
				.findViewById(R.id.edt_more_feedback_ot);
		return rootView;
	}

	@Override
	public void onPause() {
		// getCurrentFocus returns null when no view has focus, and hiding the keyboard needs a
		// focused view's window token, so the check guards the call.
		if (getActivity().getCurrentFocus() != null) {
			((InputMethodManager) getActivity().getSystemService(
					Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					getActivity().getCurrentFocus().getWindowToken(), 0);
		}
		super.onPause();
	}
}
