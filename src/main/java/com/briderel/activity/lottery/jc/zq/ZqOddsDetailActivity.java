/*
 * Shows detailed odds for one kind of football market. The dataType extra picks the title, column
 * labels and request key; the left list shows the companies from the oddsData extra, and the right
 * list shows detail odds for the selected company. onCreate registers with the analysis service
 * before loadOddsDetail sends the first request. onPositionSuccess records which position a result
 * belongs to, and handleOddsResult applies only results for the position still selected. onDestroy
 * removes the callback and cancels pending requests.
 */
package com.briderel.activity.lottery.jc.zq;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.adapter.LetgoalOddsAdapter;
import com.briderel.adapter.StandardOddsAdapter;
import com.briderel.adapter.SxpanOddsAdapter;
import com.briderel.adapter.CompanyNameAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.caipiao.R;
import com.briderel.controller.service.AnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;
import com.briderel.model.JcOuYaBean;
import com.briderel.model.OuYaDataBean;
import com.briderel.util.PublicMethod;

import callback.AnalysisDataCallback;
import callback.DataCallback;
import config.AnalysisConstants;
import handler.BetRequestHelper;
import handler.QmcCallback;
import handler.QmcErrorHandler;

import java.util.ArrayList;
import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 仅用于足球欧亚
 * 胜平负详细赔率
 * 亚盘详细赔率
 * 大小球详细赔率
 */
public class ZqOddsDetailActivity extends RoboActivity implements View.OnClickListener, QmcCallback, AnalysisDataCallback, DataCallback {

    @InjectView(R.id.topTitleShow)
    private TextView titleTextView;
    @InjectView(R.id.text_one)
    private TextView textOne;
    @InjectView(R.id.text_two)
    private TextView textTwo;
    @InjectView(R.id.text_three)
    private TextView textThree;

    @InjectView(R.id.companyNameListView)
    ListView companyNameListView;                   //公司名称
    @InjectView(R.id.oddsDetailListView)
    ListView oddsDetailListView;

    StandardOddsAdapter standardAdapter;
    LetgoalOddsAdapter letgoalAdapter;
    SxpanOddsAdapter sxpanAdapter;
    CompanyNameAdapter companyAdapter;

    private String eventId;
    String dataType;
    /**
     * This is the request key and result mode: one of standardDetailData, letgoalDetailData or
     * sxpanDetailData. It stays empty for any other dataType.
     */
    private String dataKey = "";
    private int position;
    /**
     * This is the position whose odds are wanted now. It starts at the intent position and is
     * compared with requestPosition to drop late results.
     */
    int currentPosition;
    private ArrayList<OuYaDataBean> oddsDataList;
    private String flag;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    protected AnalysisDataService analysisDataService;

    /**
     * Built with this activity as its callback; onPositionSuccess hands it each positioned result.
     */
    private BetRequestHelper callbackHandler = new BetRequestHelper(this);

    /**
     * Holds the position of the most recent positioned result, set in onPositionSuccess.
     */
    private int requestPosition;
    private ProgressDialog progressDialog;

