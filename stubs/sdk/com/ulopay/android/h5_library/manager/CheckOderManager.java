package com.ulopay.android.h5_library.manager;

import android.app.Activity;

/**
 * Stand-in for the Ulopay H5 pay SDK's order check (a payment service, not served): every order
 * it is asked about is unpaid.
 */
public class CheckOderManager {

    public interface OrderStateListener {
        /** paid is false for an order that is not paid. */
        void onOrderState(boolean paid, String prepayId);
    }

    public void checkState(Activity activity, String prepayUrl, String prepayId, OrderStateListener listener) {
        listener.onOrderState(false, prepayId);
    }
}
