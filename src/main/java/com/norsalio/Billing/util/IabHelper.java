/*
 * Runs the in-app billing flows against a bound billing service. startSetup binds the service and
 * keeps it in mService only if it reports API 3 support for in-app items. Each later operation
 * goes through async, which reads mService once and, when it is null, reports
 * IABHELPER_NOT_SET_UP. A purchase spans two calls: launchPurchaseFlow stores the request code and
 * listener, and handleActivityResult, which the host activity must call from onActivityResult,
 * claims them and reports the outcome. Purchase data is accepted only when verifyPurchase checks
 * it against the key given to the constructor, and dispose unbinds and clears the shared state.
 */
package com.norsalio.Billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

// Speaks in-app billing API 3 to the Play billing service. Service calls run on a worker thread;
// the listeners are called on the main thread.
public class IabHelper {
	/**
	 * The store's codes come from the service as they are, and 0 is the only success; the negative
	 * codes are made here, so they cannot be mistaken for a store answer.
	 */
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	static final int IABHELPER_BAD_RESPONSE = -1002;
	static final int IABHELPER_VERIFICATION_FAILED = -1003;
	static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	static final int IABHELPER_USER_CANCELLED = -1005;
	static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	static final int IABHELPER_NOT_SET_UP = -1008;

	static final String ITEM_TYPE_INAPP = "inapp";
	static final String RESPONSE_CODE = "RESPONSE_CODE";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * The failure sink each operation builds from its public listener, so async can report a
	 * failure without knowing the listener's shape.
	 */
	private interface ResultListener {
		void onResult(IabResult result);
	}

	/**
	 * The split lets the service call run on the worker thread, while the Runnable it returns is
	 * posted to the main thread, where every listener call runs.
	 */
	private interface ServiceCall {
		Runnable call(IInAppBillingService service) throws Exception;
	}

