/*
 * Bridges the game's JSON ad requests to the SDKAgent ad SDK and reports each outcome back through
 * showAdvSuccess or showAdvFail. Every show method first records its request, video in vjson and
 * all others in mjson, so that the one listener registered in advInit can match a later close or
 * error to the right request. advInit must run before any show call, because it registers that
 * listener and calls SDKAgent.onCreate with the shared activity. While a video request is pending,
 * pause and resume are not forwarded to the SDK. ResultChannelInfo sends this channel's info to
 * the script side rather than returning it.
 */
package com.mirolia.adv;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.common.util.GooglePlayBillingUtil;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.vungle.publisher.VunglePub;
import com.yunbu.adx.sdk.SDKAgent;
import com.yunbu.adx.sdk.ads.AdListener;
import com.yunbu.adx.sdk.data.AdBase;
import com.yunbu.adx.sdk.listener.TaskActiveListener;
import com.mirolia.ul.CommonBaseSdk;
import com.mirolia.ul.CommonLog;

public class CommonYunBuAdv extends CommonBaseAdv implements AdvInterface {
  private static String skuId = "";
  private static String base64Key = "";
  private static String userData = "";

  /**
   * mjson keeps the latest non-video request and is never cleared, so every later close without a
   * pending video reports success against it again; vjson is null except while a video is pending.
   */
  private static JsonValue mjson = null;
  private static JsonValue vjson = null;
  /**
   * Passed as the last argument of each showInterstitial call; this class only ever assigns it 0.
   */
  private static int type = 0;
  private static JsonObject googlePlayPayData = new JsonObject();
  private static AdListener adListener = null;
  private static VunglePub vungleInstance = VunglePub.getInstance();

  @Override public void advInit() {
    SDKAgent.setAdListener(new AdListener() {
      @Override public void onAdNoFound(AdBase adBase) {
      }

      // As in onAdClosed, a pending video request takes the failure and is consumed.
      @Override public void onAdError(AdBase adBase, String s, Exception e) {
        showAdvFail(vjson != null ? vjson : mjson);
        vjson = null;
      }

      // Any close counts as success: a pending video request is reported and consumed; otherwise
      // the last non-video request is reported.
      @Override public void onAdClosed(AdBase adBase) {
        if (vjson != null) {
          showAdvSuccess(vjson);
          vjson = null;
        } else {
          showAdvSuccess(mjson);
        }
      }

      @Override public void onAdLoadSucceeded(AdBase adBase) {
      }
    });
    SDKAgent.setUntiyZoneId("rewardedVideo");
    SDKAgent.setUmengAnalyticsType(1);
    SDKAgent.setFacebookAnalytics(true);
    // Runs after the listener, zone and analytics settings are in place, so the SDK starts with
    // them.
    SDKAgent.onCreate(CommonBaseAdv.sActivity);
    SDKAgent.setTaskActivedListener(new TaskActiveListener() {
      @Override public void onReward(Context context, int i) {

      }
    });
    // A "home" interstitial is requested at startup, before any script request, so its outcome is
    // reported against whatever mjson holds, null on first launch.
    showHomeInterstitial();
  }

  @Override public void showSplashAdv(JsonValue json) {
    showAdvFail(json);
  }

  @Override public JsonObject ResultChannelInfo() {
    CommonLog.d("commonSdk", "ResultChannelInfo");
    // Starts from the base info, then overrides the channel name, marks a third-party exit and
    // swaps payCode for googlePlayPayData.
    JsonObject jo = super.ResultChannelInfo();
    jo.add("chn", "googlePlay");
    jo.add("isThirdExit", true);
    jo.remove("payCode");
    jo.set("payCode", googlePlayPayData);
    CommonLog.d("commonSdk", "ResultChannelInfo----->" + jo.toString());
    // The result reaches the caller only through this RPC; the return value is always null.
    JsonRpcCall(Lua_Cmd_ResultChannelInfo, jo);
    return null;
  }



  private static void showHomeInterstitial() {
    SDKAgent.showInterstitial(CommonBaseAdv.sActivity, "home", adListener, type);
    type=0;
  }

  @Override public void showBannerAdv(JsonValue json) {
    mjson = json;
    // Only the exact value "top" puts the banner at the top; a missing key also means top, and any
    // other value means bottom.
    String gravity = CommonBaseSdk.GetJsonVal(json.asObject(), "gravity", "top");
    if ("top".equals(gravity)) {
      SDKAgent.showBanner(sActivity, Gravity.TOP);
    } else {
      SDKAgent.showBanner(sActivity, Gravity.BOTTOM);
    }
  }

  @Override public void showInterstitialAdv(JsonValue json) {
    mjson = json;
    SDKAgent.showInterstitial(CommonBaseAdv.sActivity, "main", adListener, type);
  }

