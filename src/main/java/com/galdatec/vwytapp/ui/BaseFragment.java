/*
 * Shared base for fragments that adds toast display, input checks and device queries. Each check
 * method returns true when its input fails and then shows the given message as a short toast, so
 * callers can chain checks and stop at the first true. The network and device id lookups go
 * through the host activity's system services and swallow exceptions, returning a default value
 * instead.
 */
package com.galdatec.vwytapp.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Toast;

public class BaseFragment extends Fragment
{

	/**
	 * Does nothing when the fragment is detached, because the toast needs the activity as its
	 * context.
	 */
	protected void showToast(String msg)
	{
		if(getActivity() != null)
		{
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shorthand that also shows the failure toast.
	 */
	protected boolean checkNetwork()
	{
		return checkNetwork(true);
	}

	// The check methods return true (and show the message) when the input is invalid
	protected boolean checkNotEmpty(EditText edittext, String label)
	{
		// Trims first, so input made only of spaces counts as empty.
		String text = edittext.getText().toString().trim();
		// Reuses checkSame against the empty string, and the label is put in front of a fixed
		// message.
		return checkSame("", text, label + "\u4E0D\u80FD\u4E3A\u7A7A\uFF01");
	}

	protected boolean checkPassword(String password, String msg)
	{
		boolean invalid = false;
		// Valid length is 6 to 32 characters inclusive; for example, a 5-character password
		// returns true.
		if(password == null || password.equals("") || password.length() < 6 || password.length() > 32)
		{
			invalid = true;
			showToast(msg);
		}
		return invalid;
	}

	protected boolean checkSame(String first, String second, String msg)
	{
		boolean invalid = false;
		if(first.equals(second))
		{
			invalid = true;
			showToast(msg);
		}
		return invalid;
	}

	// Returns true when neither an active network nor a mobile data connection is available
	protected boolean checkNetwork(boolean showMessage)
	{
		// Starts as false, so if an exception is thrown before it is set, the method reports a
		// network as present.
		boolean noNetwork = false;
		try
		{
			NetworkInfo networkinfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
			if(networkinfo == null || !networkinfo.isAvailable())
				noNetwork = true;
			else
				noNetwork = false;
			if(noNetwork)
			{
				// With no active network, a mobile data state other than DATA_DISCONNECTED still
				// counts as connected.
				noNetwork = ((TelephonyManager) getActivity().getSystemService("phone")).getDataState() == TelephonyManager.DATA_DISCONNECTED;
			}
			if(noNetwork && showMessage)
				showToast("\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return noNetwork;
	}

	protected String getDeviceId()
	{
		// Stays empty if the lookup throws, for example when no activity is attached.
		String deviceId = "";
		try
		{
			deviceId = ((TelephonyManager) getActivity().getSystemService("phone")).getDeviceId();
		}
		catch(Exception exception) { }
		return deviceId;
	}

	protected boolean checkName(String name, String msg)
	{
		boolean invalid = false;
		// Accepts 3 to 18 characters inclusive; null and empty input fail too.
		if(name == null || name.equals("") || name.length() < 3 || name.length() > 18)
		{
			invalid = true;
			showToast(msg);
		}
		return invalid;
	}

	protected boolean checkDiffer(String first, String second, String msg)
	{
		boolean invalid = false;
		// The inverse of checkSame: the check fails when the two strings differ.
		if(!first.equals(second))
		{
			invalid = true;
			showToast(msg);
		}
		return invalid;
	}

	public BaseFragment()
	{
	}
}
