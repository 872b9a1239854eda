/*
 * Holds this channel's fixed configuration flags and the static entry points the SDK layer calls
 * for exit, payment, splash, pause and ad commands. For this channel most third-party hooks are
 * empty, return an empty string or run their callback at once. init starts the ad manager and
 * Google Play, then copies the exit and pay flags into CommonBaseSdk. Lifecycle events are
 * forwarded to CommonBaseAdv. The exit path runs from showUlExit's dialog on the main thread
 * through showCmgcExit to delayExit, which uses a named timer job from ScheduledManager.
 * Cancelling a job's name before scheduling it leaves at most one job pending per name.
 */
package com.mirolia.ul;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.mirolia.adv.CommonBaseAdv;
import com.mirolia.utils.timer.schedule.Job;
import com.mirolia.utils.timer.schedule.ScheduledManager;
import com.mirolia.utils.timer.trigger.SimpleTrigger;
import com.mirolia.utils.timer.trigger.Trigger;

import java.sql.Date;

/*************************************************************************
 *
 *  渠道信息配置
 *
 *************************************************************************/

public class CommonChannel
  {
  /* 以下变量是需要根据项目及渠道单独配置的参数 */
  public static boolean	_hasThirdExit		=false;	// 是否拥有第三方退出界面
  public static boolean	_hasThirdPay		=false;	// 是否拥有第三方支付
  public static boolean	_hasThirdFlash		=false;	// 是否拥有第三方闪屏
  public static boolean	_hasGamePause		=false;	// 是否拥有第三方游戏暂停界面
  public static boolean isLandscape = false;
  public static JsonObject json3 = null;
  

  /**
   * True when the telephony service reports no subscriber ID, whether null or empty; false when
   * one is present.
   */
  public  static boolean  isOnCard()
  {
      TelephonyManager mTelephonyMgr = (TelephonyManager)CommonBaseSdk.sActivity.getSystemService(Context.TELEPHONY_SERVICE);
      String imsi = mTelephonyMgr.getSubscriberId();
      if(imsi==null || "".equals(imsi))
          return true;
      else
          return false;
  }
  public static void init()
    {
      try
  		{
  			// Any exception here or in Google Play setup is only logged and skips the flag copy
  			// below, so CommonBaseSdk keeps its earlier exit and pay settings.
  			CommonBaseAdv.shareInstance().advMgrInit();
        CommonGooglePlay.initSdk();
  			
  			/* 将退出界面和计费是否使用第三方的配置同步到CommonBaseSdk */
  			CommonBaseSdk.isThirdExit		=_hasThirdExit;
  			CommonBaseSdk.isThirdPay		=_hasThirdPay;
  		}
      catch(Exception e)
      {
        Log.e("faak",e.toString());
      }

    }

  	// 第三方退出
  	public static boolean hasThirdExit()
    {
      return _hasThirdExit;
    }

    // 第三方暂停界面
    public static boolean hasGamePause()
    {
      return _hasGamePause;
    }

  	public static void showGamePause() {
		
	}
    public static void showThirdExit()
    {
      return ;
    }

    // 第三方计费
    public static boolean hasThirdPay()
    {
      return _hasThirdPay;
    }

  	public static String  showThirdPay(JsonValue jvData) {
  		// Does nothing and returns an empty string; payStrategy falls back to it.
  		return "";
  	}


  	// 第三方闪屏
    public static boolean hasThirdFlash()
    {
      // Always false, whatever _hasThirdFlash holds.
      return false;
    }

    public static void showThirdFlashWithCallback(ICallback icb, Activity sActivity)
    {
      // No splash is shown; the callback runs at once on the calling thread.
      icb.doCallback();
    }
  	
  	
  /* 第三方SDK的生命周期回调 */
  	public static void onBackPressed()
    {
      CommonBaseAdv.onBackPressed();
    }
    public static void onStart()
    {
      CommonBaseAdv.onStart();
    }
    public static void onDestroy()
    {
      CommonBaseAdv.onDestroy();
    }
    public static void onRestart()
    {
      CommonBaseAdv.onRestart();
    }
    public static void onStop()
    {
      CommonBaseAdv.onStop();
    }
    public static void onResume()
    {
    	CommonBaseAdv.onResume();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }
    public static void onPause()
    {
    	CommonBaseAdv.onPause();
    }

  	public static String closeAdv(JsonValue jvData) {
  		// Ad work is delegated to the ad manager; callers always get an empty string.
  		CommonBaseAdv.shareInstance().closeAdv(jvData);
  		return "";
  	}
  	
  	public static String openAdv(JsonValue jvData) {
  		CommonBaseAdv.shareInstance().insertAdvChannel(jvData);
  		return "";
  	}
  	public static void pauseGame(JsonValue parms) {
  	
  	}
  	public static void endStage(JsonValue parms) {
    	}
  	public static void returnMainScene(JsonValue parms) {
  		
  	}
  	public static void endGame(JsonValue parms) {
     }
  	
  	public static void showCmgcExit(boolean flag){
      // The flag is ignored; every call ends in the delayed process exit.
      delayExit();
    }
  	
  	public static void showUlExit() {
        // An AlertDialog must be built on the UI thread, so the work is posted to the main looper,
        // which lets callers run on any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
          public void run() {
            showDialog(CommonBaseSdk.sActivity,
                      "提示",
                      "是否退出",
                      "退出",
                      "返回",
                      new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { //退出游戏
                          showCmgcExit(true);
                          dialog.dismiss();
                        }
                      },
                      new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { //不退出游戏
                          // Choosing to stay sends GameExit with code 0 so the script side can
                          // carry on.
                          JsonObject jsonInfo = new JsonObject();
                          jsonInfo.add("code", 0);
                          CommonBaseSdk.JsonRpcCall(CommonBaseSdk.Lua_Cmd_GameExit, jsonInfo);
                          dialog.dismiss();
                        }
                      });
          }
         });

  	}

  	protected static void showDialog(final Activity activity,String title, String body, String btn1, String btn2,DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2)
  	{ 
  		AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
  		builder.setMessage(body); 
  		builder.setTitle(title); 
  		builder.setPositiveButton(btn1,listener1);
  		builder.setNegativeButton(btn2, listener2) ;
  		builder.create().show(); 
  	}  

  	private static void delayExit() {
		SimpleTrigger task1=null;
	    // Cancelling first means repeated exit requests still leave a single pending "delayExit1"
	    // job.
	    ScheduledManager.getInstance().cancel("delayExit1");
	    // The java.sql.Date is built from epoch milliseconds, so the job fires about 100 ms from
	    // now and the dialog dismissal can run first.
	    task1 =new SimpleTrigger("delayExit1", new Date(System.currentTimeMillis() + 100), new Job() {
	        
	        public void execute(Trigger trigger) {
	          System.exit(0);
	          ScheduledManager.getInstance().cancel(trigger.getName());
	      }});
	    ScheduledManager.getInstance().schedule(task1);
	}
  	
	public static void delayGetCop(int ms,final int stageid) {
		SimpleTrigger task1=null;
	    // The timer name carries the stage id, so each stage has its own job and a new call for
	    // the same stage replaces a pending one.
	    ScheduledManager.getInstance().cancel("delayGetCop"+stageid);
	    task1 =new SimpleTrigger("delayGetCop"+stageid, new Date(System.currentTimeMillis() + ms), new Job() {
	        
	        public void execute(Trigger trigger) {
	          // Passes the next stage id: with ms 2000 and stageid 3, job "delayGetCop3" fires
	          // about 2 s later and passes 4.
	          LogoActivity.setdelayGetCop(stageid+1);
	          ScheduledManager.getInstance().cancel(trigger.getName());
	      }});
	    ScheduledManager.getInstance().schedule(task1);
	}
  	public static void payStrategy(JsonValue jsonObj)
  	{
        // All four conditions must hold: a card type other than CardType_NO, both switches equal
        // to "0", and a non-null sBaseSDK; any other case goes to showThirdPay.
        if(CommonTool.cardType != CommonTool.CardType_NO &&  "0".equals(CommonBaseSdk.isCloseNet3) && CommonBaseSdk.sBaseSDK != null && "0".equals(CommonBaseSdk.isThirdPaySwitch) )
        {
            // Looks up V2_openPay by name on the runtime class of sBaseSDK and calls it with null
            // as the target object and the request JSON as its only argument.
            CommonBaseSdk.executeMethod(CommonBaseSdk.sBaseSDK.getClass(), null, "V2_openPay",  new Class[]{JsonValue.class},new Object[]{jsonObj});
        }
        else
        {
            showThirdPay(jsonObj);
        }
  	}




  }
