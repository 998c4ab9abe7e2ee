package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the customer-service SDK, which is not served. No AppKey is bound here, so the
 * service is never available; unread counts reach the listeners only through notifyUnreadCount,
 * where the SDK's own server would push them.
 */
public class Unicorn {
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();

    public static boolean isServiceAvailable() {
        // Always false here, whereas the SDK reports true once it has been initialized.
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        // Always throws here, whereas the SDK opens its customer-service chat page.
        throw new IllegalStateException("customer service is not available");
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    /** Signs the visitor in or, with null, out; there is no service to tell here. */
    public static void setUserInfo(Object info) {
    }

    /** Delivers an unread count to the registered listeners, as the SDK's server would. */
    public static void notifyUnreadCount(int count) {
        for (UnreadCountChangeListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountChange(count);
        }
    }
}
