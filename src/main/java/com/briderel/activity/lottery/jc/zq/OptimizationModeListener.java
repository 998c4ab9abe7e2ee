/*
 * Reacts to the optimization radio buttons by storing the chosen mode in the activity's
 * optimizeType. It then checks the current bet amount against a minimum of twice the optimizeList
 * size before asking the activity to re-optimize, and finally pushes optimizeList to the adapter.
 */
package com.briderel.activity.lottery.jc.zq;

import android.widget.RadioGroup;

import com.briderel.caipiao.R;

import toast.ToastUtils;

/**
 * 中奖最大化优化方式选择监听者
 */
class OptimizationModeListener implements RadioGroup.OnCheckedChangeListener{
    final PrizeOptimizationActivity activity;

    OptimizationModeListener(PrizeOptimizationActivity activity){
        this.activity = activity;
    }

    //切换优化方式
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //选择优化方式
        switch (checkedId) {
            // Each radio id maps to optimizeType 1, 2 or 3; any other id keeps the previous type.
            case R.id.averageOptimization:
                activity.optimizeType = 1;
                break;
            case R.id.hotOptimization:
                activity.optimizeType = 2;
                break;
            case R.id.coldOptimization:
                activity.optimizeType = 3;
                break;
        }
        long amount = activity.getInputAmount();
        long tempAmount = activity.optimizeList.size() * 2;
        //判断选择的优化方式和投注也额是否为“2”的倍数
        if (amount % 2>0) {
            if(amount<tempAmount){//如果金额小于投注串数的2倍，则投注金额必须为2*串数
                activity.amountEdit.setText(tempAmount+"");
                ToastUtils.show(activity, "购彩金额不能少于" + tempAmount + activity.moneyUnit);
            }else{//金额不为2的倍数时选择冷热优化的提示
                activity.adjustAmount(true);
                ToastUtils.show(activity, "投注金额必须为2的倍数");
            }
        } else if (amount % 2 == 0 && amount<activity.optimizeList.size()*2) {
            activity.amountEdit.setText(tempAmount+"");
            ToastUtils.show(activity, "购彩金额不能少于" + tempAmount + activity.moneyUnit);
        } else {
            activity.optimize(false);
        }
        // Runs on every path, including those that only reset the text.
        activity.optimizeAdapter.setData(activity.optimizeList);
    }
}
