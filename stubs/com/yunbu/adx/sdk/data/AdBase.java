package com.yunbu.adx.sdk.data;

/** Stand-in for the Yunbu ad SDK's ad description, which the listener is handed. */
public class AdBase {
}
