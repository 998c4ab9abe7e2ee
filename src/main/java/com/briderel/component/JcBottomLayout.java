/*
 * Inflates jc_bottom_layout into itself and drives its parts by id. The add-award note opens
 * ActionDetailActivity with the stored URL under the linkUrl extra. The bet button text depends on
 * gold mode, and the selected-count text is rewritten on each setSelectedCount.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.caipiao.R;

/**
 * The bottom bar of a betting screen: how many matches are chosen, the add-award note that opens
 * its page, and the bet button.
 */
public class JcBottomLayout extends LinearLayout {
	private String betAddAwardUrl = "";

	public JcBottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.jc_bottom_layout, this);
		findViewById(R.id.jcAddAward).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL is read at tap time, so setBetAddAwardUrl may be called after the bar is
				// set up.
				Intent intent = new Intent(getContext(), ActionDetailActivity.class);
				intent.putExtra("linkUrl", betAddAwardUrl);
				getContext().startActivity(intent);
			}
		});
	}

	public void setBetAddAwardState(String state) {
		// Only the exact string "1" shows the note; null or any other value hides it.
		findViewById(R.id.jcAddAward).setVisibility("1".equals(state) ? VISIBLE : GONE);
	}

	public void setBetAddAwardUrl(String url) {
		betAddAwardUrl = url;
	}

	/** Gold bets are counted in gold; playIndex is the play the bar counts for. */
	public void setGoldLottery(boolean goldLottery, int playIndex) {
		((TextView) findViewById(R.id.jcBetButton)).setText(goldLottery ? "金币投注" : "投注");
	}

	/**
	 * For a count of 3, the text shows 3 between its fixed prefix and suffix.
	 */
	public void setSelectedCount(int count) {
		((TextView) findViewById(R.id.jcSelectedCount)).setText("已选" + count + "场");
	}

	/**
	 * Replaces any earlier bet-button listener.
	 */
	public void setOnBetClickListener(View.OnClickListener listener) {
		findViewById(R.id.jcBetButton).setOnClickListener(listener);
	}
}
