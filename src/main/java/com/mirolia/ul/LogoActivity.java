/*
 * onCreate sets CommonBaseSdk.sActivity and sBaseSDK before CommonChannel.init, because the
 * billing set-up during init reads sActivity. Each lifecycle callback calls super first and then
 * CommonChannel. Back press goes the other way round, so the channel hears it before the activity
 * may finish.
 */
package com.mirolia.ul;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/* 启动Activity：初始化渠道，并把生命周期转给CommonChannel */

public class LogoActivity extends Activity
  {
  /**
   * This is volatile because it may be written on a thread other than the one that reads it:
   * LogoActivityTest polls it while the delay runs elsewhere. It stays 0 until setdelayGetCop
   * runs.
   */
  static volatile int delayGetCopStage = 0;

  @Override protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    CommonBaseSdk.sActivity = this;
    CommonBaseSdk.sBaseSDK = new CommonBaseSdk();
    CommonChannel.init();
    }

  public static void setdelayGetCop(int stageid)
    {
    delayGetCopStage = stageid;
    }

  @Override protected void onStart()
    {
    super.onStart();
    CommonChannel.onStart();
    }

  @Override protected void onResume()
    {
    super.onResume();
    CommonChannel.onResume();
    }

  @Override protected void onPause()
    {
    super.onPause();
    CommonChannel.onPause();
    }

  @Override protected void onStop()
    {
    super.onStop();
    CommonChannel.onStop();
    }

  @Override protected void onRestart()
    {
    super.onRestart();
    CommonChannel.onRestart();
    }

  @Override protected void onDestroy()
    {
    super.onDestroy();
    CommonChannel.onDestroy();
    }

  @Override public void onBackPressed()
    {
    CommonChannel.onBackPressed();
    super.onBackPressed();
    }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    super.onActivityResult(requestCode, resultCode, data);
    CommonChannel.onActivityResult(requestCode, resultCode, data);
    }
  }
