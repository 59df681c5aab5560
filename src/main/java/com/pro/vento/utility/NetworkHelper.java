package com.pro.vento.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

/**
 * Class to get the network availability 
 */
public class NetworkHelper {
	/**
	 *   method to check the network availability either wifi connection or data connection
	 */
	public static boolean isOnline(Context context) {
		// True only when an active network exists and reports connected. This does not prove the
		// internet is reachable.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true ;
		}
		return false;
	}

	public static boolean isMobileDataOn(Activity activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE) ;
		boolean mobileDataEnabled = false; 

		try {
			// Calls the hidden getMobileDataEnabled through reflection. Any failure leaves the
			// result false, so false can also mean "unknown".
			Class<?> cmClass = Class.forName(connectivityManager.getClass().getName());
			Method method = cmClass.getDeclaredMethod("getMobileDataEnabled"); 
			method.setAccessible(true);

			/// Make the method callable 
			/// get the setting for "mobile data"
			mobileDataEnabled = (Boolean)method.invoke(connectivityManager);
		}
		catch (Exception e) {
			// Some problem accessible private API
		}

		return mobileDataEnabled;
	}
}