    @InjectView(R.id.backFinishBtn)
    private Button backButton;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zq_odds_detail_layout);

        // The service callbacks are registered before loadOddsDetail runs, so the first response
        // has a receiver.
        qmcActivityManager.addActivity(this);
        analysisDataService.addAnalysisCallback(this);
        analysisDataService.addCallback(this);
        readIntentAndSetTitles();
        loadOddsDetail(position);
    }

    private void readIntentAndSetTitles() {
        Intent intent = getIntent();
        dataType = intent.getStringExtra("dataType");
        eventId = intent.getStringExtra("eventId");
        // Defaults to -1 when the extra is missing.
        position = intent.getIntExtra("position", -1);
        currentPosition = position;
        flag = intent.getStringExtra("flag");
        oddsDataList = intent.getParcelableArrayListExtra("oddsData");
        // Each known dataType sets the title, the three column headers and dataKey; an unknown one
        // leaves the layout's text and an empty key.
        if ("standardDetail".equals(dataType)) {
            titleTextView.setText("欧赔");
            textOne.setText("胜");
            textTwo.setText("平");
            textThree.setText("负");
            dataKey = "standardDetailData";
        } else if ("letgoalDetail".equals(dataType)) {
            titleTextView.setText("亚盘");
            textOne.setText("水位");
            textTwo.setText("让球");
            textThree.setText("水位");
            dataKey = "letgoalDetailData";
        } else if ("sxpanDetail".equals(dataType)) {
            titleTextView.setText("大小盘");
            textOne.setText("大");
            textTwo.setText("盘口");
            textThree.setText("小");
            dataKey = "sxpanDetailData";
        }
        backButton.setOnClickListener(this);
        setupOddsList();
    }

    void loadOddsDetail(int position) {
        try {
            // Without an odds list, no dialog is shown and nothing is requested. Otherwise the
            // company id at the given position is sent with the event id, flag and dataType.
            if (oddsDataList != null) {
                progressDialog = publicMethod.showProgressDialog(this);

                analysisDataService.requestOddsDetail(position, AnalysisConstants.ANALYSIS_URL, dataKey, oddsDataList.get(position).getCid(), eventId, flag, dataType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupOddsList() {
        companyAdapter = new CompanyNameAdapter(this, oddsDataList);
        companyNameListView.setAdapter(companyAdapter);
        // The selected row is highlighted and scrolled into view, and taps go to
        // OddsItemClickListener.
        companyAdapter.setSelectedPosition(position);
        companyAdapter.notifyDataSetChanged();
        companyNameListView.setSelection(position);
        companyNameListView.setOnItemClickListener(new OddsItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean bean, String mode) {
        try {
            handleOddsResult(bean, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleOddsResult(BaseBean bean, String mode) {
        try {
            // A result whose requestPosition differs from currentPosition is ignored, so a slower
            // reply for a company no longer selected cannot overwrite the list.
            if ("standardDetailData".equals(mode) && requestPosition == currentPosition) {
                JcOuYaBean jcStandardBeans = (JcOuYaBean) bean;
                // Each adapter is created and attached on its first result, and later results only
                // replace its data.
                if (standardAdapter == null) {
                    standardAdapter = new StandardOddsAdapter(this, jcStandardBeans.getResult());
                    oddsDetailListView.setAdapter(standardAdapter);
                } else {
                    standardAdapter.setData(jcStandardBeans.getResult());
                }
            } else if ("letgoalDetailData".equals(mode) && requestPosition == currentPosition) {
                JcOuYaBean jcStandardBeans = (JcOuYaBean) bean;
                if (letgoalAdapter == null) {
                    letgoalAdapter = new LetgoalOddsAdapter(this, jcStandardBeans.getResult());
                    oddsDetailListView.setAdapter(letgoalAdapter);
                } else {
                    letgoalAdapter.setData(jcStandardBeans.getResult());
                }
            } else if ("sxpanDetailData".equals(mode) && requestPosition == currentPosition) {
                JcOuYaBean jcStandardBeans = (JcOuYaBean) bean;
                if (sxpanAdapter == null) {
                    sxpanAdapter = new SxpanOddsAdapter(this, jcStandardBeans.getResult());
                    oddsDetailListView.setAdapter(sxpanAdapter);
                } else {
                    sxpanAdapter.setData(jcStandardBeans.getResult());
                }
            }
            // The progress dialog is dismissed for every result, including ignored ones.
            publicMethod.dismissDialog(progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListSuccess(List<BaseBean> list, String mode) {

    }

    @Override
    public void onMessage(String mode) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void errorCallBack(String errorUrl, String errorMsg, String betErrorCode, String mode) {
        // The error handler gets the current dialog, this callback and the context before it
        // handles the error.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setCallback(this);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorUrl, errorMsg, betErrorCode, mode);
    }

    @Override
    public void onBetSuccess(BaseBean bean, String mode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        analysisDataService.removeCallback(this);
        analysisDataService.cancelAll();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onAnalysisSuccess(BaseBean bean, JCAnalysisBean jcAnalysisBean, LinearLayout linearLayout, String mode) {

    }

    @Override
    public void onPositionSuccess(BaseBean bean, String mode, int position) {
        // Records the position before handing the result on, so the later comparison with
        // currentPosition uses it.
        requestPosition = position;
        callbackHandler.handleResult(bean, mode, "single");
    }

    @Override
    public void onOtherSuccess(BaseBean bean, String mode) {

    }
}
