/*
 * Applies a lottery filter pick to the money detail screen and starts the reload from page one
 * behind a progress dialog.
 */
package com.briderel.activity.usercenter;

import com.briderel.caipiao.R;
import com.briderel.component.LotteryWindow;

import java.util.Arrays;

/**
 * A lottery chosen in the filter: the list of the current tab reloads with it, under its name.
 */
class LotteryWindowListener implements LotteryWindow.OnItemSelectListener {
    final MoneyDetailActivity activity;

    LotteryWindowListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int position) {
        // Slot 1 holds the buy-time tab's filter and slot 0 the other tabs'; selectorIndexes,
        // lotNos and tabTitles each keep one entry per slot.
        int slot = activity.betAdapters[activity.currentTab].isBuyTimeMode() ? 1 : 0;
        // Slot 0 uses the gold lottery numbers in gold mode; slot 1 always uses the plain list,
        // paired with the hemai names.
        String[] lotNos = slot == 0 && activity.isGoldLottery
                ? activity.goldLotteryManager.goldLotNoArray : activity.lotteryManager.lotNoArray;
        int names = slot == 1 ? R.array.hemai_lottery_selector
                : activity.isGoldLottery ? R.array.person_center_gold_lottery_selector : R.array.person_center_lottery_selector;
        activity.selectorIndexes[slot] = position;
        activity.lotNos[slot] = lotNos[position];
        // position indexes both the number array and the name array, so both must list the same
        // lotteries in the same order.
        activity.tabTitles[slot] = Arrays.asList(activity.getResources().getStringArray(names)).get(position);
        activity.topTitleText.setText(activity.tabTitles[slot]);
        activity.topArrowImage.setBackgroundResource(R.drawable.buy_jczq_title_down);
        // Reset so the request starts from the first page of the new filter.
        activity.pageNo = 1;
        activity.progressDialog = activity.publicMethod.showProgressDialog(activity);
        activity.requestCurrentPage();
    }
}
