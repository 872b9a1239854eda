/*
 * purchase calls the listener before it returns, on the caller's thread.
 */
package com.common.util;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Google Play billing helper: it logs each call; every purchase answers unpaid. */
public class GooglePlayBillingUtil {
  private static final String TAG = "GooglePlayBillingUtil";
  private static final GooglePlayBillingUtil instance = new GooglePlayBillingUtil();

  public interface OnPurchaseListener {
    void onPurchase(String sku, boolean paid);
  }

  public static GooglePlayBillingUtil getInstance() {
    return instance;
  }

  public void init(Activity activity) {
    Log.d(TAG, "init");
  }

  public void purchase(Activity activity, String sku, OnPurchaseListener listener) {
    Log.d(TAG, "purchase " + sku);
    listener.onPurchase(sku, false);
  }

  public void onDestroy() {
    Log.d(TAG, "onDestroy");
  }
}
