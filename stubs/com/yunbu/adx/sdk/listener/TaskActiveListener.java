/*
 * The SDKAgent stub stores none and never calls onReward.
 */
package com.yunbu.adx.sdk.listener;

import android.content.Context;

/** Stand-in for the Yunbu ad SDK's reward listener. */
public interface TaskActiveListener {
  void onReward(Context context, int reward);
}
