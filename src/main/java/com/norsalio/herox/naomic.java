/*
 * Runs the game's Cocos2d-x activity and connects it to in-app billing and to push notifications.
 * onCreate starts the push service, registers this activity as a notification listener, and sets
 * up an IabHelper that queries the inventory once setup succeeds. It also builds a Handler on the
 * main thread. A purchase request enters through the static OnRequest, travels as a Message id to
 * onLaunchPurchase, and returns through onActivityResult to the purchase listener, which consumes
 * the item and reports the same id to native code through Purchases. The static handler and
 * webActivity are set in onCreate, so the static entry points work only after onCreate has run.
 */
package com.norsalio.herox;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.abc.abc.ClickReceiver;
import com.abc.abc.ListenerManager;
import com.abc.abc.PushDemoReceiver;
import com.abc.abc.PushModel;
import com.abc.abc.WindowView;
import com.abc.abc.util.Util;
import com.android.Utils;
import com.igexin.sdk.PushManager;
import com.norsalio.Billing.util.IabHelper;
import com.norsalio.Billing.util.IabResult;
import com.norsalio.Billing.util.Inventory;
import com.norsalio.Billing.util.Purchase;
import com.rastergrid.AdMobHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import unnamed.u5104;

public class naomic extends Cocos2dxActivity implements PushDemoReceiver.NotificationListener{

	/**
	 * Created in onCreate and never read again in this class; the AdMobHelper constructor receives
	 * this activity.
	 */
	protected AdMobHelper mAdMobHelper;

	// BILLING BEGIN
	static final int RC_REQUEST = 10001;
	/**
	 * Product ids sent to launchPurchaseFlow and matched against Purchase.getSku(); ITEM06 to
	 * ITEM11 map to product ids item11 to item20, so constant numbers and product numbers differ
	 * from ITEM06 on.
	 */
	static final String ITEM01 = "com.norsalio.herox.item01";
	static final String ITEM02 = "com.norsalio.herox.item02";
	static final String ITEM03 = "com.norsalio.herox.item03";
	static final String ITEM04 = "com.norsalio.herox.item04";
	static final String ITEM05 = "com.norsalio.herox.item05";
	static final String ITEM06 = "com.norsalio.herox.item11";
	static final String ITEM07 = "com.norsalio.herox.item12";
	static final String ITEM08 = "com.norsalio.herox.item13";
	static final String ITEM09 = "com.norsalio.herox.item14";
	static final String ITEM10 = "com.norsalio.herox.item15";
	static final String ITEM11 = "com.norsalio.herox.item20";

	// BASE 64
	static final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArf6g7kG0gazAGSnELqEu7Ab9zZJGEPp2HJhU46AMbIxt2u3b/VWBtOzCvBWVedVFx6/kuSsd2+hlPZsJad4HlUsrbFymGmdVscmU+qjpYxXInl8oJhSuSueRNjJ50OFAmqq/PkL5pIX7z2Ru+cR1IKayT8vE/S6goKcAFzAH9qIIj01xJVzJB3HfoMLzj/USxjK8tzD4JyvN/TT/i9cQHPX0DlmanqutEdfDM+oHwU4UjUtR+KycG8GYzqKc49XUWwYkYQFksZ002Wh7U7/S6iB2BlOPyTzP7Myqns8AX8zNc1calC4idPeqVT0iTBS9iyjhUJ0H4TjG/tglu1/7MwIDAQAB";
	
	/**
	 * Created in onCreate and set to null in onDestroy; the setup callback checks for null so that
	 * a late callback after destruction does nothing.
	 */
	IabHelper mHelper;

	static {
	    // Runs when the class loads, so the native library is present before any of the native
	    // static methods below can be called.
	    System.loadLibrary("cocos2dcpp");
	}
	
	// BILLING END

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Called with the result of the purchase screen that launchPurchaseFlow started with
	    // RC_REQUEST.
	    System.out.println("onActivityResult(" + requestCode + "," + resultCode + "," + data);
	    // The helper returns true when the result belongs to its purchase flow and it has
	    // processed it; otherwise the result is passed on to the superclass unchanged.
	    if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        System.out.println("onActivityResult handled by IABUtil.");
	        return;
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These calls come before super.onCreate: the push service starts and this activity is
		// added to the shared listener list before the Cocos2d-x setup runs.
		setView();
		registNotification();


