/* Stand-in for the AndEngine class of the same name: logs to android.util.Log (no rendering). */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	private static final String TAG = "Engine";

	public static void e(Throwable pThrowable) { Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable); }
}
