/*
 * Stand-in for the SMS billing SDK's listener, which no registry serves: the two answers that
 * PurchaseListener takes.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {

	void onInitFinish(int statusCode);

	void onBillingFinish(int statusCode, HashMap result);
}
