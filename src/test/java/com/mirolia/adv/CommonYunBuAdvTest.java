/*
 * Before each test, LogoActivity is started under Robolectric. The test then drives
 * CommonChannel's ad calls and checks the result two ways: the SDKAgent stub's fields and log
 * lines show which ad showed and where, and TestLog's view of Lua calls shows the code Lua got.
 * ShadowLog is cleared after start, so the home interstitial opened at start-up is not in any
 * test's list of results. SDKAgent's fields are static; start resets only adsAvailable.
 */
package com.mirolia.adv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.Gravity;

import com.eclipsesource.json.JsonObject;
import com.mirolia.ul.CommonBaseSdk;
import com.mirolia.ul.CommonChannel;
import com.mirolia.ul.LogoActivity;
import com.mirolia.ul.TestLog;
import com.yunbu.adx.sdk.SDKAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonYunBuAdvTest {
  private ActivityController<LogoActivity> app;

  @Before public void start() {
    SDKAgent.adsAvailable = true;  // tests that turn ads off leave it so
    app = Robolectric.buildActivity(LogoActivity.class).setup();
    ShadowLog.clear();
  }

  private static JsonObject ad(String type, String userData) {
    JsonObject request = new JsonObject().add("type", type);
    return userData == null ? request : request.add("userData", userData);
  }

  /** Opens the ad and answers the code of the last result that Lua got. */
  private static int open(JsonObject request) {
    CommonChannel.openAdv(request);
    List<JsonObject> results = TestLog.lua(CommonBaseSdk.Lua_Cmd_AdvResult);
    // The last AdvResult's "code" is used, or -1 if it has none. If no AdvResult was logged,
    // get(-1) throws, so every open must reach Lua.
    return results.get(results.size() - 1).getInt("code", -1);
  }

  @Test public void openAdvShowsEachTypeAndReportsToLua() {
    // Splash reports code 0 even while ads are available.
    assertEquals(0, open(ad("splash", null)));
    assertEquals(1, open(ad("interstitial", null)));
    // Index 1 is the interstitial, because splash's result is index 0. The "type" field comes back
    // because sendResult copies the request.
    assertEquals("interstitial", TestLog.lua(CommonBaseSdk.Lua_Cmd_AdvResult).get(1).getString("type", null));
    // With no userData, the interstitial is shown at place "main" with type 0.
    assertTrue(TestLog.has("SDKAgent", "showInterstitial main 0"));
    // userData is itself a JSON text; its "advInfo" becomes the gift's place. Without it, the
    // place is "main", as checked below.
    assertEquals(1, open(ad("gift", "{\"advInfo\":\"shop\"}")));
    assertTrue(TestLog.has("SDKAgent", "showInterstitialGift shop"));
    assertEquals(1, open(ad("gift", null)));
    assertTrue(TestLog.has("SDKAgent", "showInterstitialGift main"));
    // Video is requested with the key "vedio".
    assertEquals(1, open(ad("vedio", null)));
    // An unknown type goes to showAdvFail, so Lua gets code 0.
    assertEquals(0, open(ad("fullscreen", null)));
  }

  @Test public void nativeAndIconArePlacedFromTheBottomEdgeOrFallBack() {
    DisplayMetrics metric = new DisplayMetrics();
    app.get().getWindowManager().getDefaultDisplay().getMetrics(metric);
    CommonChannel.openAdv(ad("native", "{\"width\":100,\"height\":40,\"x\":5,\"y\":20}"));
    // y counts up from the bottom edge: the SDK gets screen height − y − height. For example, on
    // an 800-pixel screen that is 800 − 20 − 40 = 740.
    assertArrayEquals(new int[] {100, 40, 5, metric.heightPixels - 20 - 40}, SDKAgent.nativeAd);
    CommonChannel.openAdv(ad("native", null));
    // Without userData, native falls back to 320×320 at 0,0.
    assertArrayEquals(new int[] {320, 320, 0, 0}, SDKAgent.nativeAd);
    CommonChannel.openAdv(ad("icon", null));
    // Icon falls back to 64×64 at 10,50.
    assertArrayEquals(new int[] {64, 64, 10, 50}, SDKAgent.icon);
  }

  @Test public void withoutAdsEachTypeFails() {
    SDKAgent.adsAvailable = false;
    // The video fails without SDKAgent.showVideo ever being called, so availability is checked
    // before showing.
    assertEquals(0, open(ad("vedio", null)));
    assertFalse(TestLog.has("SDKAgent", "showVideo"));
    // The stub answers onAdError, which becomes code 0.
    assertEquals(0, open(ad("interstitial", null)));
    // Native and icon fail because hasNative and hasIcon answer false.
    assertEquals(0, open(ad("native", null)));
    assertEquals(0, open(ad("icon", null)));
  }

  @Test public void bannerShowsAtTopOrBottomAndCloseAdvHidesBannerIconAndNative() {
    for (String type : new String[] {"banner", "icon", "native"}) {
      CommonChannel.openAdv(ad(type, null));
    }
    // A banner request without "gravity" shows at the top.
    assertEquals(Integer.valueOf(Gravity.TOP), SDKAgent.banner);
    CommonChannel.openAdv(ad("banner", null).add("gravity", "bottom"));
    // Closing an interstitial leaves the banner where it is, as the next line checks.
    CommonChannel.closeAdv(ad("interstitial", null));
    assertEquals(Integer.valueOf(Gravity.BOTTOM), SDKAgent.banner);
    for (String type : new String[] {"banner", "icon", "native"}) {
      CommonChannel.closeAdv(ad(type, null));
    }
    // Closing each type clears its SDKAgent field.
    assertNull(SDKAgent.banner);
    assertNull(SDKAgent.icon);
    assertNull(SDKAgent.nativeAd);
  }

  @Test public void channelInfoReachesLua() {
    // The log was cleared after start, so the ResultChannelInfo entry read below must come from
    // this call. The call sends the info to Lua itself and returns null.
    assertNull(CommonBaseAdv.shareInstance().ResultChannelInfo());
    assertEquals(new JsonObject().add("chn", "googlePlay").add("isThirdExit", true).add("payCode", new JsonObject()),
        TestLog.lua(CommonBaseSdk.Lua_Cmd_ResultChannelInfo).get(0));
  }

  @Test public void lifecycleReachesTheSdkAlsoAfterAFailedVideo() {
    // pause and resume on the activity reach the SDKAgent stub through CommonChannel.
    app.pause().resume();
    assertTrue(TestLog.has("SDKAgent", "onPause") && TestLog.has("SDKAgent", "onResume"));
    SDKAgent.adsAvailable = false;
    CommonChannel.openAdv(ad("vedio", null));
    // Clearing the log leaves the checks below seeing only the teardown calls.
    ShadowLog.clear();
    // Teardown after a failed video must still reach the ad SDK and billing's onDestroy.
    app.pause().stop().destroy();
    assertTrue(TestLog.has("SDKAgent", "onPause"));
    assertTrue(TestLog.has("SDKAgent", "onDestroy"));
    assertTrue(TestLog.has("GooglePlayBillingUtil", "onDestroy"));
  }
}
