/*
 * The SDKAgent stub calls only onAdClosed and onAdError.
 */
package com.yunbu.adx.sdk.ads;

import com.yunbu.adx.sdk.data.AdBase;

/** Stand-in for the Yunbu ad SDK's ad listener: how a shown ad ended. */
public interface AdListener {
  void onAdNoFound(AdBase adBase);

  void onAdError(AdBase adBase, String message, Exception e);

  void onAdClosed(AdBase adBase);

  void onAdLoadSucceeded(AdBase adBase);
}
