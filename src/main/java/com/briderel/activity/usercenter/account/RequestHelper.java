/*
 * Callback handed to the quick-pay plugin; it reads respCode and respDesc out of the plugin's JSON
 * answer.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.util.JsonParser;
import com.payeco.android.plugin.b_2;

import toast.ToastUtils;

/**
 * The quick-pay plugin's answer: a paid order opens its result screen, anything else shows why
 * it is unpaid.
 */
class RequestHelper implements b_2.Callback {
    final CommonBankCardListActivity activity;

    RequestHelper(CommonBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String respJson) {
        // Only the code "0000" counts as paid; the whole JSON is then parsed into a result bean
        // and passed to gotoPayResult.
        if ("0000".equals(JsonParser.getValue("respCode", respJson))) {
            activity.gotoPayResult(JsonParser.parseObject(respJson, EcoQuickPayResultBean.class));
        } else {
            // Any other code, a missing one included, shows respDesc as the toast.
            ToastUtils.show(activity, JsonParser.getValue("respDesc", respJson));
        }
    }
}
