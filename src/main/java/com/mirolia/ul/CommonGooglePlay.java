/*
 * This must run after LogoActivity has set CommonBaseSdk.sActivity, because billing is handed that
 * activity.
 */
package com.mirolia.ul;

import com.common.util.GooglePlayBillingUtil;

public class CommonGooglePlay
  {
  /* 为当前Activity初始化Google Play计费 */
  public static void initSdk()
    {
    GooglePlayBillingUtil.getInstance().init(CommonBaseSdk.sActivity);
    }
  }
