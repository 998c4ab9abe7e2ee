/*
 * Shows the result of a withdrawal: the amount, balance and withdrawable balance read from intent
 * extras, each followed by "元", plus a description text fetched from the system service. That
 * reply passes through onServiceResult to a BetRequestHelper and is set in onSuccess. Both buttons
 * close the screen.
 */
package com.briderel.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callback.ServiceCallback;

import com.google.inject.Inject;
import com.briderel.application.QmcActivityManager;
import com.briderel.caipiao.R;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import handler.BetRequestHelper;
import handler.QmcCallback;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class WithdrawMoneySuccessActivity extends RoboActivity implements View.OnClickListener, QmcCallback, ServiceCallback {

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@InjectView(R.id.topSelectBtn)
	private Button topSelectButton;

	@InjectView(R.id.textWithdrawalSuccessValue)
	private TextView withdrawalMoneyText; // 提款金额

	@InjectView(R.id.textBalanceSuccessValue)
	private TextView balanceText; // 余额
	
	@InjectView(R.id.textDrawBalanceSuccessValue)
	private TextView drawBalanceText; // 可提余额

	@InjectView(R.id.rebackPersonalCenterBtn)
	private Button rebackButton;

	@InjectView(R.id.rechargeDescription)
	private TextView rechargeDescriptionText;
	
	private String withdrawalMoney;
	private String balance;
	private String drawBalance;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	private QmcSystemService qmcSystemService;

	private BetRequestHelper requestPresenter = new BetRequestHelper(this);
	/**
	 * Tags this screen's description request so its reply can be picked out in onServiceResult and
	 * onSuccess.
	 */
	private String descriptionCodeKey = "WITHDRAW_OK_DESCRIPTION_CODE";
	private String defaultValue = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_withdrawal_success);
		// Must run before initViews, which builds the labels from these fields; a missing extra is
		// null and shows as "null元" through string concatenation.
		readIntentExtras();
		initViews();
		requestDescription();
		qmcActivityManager.addActivity(this);
	}

	/**
	 * The callback is set before the request so the reply reaches onServiceResult; "withdrawOkDes"
	 * names the system entry.
	 */
	private void requestDescription() {
		qmcSystemService.setServiceCallback(this);
		qmcSystemService.requestSystemInfo("withdrawOkDes", descriptionCodeKey);
	}
	
	private void initViews() {
		topImageView.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		topTitleText.setText("提款详情");
		this.backButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rebackButton.setOnClickListener(this);
		withdrawalMoneyText.setText(withdrawalMoney + "元");
		balanceText.setText(balance + "元");
		drawBalanceText.setText(drawBalance + "元");
	}

	private void readIntentExtras() {
		Intent intent = this.getIntent();
		withdrawalMoney = intent.getStringExtra("withdrawalMoney");
		balance = intent.getStringExtra("balance");
		drawBalance = intent.getStringExtra("drawBalance");
	}

	public void back() {
		this.finish();
	}
	
	/**
	 * The back button and the return button both just finish this screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		case R.id.rebackPersonalCenterBtn:
			this.back();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}

	/**
	 * Sets the description from the "value" entry of the reply's JSON; an empty value keeps the
	 * existing text, and parse or cast errors are printed and ignored.
	 */
	@Override
	public void onSuccess(BaseBean data, String requestCode) {
		try {
			if (descriptionCodeKey.equals(requestCode)) {
				String description = JsonParser.getValue("value", ((ReturnBean) data).getResult());
				if (!TextUtils.isEmpty(description)) {
					rechargeDescriptionText.setText(description);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onListSuccess(List<BaseBean> datas, String requestCode) {

	}

	@Override
	public void onMessage(String loadMoreResult) {

	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public void onComplete() {

	}

	/**
	 * Passes on only replies tagged with this screen's description key, in "single" mode.
	 */
	@Override
	public void onServiceResult(ReturnBean result, String requestcode) {
		if (descriptionCodeKey.equals(requestcode)) {
			requestPresenter.handleResult(result, requestcode, "single");
		}
	}

}
