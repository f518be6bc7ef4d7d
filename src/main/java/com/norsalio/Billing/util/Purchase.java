/*
 * Reads a store purchase JSON into immutable fields and keeps the store's signature beside them.
 * Missing keys give empty strings or 0 through the opt getters, so only text that is not a JSON
 * object throws JSONException. Nothing here checks the signature: IabHelper verifies it before it
 * builds a Purchase.
 */
package com.norsalio.Billing.util;

import org.json.JSONException;
import org.json.JSONObject;

// A purchase as the store reports it: its JSON data and the store's signature of that data.
public class Purchase {
	final String mOrderId, mPackageName, mSku, mDeveloperPayload, mToken, mSignature;
	final long mPurchaseTime;
	final int mPurchaseState;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mOrderId = o.optString("orderId");
		mPackageName = o.optString("packageName");
		// The store's productId becomes the SKU, and that SKU is the key Inventory stores this
		// purchase under.
		mSku = o.optString("productId");
		mPurchaseTime = o.optLong("purchaseTime");
		mPurchaseState = o.optInt("purchaseState");
		mDeveloperPayload = o.optString("developerPayload");
		mToken = o.optString("purchaseToken");
		mSignature = signature;
	}

	public String getOrderId() { return mOrderId; }
	public String getPackageName() { return mPackageName; }
	public String getSku() { return mSku; }
	public long getPurchaseTime() { return mPurchaseTime; }
	public int getPurchaseState() { return mPurchaseState; }
	public String getDeveloperPayload() { return mDeveloperPayload; }
	public String getToken() { return mToken; }
	public String getSignature() { return mSignature; }
}
