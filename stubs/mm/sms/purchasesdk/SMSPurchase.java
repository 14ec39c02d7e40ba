/*
 * Stand-in for the SMS billing SDK, which no registry serves and which is not rebuilt here.
 * Like the SDK it answers later, on the main thread, never inside the call; it answers every
 * order unpaid.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {

	private static final int INIT_DONE = 0;

	private static final int ORDER_UNPAID = 1002;

	private static SMSPurchase instance;

	public static synchronized SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, final OnSMSPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_DONE);
			}
		});
	}

	public void smsOrder(Context context, String payCode, final OnSMSPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// The pay code is ignored and the result map is empty, whereas the SDK fills the
				// map with the order's details.
				listener.onBillingFinish(ORDER_UNPAID, new HashMap());
			}
		});
	}
}