	final Context mContext;
	final String mSignatureBase64;
	final Handler mMainHandler = new Handler(Looper.getMainLooper());
	boolean mDebugLog;
	/**
	 * Null until setup succeeds, and null again after a disconnect, a failed support check or
	 * dispose; async treats null as not set up.
	 */
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	/**
	 * These two fields hold the one purchase in flight. A second launchPurchaseFlow overwrites
	 * them, so only the latest purchase can be matched by handleActivityResult.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		// The binding is made and released on the application context, so dispose unbinds on the
		// same context that bound it.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	void logDebug(String msg) {
		if (mDebugLog) Log.d("IabHelper", msg);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// The intent names the package, so the bind resolves only to the Play Store's service;
		// bindService needs an explicit intent.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		mServiceConn = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			public void onServiceConnected(ComponentName name, IBinder binder) {
				// mService is set before the support check so that async below has a service to
				// call; if the check fails, the posted answer clears it again.
				mService = IInAppBillingService.Stub.asInterface(binder);
				// If isBillingSupported throws, the listener gets an IABHELPER_REMOTE_EXCEPTION
				// result through listener::onIabSetupFinished.
				async("setup", service -> {
					int response = service.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
					IabResult result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
							? "Setup successful." : "Billing v3 not supported.");
					return () -> {
						if (result.isFailure()) mService = null;
						listener.onIabSetupFinished(result);
					};
				}, listener::onIabSetupFinished);
			}
		};
		// The query comes first and short-circuits: when no service resolves, no bind is tried. In
		// either failure case the listener is called at once, on the caller's thread, with
		// response 3.
		if (mContext.getPackageManager().queryIntentServices(intent, 0).isEmpty()
				|| !mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			// The field is cleared so that dispose does not unbind a connection that was never
			// bound.
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	/**
	 * Owned items are fetched page by page, following the continuation token. If any page gives a
	 * non-OK code, the pages already read are dropped and the listener gets a null inventory.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		async("queryInventory", service -> {
			Inventory inv = new Inventory();
			String continueToken = null;
			do {
				Bundle owned = service.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
				int response = owned.getInt(RESPONSE_CODE);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					IabResult result = new IabResult(response, "Error querying owned items.");
					return () -> listener.onQueryInventoryFinished(result, null);
				}
				ArrayList<String> purchaseDataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				// The data and signature lists are read as parallel lists: entry i of one goes
				// with entry i of the other. An entry that fails verification is skipped without
				// an error, and a later entry with the same SKU replaces an earlier one in the
				// map.
				for (int i = 0; i < purchaseDataList.size(); i++) {
					if (verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
						Purchase purchase = new Purchase(purchaseDataList.get(i), signatureList.get(i));
						inv.mPurchaseMap.put(purchase.getSku(), purchase);
					}
				}
				// A null or empty token ends the loop; any other token asks for the next page.
				continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
			} while (!TextUtils.isEmpty(continueToken));
			return () -> listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed."), inv);
		}, result -> listener.onQueryInventoryFinished(result, null));
	}

	/**
	 * The buy intent is fetched on the worker thread and started on the main thread. The request
	 * code and listener are stored before the intent is sent, so handleActivityResult can match
	 * the result. If the send fails, the listener is cleared and the failure is reported at once.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		ResultListener failed = result -> listener.onIabPurchaseFinished(result, null);
		async("launchPurchaseFlow", service -> {
			Bundle buyIntentBundle = service.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int response = buyIntentBundle.getInt(RESPONSE_CODE);
			// The intent may be missing when the response is not OK, which is why it is used only
			// after the check below.
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			return () -> {
				if (response != BILLING_RESPONSE_RESULT_OK) {
					failed.onResult(new IabResult(response, "Unable to buy item " + sku));
					return;
				}
				mRequestCode = requestCode;
				mPurchaseListener = listener;
				try {
					act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				} catch (IntentSender.SendIntentException e) {
					mPurchaseListener = null;
					failed.onResult(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."));
				}
			};
		}, failed);
	}

	/**
	 * Returns false, and leaves the purchase pending, when the request code differs or nothing is
	 * pending. Otherwise the listener is claimed and cleared first, so a repeated result is not
	 * delivered twice. RESULT_CANCELED gives -1005. RESULT_OK with data is checked in order:
	 * response code, then signature, then parse. Any other result code, or RESULT_OK with null
	 * data, keeps the -1006 default.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode || mPurchaseListener == null) return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		IabResult result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
		Purchase purchase = null;
		if (resultCode == Activity.RESULT_CANCELED) {
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		} else if (resultCode == Activity.RESULT_OK && data != null) {
			// A missing RESPONSE_CODE extra counts as OK, so such a result goes on to the
			// signature check.
			int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			if (response != BILLING_RESPONSE_RESULT_OK) {
				result = new IabResult(response, "Problem purchasing item.");
			} else if (!verifyPurchase(purchaseData, dataSignature)) {
				result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
			} else {
				try {
					purchase = new Purchase(purchaseData, dataSignature);
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			}
		}
		logDebug("Purchase result: " + result);
		listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		ResultListener done = result -> listener.onConsumeFinished(purchase, result);
		async("consume", service -> {
			// The store's code is reported as it is, and the purchase is passed back with it; for
			// example 8 gives a failed result.
			int response = service.consumePurchase(3, mContext.getPackageName(), purchase.getToken());
			IabResult result = new IabResult(response, "Consume of " + purchase.getSku());
			return () -> done.onResult(result);
		}, done);
	}

	/**
	 * Dispose unbinds only if a bind succeeded. It also clears the pending purchase, so a late
	 * activity result returns false, and any later operation reports IABHELPER_NOT_SET_UP.
	 */
	public void dispose() {
		if (mServiceConn != null) mContext.unbindService(mServiceConn);
		mServiceConn = null;
		mService = null;
		mPurchaseListener = null;
	}

	// Runs a service call on a worker thread and what it answers on the main thread; a helper that is
	// not set up, or a call that throws, hands its failure to the listener instead.
	private void async(String operation, ServiceCall serviceCall, ResultListener failed) {
		// The service is read once on the calling thread, so the worker uses that service even if
		// mService is cleared while the call runs.
		IInAppBillingService service = mService;
		if (service == null) {
			// The failure is posted, not called directly, so the listener runs on the main thread
			// after the caller returns, just as it does on success.
			mMainHandler.post(() -> failed.onResult(new IabResult(IABHELPER_NOT_SET_UP,
					"IAB helper is not set up: " + operation)));
			return;
		}
		logDebug("Starting " + operation);
		new Thread(() -> {
			Runnable answer;
			try {
				// Any exception, not only RemoteException, becomes IABHELPER_REMOTE_EXCEPTION, for
				// example a missing list in a response Bundle.
				answer = serviceCall.call(service);
			} catch (Exception e) {
				IabResult result = new IabResult(IABHELPER_REMOTE_EXCEPTION, operation + " failed: " + e);
				answer = () -> failed.onResult(result);
			}
			// Each path posts exactly one Runnable, so each operation reaches its listener once.
			mMainHandler.post(answer);
		}, "IabHelper " + operation).start();
	}

	// The purchase check: the data must carry a SHA1withRSA signature that the app's public key verifies.
	boolean verifyPurchase(String signedData, String signature) {
		try {
			// The key is decoded again on each call. Any failure, such as a bad key, bad Base64 or
			// null input, makes verification return false rather than throw.
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
			// The signature covers the UTF-8 bytes of the exact string, so the data must reach
			// this method unchanged from the store's response.
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			logDebug("Signature verification failed: " + e);
			return false;
		}
	}
}
