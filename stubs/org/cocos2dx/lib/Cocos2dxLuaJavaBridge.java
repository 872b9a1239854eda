/*
 * TestLog parses these log lines back into the Lua calls.
 */
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for Cocos2d-x's Lua bridge (no Lua engine runs here): it logs the global function and
 * the text that the Lua side would receive.
 */
public class Cocos2dxLuaJavaBridge {
  public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
    Log.d("Cocos2dxLuaJavaBridge", luaFunctionName + " " + value);
  }
}
