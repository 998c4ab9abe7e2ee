/*
 * Checks each edit of the bet amount field and parses it into betAmount. It rewrites the text to
 * drop a leading zero or to cap the value, and it enforces a minimum of twice the optimizeList
 * size. Only an even amount above that minimum re-runs the optimization and refreshes the list and
 * total.
 */
package com.briderel.activity.lottery.jc.zq;

import android.text.Editable;
import android.text.TextWatcher;

import toast.ToastUtils;

/**
 * 中奖最大化投注金额输入监听者
 */
class PrizeAmountWatcher implements TextWatcher{
    final PrizeOptimizationActivity activity;

    PrizeAmountWatcher(PrizeOptimizationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Empty or non-numeric text throws here and the catch swallows it, leaving betAmount
            // at its last value.
            activity.betAmount = Long.valueOf(s.toString());
            // 判断首位是否为0,如果0,则清零再显示
            // Replaced text comes back through this watcher, which goes on with it.
            if (s.length() > 1 && s.charAt(0) == '0') {
                activity.amountEdit.setText(activity.betAmount + "");
                return;
            } else if (activity.betAmount > (activity.betInfo.isGoldLottery() ? 2000000 : 200000)) {
                activity.betAmount = activity.betInfo.isGoldLottery() ? 2000000L : 200000L;
                activity.amountEdit.setText(activity.betAmount + "");
                return;
            }
            // 【至少投注2条m串1的方案】
            long tempAmount = activity.optimizeList.size() * 2;
            // With 4 entries the minimum is 8; entering 6 forces multiple 1 and an amount of 8.
            if (activity.betAmount < tempAmount) {
                activity.setMultiple(1L);
                activity.updateBetAmount(tempAmount);
                ToastUtils.show(activity, "购彩金额不能少于" + tempAmount + activity.moneyUnit);
            } else if (activity.betAmount == tempAmount) {
                activity.setMultiple(1L);
                activity.updateBetAmount(activity.betAmount);
            } else if (activity.betAmount % 2 > 0) {
                ToastUtils.show(activity, "请输入2的倍数");
            } else {
                // skipOptimize lets one change pass without re-optimizing; it is cleared here, so
                // the next even amount optimizes again.
                if (!activity.skipOptimize) {
                    activity.optimize(false);
                    activity.optimizeAdapter.setData(activity.optimizeList);
                    activity.updateBetAmount(activity.betAmount);
                }
                activity.skipOptimize = false;
            }

            activity.amountEdit.setSelection(s.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
