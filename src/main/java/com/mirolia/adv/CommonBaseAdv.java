/*
 * A single channel object, always a CommonYunBuAdv, is made on first use. insertAdvChannel sends a
 * request to the show method for its "type". The static lifecycle hooks forward to that same
 * object, so the first hook to run also creates it. Results reach Lua as AdvResult, carrying the
 * request's fields plus code 1 or 0.
 */
package com.mirolia.adv;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.mirolia.ul.CommonBaseSdk;

/** Base of the ad channel: shows ads by "type", reports to Lua, hands events on. */
public abstract class CommonBaseAdv extends CommonBaseSdk implements AdvInterface {
  private static CommonBaseAdv instance = null;

  public static CommonBaseAdv shareInstance() {
    if (instance == null) {
      instance = new CommonYunBuAdv();
    }
    return instance;
  }

  public void advMgrInit() {
    advInit();
  }

  public void insertAdvChannel(JsonValue json) {
    // A request without "type" gives "", which matches no branch and is reported as a failure. A
    // request that is not a JSON object throws here.
    String type = GetJsonVal(json.asObject(), "type", "");
    if ("splash".equals(type)) {
      showSplashAdv(json);
    } else if ("banner".equals(type)) {
      showBannerAdv(json);
    } else if ("interstitial".equals(type)) {
      showInterstitialAdv(json);
    } else if ("gift".equals(type)) {
      showGiftAdv(json);
    } else if ("native".equals(type)) {
      showNativeAdv(json);
    } else if ("vedio".equals(type)) {
      showVideoAdv(json);
    } else if ("icon".equals(type)) {
      showIconAdv(json);
    } else {
      // For example, {"type":"fullscreen"} reaches Lua as {"type":"fullscreen","code":0}.
      showAdvFail(json);
    }
  }

  public JsonObject ResultChannelInfo() {
    return new JsonObject();
  }

  // The request is null for the "home" interstitial that advInit opens before any request.
  public static void showAdvSuccess(JsonValue json) {
    sendResult(Lua_Cmd_AdvResult, json, 1);
  }

  public static void showAdvFail(JsonValue json) {
    sendResult(Lua_Cmd_AdvResult, json, 0);
  }

  public static void onBackPressed() {
    shareInstance().advOnBackPressed();
  }

  public static void onStart() {
    shareInstance().advOnStart();
  }

  public static void onDestroy() {
    shareInstance().advOnDestroy();
  }

  public static void onRestart() {
    shareInstance().advOnRestart();
  }

  public static void onStop() {
    shareInstance().advOnStop();
  }

  public static void onResume() {
    shareInstance().advOnResume();
  }

  public static void onPause() {
    shareInstance().advOnPause();
  }
}
