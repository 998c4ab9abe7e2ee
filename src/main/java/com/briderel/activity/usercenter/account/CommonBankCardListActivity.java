/*
 * Shows the user's bound bank cards, which arrive as JSON in the intent. A tap on a card starts a
 * recharge with that card, and a long press unbinds it after the pay password is entered. onCreate
 * wires the views, registers this activity with four services, reads the extras, fills the list,
 * then asks for the description text. Service replies come back through onSuccess or
 * errorCallBack, routed by request tag. A recharge reply feeds the payment plugin, and the child
 * screens' transactionId and orderId are passed back to the caller through finishWithResult.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.adapter.BankCardListAdapter;
import com.briderel.application.NumberBasket;
import com.briderel.caipiao.R;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ConfirmPayPwdLayout;
import com.briderel.component.QmcListView;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.EcoQuickPayService;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.RechargeService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BankCardListBean;
import com.briderel.model.BaseBean;
import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.JsonParser;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import handler.BetRequestHelper;
import handler.QmcCallback;
import handler.QmcErrorHandler;
import callback.DataCallback;
import callback.DirectionPayCallback;
import callback.EcoQuickPayCallback;
import callback.RechargeCallback;
import callback.ServiceCallback;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;
import storage.ShellRW;
import toast.ToastUtils;

/**
 * The activity implements these callback interfaces so that the services registered in
 * registerServiceListeners can report to it. Five of the callbacks forward to presenter with the
 * mode "single"; the remaining callbacks route replies through onSuccess or do nothing.
 */