  @Override public void showGiftAdv(JsonValue json) {
    mjson = json;
    // A missing userData becomes "{}", so readFrom succeeds and advInfo falls back to "main"; a
    // userData string that is not valid JSON throws out of this method, since nothing here catches
    // it.
    userData = GetJsonVal(json.asObject(), "userData", "{}");
    String advInfo = GetJsonVal(JsonObject.readFrom(userData), "advInfo", "main");
    SDKAgent.showInterstitialGift(CommonBaseAdv.sActivity, advInfo, adListener);
  }

  @Override public void showNativeAdv(JsonValue json) {
    mjson = json;
    if (SDKAgent.hasNative()) {
      try {
        // Without a userData key the default "userData" is not valid JSON, so readFrom throws and
        // the catch branch shows the fixed fallback.
        userData = GetJsonVal(json.asObject(), "userData", "userData");
        JsonObject j = JsonObject.readFrom(userData);
        int width = GetJsonValInt(j, "width", 64);
        int height = GetJsonValInt(j, "height", 64);
        int x = GetJsonValInt(j, "x", 10);
        int y = GetJsonValInt(j, "y", 50);
        DisplayMetrics metric = new DisplayMetrics();
        CommonBaseAdv.sActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenHeight = metric.heightPixels;
        // The request's y counts from the bottom of the screen and is turned into a distance from
        // the top: screen 1920 high, y 50, height 64 gives 1920 - 50 - 64 = 1806.
        y = screenHeight - y - height;
        SDKAgent.showNative(CommonBaseAdv.sActivity, width, height, x, y);
      }catch (Exception e){
        // Any parse or metrics failure shows a 320x320 native ad at the origin.
        SDKAgent.showNative(CommonBaseAdv.sActivity, 320, 320,0,0);
      }
    } else {
      Log.e("yunbuadv","no native adv");
      showAdvFail(json);
    }
  }

  @Override public void showVideoAdv(JsonValue json) {
    // Pending until the video closes or fails; pause and resume forwarding are skipped until then.
    vjson = json;
    Log.e("vung", "未加载好");
    if (SDKAgent.hasVideo()) {
      SDKAgent.showVideo();
    } else {
      // Cleared before failing, so lifecycle forwarding starts again at once.
      vjson = null;
      showAdvFail(json);
    }
  }

  @Override public void showIconAdv(JsonValue json) {
    mjson = json;
    if (SDKAgent.hasIcon()) {
      try {
        userData = GetJsonVal(json.asObject(), "userData", "userData");
        JsonObject j = JsonObject.readFrom(userData);
        int width = GetJsonValInt(j, "width", 64);
        int height = GetJsonValInt(j, "height", 64);
        int x = GetJsonValInt(j, "x", 10);
        int y = GetJsonValInt(j, "y", 50);
        DisplayMetrics metric = new DisplayMetrics();
        CommonBaseAdv.sActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenHeight = metric.heightPixels;
        y = screenHeight - y - height;
        SDKAgent.showIcon(CommonBaseAdv.sActivity, width, height, x, y, null);
      }catch (Exception e){
        // The fallback uses the raw defaults without the bottom-to-top conversion, so y stays 50.
        SDKAgent.showIcon(CommonBaseAdv.sActivity, 64, 64,10,50, null);
      }
    }else {
      Log.e("yunbuadv","no icon adv");
      showAdvFail(json);
    }
  }

  @Override public void closeAdv(JsonValue jvData) {
    // The default "vedio" and "interstitial" match no hiding call, so both do nothing.
    String advType = CommonBaseSdk.GetJsonVal(jvData.asObject(), "type", "vedio");
    if ("interstitial".equals(advType)) {
    } else if ("banner".equals(advType)) {
      SDKAgent.hideBanner(sActivity);
    } else if ("icon".equals(advType)) {
      SDKAgent.hideIcon(sActivity);
    } else if ("native".equals(advType)) {
      SDKAgent.hideNative(sActivity);
    }
  }

  @Override public void advOnStart() {
  }

  @Override public void advOnDestroy() {
    GooglePlayBillingUtil.getInstance().onDestroy();
    SDKAgent.onDestroy(CommonBaseAdv.sActivity);
  }

  @Override public void advOnRestart() {
  }

  @Override public void advOnStop() {
  }

  @Override public void advOnResume() {
    if (vjson == null) {
      SDKAgent.onResume(CommonBaseAdv.sActivity);
    }
  }

  @Override public void advOnPause() {
    if (vjson == null) {
      SDKAgent.onPause(CommonBaseAdv.sActivity);
    }
  }

  @Override public void advOnBackPressed() {
  }
}
