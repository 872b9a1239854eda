/*
 * showFullScreen tells the global listener from setAdListener first, then the call's own listener.
 * showVideo passes no listener of its own. The has* methods follow adsAvailable, but showIcon and
 * showNative record a placement whatever adsAvailable is.
 */
package com.yunbu.adx.sdk;

import android.app.Activity;
import android.util.Log;

import com.yunbu.adx.sdk.ads.AdListener;
import com.yunbu.adx.sdk.data.AdBase;
import com.yunbu.adx.sdk.listener.TaskActiveListener;

/**
 * Stand-in for the Yunbu ad SDK's SDKAgent: no ad is fetched or drawn. It logs each call, keeps
 * which banner, icon and native ad shows, and reports a shown interstitial, gift or video as closed
 * at once, or as an error while no ads are available.
 */
public class SDKAgent {
  private static final String TAG = "SDKAgent";
  public static boolean adsAvailable = true;  // when false, has*() answer false
  public static Integer banner = null;  // the showing banner's gravity
  public static int[] icon = null;  // width, height, x, y of the showing icon
  public static int[] nativeAd = null;  // and of the showing native ad
  private static AdListener adListener = null;

  public static void setAdListener(AdListener listener) {
    Log.d(TAG, "setAdListener");
    adListener = listener;
  }

  public static void setUntiyZoneId(String zoneId) { Log.d(TAG, "setUntiyZoneId"); }

  public static void setUmengAnalyticsType(int type) { Log.d(TAG, "setUmengAnalyticsType"); }

  public static void setFacebookAnalytics(boolean enabled) { Log.d(TAG, "setFacebookAnalytics"); }

  public static void setTaskActivedListener(TaskActiveListener listener) { Log.d(TAG, "setTaskActivedListener"); }

  public static void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }

  public static void onResume(Activity activity) { Log.d(TAG, "onResume"); }

  public static void onPause(Activity activity) { Log.d(TAG, "onPause"); }

  public static void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }

  public static void showInterstitial(Activity activity, String place, AdListener listener, int type) {
    Log.d(TAG, "showInterstitial " + place + " " + type);
    showFullScreen(listener);
  }

  public static void showInterstitialGift(Activity activity, String place, AdListener listener) {
    Log.d(TAG, "showInterstitialGift " + place);
    showFullScreen(listener);
  }

  public static boolean hasVideo() { return adsAvailable; }

  public static void showVideo() {
    Log.d(TAG, "showVideo");
    showFullScreen(null);
  }

  public static void showBanner(Activity activity, int gravity) {
    Log.d(TAG, "showBanner " + gravity);
    banner = gravity;
  }

  public static void hideBanner(Activity activity) {
    Log.d(TAG, "hideBanner");
    banner = null;
  }

  public static boolean hasIcon() { return adsAvailable; }

  public static void showIcon(Activity activity, int width, int height, int x, int y, AdListener listener) {
    Log.d(TAG, "showIcon");
    icon = new int[] {width, height, x, y};
  }

  public static void hideIcon(Activity activity) {
    Log.d(TAG, "hideIcon");
    icon = null;
  }

  public static boolean hasNative() { return adsAvailable; }

  public static void showNative(Activity activity, int width, int height, int x, int y) {
    Log.d(TAG, "showNative");
    nativeAd = new int[] {width, height, x, y};
  }

  public static void hideNative(Activity activity) {
    Log.d(TAG, "hideNative");
    nativeAd = null;
  }

  private static void showFullScreen(AdListener listener) {
    for (AdListener l : new AdListener[] {adListener, listener}) {
      if (l != null && adsAvailable) {
        l.onAdClosed(new AdBase());
      } else if (l != null) {
        l.onAdError(new AdBase(), "no ad available", null);
      }
    }
  }
}
