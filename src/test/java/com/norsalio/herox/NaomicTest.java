/*
 * Robolectric tests that drive the naomic activity through its lifecycle and assert on what it
 * prints, shows, starts and posts. Before each test, capture empties the static listener list and
 * copies stdout into a buffer, so the assertions can read the log. start can install PlayStore as
 * the bindable billing service. Because billing answers are computed on worker threads and posted
 * to the main looper, until polls and idles that looper until the expected output appears.
 */
package com.norsalio.herox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.abc.abc.ClickReceiver;
import com.abc.abc.ListenerManager;
import com.android.vending.billing.PlayStore;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

// What naomic does as Android runs it. start() is the host's part; testStart is also the README's start.
@RunWith(RobolectricTestRunner.class)
public class NaomicTest {
	/**
	 * The real stdout is kept so that the capturing stream can keep writing through to it.
	 */
	static final PrintStream stdout = System.out;
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	final Application app = RuntimeEnvironment.getApplication();
	ActivityController<naomic> controller;
	naomic activity;

	@Before
	public void capture() {
		// The list is static, so each test starts it empty.
		ListenerManager.notificationListener.clear();
		// The stream's print methods reach write(byte[], int, int), so overriding it both records
		// all printed text and passes it on to the real stdout.
		System.setOut(new PrintStream(printed, true) {
			@Override
			public void write(byte[] b, int off, int len) {
				super.write(b, off, len);
				stdout.write(b, off, len);
			}
		});
	}

	String out() {
		return printed.toString();
	}

	/**
	 * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so posted
	 * billing answers can run. If the condition still does not hold, assertTrue fails.
	 */
	void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/**
	 * Counts the lines printed after the line holding text, or gives -1 if text is absent. For
	 * example, with "A\nB\nC\n" and text "A", the split gives three parts, so the result is 2.
	 */
	int linesAfter(String text) {
		int at = out().indexOf(text);
		return at < 0 ? -1 : out().substring(at).split("\n").length - 1;
	}

