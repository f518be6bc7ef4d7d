package com.norsalio.Billing.util;

// The outcome of an in-app billing call: the store's response code (0 is OK) or one of IabHelper's own.
public class IabResult {
	final int mResponse;
	final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response " + mResponse + ")";
	}
}
