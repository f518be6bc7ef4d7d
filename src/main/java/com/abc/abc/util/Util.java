package com.abc.abc.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {

	// Whether the package is installed on the device.
	public static boolean checkApkExist(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
