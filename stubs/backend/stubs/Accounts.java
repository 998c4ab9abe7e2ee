package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The users of the backend stand-in, seeded from the data file: passwords, balances (in fen)
 * and bank details, with the sessions that log-in opens and log-out ends.
 */
public class Accounts {
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();

    Accounts(JsonArray seeded) {
        for (JsonElement user : seeded) {
            users.put(user.getAsJsonObject().get("userno").getAsString(), user.getAsJsonObject().deepCopy());
        }
    }

    void register(Map<String, Api.Command> api) {
        api.put("login", this::login);
        api.put("logout", this::logout);
    }

    /** The account of a request, or null when its access token is not a live session. */
    synchronized JsonObject user(JsonObject request) {
        String userno = Api.text(request, "userno");
        String token = tokens.get(userno);
        return token != null && token.equals(Api.text(request, "accessToken")) ? users.get(userno) : null;
    }

    /** A user's account by number, for tests and the other parts of the stand-in. */
    public synchronized JsonObject account(String userno) {
        return users.get(userno);
    }

    public synchronized boolean loggedIn(String userno) {
        return tokens.containsKey(userno);
    }

    private synchronized JsonObject login(JsonObject request) {
        String username = Api.text(request, "username");
        for (JsonObject user : users.values()) {
            if (username.equals(Api.text(user, "userName")) || username.equals(Api.text(user, "mobileId"))) {
                if (!Api.text(user, "password").equals(Api.text(request, "password"))) {
                    return Api.reply("0001", "密码错误");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(Api.text(user, "userno"), token);
                JsonObject result = userBean(user);
                result.addProperty("accessToken", token);
                return Api.ok(result);
            }
        }
        return Api.reply("0002", "用户不存在");
    }

    private synchronized JsonObject logout(JsonObject request) {
        if (user(request) == null) {
            return Api.loginExpired();
        }
        tokens.remove(Api.text(request, "userno"));
        return Api.ok(new JsonObject());
    }

    /** The user as the app's UserBean reads it, amounts in yuan. */
    static JsonObject userBean(JsonObject user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("userno", Api.text(user, "userno"));
        bean.addProperty("userName", Api.text(user, "userName"));
        bean.addProperty("mobileId", Api.text(user, "mobileId"));
        bean.addProperty("hasPayPwd", Api.text(user, "payPassword").isEmpty() ? "0" : "1");
        JsonObject account = new JsonObject();
        for (String key : new String[] {"mobileId", "nickName", "name", "certId", "safeQuestion", "bankName",
                "bankNo", "bankUserName", "isNameCheck"}) {
            account.addProperty(key, Api.text(user, key));
        }
        long balance = user.get("balance").getAsLong();
        long drawBalance = user.get("drawBalance").getAsLong();
        account.addProperty("hasPayPwd", bean.get("hasPayPwd").getAsString());
        account.addProperty("balance", Api.yuan(balance));
        account.addProperty("drawBalance", Api.yuan(drawBalance));
        account.addProperty("noDrawBalance", Api.yuan(balance - drawBalance));
        account.addProperty("goldBalance", user.get("goldBalance").getAsString());
        account.addProperty("point", user.get("point").getAsString());
        bean.add("userAccountBean", account);
        return bean;
    }
}
