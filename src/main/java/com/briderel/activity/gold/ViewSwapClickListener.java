/*
 * Each click on the bound view replaces GoldLottery's current content view with a newly created
 * one.
 */
package com.briderel.activity.gold;

import android.view.View;

class ViewSwapClickListener implements View.OnClickListener {
    final GoldLottery goldLottery;

    ViewSwapClickListener(GoldLottery goldLottery) {
        this.goldLottery = goldLottery;
    }

    @Override
    public void onClick(View v) {
        // Removes the view held in contentView, then adds whatever createContentView returns.
        this.goldLottery.contentContainer.removeView(this.goldLottery.contentView);
        this.goldLottery.contentContainer.addView(this.goldLottery.createContentView());
    }
}
