/*
 * Shows how many gold coins the user lacks for an order, what that shortfall costs in cash and the
 * user's exchange limit, then submits the order with a cash charge once confirmed. onCreate reads
 * the order from the intent and the user profile, fills the views, takes the pending bet from
 * numberBasket, registers itself with both services and asks goldConfigService for the exchange
 * limit tagged "GoldOrderForCashActivity". That reply reaches onSuccess and sets exchangeBalance,
 * which gates the confirm button. Confirm calls submitGoldExchange, which sends the bet through
 * lotteryService; a successful reply is posted to OrderResultHandler, which opens
 * BetSuccessActivity and finishes. Service callbacks are removed on success and in onDestroy.
 */
package com.briderel.activity.gold;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.application.NumberBasket;
import com.briderel.caipiao.R;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.LotteryService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionManager;
import com.briderel.util.JsonParser;

import handler.BetRequestHelper;
import handler.QmcCallback;
import handler.QmcErrorHandler;
import callback.DataCallback;
import callback.GoldConfigCallback;
import callback.LotteryCallback;
import storage.ShellRW;
import toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/*
 * 使用现金购买 金币订单；
 * */
public class GoldOrderForCashActivity  extends RoboActivity implements View.OnClickListener, QmcCallback,
        LotteryCallback, GoldConfigCallback, DataCallback {

    /**
     * Message codes for OrderResultHandler: STATE_ONE shows a toast from the "message" bundle
     * entry, and STATE_TWO opens the success screen.
     */
    private static final int STATE_ONE = 0X01;
    private static final int STATE_TWO = 0X02;
    private static final int STATE_THREE = 0X03;
    private static final int STATE_FOUR = 0X04;

    // 用户个人账户余额
    private String userBalance;
    // 用户个人金币余额
    private String goldBalance;
    // 订单金额
    private String orderAmount;
    // 充值金额
    private double goldAmountNeeded;

    // 投注内容
    private BetAndGiftPojo betPojo;

    // 通过金币支付订单 上限
    private double exchangeBalance = -1;

    // 兑换额度说明 popWindow;
    @Inject
    CommonPopWindow commonPopWindow;

    @InjectView(R.id.personBalance)
    private TextView personBalanceView;

    // 金币数额
    @InjectView(R.id.rechargeGoldAmount)
    private TextView rechargeGoldAmountView;

    // 充值现金数额
    @InjectView(R.id.rechargeAmount)
    private TextView rechargeAmountView;

    // 金币兑换限制上限
    @InjectView(R.id.exchangeLimitAmount)
    private TextView exchangeLimitAmountView;

    // 支付金额
    @InjectView(R.id.orderAmount)
    private TextView orderAmountView;

    // 充值现金数额
    @InjectView(R.id.recharge_amount)
    private TextView rechargeAmountYuanView;

    // 充值提示 ？示例
    @InjectView(R.id.rechargeLimitExplain)
    private ImageView rechargeLimitExplainView;

    // popwindow 背景布局
    @InjectView(R.id.rechargeContainer)
    private RelativeLayout rechargeContainer;

    @InjectView(R.id.confirmLayout)
    private RelativeLayout confirmLayout;

    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;

    @InjectView(R.id.topSelectBtn)
    private Button topSelectBtn;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitleView;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;

    // ProgressDialog
    ProgressDialog progressDialog;

    @Inject
    PublicMethod publicMethod;

    // 用户信息
    @Inject
    private UserSessionManager userUtils;

    // 状态存储
    @Inject
    ShellRW shellRW;

    /**
     * This is simply the activity itself, kept as a field so the handler and the dialogs can use
     * it.
     */
    Context context = this;

    // 黄金兑换接口;
    @Inject
    private GoldConfigService goldConfigService;

    // 查询期次以及发起投注
    @Inject
    private LotteryService lotteryService;

    // 投注模型数据类
    protected BetRequestHelper betHelper = new BetRequestHelper(this);

    // 全局错误信息弹出;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    // 玩法缓存
    @Inject
    private NumberBasket numberBasket;

    // 追号标示
    private boolean isTurnZhuiHao = false;

    /**
     * It is created during field initialisation, so it binds to the looper of the thread that
     * builds the activity, the Android main thread.
     */
    private Handler messageHandler = new OrderResultHandler(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.gold_order_for_cash_layout);
            // initOrderData must come first, since it fills the strings that initViews and
            // updateAmountDisplay read.
            initOrderData();
            initViews();
            updateAmountDisplay();
            // betPojo must be set before the user can confirm, because submitGoldExchange writes
            // the charge amount into it.
            betPojo    =  numberBasket.getBetAndGiftPojo();
            // Callbacks are registered before queryExchangeLimit so its reply, tagged
            // "GoldOrderForCashActivity", reaches onSuccess.
            goldConfigService.addGoldConfigCallback(this);//黄金配置信息
            // 拉取数据 额度信息
            goldConfigService.addDataCallback(this);
            // 兑换额度
            goldConfigService.queryExchangeLimit(userUtils.getUserFromPrefs().getUserno(), "GoldOrderForCashActivity");
            // 期次信息
            lotteryService.addLotteryCallback(this);
            // 普通下注 以及 追加下注
            lotteryService.addDataCallback(this);
        } catch (Exception e) {
            // Any failure during setup is only logged, and the activity stays open.
            e.printStackTrace();
        }
    }

    private void initOrderData() {
        Intent intent = getIntent();
        // The trailing "金币" is stripped later in updateAmountDisplay before the value is parsed.
        orderAmount = intent.getStringExtra("orderAmount");
        // The flag is passed through unchanged to BetSuccessActivity.
        isTurnZhuiHao = intent.getBooleanExtra("isTurnZhuiHao", false);
        userBalance = userUtils.getUserFromPrefs().getUserAccountBean().getBalance();
        goldBalance = userUtils.getUserFromPrefs().getUserAccountBean().getGoldBalance();
    }

    private void initViews() {
        containerAllKind.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitleView.setText("兑换金币");
        confirmLayout.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
        rechargeLimitExplainView.setOnClickListener(this);
        orderAmountView.setText(orderAmount);
        personBalanceView.setText(goldBalance+"金币");
    }

    private void updateAmountDisplay() {
        // If any of the three values is empty, nothing is computed and goldAmountNeeded stays 0.
        if (!TextUtils.isEmpty(userBalance) && !TextUtils.isEmpty(goldBalance) && !TextUtils.isEmpty(orderAmount)) {
            try {
                String  orderAmount_new = orderAmount.replace("金币", "");
                DecimalFormat  format = new DecimalFormat("0.00");
                // For example, an order of "500金币" with a balance of "120" gives 380, shown as
                // "380.00金币" and costing ceil(380)/100 = 3.80, shown as "3.80元".
                goldAmountNeeded = Double.valueOf(orderAmount_new) - Double.valueOf(goldBalance);
                // 需要充值金币 数目
                rechargeGoldAmountView.setText(format.format(goldAmountNeeded) + "金币");
                // 需要充值的现金数目
                rechargeAmountView.setText("(需花费" + format.format(roundUpToYuan(goldAmountNeeded))+ "元兑换金币)");
                // 提示说明 现金数目
                rechargeAmountYuanView.setText(format.format(roundUpToYuan(goldAmountNeeded)) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private double roundUpToYuan(double value) {
        // Rounds up to a whole coin and then divides by 100; for example, 380.2 becomes 381 and
        // then 3.81, which the callers show in 元.
        return Math.ceil(value)/100;
    }


    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.backFinishBtn :
                    finish();
                    break;
                case R.id.confirmLayout :
                    // -1 means the exchange-limit reply has not arrived yet; updateExchangeLimit
                    // replaces it.
                    if (exchangeBalance == -1) {
                        ToastUtils.show(this,"兑换额度加载中。");
                    }else{
                        // Both sides are in 元: the limit was divided by 100 on arrival, and the
                        // shortfall is divided here without rounding. For example, a limit reply
                        // of 5000 gives 50.00, so a shortfall of 4200 coins (42.00) passes.
                        if(exchangeBalance < (goldAmountNeeded / 100)){
                            ToastUtils.show(this,"兑换额度不足。");
                        }else {
                            submitGoldExchange();
                        }
                    }
                    break;
                case R.id.rechargeLimitExplain :
                    // Passing true makes confirm open the discount page through
                    // ActionPopWindowCallback.
                    showExchangeTips("兑换额度说明",
                            this.getResources().getString(R.string.gold_exchange_limit_tips), true, "优惠明细", "我知道了");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showExchangeTips(String title, String content, boolean cancelToActivity,
                                  String confirmBtnText, String cancelBtnText){

        // A visible popup is dismissed first so it is reconfigured instead of being left showing
        // stale text.
        if(commonPopWindow.isShowing()){
            commonPopWindow.dismiss();
        }

        commonPopWindow.setNeedJump(cancelToActivity);
        commonPopWindow.setContent(title, content);
        commonPopWindow.setParentView(rechargeContainer);
        commonPopWindow.setConfirmText(confirmBtnText);
        commonPopWindow.setCancelText(cancelBtnText);
        commonPopWindow.show();
        // The callback is attached after show() and captures cancelToActivity for this popup.
        commonPopWindow.setPopWindowCallback(new ActionPopWindowCallback(this, cancelToActivity));
    }

    public void submitGoldExchange() {
        // A null dialog guards against repeat submits; it is cleared only by errorCallBack or by a
        // successful reply in OrderResultHandler.
        if(progressDialog == null) {
            progressDialog = publicMethod.showProgressDialog(context);
            // 兑换金额 单位：分
            double amount = roundUpToYuan(goldAmountNeeded) * 100;
            betPojo.setGolgChargeAmt((int) amount+"");
            // The tag routes the bet reply back to onBetResult.
            lotteryService.submitBet(betPojo,true, "GoldOrderForCashActivity");
        }
    }

    private void openBetSuccess(ReturnBean object, String turnDirection) {
        // Unregistering first keeps further service replies from reaching this finishing activity.
        unregisterCallbacks();
        Intent intent = new Intent();
        intent.putExtra("Batchcode", betPojo.getBatchcode());
        intent.putExtra("Lotno", betPojo.getLotno());
        // orderId and orderMessage are read from the JSON in the reply's result.
        intent.putExtra("orderId", JsonParser.getValue("id", object.getResult()));
        intent.putExtra("isTurnZhuiHao", isTurnZhuiHao);
        intent.putExtra("turnDirection",turnDirection );
        // 追加金币  字段标示
        intent.putExtra("goldLottery", true);
        intent.putExtra("isMachineSelection", false);
        intent.putExtra("isContinueBuy", false);
        intent.putExtra("isLotteryMoneyBuy", betPojo.isLotteryMoneyBuy());
        intent.putExtra("orderMessage", JsonParser.getValue("orderMessage", object.getResult()));
        intent.setClass(context, BetSuccessActivity.class);
        startActivity(intent);
        // RESULT_OK tells the calling screen that the order went through, before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    private void unregisterCallbacks() {
        goldConfigService.removeGoldConfigCallback(this);
        goldConfigService.removeDataCallback(this);
        lotteryService.removeLotteryCallback(this);
        lotteryService.removeDataCallback(this);
    }

    private void updateExchangeLimit(ReturnBean object) {
        try {
            // The limit arrives as the balance field of a UserConsumptionBean and is divided by
            // 100 for display in 元; for example, 5000 becomes "50.00元".
            double exchangeAmount = Double.valueOf(JsonParser.parseObject(object.getResult(), UserConsumptionBean.class).getBalance());
            DecimalFormat  format = new DecimalFormat("0.00");
            exchangeBalance = exchangeAmount/100;
            exchangeLimitAmountView.setText(format.format(exchangeAmount/100) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(BaseBean object, String requestCode) {
        try {
            // Here only the exchange-limit query uses this tag, so other replies are ignored.
            if("GoldOrderForCashActivity".equals(requestCode)){
                updateExchangeLimit((ReturnBean) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(String errorCode, String msg, String error, String requestCode) {
        // Clearing the dialog lets submitGoldExchange send again after a failed request.
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, msg, error, requestCode);
    }

    // 期次信息回调
    @Override
    public void onBatchCodeReturn(List<CurrentBatchCodeBean> obj, String phaseType, String resultCode) {

    }

    // 普通投注回调 追号投注回调
    @Override
    public void onBetResult(String phaseType, ReturnBean object, String currentLotno) {
        // The tag given in submitGoldExchange arrives as currentLotno, so replies meant for other
        // requesters are skipped.
        if("GoldOrderForCashActivity".equals(currentLotno)) {
            // Only error code "0000" moves on; any other code does nothing here.
            if ("0000".equals(object.getErrorCode())) {
                // The reply is handed to messageHandler so the screen change runs on that
                // handler's looper.
                Message  msg = messageHandler.obtainMessage();
                msg.obj = object;
                msg.what = STATE_TWO;
                msg.sendToTarget();
            }
        }
    }

    @Override
    public void onListSuccess(List<BaseBean> object, String requestCode) {

    }

    @Override
    public void onOrderReturn(ReturnBean object, String requestCode) {

    }

    @Override
    public void onMessage(String requestCode) {

    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onGoldConfigResult(ReturnBean object, String currentLotno) {
       // Gold config replies are passed to betHelper in "single" mode.
       betHelper.handleResult(object, currentLotno, "single");
    }

    @Override
    protected void onDestroy() {
        if(betPojo != null) {
            // Resets the gold charge that submitGoldExchange wrote into the bet object.
            betPojo.setGolgChargeAmt("0");
        }
        // The services hold this activity as a callback, so it is removed here before the screen
        // is destroyed.
        unregisterCallbacks();
        super.onDestroy();
    }

    /**
     * The handler is a static nested class, so it reaches the activity only through this explicit
     * field.
     */
    private static class OrderResultHandler extends Handler{
        final GoldOrderForCashActivity activity;

        OrderResultHandler(GoldOrderForCashActivity activity){
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            try {

                switch (msg.what) {
                    case STATE_ONE:
                        // STATE_ONE expects its text under "message" in the message bundle.
                        String returnMsg = msg.getData().getString("message");
                        ToastUtils.show(activity.context, returnMsg);
                        activity.publicMethod.dismissDialog(activity.progressDialog);
                        activity.progressDialog = null;
                        break;
                    case STATE_TWO:
                        activity.publicMethod.dismissDialog(activity.progressDialog);
                        activity.progressDialog = null;

                        ReturnBean object = (ReturnBean)msg.obj;
                        // "puTongBet" is passed to BetSuccessActivity as turnDirection.
                        activity.openBetSuccess(object, "puTongBet");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
