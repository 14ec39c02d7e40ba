/*
 * Handler that keeps the My2048 it was built with and defines four message codes but overrides no
 * handling.
 */
package com.mf.org;

import android.app.Activity;
import android.os.Handler;

public class MyHandler extends Handler {
	
	private My2048 context;
	public static final int INIT_FINISH = 10000, 
			BILL_FINISH = 10001,
			QUERY_FINISH = 10002,
			UNSUB_FINISH = 10003
			;
	
	public MyHandler(Activity context) {
		this.context = (My2048)context;
	}
}
