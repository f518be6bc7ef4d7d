// Stand-in for the ad helper: ad services are not rebuilt here, so it shows no ads.
package com.rastergrid;

import android.app.Activity;

public class AdMobHelper {

	public AdMobHelper(Activity activity) {
	}
}
