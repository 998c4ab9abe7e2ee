package stubs;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bets. A gold bet buys the gold it lacks with its golgChargeAmt (in fen, one gold a fen),
 * within the user's exchange limit and cash balance; a cash bet is paid from the balance.
 */
public class Bets {
    private final Accounts accounts;
    /** Every accepted bet, with its order id. */
    public final List<JsonObject> orders = new ArrayList<>();

    Bets(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(Map<String, Api.Command> api) {
        api.put("exchangeLimit", this::exchangeLimit);
        api.put("bet", this::bet);
    }

    private JsonObject exchangeLimit(JsonObject request) {
        JsonObject user = accounts.user(request);
        if (user == null) {
            return Api.reply("0004", "登录已失效，请重新登录");
        }
        JsonObject result = new JsonObject();
        result.addProperty("balance", user.get("goldExchangeLimit").getAsString());
        return Api.ok(result);
    }

    private JsonObject bet(JsonObject request) {
        synchronized (accounts) {
            JsonObject user = accounts.user(request);
            if (user == null) {
                return Api.reply("0004", "登录已失效，请重新登录");
            }
            long amount;
            long charge;
            try {
                amount = new BigDecimal(Api.text(request, "amount")).longValueExact();
                String chargeText = Api.text(request, "golgChargeAmt");
                charge = chargeText.isEmpty() ? 0 : new BigDecimal(chargeText).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                return Api.reply("0013", "投注金额有误");
            }
            long balance = user.get("balance").getAsLong();
            if (request.get("goldLottery").getAsBoolean()) {
                long gold = user.get("goldBalance").getAsLong();
                long limit = user.get("goldExchangeLimit").getAsLong();
                if (gold + charge < amount) {
                    return Api.reply("0014", "金币不足");
                }
                if (charge > limit) {
                    return Api.reply("0015", "兑换额度不足");
                }
                if (charge > balance) {
                    return Api.reply("0016", "账户余额不足，请充值");
                }
                user.addProperty("balance", balance - charge);
                user.addProperty("goldExchangeLimit", limit - charge);
                user.addProperty("goldBalance", gold + charge - amount);
            } else {
                if (amount > balance) {
                    return Api.reply("0016", "账户余额不足，请充值");
                }
                user.addProperty("balance", balance - amount);
            }
            String orderId = "TZ" + (100000 + orders.size() + 1);
            JsonObject order = request.deepCopy();
            order.addProperty("orderId", orderId);
            orders.add(order);
            JsonObject result = new JsonObject();
            result.addProperty("id", orderId);
            result.addProperty("orderMessage", "投注成功，订单号" + orderId);
            return Api.ok(result);
        }
    }
}
