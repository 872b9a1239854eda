/*
 * Both readers rely on the stubs logging through android.util.Log, which Robolectric's ShadowLog
 * keeps. lua strips the "JsonRpcCall " prefix from each Cocos2dxLuaJavaBridge line, parses the
 * rest, keeps the calls whose cmd matches and returns their data objects in call order. It assumes
 * every bridge line was a JsonRpcCall.
 */
package com.mirolia.ul;

import com.eclipsesource.json.JsonObject;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Reads the log: what the stand-ins were asked, and what reached the Lua side. */
public class TestLog {
  public static boolean has(String tag, String msg) {
    // The whole message must match, not just part of it.
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
  }

  public static List<JsonObject> lua(String cmd) {
    return ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream()
        .map(item -> JsonObject.readFrom(item.msg.substring("JsonRpcCall ".length())))
        .filter(call -> cmd.equals(call.getString("cmd", null)))
        .map(call -> call.get("data").asObject()).collect(Collectors.toList());
  }
}