		u5104.三(this);
		Utils.Start(this);
		
		super.onCreate(savedInstanceState);
		// Sensor landscape allows either landscape rotation but never portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		//call the helper constructor
		mAdMobHelper = new AdMobHelper(this);
		
		// BILLING
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		mHelper.enableDebugLogging(true);
		System.out.println("Starting setup.");

		// Setup finishes asynchronously; inventory is queried only from this callback, and only
		// when setup succeeded and the helper still exists.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		    public void onIabSetupFinished(IabResult result) {
		        System.out.println("Setup finished.");

		        if (!result.isSuccess()) {
		            System.out.println("Problem setting up in-app billing: ");
		            return;
		        }
		        
	            if (mHelper == null) return;

	            System.out.println("Setup successful. Querying inventory.");
	            mHelper.queryInventoryAsync(mGotInventoryListener);
		        
		    }
		});

		// BILLING
		
		handler = new Handler() {

			// No-argument Handler constructor binds to the looper of the thread running onCreate,
			// the main thread, so onLaunchPurchase runs there whatever thread called OnRequest.
			@Override
			public void handleMessage(Message msg) 
			{
				// msg.what carries the purchase index given to OnRequest, for example OnRequest(2)
				// leads to onLaunchPurchase(2).
				onLaunchPurchase(msg.what);
			}
		};
		
		// Kept in a static field so the static OnMarket can start an activity without an instance.
		webActivity = this;
	}

	public Cocos2dxGLSurfaceView onCreateView()
	{
	    // Returned to the Cocos2d-x base class as the surface the game renders into.
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // naomic should create stencil buffer
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	    return glSurfaceView;
	}
	
    /**
     * Runs before super.onCreate. It initializes the push SDK with the application context and
     * creates the shared WindowView stored in the static field.
     */
    public void setView() {
    	//开启服务
    	PushManager.getInstance().initialize(this.getApplicationContext());
    	windowView = new WindowView(this);		
	}
    

    /**
     * Builds and posts a system notification for one push message. Tapping it opens ClickReceiver
     * with the URL and the task and message ids as extras.
     */
    public void showNotification(String title,String content,String scrurl, String subType, PushModel pushModel) {
    	 NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);// 获取通知管理工具
    	 Notification.Builder myBuilder = new Notification.Builder(this);// 创建一个通知栏实例
    	 // 创建一个Intent，和其他Intent一样，用于接收通知
    	 Intent it=new Intent(this,ClickReceiver.class);
    	 it.putExtra("url",scrurl);
    	 it.putExtra("getTaskid",pushModel.getTaskid());
    	 it.putExtra("getMessageid",pushModel.getMessageid());
    	 
    	 // Request code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the extras
    	 // of the earlier PendingIntent, so only the latest URL and ids are delivered.
    	 PendingIntent pt=PendingIntent.getActivity(this, 0,it, PendingIntent.FLAG_UPDATE_CURRENT);
    	 myBuilder.setContentIntent(pt)
    	 .setSmallIcon(R.drawable.ic_launcher)// 设置通知图标
    	 .setWhen(System.currentTimeMillis())// 设置通知时间
    	 .setAutoCancel(true)// 设置可以清除
    	 .setContentTitle(title)// 设置标题
    	 .setContentText(content);// 设置内容
    	 Notification n=myBuilder.getNotification();
    	 // Replaces the default settings with sound only.
    	 n.defaults=Notification.DEFAULT_SOUND;
    	 // When the package checked by Util.checkApkExist is installed and subType is exactly
    	 // "box", nothing is posted and no feedback is sent. subType must not be null, because
    	 // equals is called on it.
    	 if (Util.checkApkExist(this, "com.m4399.gamecenter") && subType.equals("box")) {
		}else {
			// Reports feedback code 90002 for this task and message before posting.
			PushManager.getInstance().sendFeedbackMessage(this, pushModel.getTaskid(),pushModel.getMessageid(), 90002);			
			// The fixed id 110 makes each new push notification replace the one still shown
			// instead of stacking.
			nm.notify(110, n);//110（任意整数）是用于区分不同的通知的。 
			
		}
      }
  

    /**
     * The contains check keeps this activity from being added twice to the shared static list if
     * onCreate runs again on the same instance; onDestroy removes it.
     */
    private void registNotification(){
		
		if (!ListenerManager.notificationListener.contains(this)) {
			ListenerManager.notificationListener.add(this);
		}
	}

  
	/**
	 * Callback from the push receiver through ListenerManager; it passes all arguments on to
	 * showNotification.
	 */
	public void onNotificationReceive(String title, String content,
			String scrurl, String subType, PushModel pushModel) {
		showNotification(title,  content,scrurl,subType,pushModel);
	}

	/**
	 * Static so the static OnRequest can reach it; it stays null until onCreate has run.
	 */
	private static Handler handler;
	public static WindowView windowView;
	private static Activity webActivity = null; 
	/**
	 * Implemented in the native library loaded in the static block; Purchases receives the index
	 * of a completed purchase.
	 */
	public native static void GetUUID(String str);
	public native static void GetLanguage(String str);
	public native static void Purchases(int id);

	/**
	 * Static entry point for a purchase request. It only posts the id to the main-thread handler,
	 * so it returns at once and the purchase screen opens later.
	 */
	public static void OnRequest(int id)
	{
		System.out.println("OnRequest call " + id);
		Message msg = new Message();
		msg.what = id;
		handler.sendMessage(msg);
	}
	
	/**
	 * Opens the given string as a URI with ACTION_VIEW, using the activity stored in onCreate; the
	 * string must parse to a URI that some installed app can view.
	 */
	public static void OnMarket(String str) {
		System.out.println("OnMarket.");
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
		webActivity.startActivity(i);
	}
	/**
	 * Maps index 0 to 10 onto ITEM01 to ITEM11 and starts the purchase flow with request code
	 * RC_REQUEST and an empty developer payload. Any other index matches no case and does nothing.
	 * For example, 5 matches HANDLER_ITEM06 and buys the product ending in item11.
	 */
	public void onLaunchPurchase(int id)
	{
		System.out.println("onLaunchPurchase.");
		switch(id)
		{
		case HANDLER_ITEM01:
			mHelper.launchPurchaseFlow(this, ITEM01, RC_REQUEST,
                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM02:
			mHelper.launchPurchaseFlow(this, ITEM02, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM03:
			mHelper.launchPurchaseFlow(this, ITEM03, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM04:
			mHelper.launchPurchaseFlow(this, ITEM04, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM05:
			mHelper.launchPurchaseFlow(this, ITEM05, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM06:
			mHelper.launchPurchaseFlow(this, ITEM06, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM07:
			mHelper.launchPurchaseFlow(this, ITEM07, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM08:
			mHelper.launchPurchaseFlow(this, ITEM08, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM09:
			mHelper.launchPurchaseFlow(this, ITEM09, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM10:
			mHelper.launchPurchaseFlow(this, ITEM10, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		case HANDLER_ITEM11:
			mHelper.launchPurchaseFlow(this, ITEM11, RC_REQUEST,
	                mPurchaseFinishedListener, "");
			break;
		}
	}
	
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	    // A failed purchase returns without notifying native code. On success, each SKU test runs
	    // independently, and at most one can match because the SKUs differ.
	    public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	    {
	    	if (result.isFailure()) {
	    	    return;
	    	} 
	    	else 
	    	{
	    	    System.out.println("Purchase successful.");

	    	    if (purchase.getSku().equals(ITEM01)) 
	    	    {
	    	    	System.out.println("SKU_PREMIUM \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	// Consumption is started and native code is notified right away, without
	    	    	// waiting for the consume callback. For example, an ITEM03 purchase triggers
	    	    	// consumeAsync and then Purchases(2).
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM01);
	    	    }
	    	    if (purchase.getSku().equals(ITEM02)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM02);
	    	    }
	    	    if (purchase.getSku().equals(ITEM03)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM03);
	    	    }
	    	    if (purchase.getSku().equals(ITEM04)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM04);
	    	    }
	    	    if (purchase.getSku().equals(ITEM05)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM05);
	    	    }
	    	    if (purchase.getSku().equals(ITEM06)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM06);
	    	    }
	    	    if (purchase.getSku().equals(ITEM07)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM07);
	    	    }
	    	    if (purchase.getSku().equals(ITEM08)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM08);
	    	    }
	    	    if (purchase.getSku().equals(ITEM09)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM09);
	    	    }
	    	    if (purchase.getSku().equals(ITEM10)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM10);
	    	    }
	    	    if (purchase.getSku().equals(ITEM11)) 
	    	    {
	    	    	System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
	    	    	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    	    	Purchases(HANDLER_ITEM11);
	    	    }
	    	}
	    }
	};
	
	
	/**
	 * Purchase indices shared by OnRequest, onLaunchPurchase and Purchases. Each equals the item
	 * number minus one, so ITEM11 is 10.
	 */
	private static final int HANDLER_SHOW_DIALOG =  -1;
	private static final int HANDLER_ITEM01 =  0;
	private static final int HANDLER_ITEM02 =  1;
	private static final int HANDLER_ITEM03 =  2;
	private static final int HANDLER_ITEM04 =  3;
	private static final int HANDLER_ITEM05 =  4;
	private static final int HANDLER_ITEM06 =  5;
	private static final int HANDLER_ITEM07 =  6;
	private static final int HANDLER_ITEM08 =  7;
	private static final int HANDLER_ITEM09 =  8;
	private static final int HANDLER_ITEM10 =  9;
	private static final int HANDLER_ITEM11 =  10;
	
	
	
	
	
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	    public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
	    {
	    	// On success, this only prints a line for each item the inventory does not hold. Items
	    	// already owned are neither consumed nor reported to native code here.
	    	if (!result.isFailure())
	    	{
	    		if(null == inventory.getPurchase(ITEM01))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\ufffd\ufffd\u044d\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd.");
	    		if(null == inventory.getPurchase(ITEM02))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM03))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM04))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM05))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM06))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM07))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM08))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM09))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM10))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		if(null == inventory.getPurchase(ITEM11))
	    			System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");
	    	}
	     }
	};
	
	
	
	@Override
	public void onDestroy() {
	    // The activity is removed from the shared listener list so push callbacks stop reaching it
	    // once destroyed.
	    super.onDestroy();

	    ListenerManager.notificationListener.remove(this);
	    System.out.println("Destroying helper.");
	    // The helper is disposed once and then set to null, and the setup callback checks for that
	    // null.
	    if (mHelper != null) {
	        mHelper.dispose();
	        mHelper = null;
	    }
	}
	
	
	
	
	
	
	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	    public void onConsumeFinished(Purchase purchase, IabResult result) {

	        // On success it only logs the purchase details; a failed consumption is ignored, and
	        // native code has already been notified by the purchase listener.
	        if (result.isSuccess()) {
	            System.out.println("\u5360\uc3d9\uc619\ufffd\ufffd\u03b2\ufffd\u317f\uc619\u5360\uc3d9\uc619\u5360\uc384\ub9b0\u5360\uc38c\uaebd\uf9de\ufffd \u5937\ufffd\u5360\uc36c\ufffd\ufffd\u5360\uc3d9\uc619 \uf9de\u044a\uaf08\u5360\uc36c\ufffd\ufffd\u5360\uc3d9\uc619\u5937\u2479\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc3d9\uc619~");
	            System.out.println("OrderID : " + purchase.getOrderId() );
	            System.out.println("PackageName : " + purchase.getPackageName());
	            System.out.println("PurchaseTime :" + purchase.getPurchaseTime());
	            System.out.println("PurchaseState : " + purchase.getPurchaseState());
	            System.out.println("developerPayload : " + purchase.getDeveloperPayload());
	            System.out.println("PurchaseToken : " + purchase.getToken());
	            System.out.println("Siginature : " + purchase.getSignature());
	        }
	    }
	};
	
	
}
