/*
 * Looks up resource ids by name and type in the app's own package through Resources.getIdentifier.
 * Each getInstance call creates a new lookup that holds the application context.
 */
package util;

import android.content.Context;

/**
 * <p/>
 * 按名称查找资源id
 */

public class ResourceLookup {

    private final Context context;

    private ResourceLookup(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ResourceLookup getInstance(Context context) {
        return new ResourceLookup(context);
    }

    public int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers must check
     * for 0.
     */
    private int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
