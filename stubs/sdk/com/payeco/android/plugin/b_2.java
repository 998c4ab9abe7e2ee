package com.payeco.android.plugin;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the PayEco quick-pay plugin, a payment service that is not served. It takes the
 * order message and answers through the callback: unpaid, unless a test has called
 * payNextOrder, which makes the next order paid.
 */
public class b_2 {

    /** The plugin's answer: respCode "0000" with the paid order, otherwise why it is unpaid. */
    public interface Callback {
        void onPayResult(String respJson);
    }

    private static boolean payNext = false;

    /** For tests only: the next order the plugin is given is paid. */
    public static void payNextOrder() {
        payNext = true;
    }

    public static void a(Activity activity, Map<String, Object> params, Callback callback) {
        JSONObject resp = new JSONObject();
        try {
            JSONObject order = new JSONObject(String.valueOf(params.get("upPay.Req")));
            if (payNext) {
                payNext = false;
                resp.put("respCode", "0000");
                resp.put("merchOrderId", order.optString("orderId"));
                resp.put("amount", order.optString("amount"));
                resp.put("payTime", String.valueOf(System.currentTimeMillis()));
            } else {
                resp.put("respCode", "W101");
                resp.put("respDesc", "支付未完成");
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad order message", e);
        }
        callback.onPayResult(resp.toString());
    }
}
