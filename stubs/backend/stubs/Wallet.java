package stubs;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Money in and out of the users' accounts, in fen: withdrawals check the pay password and the
 * withdrawable balance, then lower both balances.
 */
public class Wallet {
    private final Accounts accounts;
    /** Every accepted withdrawal, as it arrived. */
    public final List<JsonObject> withdrawals = new ArrayList<>();

    Wallet(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(Map<String, Api.Command> api) {
        api.put("withdraw", this::withdraw);
    }

    private JsonObject withdraw(JsonObject request) {
        synchronized (accounts) {
            JsonObject user = accounts.user(request);
            if (user == null) {
                return Api.reply("0004", "登录已失效，请重新登录");
            }
            if (!Api.text(user, "payPassword").equals(Api.text(request, "payPassword"))) {
                return Api.reply("0006", "支付密码错误");
            }
            long amount;
            try {
                amount = new BigDecimal(Api.text(request, "amount")).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                return Api.reply("0007", "提款金额有误");
            }
            long drawBalance = user.get("drawBalance").getAsLong();
            if (amount <= 0 || amount > drawBalance) {
                return Api.reply("0008", "可提余额不足");
            }
            user.addProperty("drawBalance", drawBalance - amount);
            user.addProperty("balance", user.get("balance").getAsLong() - amount);
            withdrawals.add(request);
            JsonObject result = new JsonObject();
            result.addProperty("balance", Api.yuan(user.get("balance").getAsLong()));
            result.addProperty("drawBalance", Api.yuan(user.get("drawBalance").getAsLong()));
            return Api.ok(result);
        }
    }
}
