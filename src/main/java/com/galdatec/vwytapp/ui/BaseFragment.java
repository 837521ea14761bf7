package com.galdatec.vwytapp.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Base fragment with toast and input-check helpers; each check returns true when the input fails,
 * and shows the message.
 */
public class BaseFragment extends Fragment
{

	protected void showToast(String msg)
	{
		// Toasts need an attached activity; while detached the message is dropped.
		if(getActivity() != null)
		{
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	protected boolean checkNetwork()
	{
		return checkNetwork(true);
	}

	// The check methods return true (and show the message) when the input is invalid
	protected boolean checkNotEmpty(EditText edittext, String s)
	{
		// Trimmed, so input of only spaces counts as empty.
		String s1 = edittext.getText().toString().trim();
		return checkSame("", s1, (new StringBuilder(String.valueOf(s))).append("\u4E0D\u80FD\u4E3A\u7A7A\uFF01").toString());
	}

	protected boolean checkPassword(String s, String s1)
	{
		boolean flag = false;
		// Accepts 6 to 32 characters; null or empty fails.
		if(s == null || s.equals("") || s.length() < 6 || s.length() > 32)
		{
			flag = true;
			showToast(s1);
		}
		return flag;
	}

	protected boolean checkSame(String s, String s1, String s2)
	{
		boolean flag = false;
		if(s.equals(s1))
		{
			flag = true;
			showToast(s2);
		}
		return flag;
	}

	// Returns true when neither an active network nor a mobile data connection is available
	protected boolean checkNetwork(boolean flag)
	{
		boolean flag1 = false;
		try
		{
			// Any exception, such as a detached fragment giving a null activity, is caught and the
			// method returns false, meaning the network is treated as present.
			NetworkInfo networkinfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
			boolean flag2;
			if(networkinfo == null || !networkinfo.isAvailable())
				flag2 = true;
			else
				flag2 = false;
			flag1 = flag2;
			if(flag1)
			{
				// Falls back to the mobile data state; a data state of 0 means disconnected, so
				// only then is the network reported as missing.
				flag1 = ((TelephonyManager) getActivity().getSystemService("phone")).getDataState() == 0;
			}
			if(flag1 && flag)
				showToast("\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return flag1;
	}

	protected String getDeviceId()
	{
		// Returns an empty string if the device id cannot be read.
		String s = "";
		try
		{
			s = ((TelephonyManager) getActivity().getSystemService("phone")).getDeviceId();
		}
		catch(Exception exception) { }
		return s;
	}

	protected boolean checkName(String s, String s1)
	{
		boolean flag = false;
		// Accepts 3 to 18 characters; the emergency phone screen also uses this to check phone
		// numbers.
		if(s == null || s.equals("") || s.length() < 3 || s.length() > 18)
		{
			flag = true;
			showToast(s1);
		}
		return flag;
	}

	protected boolean checkDiffer(String s, String s1, String s2)
	{
		boolean flag = false;
		if(!s.equals(s1))
		{
			flag = true;
			showToast(s2);
		}
		return flag;
	}

	public BaseFragment()
	{
	}
}
