package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The collection server of the analytics library: stores every report it receives and answers
 * the app-info report from its settings (detail events on or off, app list wanted or not).
 */
public class AnalyticsCollector {
    /** "1" lets the app send events with detail. */
    public volatile String detail;
    /** "1" when the server wants the installed app list. */
    public volatile String appList;

    public final List<JsonObject> pages = new ArrayList<>();
    public final List<JsonObject> events = new ArrayList<>();
    public final List<JsonObject> userEvents = new ArrayList<>();
    public final List<JsonObject> appLists = new ArrayList<>();

    AnalyticsCollector(JsonObject settings) {
        detail = settings.get("detail").getAsString();
        appList = settings.get("appList").getAsString();
    }

    synchronized JsonObject handle(String path, JsonObject body) {
        JsonObject data = new JsonObject();
        switch (path) {
            case "/page":
                pages.add(body);
                break;
            case "/event":
                events.add(body);
                break;
            case "/userEvent":
                userEvents.add(body);
                break;
            case "/appInfo":
                JsonArray apps = body.getAsJsonArray("apps");
                boolean wanted = "1".equals(appList);
                // Asks for the list in reply to the first report it wants, and no more after that.
                data.addProperty("appInfo", wanted && appLists.isEmpty() ? "1" : "0");
                if (wanted && apps != null) {
                    appLists.add(body);
                }
                data.addProperty("detail", detail);
                break;
            default:
                return null;
        }
        return data;
    }

    /** The records of one kind received so far, newest last. */
    public synchronized List<JsonObject> received(List<JsonObject> kind) {
        return new ArrayList<>(kind);
    }
}
