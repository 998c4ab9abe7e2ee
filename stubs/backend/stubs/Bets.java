package stubs;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Bets. A gold bet buys the gold it lacks with its golgChargeAmt (in fen, one gold a fen),
 * within the user's exchange limit and cash balance; a cash bet is paid from the balance. Each
 * user's bet and joint-buy records, seeded with their age in days and joined by the bets placed
 * here, are answered a page at a time, filtered by lottery, state and time range. The football
 * matches on sale, with their odds by play, come from the data file, the gold ones apart.
 */
public class Bets {
    private final Accounts accounts;
    /** Every accepted bet, with its order id. */
    public final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> joins = new ArrayList<>();
    private final JsonObject marketing;
    private final JsonArray jczqMatches;
    private final JsonArray jczqGoldMatches;

    Bets(Accounts accounts, JsonObject data) {
        this.accounts = accounts;
        load(data.getAsJsonArray("betRecords"), records);
        load(data.getAsJsonArray("joinRecords"), joins);
        marketing = data.getAsJsonObject("marketing");
        jczqMatches = data.getAsJsonArray("jczqMatches");
        jczqGoldMatches = data.getAsJsonArray("jczqGoldMatches");
    }

    /** Seeded records carry their age in days; they get a time that age before now. */
    private static void load(JsonArray seeded, List<JsonObject> into) {
        long now = System.currentTimeMillis();
        for (JsonElement element : seeded) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            record.addProperty("time", now - (long) (record.get("daysAgo").getAsDouble() * 86400000L));
            into.add(record);
        }
    }

    void register(Map<String, Api.Command> api) {
        api.put("exchangeLimit", this::exchangeLimit);
        api.put("bet", this::bet);
        api.put("betList", request -> page(request, records, true));
        api.put("joinList", request -> page(request, joins, false));
        api.put("marketing", this::marketing);
        api.put("against", request -> Api.ok(jczqMatches));
        api.put("against3", request -> Api.ok(jczqGoldMatches));
    }

    private JsonObject exchangeLimit(JsonObject request) {
        JsonObject user = accounts.user(request);
        if (user == null) {
            return Api.loginExpired();
        }
        JsonObject result = new JsonObject();
        result.addProperty("balance", user.get("goldExchangeLimit").getAsString());
        return Api.ok(result);
    }

    JsonObject bet(JsonObject request) {
        synchronized (accounts) {
            JsonObject user = accounts.user(request);
            if (user == null) {
                return Api.loginExpired();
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
            JsonObject record = new JsonObject();
            record.addProperty("userno", Api.text(user, "userno"));
            record.addProperty("id", orderId);
            record.addProperty("lotNo", Api.text(request, "lotno"));
            record.addProperty("lotName", "");
            record.addProperty("amount", amount);
            record.addProperty("gold", request.get("goldLottery").getAsBoolean());
            record.addProperty("drawn", false);
            record.addProperty("prizeAmt", "");
            record.addProperty("stateMemo", "待开奖");
            record.addProperty("time", System.currentTimeMillis());
            synchronized (records) {
                records.add(record);
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", orderId);
            result.addProperty("orderMessage", "投注成功，订单号" + orderId);
            return Api.ok(result);
        }
    }

    private static final long[] RANGE_DAYS = {1, 7, 30, 90};

    /** betType "" every bet, "4" won, "0" waiting; timeRange "-1" a day to "2" three months. */
    private JsonObject page(JsonObject request, List<JsonObject> source, boolean bets) {
        JsonObject user = accounts.user(request);
        if (user == null) {
            return Api.loginExpired();
        }
        int pageNo;
        int pageSize;
        long since;
        try {
            pageNo = Integer.parseInt(Api.text(request, "pageNo"));
            pageSize = Integer.parseInt(Api.text(request, "pageSize"));
            since = System.currentTimeMillis() - RANGE_DAYS[Integer.parseInt(Api.text(request, "timeRange")) + 1] * 86400000L;
        } catch (RuntimeException e) {
            return Api.reply("0017", "查询条件有误");
        }
        String lotNo = Api.text(request, "lotno");
        String betType = Api.text(request, "betType");
        boolean gold = bets && request.get("goldLottery").getAsBoolean();
        List<JsonObject> found = new ArrayList<>();
        synchronized (source) {
            for (JsonObject record : source) {
                if (!Api.text(record, "userno").equals(Api.text(user, "userno"))
                        || (!lotNo.isEmpty() && !lotNo.equals(Api.text(record, "lotNo")))
                        || record.get("time").getAsLong() < since
                        || (bets && record.get("gold").getAsBoolean() != gold)
                        || ("4".equals(betType) && Api.text(record, "prizeAmt").isEmpty())
                        || ("0".equals(betType) && record.get("drawn").getAsBoolean())) {
                    continue;
                }
                found.add(record);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray rows = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            JsonObject record = found.get(i);
            JsonObject row = new JsonObject();
            String time = format.format(new Date(record.get("time").getAsLong()));
            for (String key : new String[] {"id", "lotNo", "lotName", "stateMemo", "prizeAmt"}) {
                row.addProperty(key, Api.text(record, key));
            }
            if (bets) {
                row.addProperty("amount", Api.text(record, "amount"));
                row.addProperty("createTime", time);
                row.addProperty("isUsedCoupons", "0");
                row.addProperty("betPayType", "1");
                row.addProperty("isGiftOrder", "0");
            } else {
                row.addProperty("buyAmt", Api.text(record, "buyAmt"));
                row.addProperty("buyTime", time);
            }
            rows.add(row);
        }
        JsonObject reply = Api.ok(rows);
        reply.addProperty("totalPage", String.valueOf((found.size() + pageSize - 1) / pageSize));
        return reply;
    }

    private JsonObject marketing(JsonObject request) {
        JsonObject page = marketing.getAsJsonObject(Api.text(request, "page"));
        JsonArray messages = page == null ? null : page.getAsJsonArray(Api.text(request, "type"));
        return Api.ok(messages == null ? new JsonArray() : messages);
    }
}