	// With the Play billing stand-in on the device, waits until the owned items have been reported.
	void start(boolean withStore) throws Exception {
		// The bind intent matches IabHelper's. The resolve info makes queryIntentServices
		// non-empty, and bindService then delivers PlayStore, which asInterface finds as a local
		// interface.
		if (withStore) {
			Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, new ResolveInfo());
			shadowOf(app).setComponentNameAndServiceForBindService(
					new ComponentName("com.android.vending", "InAppBillingService"), new PlayStore(app));
		}
		controller = Robolectric.buildActivity(naomic.class).setup();
		activity = controller.get();
		// Without the store, setup fails before any thread starts, so there is nothing to wait
		// for.
		if (withStore) until(() -> linesAfter("Setup successful. Querying inventory.") == 11);
	}

	/**
	 * Remembers the last request before asking, then waits for a new one, because the buy intent
	 * arrives only after a worker thread and a main-thread post.
	 */
	IntentSenderRequest buy(int id) throws Exception {
		IntentSenderRequest before = shadowOf(activity).getLastIntentSenderRequest();
		naomic.OnRequest(id);
		until(() -> shadowOf(activity).getLastIntentSenderRequest() != before);
		return shadowOf(activity).getLastIntentSenderRequest();
	}

	@Test
	public void testStart() throws Exception {
		start(true);
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("naomic shows " + view.getClass().getName() + ", orientation " + activity.getRequestedOrientation());
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(ListenerManager.notificationListener.contains(activity));
		assertTrue(out().contains("PushManager.initialize com.norsalio.herox"));
	}

	@Test
	public void testBillingSetupAndOwnedItems() throws Exception {
		start(false);
		assertTrue(out().contains("Problem setting up in-app billing"));
		// A second start builds a new activity, this time with the billing service available.
		start(true);
		assertEquals(11, linesAfter("Setup successful. Querying inventory."));
	}

	@Test
	public void testPurchaseRequest() throws Exception {
		start(true);
		// The test expects id 4 to buy ITEM05 and to use RC_REQUEST as the request code.
		IntentSenderRequest request = buy(4);
		assertEquals(naomic.RC_REQUEST, request.requestCode);
		request.send();
		assertEquals(naomic.ITEM05, shadowOf(app).getNextStartedActivity().getStringExtra("sku"));
		// The test expects id 11 to print a line and not to start another purchase.
		naomic.OnRequest(11);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(out().contains("OnRequest call 11"));
		assertEquals(request, shadowOf(activity).getLastIntentSenderRequest());
	}

	@Test
	public void testPurchaseResult() throws Exception {
		start(true);
		buy(0);
		activity.onActivityResult(naomic.RC_REQUEST, Activity.RESULT_CANCELED, null);
		assertTrue(out().contains("onActivityResult handled by IABUtil."));
		buy(0);
		// The test expects this signature to fail verification, so no success is reported.
		activity.onActivityResult(naomic.RC_REQUEST, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + naomic.ITEM01 + "\",\"purchaseToken\":\"t\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVkIGJ5IG5vIHN0b3Jl"));
		assertFalse(out().contains("Purchase successful."));
		printed.reset();
		// The test expects a result for another request code to pass by IABUtil.
		activity.onActivityResult(5, Activity.RESULT_OK, null);
		assertFalse(out().contains("handled by IABUtil"));
	}

	@Test
	public void testMarketLink() throws Exception {
		start(false);
		naomic.OnMarket("market://details?id=com.norsalio.herox");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.norsalio.herox", view.getDataString());
	}

	/**
	 * The extras are the ones PushDemoReceiver reads; the payload is sent as the platform's
	 * default-charset bytes.
	 */
	void push(String payload) {
		app.sendBroadcast(new Intent("com.igexin.sdk.action.MESSAGE").putExtra("taskid", "t1").putExtra("messageid", "m1")
				.putExtra("payload", payload.getBytes()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Activity.NOTIFICATION_SERVICE);
	}

	@Test
	public void testPushNotification() throws Exception {
		start(false);
		// The receiver drops a payload that is not JSON, so no notification may appear.
		push("not json");
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
		push("{\"title\":\"Hero\",\"content\":\"New map\",\"url\":\"http://example.com/x\",\"subType\":\"box\"}");
		Notification n = shadowOf(notifications()).getNotification(110);
		assertEquals("Hero", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("New map", n.extras.getString(Notification.EXTRA_TEXT));
		Intent click = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(ClickReceiver.class.getName(), click.getComponent().getClassName());
		assertEquals("http://example.com/x", click.getStringExtra("url"));
		assertEquals("t1", click.getStringExtra("getTaskid"));
		assertEquals("m1", click.getStringExtra("getMessageid"));
		assertTrue(out().contains("PushManager.sendFeedbackMessage t1 m1 90002"));
		// A second push reuses notification id 110, and the test checks that the click intent now
		// carries the new url.
		push("{\"title\":\"Hero\",\"url\":\"http://example.com/y\",\"subType\":\"box\"}");
		n = shadowOf(notifications()).getNotification(110);
		assertEquals("http://example.com/y", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("url"));
		printed.reset();
		// The test expects that, once this package is installed, a push makes no notification and
		// sends no feedback.
		PackageInfo gameCenter = new PackageInfo();
		gameCenter.packageName = "com.m4399.gamecenter";
		shadowOf(app.getPackageManager()).installPackage(gameCenter);
		notifications().cancelAll();
		push("{\"title\":\"Hero\",\"subType\":\"box\"}");
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
		assertFalse(out().contains("sendFeedbackMessage"));
	}

	@Test
	public void testNotificationClick() {
		ClickReceiver click = Robolectric.buildActivity(ClickReceiver.class,
				new Intent(app, ClickReceiver.class).putExtra("url", "http://example.com/x")).setup().get();
		Intent view = shadowOf(click).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/x", view.getDataString());
		assertTrue(click.isFinishing());
	}

	@Test
	public void testClose() throws Exception {
		start(true);
		// The test expects destroy to unbind the one billing connection and to clear mHelper.
		controller.pause().stop().destroy();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		assertNull(activity.mHelper);
	}
}
