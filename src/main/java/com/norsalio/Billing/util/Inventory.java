package com.norsalio.Billing.util;

import java.util.HashMap;
import java.util.Map;

// The items the user owns, by SKU.
public class Inventory {
	final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
