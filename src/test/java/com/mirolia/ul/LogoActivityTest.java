package com.mirolia.ul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eclipsesource.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
  private static LogoActivity start() {
    return Robolectric.buildActivity(LogoActivity.class).setup().get();
  }

  @Test public void startSetsUpAdsBillingAndFlags() {
    CommonChannel._hasThirdExit = true;
    start();
    assertTrue(TestLog.has("SDKAgent", "onCreate"));
    assertTrue(TestLog.has("SDKAgent", "showInterstitial home 0"));
    // The "home" interstitial closes before any request: success with no request's fields.
    assertEquals(new JsonObject().add("code", 1), TestLog.lua(CommonBaseSdk.Lua_Cmd_AdvResult).get(0));
    assertTrue(TestLog.has("GooglePlayBillingUtil", "init"));
    assertTrue(CommonBaseSdk.isThirdExit);
    CommonChannel._hasThirdExit = false;
  }
}
