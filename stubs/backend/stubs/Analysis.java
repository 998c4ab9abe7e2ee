package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The match analysis server: seeded odds histories per match and company for the three kinds
 * (standardDetail 1X2, letgoalDetail Asian handicap, sxpanDetail over/under), newest first.
 */
public class Analysis {
    private final JsonObject companies;
    private final JsonObject odds;

    Analysis(JsonObject data) {
        companies = data.getAsJsonObject("oddsCompanies");
        odds = data.getAsJsonObject("odds");
    }

    void register(Map<String, Api.Command> api) {
        api.put("oddsDetail", this::oddsDetail);
    }

    private JsonObject oddsDetail(JsonObject request) {
        JsonObject match = odds.getAsJsonObject(Api.text(request, "eventId"));
        String cid = Api.text(request, "cid");
        if (match == null || !match.has(cid)) {
            return Api.reply("0009", "暂无该公司赔率");
        }
        JsonArray history = match.getAsJsonObject(cid).getAsJsonArray(Api.text(request, "dataType"));
        if (history == null) {
            return Api.reply("0010", "不支持的赔率类型");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement change : history) {
            JsonArray values = change.getAsJsonArray();
            JsonObject row = new JsonObject();
            row.addProperty("cid", cid);
            row.addProperty("companyName", Api.text(companies, cid));
            row.addProperty("one", values.get(0).getAsString());
            row.addProperty("two", values.get(1).getAsString());
            row.addProperty("three", values.get(2).getAsString());
            row.addProperty("updateTime", values.get(3).getAsString());
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("result", rows);
        return Api.ok(result);
    }
}
