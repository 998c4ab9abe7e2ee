package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Money in and out of the users' accounts, in fen: withdrawals check the pay password and the
 * withdrawable balance, then lower both balances. Recharge orders are created unpaid, each with
 * the message its payment channel is started with; a paid one credits its amount and then does
 * what it carries: a direction pay places its bet through Bets (a gold bet buying its gold with
 * directionChargeAmount), a gold recharge buys goldChargeAmt's worth of gold within the exchange
 * limit (amounts in yuan, one gold a fen). Each user's quick-pay cards (at most five) can be
 * listed and unbound with the pay password.
 */
public class Wallet {
    private final BackendServer server;
    private final Accounts accounts;
    /** Every accepted withdrawal, as it arrived. */
    public final List<JsonObject> withdrawals = new ArrayList<>();
    /** Every recharge order, unpaid until its channel pays it. */
    public final List<JsonObject> rechargeOrders = new ArrayList<>();
    private final List<JsonObject> cards = new ArrayList<>();
    /** The recharge types offered, by group, each with its description. */
    public final JsonObject rechargeTypes;
    private boolean payNext = false;

    Wallet(BackendServer server, JsonObject data) {
        this.server = server;
        this.accounts = server.accounts;
        for (JsonElement card : data.getAsJsonArray("quickPayCards")) {
            cards.add(card.getAsJsonObject().deepCopy());
        }
        rechargeTypes = data.getAsJsonObject("rechargeTypes");
    }

    /** For tests only: the next recharge order is paid as its channel would pay it. */
    public void payNextOrder() {
        payNext = true;
    }

    void register(Map<String, Api.Command> api) {
        api.put("withdraw", this::withdraw);
        api.put("bankCards", this::bankCards);
        api.put("unbindCard", this::unbindCard);
        api.put("recharge", this::recharge);
        api.put("userAccount", this::userAccount);
        api.put("realName", this::realName);
        api.put("directionPayState", this::directionPayState);
        api.put("rechargeTypes", request -> Api.ok(rechargeTypes));
    }

