/*
 * Receives the billing SDK's callbacks for My2048. A billing result is logged and passed to
 * afterPurchase, with a failure toast shown first on failure; init completion is only logged.
 */
package com.mf.org;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

public class PurchaseListener implements OnSMSPurchaseListener {

	private My2048 context;
	
	/**
	 * The cast throws unless the context is a My2048.
	 */
	public PurchaseListener(Context context) {
		this.context = (My2048)context;
	}
	
	/*
	 * 作为参数传递给purchase.smsOrder 用于响应用户购买请求
	 */
	public void onBillingFinish(int statusCode, HashMap arg1) {
		// statusCode 为 1001 时表示购买成功
		if (statusCode == 1001) {
			System.out.println("purchase success.");
			context.afterPurchase(true);
		} else {
			System.out.println("purchase failure");
			Toast.makeText(context, "购买失败", Toast.LENGTH_LONG).show();
			context.afterPurchase(false);
		}
	}

	public void onInitFinish(int statusCode) {
		System.out.println("at MM init finish");
	}

}
