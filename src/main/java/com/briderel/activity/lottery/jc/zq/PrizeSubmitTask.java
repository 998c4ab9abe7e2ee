/*
 * Carries one bet-submission response to PrizeOptimizationActivity as a Runnable. run compares its
 * requestKey with the activity's current submitKey. Only a match closes the submit dialog, marks
 * the submission finished and may lead to a balance check or tip; any other response just shows
 * its message.
 */
package com.briderel.activity.lottery.jc.zq;

import android.text.TextUtils;

import toast.ToastUtils;

/**
 * 中奖最大化投注方案提交事件处理器
 */
class PrizeSubmitTask implements Runnable {

    final PrizeOptimizationActivity activity;
    final String message;
    final String resultCode;
    final String requestKey;
    
    PrizeSubmitTask(PrizeOptimizationActivity activity, String requestKey, String resultCode, String message) {
        this.activity = activity;
        this.requestKey = requestKey;
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // A response for an older request skips the dialog and flag updates, so the current
            // submission stays open.
            if (activity.submitKey.equals(requestKey)) {
                activity.submitFinished = true;
                activity.publicMethod.dismissDialog(activity.submitDialog);
                activity.submitDialog = null;
                // On "1002", a lottery-money purchase only gets a toast. For gold lottery, an
                // empty or "-" balance triggers queryBalance for the user, and a true
                // checkGoldBalance leads to showGoldTip. Everything else goes to showBalanceTip
                // with the server message.
                if ("1002".equals(resultCode)) {
                    if (activity.betInfo.isLotteryMoneyBuy()) {
                        ToastUtils.show(activity, "活动金额不足");
                    } else {
                        String balance = activity.userUtils.getUser().getUserAccountBean().getBalance();
                        String goldBalance = activity.userUtils.getUser().getUserAccountBean().getGoldBalance();
                        if (activity.betInfo.isGoldLottery() && (TextUtils.isEmpty(balance) || TextUtils.isEmpty(goldBalance) || "-".equals(balance) || "-".equals(goldBalance))) {
                            activity.queryBalance(activity.userUtils.getUser().getUserno());
                        } else if (activity.betInfo.isGoldLottery() && activity.checkGoldBalance(balance, goldBalance)) {
                            activity.showGoldTip();
                        } else {
                            activity.showBalanceTip(message);
                        }
                    }
                } else {
                    ToastUtils.show(activity, message);
                }
            } else {
                ToastUtils.show(activity, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
