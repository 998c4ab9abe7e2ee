/*
 * A plain screen titled order detail that, when started with a betQueryBean extra, fills
 * plainContent with four of that record's fields.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.widget.TextView;

import com.briderel.activity.common.PlainScreenActivity;
import com.briderel.caipiao.R;
import com.briderel.model.BetQueryBean;

/**
 * A bet's detail: the record it is given.
 */
public class MoneyDetailCommonActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "订单详情";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BetQueryBean bean = getIntent().getParcelableExtra("betQueryBean");
		// Without the extra the content stays as the layout left it; otherwise each field takes
		// its own line: lottery name, creation time, amount, state note.
		if (bean != null) {
			((TextView) findViewById(R.id.plainContent)).setText(bean.getLotName() + "\n" + bean.getCreateTime()
					+ "\n" + bean.getAmount() + "\n" + bean.getStateMemo());
		}
	}
}