public class CommonBankCardListActivity extends RoboActivity implements View.OnClickListener,
        QmcCallback, ServiceCallback, RechargeCallback, DirectionPayCallback, EcoQuickPayCallback, DataCallback {

    /**
     * This value is used both as the recharge type and as the request tag that onSuccess
     * checks.
     */
    private final String ecoQuickPayType = "ecoQuickPay";
    private String activityTag = "BankCardListActivity";
    @InjectView(R.id.backFinishBtn)
    private Button backBtn;
    @InjectView(R.id.topSelectBtn)
    private Button topSelectBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @Inject
    private Context mContext = this;
    @InjectView(R.id.bankCardListView)
    private QmcListView bankCardLv;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;

    @InjectView(R.id.addNewBankCard)
    private RelativeLayout addNewBankLayout; // 增加新的银行卡

    @InjectView(R.id.chargeDescription)
    private TextView chargeDescriptionText;
    @InjectView(R.id.parentLayout)
    private RelativeLayout parentLayout;

    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private UserSessionManager userUtils;
    private ProgressDialog progressDialog = null;
    private BankCardListAdapter bankCardListAdapter;
    @Inject
    private QmcSystemService qmcSystemService;
    @Inject
    private RechargeService rechargeService;
    @Inject
    private DirectionPayService directionPayService;
    @Inject
    private EcoQuickPayService ecoQuickPayService;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    /**
     * Read from the "chargeAmount" extra, defaulting to 0. It is sent as text in the recharge data
     * and forwarded to the add-card screen.
     */
    private int chargeAmount;
    @Inject
    private RechargeTypeConfig rechargeTypeManger;
    private UserBean userBean;
    private BetAndGiftPojo betAndGiftPojo;
    ConfirmPayPwdLayout confirmPayPwdLayout;
    @Inject
    ShellRW shellRW;
    /**
     * Set on long press and read when the unbind reply arrives, because that reply carries no
     * card. removeSelectedCard removes whatever index is stored at that moment.
     */
    int selectedCardIndex;
    /**
     * The same list instance is given to the adapter. It stays null if the JSON in
     * readIntentExtras fails to parse.
     */
    List<BankCardListBean> bankCardList;
    /**
     * Built with this activity at field initialisation, before onCreate runs.
     */
    protected BetRequestHelper presenter = new BetRequestHelper(this);

    /**
     * Chooses directionPayService over rechargeService in startRecharge, and makes
     * readIntentExtras fetch the bet basket.
     */
    private boolean isDirectionPay = false;
    private boolean isNameCheck = false;
    private boolean isGoldLottery = false;  //金币大乐透
    private String goldExchangeAmount = ""; //兑换金额
    private String ecoQuickPayDesType = "ecoQuickPayDec";

    /**
     * Both ids start empty. onSuccess fills them from the recharge reply, child screens can
     * overwrite them, and finishWithResult returns them.
     */
    private String transactionId = "";    // 易联支付充值回调
    private String orderId = "";    // 易联支付订单号回调

    private String couponId = "";
    private String rechargeChannel = "";  //充值渠道

    @Inject
    private NumberBasket numberBasket;  //存放投注信息以及礼包信息实例


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.bank_card_common_list_activity);

            // The order matters: listeners are registered before any request goes out, and the
            // extras are read before initCardList hands bankCardList to the adapter.
            initViews();
            //注册service接口
            registerServiceListeners();
            //读取传入数据
            readIntentExtras();
            //银行卡列表
            initCardList();
           //注册系统接口
            registerSystemCallbacks();
        } catch (Exception e) {
            // A failure anywhere in setup is only printed, so the screen keeps whatever parts were
            // already set up.
            e.printStackTrace();
        }
    }


    /**
     * 注册service接口
     */
    private void registerServiceListeners(){
        // The activity is registered both for each service's specific callback and for its generic
        // one; onDestroy releases the services.
        ecoQuickPayService.addEcoQuickPayCallback(this);
        ecoQuickPayService.addCallback(this);
        rechargeService.setRechargeCallback(this);
        rechargeService.addListener(this);
        directionPayService.addDirectionPayCallback(this);
        directionPayService.addCallback(this);
    }

    /**
     * 读取传入数据
     */
    private void readIntentExtras(){
        chargeAmount = getIntent().getIntExtra("chargeAmount", 0);
        isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
        isNameCheck = getIntent().getBooleanExtra("isNameCheck", false);

        isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);
        // getStringExtra returns null when the extra is absent, so the "" initial values of these
        // fields are replaced by null.
        goldExchangeAmount = getIntent().getStringExtra("goldExchangeAmount");
        couponId = getIntent().getStringExtra("couponId");
        rechargeChannel = getIntent().getStringExtra("rechargeChannel");

        String cardListData = getIntent().getStringExtra("cardListData");
        try {
            // If parsing throws, bankCardList stays null, and gotoAddBankCard's null check then
            // still allows adding a card.
            bankCardList = JsonParser.parseList(cardListData, BankCardListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isDirectionPay) {
            // The basket's bet and gift data is read only for direction pay, the only path that
            // sends it.
            betAndGiftPojo = numberBasket.getBetAndGiftPojo();
        }
    }

    private void registerSystemCallbacks(){
        // The callback is set before the request so that the reply reaches onSuccess.
        qmcSystemService.setServiceCallback(this);
        // The request is tagged with ecoQuickPayDesType so onSuccess can route the reply.
        // The description text is replaced only when "value" is non-empty.
        qmcSystemService.requestSystemInfo("ecoQuickPayDes", ecoQuickPayDesType);
    }

    private void initViews() {

        topTitleText.setText("我的银行卡");
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        // The confirm layout is looked up by hand rather than injected, and it is given the unbind
        // title and confirm-button text.
        confirmPayPwdLayout = (ConfirmPayPwdLayout) findViewById(R.id.confirmPayPwdLayout);
        confirmPayPwdLayout.setTipTitle("确认解绑", "确定");

        backBtn.setOnClickListener(this);
        addNewBankLayout.setOnClickListener(this);
    }

    private void initCardList() {
        // buildRechargeData and requestUnbind read userBean, so this must run before any card is
        // tapped.
        userBean = userUtils.getUserFromPrefs();
        bankCardListAdapter = new BankCardListAdapter(mContext);
        bankCardListAdapter.setData(bankCardList);
        bankCardLv.setAdapter(bankCardListAdapter);

        bankCardLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position,
                                    long id) {

                // The position indexes bankCardList directly, the same list the adapter shows.
                BankCardListBean bankCardListBean = bankCardList.get(position);
                // A card with no mobile id cannot be recharged, so the user gets a phone-number
                // toast instead.
                if (bankCardListBean == null || TextUtils.isEmpty(bankCardListBean.getMobileId())) {
                    ToastUtils.show(mContext, "请输入正确的手机号码");
                    return;
                }

                startRecharge(bankCardListBean.getBankCardNo(), bankCardListBean.getMobileId(), bankCardListBean.getBankName());
            }
        });

        bankCardLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                selectedCardIndex = position;
                showUnbindConfirm(bankCardList.get(position));
                // Returning true consumes the long press, so the item click does not also start a
                // recharge.
                return true;
            }
        });
    }

    /**
     * 显示提示弹窗
     */
    private void showTipPopWindow(String title, String content, String confirmText, boolean showCancel) {
        // Only configures the shared popup and does not show it. Confirm leads to gotoBindPayPage,
        // cancel dismisses the popup, and close does nothing.
        commonPopWindow.setShowCancelButton(showCancel);
        commonPopWindow.setContent(title, content);
        commonPopWindow.setParentView(parentLayout);
        commonPopWindow.setConfirmText(confirmText);
        commonPopWindow.setPopWindowCallback(new CommonPopWindow.PopWindowCallback() {

            @Override
            public void onConfirmClick() {
                gotoBindPayPage();
            }

            @Override
            public void onCancelClick() {
                commonPopWindow.dismiss();
            }

            @Override
            public void onCloseClick() {
            }
        });
    }

    final void gotoBindPayPage() {
        // A user with a safe question set goes straight to setting the pay password, flagged with
        // "betBindPayPassword". Any other user fills in the pay info first.
        if (!TextUtils.isEmpty(userUtils.getUserFromPrefs().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, BindPayInfoActivity.class));
        }
    }

    /**
     * 显示解绑提示
     *
     * @param bankCardListBean 需解绑的银行卡信息
     */
    private void showUnbindConfirm(final BankCardListBean bankCardListBean) {
        confirmPayPwdLayout.setVisibility(View.VISIBLE);
        confirmPayPwdLayout.setTips(buildUnbindTip(bankCardListBean));
        // The listener captures the card bean itself, while removal later uses selectedCardIndex.
        confirmPayPwdLayout.addConfirmListener(new ConfirmPayPwdLayout.OnConfirmClick() {
            @Override
            public void onClick(View view, String content) {
                //解绑时必须携带支付密码
                requestUnbind(bankCardListBean, content);
            }
        });
    }

    //发起解绑请求
    private void requestUnbind(BankCardListBean bankCardListBean, String content){
        // The card number and the entered password are sent under the tag "UnBindRequest", which
        // onSuccess matches to remove the card.
        ecoQuickPayService.sendRequest("UnBindRequest", userBean.getUserno(), ecoQuickPayType,
                bankCardListBean.getBankCardNo(), content);
    }

    /**
     * 组合提示话术
     */
    private String buildUnbindTip(BankCardListBean bankCardListBean) {
        // The tip stays empty if the card number is null or shorter than four characters, because
        // substring throws and the exception is caught. Example: "12345678" gives "5678", so the
        // tip reads bank name + "(尾号:5678)确认解除吗？".
        String tip = "";
        try {
            String cardNo = bankCardListBean.getBankCardNo();
            cardNo = cardNo.substring(cardNo.length() - 4);
            tip = bankCardListBean.getBankName() + "(尾号:" + cardNo + ")确认解除吗？";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tip;
    }


    final void startRecharge(final String bankCardNo, final String mobileId, final String bankName) {

        // progressDialog doubles as an in-flight guard. While it is non-null, further card taps
        // start no new recharge. onSuccess and errorCallBack reset it to null, which is what
        // allows the next attempt.
        if (progressDialog == null) {
            // The dialog is shown before the request goes out, so a second tap during the request
            // sees a non-null dialog.
            progressDialog = publicMethod.showProgressDialog(mContext);
            //封装充值需要的数据
            RechargeDataBean rechargeDataBean = buildRechargeData(chargeAmount, mobileId, bankCardNo, bankName);
            // Both paths use ecoQuickPayType as the request tag, so either reply lands in the same
            // branch of onSuccess.
            if (isDirectionPay) {
                directionPayService.directionPay(betAndGiftPojo, rechargeTypeManger, rechargeDataBean, ecoQuickPayType);
            } else {
                rechargeService.recharge(rechargeTypeManger, rechargeDataBean, ecoQuickPayType);
            }
        }

    }


    /**
     * 将充值的数据封装到bean中
     */
    private RechargeDataBean buildRechargeData(int chargeAmount, String mobileId, String bankCardNo, String bankName) {
        RechargeDataBean rechargeDataBean = new RechargeDataBean();
        rechargeDataBean.setRechargeType(ecoQuickPayType);
        rechargeDataBean.setUserNo(userBean.getUserno());
        // The integer amount becomes text, for example 100 becomes "100".
        rechargeDataBean.setAmount(chargeAmount + "");
        rechargeDataBean.setIsGoldLottery(isGoldLottery);
        // goldExchangeAmount fills both the gold charge amount and the direction charge amount.
        rechargeDataBean.setGoldChargeAmt(goldExchangeAmount);
        // The name and cert id come from the account stored in prefs, not from the card.
        rechargeDataBean.setName(userBean.getUserAccountBean().getName());
        rechargeDataBean.setCertId(userBean.getUserAccountBean().getCertId());
        rechargeDataBean.setMobileId(mobileId);
        rechargeDataBean.setCardNo(bankCardNo);
        rechargeDataBean.setBankName(bankName);
        rechargeDataBean.setDirectionChargeAmount(goldExchangeAmount);
        rechargeDataBean.setCouponId(couponId);
        rechargeDataBean.setRechargeChannel(rechargeChannel);
        return rechargeDataBean;
    }

    public void setOrderNo(String orderNo) {
        // Stores the value in the orderNo field declared further down.
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the back button and the add-card row are handled; other ids fall through.
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    finish();
                    break;
                case R.id.addNewBankCard:
                    gotoAddBankCard();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoAddBankCard() {

        // More than four cards means five are already bound. For example, with 5 cards the toast
        // shows, and with 4 the add screen opens.
        if (bankCardList != null && bankCardList.size() > 4) {
            ToastUtils.show(this, "最多可绑定5张银行卡！");
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, CommonBindBankCardAndPayActivity.class);
            intent.putExtra("chargeAmount", chargeAmount);
            intent.putExtra("goldLottery", isGoldLottery);
            intent.putExtra("goldExchangeAmount", goldExchangeAmount);
            intent.putExtra("isDirectionPay", isDirectionPay);
            intent.putExtra("isNameCheck", isNameCheck);
            intent.putExtra("couponId", couponId);
            intent.putExtra("rechargeChannel", rechargeChannel);
            // The same extras are forwarded so the add-card screen can also recharge. Request code
            // 1000 is what onActivityResult watches for.
            intent.putExtra("isRevise", false);
            startActivityForResult(intent , 1000);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Both the add-card screen (1000) and the pay-result screen
        // (1001) end this screen with the ids. If data is null, the ids already set from
        // onSuccess are passed back.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1000:
                    case 1001:
                        // If data is null, the ids already stored here are what finishWithResult
                        // returns.
                        if (data != null) {
                            transactionId = data.getStringExtra("transactionId");
                            orderId = data.getStringExtra("orderId");
                        }
                        finishWithResult();
                        break;
                }
            default:
                break;
        }
    }

    private void finishWithResult(){
        // Hands the ids back with RESULT_OK so the calling screen can follow up on the payment.
        Intent intent = new Intent();
        intent.putExtra("transactionId", transactionId);
        intent.putExtra("orderId", orderId);
        setResult(RESULT_OK, intent);
        this.finish();
    }


    @Override
    public void errorCallBack(String errorType, String errorCode, String errorMess, String requestTag) {
        // The handler gets the current dialog so it can deal with it. The field is then cleared,
        // which allows the next card tap to start a recharge.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorType, errorCode, errorMess, requestTag);
        progressDialog = null;
    }

    @Override
    public void onSuccess(BaseBean baseBean, String requestTag) {
        // The dialog is dismissed and cleared for every tag, including the unbind and description
        // replies.
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;
        if (ecoQuickPayType.equals(requestTag)) {
            if (baseBean instanceof ReturnBean) {
                String upPayRsp = ((ReturnBean) baseBean).getResult();
                // Both the plugin request message "resJson" and the transactionId are read from
                // the same result string, while the orderId comes from the bean.
                String upPayReq = JsonParser.getValue("resJson", upPayRsp);
                transactionId = JsonParser.getValue("transactionId", upPayRsp);
                orderId = ((ReturnBean) baseBean).getOrderId();
                PublicMethod.log("TGA", "transactionId:" + transactionId + "; orderId:" + orderId);
                // 调用易联插件支付
                startPayecoPlugin(upPayReq);
            }
        } else if ("UnBindRequest".equals(requestTag)){
            // Unbind succeeded, so the card at selectedCardIndex is removed from the list.
            removeSelectedCard();
        } else if (ecoQuickPayDesType.equals(requestTag)){
            // The reply's result string is searched for a "value" field.
            String jsonStr = ((ReturnBean) baseBean).getResult();
            String value = JsonParser.getValue("value", jsonStr);
            if (!TextUtils.isEmpty(value)){
                chargeDescriptionText.setText(value);
            }
        }
    }

    /**
     * 删除选中的银行卡
     */
    private void removeSelectedCard() {
        try {
            // The password panel is hidden and cleared first, so it does not keep the entered
            // password after a successful unbind.
            confirmPayPwdLayout.setVisibility(View.GONE);
            confirmPayPwdLayout.clearPwd();
            // Removes by the stored index, then gives the same list back to the adapter and
            // refreshes the view.
            bankCardList.remove(selectedCardIndex);
            bankCardListAdapter.setData(bankCardList);
            bankCardListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPayecoPlugin(String upPayReq) {

        // Parameters for the plugin call: a fixed environment code, the request message taken from
        // onSuccess, and this app's package name.
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("Environment", "01");
        // 设置报文
        reqParams.put("upPay.Req", upPayReq);
        reqParams.put("thePackageName", getPackageName());
        // 易联快捷支付
        com.payeco.android.plugin.b_2.a(this, reqParams, new RequestHelper(this));
    }

    void gotoPayResult(EcoQuickPayResultBean ecoQuickPayResultBean) {

        // Opens the pay-result screen with request code 1001; its RESULT_OK makes onActivityResult
        // finish this screen with the ids.
        Intent intent = new Intent(this, EcoQuickPayResultActivity.class);
        intent.putExtra("amount", ecoQuickPayResultBean.getAmount());
        intent.putExtra("payTime", ecoQuickPayResultBean.getPayTime());
        intent.putExtra("orderId", ecoQuickPayResultBean.getMerchOrderId());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onListSuccess(List<BaseBean> baseBean, String message) {
    }

    private String orderNo;

    @Override
    public void onMessage(String message) {
    }

    @Override
    public Context getContext() {
        // Returns mContext, which starts as this activity unless injection replaces it.
        return mContext;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each service and drops this activity as a listener, so replies after
        // destruction do not reach a dead activity.
        ecoQuickPayService.release();
        directionPayService.release();
        directionPayService.removeCallback(this);
        rechargeService.removeListener(this);
        rechargeService.release();
        qmcSystemService.removeCallback(this);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onWithdrawResult(ReturnBean result) {
    }

    @Override
    public void onDataReturned(ReturnBean result, String requestCode) {
        // Forwards the result and its request code to presenter in "single" mode, as the other
        // forwarding callbacks do.
        presenter.handleResult(result, requestCode, "single");
    }

    @Override
    public void ecoQuickPayCallBack(ReturnBean result, String requestCode) {
        presenter.handleResult(result, requestCode, "single");
    }

    @Override
    public void directionPayCallBack(ReturnBean result, String requestCode) {
        presenter.handleResult(result, requestCode, "single");
    }

    @Override
    public void onServiceResult(ReturnBean result, String requestCode) {
        presenter.handleResult(result, requestCode, "single");
    }

    @Override
    public void betCallBack(ReturnBean result, String requestCode) {
        presenter.handleResult(result, requestCode, "single");
    }

    @Override
    public void orderCallBack(ReturnBean result, String requestCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session timing needs onResume and onPause to be paired, which is why both
        // lifecycle methods report to it.
        MobclickAgent.onResume(this);     //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
