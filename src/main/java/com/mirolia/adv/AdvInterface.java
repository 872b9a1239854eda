/*
 * Each show method takes Lua's request as JSON. CommonBaseAdv calls one of them by the request's
 * "type", and its static hooks pass the activity's lifecycle and back press to the advOn methods.
 */
package com.mirolia.adv;

import com.eclipsesource.json.JsonValue;

/** An ad channel: its set-up, each kind of ad, closing one, and the activity's events. */
public interface AdvInterface {
  void advInit();

  void showSplashAdv(JsonValue json);

  void showBannerAdv(JsonValue json);

  void showInterstitialAdv(JsonValue json);

  void showGiftAdv(JsonValue json);

  void showNativeAdv(JsonValue json);

  void showVideoAdv(JsonValue json);

  void showIconAdv(JsonValue json);

  void closeAdv(JsonValue jvData);

  void advOnStart();

  void advOnDestroy();

  void advOnRestart();

  void advOnStop();

  void advOnResume();

  void advOnPause();

  void advOnBackPressed();
}
