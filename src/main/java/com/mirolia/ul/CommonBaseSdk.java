/*
 * LogoActivity sets sActivity and sBaseSDK at start, and the rest of the channel code reads them.
 * Every message to Lua passes through JsonRpcCall as one JSON text. sendResult builds that text's
 * data from a copy of the request plus "code", and V2_openPay uses sendResult for pay results.
 */
package com.mirolia.ul;

import android.app.Activity;
import android.util.Log;

import com.common.util.GooglePlayBillingUtil;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/* SDK公共部分：Lua命令、JSON取值、与Lua的通信及支付 */

public class CommonBaseSdk
  {
  public static Activity       sActivity  =null;  // set at start
  public static CommonBaseSdk  sBaseSDK   =null;  // set at start; payStrategy calls V2_openPay on its class

  public static boolean isThirdExit  =false;
  public static boolean isThirdPay   =false;
  // pay switches: null until something sets them
  public static String  isCloseNet3       =null;
  public static String  isThirdPaySwitch  =null;

  public static final String Lua_Cmd_GameExit           ="GameExit";
  public static final String Lua_Cmd_ResultChannelInfo  ="ResultChannelInfo";
  public static final String Lua_Cmd_AdvResult          ="AdvResult";
  public static final String Lua_Cmd_PayResult          ="PayResult";

  public static String GetJsonVal(JsonObject json, String name, String def)
    {
    // An absent member gives def. A member that is present but not a JSON string, JSON null
    // included, throws.
    return json.getString(name, def);
    }

  public static int GetJsonValInt(JsonObject json, String name, int def)
    {
    // Likewise, a member that is not a whole number within int range throws rather than giving
    // def.
    return json.getInt(name, def);
    }

  /* Hands cmd and data, as one JSON text, to the Lua global function "JsonRpcCall" */
  public static void JsonRpcCall(String cmd, JsonObject data)
    {
    // For example, cmd "AdvResult" with data {"code":1} becomes
    // {"cmd":"AdvResult","data":{"code":1}}.
    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JsonRpcCall", new JsonObject().add("cmd", cmd).add("data", data).toString());
    }

  /* Sends the request's fields (none for a null request) and the code to Lua under cmd */
  protected static void sendResult(String cmd, JsonValue request, int code)
    {
    // Copying leaves the caller's request without "code", so the same request object can be sent
    // again.
    JsonObject result = request == null ? new JsonObject() : new JsonObject(request.asObject());
    // This replaces any "code" the request already carried, so Lua always sees the outcome.
    result.set("code", code);
    JsonRpcCall(cmd, result);
    }

  /* A failure is logged and null returned */
  public static Object executeMethod(Class<?> cls, Object target, String name, Class<?>[] types, Object[] args)
    {
    try
      {
      // Only public methods are found. Any failure, including an exception thrown by the method
      // itself, gives null, the same as a void or null-returning call.
      return cls.getMethod(name, types).invoke(target, args);
      }
    catch(Exception e)
      {
      Log.e("CommonBaseSdk", "executeMethod " + name + ": " + e);
      return null;
      }
    }

  /* Buys the request's "payCode" on Google Play; code 1 (paid) or 0 goes to Lua with the request */
  public static void V2_openPay(final JsonValue jvData)
    {
    String payCode = GetJsonVal(jvData.asObject(), "payCode", "");
    GooglePlayBillingUtil.getInstance().purchase(sActivity, payCode, new GooglePlayBillingUtil.OnPurchaseListener()
      {
      public void onPurchase(String sku, boolean paid)
        {
        sendResult(Lua_Cmd_PayResult, jvData, paid ? 1 : 0);
        }
      });
    }
  }
