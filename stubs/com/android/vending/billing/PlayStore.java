// Stand-in for the Play Store's billing service. It answers unpaid: in-app billing API 3 is supported,
// nothing is owned, a buy intent opens the store's purchase screen (not shown here; closed unpaid it
// gives RESULT_CANCELED), and consuming is refused as not owned.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PlayStore extends IInAppBillingService.Stub {

	private final Context context;

	public PlayStore(Context context) {
		this.context = context;
	}

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
	}

	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
				.putExtra("sku", sku).putExtra("developerPayload", developerPayload);
		Bundle answer = answer(isBillingSupported(apiVersion, packageName, type));
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = answer(isBillingSupported(apiVersion, packageName, type));
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
		return answer;
	}

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return 8;
	}

	private static Bundle answer(int responseCode) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", responseCode);
		return answer;
	}
}
