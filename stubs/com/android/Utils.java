// Stand-in for an injected start-up component whose code the project does not have; nothing reads it back.
package com.android;

import android.app.Activity;

public class Utils {

	public static void Start(Activity activity) {
	}
}
