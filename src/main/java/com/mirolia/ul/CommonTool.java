/*
 * cardType is shared, writable state; it starts at CardType_NO.
 */
package com.mirolia.ul;

public class CommonTool
  {
  public static final int CardType_NO  =0;  // 没有可用的运营商卡
  public static int       cardType     =CardType_NO;
  }
