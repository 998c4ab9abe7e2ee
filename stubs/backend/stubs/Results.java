package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * The seeded basketball results by date, with each play's result worked out from the score:
 * 3001 win or lose, 3002 with the handicap, 3003 the winning margin, 3004 over or under the line.
 */
public class Results {
    private final TreeMap<String, JsonArray> basketball = new TreeMap<>();

    Results(JsonObject data) {
        JsonObject seeded = data.getAsJsonObject("basketballResults");
        for (String date : seeded.keySet()) {
            basketball.put(date, seeded.getAsJsonArray(date));
        }
    }

    void register(Map<String, Api.Command> api) {
        api.put("noticeList", this::noticeList);
    }

    private JsonObject noticeList(JsonObject request) {
        String playId = Api.text(request, "playId");
        if (!playId.matches("300[1-4]")) {
            return Api.reply("0011", "不支持的玩法");
        }
        String wanted = Api.text(request, "date").replace("-", "");
        String date = wanted.isEmpty() ? basketball.lastKey() : null;
        for (String known : basketball.keySet()) {
            if (known.replace("-", "").equals(wanted)) {
                date = known;
            }
        }
        if (date == null) {
            return Api.reply("0012", "没有该日期的赛果");
        }
        JsonArray matches = new JsonArray();
        for (JsonElement seeded : basketball.get(date)) {
            JsonObject match = seeded.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[] {"week", "teamId", "league", "homeTeam", "guestTeam", "matchTime"}) {
                row.addProperty(key, Api.text(match, key));
            }
            int home = match.get("homeScore").getAsInt();
            int guest = match.get("guestScore").getAsInt();
            row.addProperty("score", guest + ":" + home);
            row.addProperty("result", result(playId, home, guest, match));
            matches.add(row);
        }
        JsonObject reply = Api.ok(matches);
        reply.addProperty("dateSelect", String.join(";", basketball.keySet()));
        reply.addProperty("defaultIndex", String.valueOf(basketball.size()));
        return reply;
    }

    private static String result(String playId, int home, int guest, JsonObject match) {
        switch (playId) {
            case "3001":
                return home > guest ? "主胜" : "主负";
            case "3002":
                return home + match.get("letScore").getAsDouble() > guest ? "让分主胜" : "让分主负";
            case "3003":
                int margin = Math.abs(home - guest);
                String band = margin > 25 ? "26+" : ((margin - 1) / 5 * 5 + 1) + "-" + ((margin - 1) / 5 * 5 + 5);
                return (home > guest ? "主胜" : "客胜") + band;
            default:
                return home + guest > match.get("basePoint").getAsDouble() ? "大分" : "小分";
        }
    }
}
