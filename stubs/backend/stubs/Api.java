package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shape of the app's server replies (ReturnBean): errorCode "0000" with the result as JSON
 * text, or another code with a message.
 */
final class Api {
    interface Command {
        JsonObject run(JsonObject request);
    }

    private Api() {
    }

    static JsonObject ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", "0000");
        reply.addProperty("message", "成功");
        reply.addProperty("result", result.toString());
        return reply;
    }

    static JsonObject reply(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** The reply to a request whose session has ended. */
    static JsonObject loginExpired() {
        return reply("0004", "登录已失效，请重新登录");
    }

    static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
    }
}
