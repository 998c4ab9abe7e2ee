package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The newest app version, the settings the server holds by key (such as the hot-line's service
 * time) and each user's push settings.
 */
public class AppSettings {
    private final BackendServer server;
    private final JsonObject appVersion;
    /** The newest version; tests may change it as a release would. */
    public volatile String latestVersion;
    /** Settings by key; tests may change them as an operator would. */
    public final Map<String, String> userConfig = new HashMap<>();
    private final Map<String, String> pushParams = new HashMap<>();
    /** Texts by key, such as the descriptions under the forms. */
    public final Map<String, String> systemInfo = new HashMap<>();

    AppSettings(BackendServer server, JsonObject data) {
        this.server = server;
        appVersion = data.getAsJsonObject("appVersion");
        latestVersion = Api.text(appVersion, "currentVersion");
        copy(data.getAsJsonObject("userConfig"), userConfig);
        copy(data.getAsJsonObject("systemInfo"), systemInfo);
    }

    void register(Map<String, Api.Command> api) {
        api.put("checkVersion", this::checkVersion);
        api.put("userConfig", request -> value(userConfig, request));
        api.put("systemInfo", request -> value(systemInfo, request));
        api.put("getPushState", this::getPushState);
        api.put("setPushState", this::setPushState);
    }

    private JsonObject checkVersion(JsonObject request) {
        String latest = latestVersion;
        String fileName = Api.text(appVersion, "fileName");
        JsonObject result = new JsonObject();
        result.addProperty("tag", compare(latest, Api.text(request, "versionName")) > 0 ? "0" : "1");
        result.addProperty("currentVersion", latest);
        result.addProperty("updateContext", Api.text(appVersion, "updateContext"));
        result.addProperty("downLoadUrl", server.url("/files/" + fileName));
        byte[] apk = server.file(fileName);
        result.addProperty("md5Str", apk == null ? "" : md5(apk));
        return Api.ok(result);
    }

    private static void copy(JsonObject from, Map<String, String> to) {
        for (String key : from.keySet()) {
            to.put(key, from.get(key).getAsString());
        }
    }

    private synchronized JsonObject value(Map<String, String> values, JsonObject request) {
        String value = values.get(Api.text(request, "key"));
        if (value == null) {
            return Api.reply("0003", "没有该配置");
        }
        JsonObject result = new JsonObject();
        result.addProperty("value", value);
        return Api.ok(result);
    }

    /** The draw-notice states last saved, as {pushType, status} from tokens like "ssqkj_1". */
    private synchronized JsonObject getPushState(JsonObject request) {
        if (server.accounts.user(request) == null) {
            return Api.loginExpired();
        }
        JsonArray states = new JsonArray();
        String saved = pushParams.get(Api.text(request, "userno"));
        if (saved != null) {
            for (String token : saved.split("!")) {
                int split = token.lastIndexOf('_');
                JsonObject state = new JsonObject();
                state.addProperty("pushType", token.substring(0, split));
                state.addProperty("status", token.substring(split + 1));
                states.add(state);
            }
        }
        return Api.ok(states);
    }

    private synchronized JsonObject setPushState(JsonObject request) {
        if (server.accounts.user(request) == null) {
            return Api.loginExpired();
        }
        String params = Api.text(request, "pushParams");
        if (!params.matches("[a-z]+_-?[01](![a-z]+_-?[01])*")) {
            return Api.reply("0005", "推送设置格式错误");
        }
        pushParams.put(Api.text(request, "userno"), params);
        return Api.ok(new JsonObject());
    }

    /** The saved push settings of a user, as the app sent them. */
    public synchronized String pushParams(String userno) {
        return pushParams.get(userno);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