    /** The user's quick-pay cards, as the app's BankCardListBean reads them. */
    public JsonArray cardsOf(String userno) {
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (JsonObject card : cards) {
                if (Api.text(card, "userno").equals(userno)) {
                    JsonObject row = card.deepCopy();
                    row.remove("userno");
                    list.add(row);
                }
            }
        }
        return list;
    }

    /** "1001" when the user has no card bound. */
    private JsonObject bankCards(JsonObject request) {
        JsonObject user = accounts.user(request);
        if (user == null) {
            return Api.loginExpired();
        }
        JsonArray list = cardsOf(Api.text(user, "userno"));
        return list.size() == 0 ? Api.reply("1001", "您还未绑定银行卡") : Api.ok(list);
    }

    private JsonObject userAccount(JsonObject request) {
        JsonObject user = accounts.user(request);
        return user == null ? Api.loginExpired()
                : Api.ok(Accounts.userBean(user).getAsJsonObject("userAccountBean"));
    }

    private JsonObject realName(JsonObject request) {
        JsonObject user = accounts.user(request);
        if (user == null) {
            return Api.loginExpired();
        }
        JsonObject result = new JsonObject();
        result.addProperty("isNameCheck", Api.text(user, "isNameCheck"));
        return Api.ok(result);
    }

    /** status "1" once the order of transactionId is paid, "0" before. */
    private JsonObject directionPayState(JsonObject request) {
        synchronized (accounts) {
            for (JsonObject order : rechargeOrders) {
                if (("TX" + Api.text(order, "orderId")).equals(Api.text(request, "transactionId"))) {
                    JsonObject result = new JsonObject();
                    result.addProperty("status", order.get("paid").getAsBoolean() ? "1" : "0");
                    return Api.ok(result);
                }
            }
            return Api.reply("0020", "订单不存在");
        }
    }

    private JsonObject unbindCard(JsonObject request) {
        synchronized (accounts) {
            JsonObject user = accounts.user(request);
            if (user == null) {
                return Api.loginExpired();
            }
            if (!Api.text(user, "payPassword").equals(Api.text(request, "payPassword"))) {
                return Api.reply("0006", "支付密码错误");
            }
            for (JsonObject card : cards) {
                if (Api.text(card, "userno").equals(Api.text(user, "userno"))
                        && Api.text(card, "bankCardNo").equals(Api.text(request, "bankCardNo"))) {
                    cards.remove(card);
                    return Api.ok(new JsonObject());
                }
            }
            return Api.reply("0018", "该银行卡未绑定");
        }
    }

    /** amount in fen. */
    private JsonObject recharge(JsonObject request) {
        synchronized (accounts) {
            JsonObject user = accounts.user(request);
            if (user == null) {
                return Api.loginExpired();
            }
            long amount;
            long goldCharge;
            JsonObject bet;
            try {
                amount = new BigDecimal(Api.text(request, "amount")).longValueExact();
                goldCharge = request.has("bet") || !request.get("isGoldLottery").getAsBoolean() ? 0
                        : fen(Api.text(request, "goldChargeAmt"));
                bet = request.has("bet") ? directionBet(request) : null;
            } catch (ArithmeticException | NumberFormatException e) {
                return Api.reply("0019", "充值金额有误");
            }
            if (amount <= 0) {
                return Api.reply("0019", "充值金额有误");
            }
            if (goldCharge > user.get("goldExchangeLimit").getAsLong()) {
                return Api.reply("0015", "兑换额度不足");
            }
            String orderId = "CZ" + (200000 + rechargeOrders.size() + 1);
            JsonObject order = request.deepCopy();
            order.addProperty("orderId", orderId);
            order.addProperty("amountFen", amount);
            order.addProperty("paid", payNext);
            if (payNext) {
                user.addProperty("balance", user.get("balance").getAsLong() + amount - goldCharge);
                user.addProperty("goldBalance", user.get("goldBalance").getAsLong() + goldCharge);
                user.addProperty("goldExchangeLimit", user.get("goldExchangeLimit").getAsLong() - goldCharge);
                payNext = false;
                if (bet != null) {
                    order.add("betReply", server.bets.bet(bet));
                }
            }
            rechargeOrders.add(order);
            JsonObject channelMessage = new JsonObject();
            channelMessage.addProperty("orderId", orderId);
            channelMessage.addProperty("amount", Api.yuan(amount));
            channelMessage.addProperty("rechargeType", Api.text(request, "rechargeType"));
            JsonObject result = new JsonObject();
            result.addProperty("resJson", channelMessage.toString());
            result.addProperty("transactionId", "TX" + orderId);
            result.addProperty("signString", "orderId=" + orderId + "&amount=" + Api.yuan(amount));
            result.addProperty("url", server.url("/pay/" + orderId));
            JsonObject reply = Api.ok(result);
            reply.addProperty("orderId", orderId);
            return reply;
        }
    }

    /** The bet a direction pay carries, placed in the name of the recharge's session. */
    private static JsonObject directionBet(JsonObject request) {
        JsonObject bet = request.getAsJsonObject("bet").deepCopy();
        boolean gold = request.get("isGoldLottery").getAsBoolean();
        bet.addProperty("userno", Api.text(request, "userno"));
        bet.addProperty("accessToken", Api.text(request, "accessToken"));
        bet.addProperty("goldLottery", gold);
        if (gold) {
            bet.addProperty("golgChargeAmt", fen(Api.text(request, "directionChargeAmount")));
        }
        return bet;
    }

    /** Yuan as text, such as "12.50", in fen; "" is nothing. */
    private static long fen(String yuan) {
        return yuan.isEmpty() ? 0 : new BigDecimal(yuan).movePointRight(2).longValueExact();
    }

    private JsonObject withdraw(JsonObject request) {
        synchronized (accounts) {
            JsonObject user = accounts.user(request);
            if (user == null) {
                return Api.loginExpired();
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
