/*
 * Runs on the main looper and closes the progress dialog before it looks at the withdrawal reply.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;

import toast.ToastUtils;

/**
 * The withdrawal's outcome on the main thread: an accepted one opens the success screen with the
 * amount and the new balances; otherwise the message shows and the button can be tapped again.
 */
class ResultHandler extends Handler {
    final WithdrawMoneyActivity activity;

    ResultHandler(WithdrawMoneyActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.publicMethod.dismissDialog(activity.progressDialog);
        // Only a SUCCESS_WHAT message's obj is read as a ReturnBean; any other what counts as
        // failure, with its text in the data bundle under message.
        ReturnBean result = msg.what == WithdrawMoneyActivity.SUCCESS_WHAT ? (ReturnBean) msg.obj : null;
        // Success needs the error code "0000"; a bean with any other code shows the bean's own
        // message.
        if (result != null && "0000".equals(result.getErrorCode())) {
            Intent intent = new Intent(activity, WithdrawMoneySuccessActivity.class);
            intent.putExtra("withdrawalMoney", activity.withdrawalAmount);
            // balance and drawBalance are read from the result JSON and handed on as extras of the
            // success screen.
            intent.putExtra("balance", JsonParser.getValue("balance", result.getResult()));
            intent.putExtra("drawBalance", JsonParser.getValue("drawBalance", result.getResult()));
            activity.startActivity(intent);
            // Finishing removes the withdrawal form from the back stack, so back does not return
            // to it.
            activity.finish();
        } else {
            ToastUtils.show(activity, result != null ? result.getMessage() : msg.getData().getString("message"));
            activity.confirmButton.setClickable(true);
        }
    }
}
