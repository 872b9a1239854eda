/*
 * Each test builds LogoActivity under Robolectric and checks what CommonChannel does through stub
 * log lines and TestLog's list of Lua calls. The tests cover start-up set-up, the exit dialog, the
 * delayed stage hand-on, the pay switches, the subscriber-id check and the splash callback.
 * Several statics (CommonChannel._hasThirdExit, CommonTool.cardType, the pay switches) live across
 * tests; the test that sets _hasThirdExit sets it back.
 */
package com.mirolia.ul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.eclipsesource.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
  private static LogoActivity start() {
    return Robolectric.buildActivity(LogoActivity.class).setup().get();
  }

  private static AlertDialog showUlExit() {
    CommonChannel.showUlExit();
    // Running the work posted to the main looper makes the dialog exist before it is fetched.
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Idling again lets the button's handler, and anything it posts, run before the checks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void startSetsUpAdsBillingAndFlags() {
    // This is set before start so that init reads it, and cleared at the end because it is static.
    CommonChannel._hasThirdExit = true;
    start();
    assertTrue(TestLog.has("SDKAgent", "onCreate"));
    assertTrue(TestLog.has("SDKAgent", "showInterstitial home 0"));
    // The "home" interstitial closes before any request: success with no request's fields.
    assertEquals(new JsonObject().add("code", 1), TestLog.lua(CommonBaseSdk.Lua_Cmd_AdvResult).get(0));
    assertTrue(TestLog.has("GooglePlayBillingUtil", "init"));
    // Init copied _hasThirdExit into CommonBaseSdk.isThirdExit.
    assertTrue(CommonBaseSdk.isThirdExit);
    CommonChannel._hasThirdExit = false;
  }

  @Test public void exitDialogStaysOrExitsAbout100msLater() throws Exception {
    start();
    AlertDialog dialog = showUlExit();
    assertEquals("提示", shadowOf(dialog).getTitle());
    assertEquals("是否退出", shadowOf(dialog).getMessage());
    // The negative button closes the dialog and sends GameExit with code 0 and no other fields.
    click(dialog, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(dialog.isShowing());
    assertEquals(new JsonObject().add("code", 0), TestLog.lua(CommonBaseSdk.Lua_Cmd_GameExit).get(0));

    final CountDownLatch exited = new CountDownLatch(1);
    System.setSecurityManager(new SecurityManager() {  // the test JVM goes on
      @Override public void checkPermission(Permission perm) {
      }

      // checkExit counts only an exit with status 0, and throws for every exit so the exit never
      // happens. checkPermission allows everything else.
      @Override public void checkExit(int status) {
        if (status == 0) {
          exited.countDown();
        }
        throw new SecurityException();
      }
    });
    try {
      dialog = showUlExit();
      assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
      long clicked = System.currentTimeMillis();
      click(dialog, DialogInterface.BUTTON_POSITIVE);
      // This waits up to 5 s for the exit request, which comes after a delay.
      assertTrue(exited.await(5, TimeUnit.SECONDS));
      // The exit is delayed about 100 ms after the click; 90 leaves a little room for timer slack.
      assertTrue(System.currentTimeMillis() - clicked >= 90);
    } finally {
      // Restoring in finally keeps a failed assertion from leaving exits blocked for later tests.
      System.setSecurityManager(null);
    }
  }

  @Test public void delayGetCopHandsOnTheNextStageOnceAfterTheDelay() throws Exception {
    start();
    CommonChannel.delayGetCop(100, 3);
    CommonChannel.delayGetCop(700, 3);  // replaces the first
    // At 400 ms the first, 100 ms request would have fired had it not been replaced, so the stage
    // is still 0.
    Thread.sleep(400);
    assertEquals(0, LogoActivity.delayGetCopStage);
    // This polls every 20 ms, for up to 5 s, until the 700 ms request fires.
    for (int waited = 0; LogoActivity.delayGetCopStage == 0 && waited < 5000; waited += 20) {
      Thread.sleep(20);
    }
    // Stage 3 was asked for, and the next stage, 4, is what arrives.
    assertEquals(4, LogoActivity.delayGetCopStage);
  }

  @Test public void payStrategyOpensGooglePlayOnlyWhenTheSwitchesAllowIt() {
    start();
    JsonObject request = new JsonObject().add("payCode", "gold");
    // Any card type other than none is enough here.
    CommonTool.cardType = CommonTool.CardType_NO + 1;
    // With both switches "0", Google Play opens. The billing stub answers unpaid, so Lua gets code
    // 0 with the request's fields.
    CommonBaseSdk.isCloseNet3 = "0";
    CommonBaseSdk.isThirdPaySwitch = "0";
    CommonChannel.payStrategy(request);
    assertTrue(TestLog.has("GooglePlayBillingUtil", "purchase gold"));
    assertEquals(new JsonObject(request).add("code", 0), TestLog.lua(CommonBaseSdk.Lua_Cmd_PayResult).get(0));

    ShadowLog.clear();
    // With a switch null, no purchase starts and nothing is sent to Lua. The log was cleared
    // above, so an empty list proves it.
    CommonBaseSdk.isThirdPaySwitch = null;
    CommonChannel.payStrategy(request);
    assertTrue(TestLog.lua(CommonBaseSdk.Lua_Cmd_PayResult).isEmpty());
  }

  @Test public void isOnCardWithoutASubscriberId() {
    TelephonyManager telephony = (TelephonyManager) start().getSystemService(LogoActivity.TELEPHONY_SERVICE);
    // A null subscriber id counts as being on a card; any non-null id does not.
    shadowOf(telephony).setSubscriberId(null);
    assertTrue(CommonChannel.isOnCard());
    shadowOf(telephony).setSubscriberId("460001234567890");
    assertFalse(CommonChannel.isOnCard());
  }

  @Test public void thirdFlashRunsTheCallback() {
    // An array lets the anonymous class set the flag. The check right after the call shows the
    // callback ran before showThirdFlashWithCallback returned.
    final boolean[] called = {false};
    CommonChannel.showThirdFlashWithCallback(new ICallback() {
      @Override public void doCallback() {
        called[0] = true;
      }
    }, start());
    assertTrue(called[0]);
  }
}
