// Stand-in for the push SDK's PushManager. There is no push server here: it prints what it is given,
// and a message reaches the app as the broadcast that the README describes.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		System.out.println("PushManager.initialize " + context.getPackageName());
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		System.out.println("PushManager.sendFeedbackMessage " + taskid + " " + messageid + " " + actionid);
		return true;
	}
}
