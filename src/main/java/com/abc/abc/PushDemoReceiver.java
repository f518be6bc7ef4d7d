package com.abc.abc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

// Takes the push SDK's message broadcast (extras "taskid", "messageid" and "payload", the bytes of a
// UTF-8 JSON object with "title", "content", "url" and "subType") and hands it to every listener.
public class PushDemoReceiver extends BroadcastReceiver {

	public interface NotificationListener {
		void onNotificationReceive(String title, String content, String scrurl, String subType, PushModel pushModel);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		byte[] payload = intent.getByteArrayExtra("payload");
		if (payload == null) return;
		try {
			JSONObject message = new JSONObject(new String(payload, "UTF-8"));
			PushModel pushModel = new PushModel(intent.getStringExtra("taskid"), intent.getStringExtra("messageid"));
			for (NotificationListener listener : ListenerManager.notificationListener) {
				listener.onNotificationReceive(message.optString("title"), message.optString("content"),
						message.optString("url"), message.optString("subType"), pushModel);
			}
		} catch (JSONException | UnsupportedEncodingException e) {
			System.out.println("PushDemoReceiver: dropped a payload that is not a JSON object");
		}
	}
}
