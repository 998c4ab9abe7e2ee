/*
 * Handles taps in the company list of ZqOddsDetailActivity by writing straight into its fields,
 * then loading that row's odds.
 */
package com.briderel.activity.lottery.jc.zq;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selecting a company marks it and loads its odds.
 */
class OddsItemClickListener implements AdapterView.OnItemClickListener {
    final ZqOddsDetailActivity activity;

    OddsItemClickListener(ZqOddsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.currentPosition = position;
        activity.companyAdapter.setSelectedPosition(position);
        // Redraws the list so the new mark shows before the odds load.
        activity.companyAdapter.notifyDataSetChanged();
        activity.loadOddsDetail(position);
    }
}
