package com.qiyukf.unicorn.api;

/**
 * Stand-in for the customer-service SDK's unread-count listener.
 */
public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
