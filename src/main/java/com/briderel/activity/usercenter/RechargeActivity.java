/*
 * Runs the account top-up and order-payment screen. The user picks an amount and a payment method
 * from one of three tabbed method lists, or pays a pending bet order in direction-pay mode, which
 * includes gold-coin orders. onCreate reads the intent extras, builds the method lists, wires the
 * views and registers this activity as callback and request listener on the injected services.
 * Service replies arrive in onSuccess and errorCallBack and are routed by request-code strings to
 * a payment SDK, a web pay page or a follow-up activity. Mutable fields such as payType,
 * chargeAmountFen, progressDialog, userBean, orderId and transactionId carry state from the user's
 * submit, through the service replies, to onActivityResult. onActivityResult maps the numeric
 * request codes of those follow-up activities back to resuming payment or closing the screen.
 */
package com.briderel.activity.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.DataCallback;
import callback.DirectionPayCallback;
import callback.EcoQuickPayCallback;
import callback.GoldConfigCallback;
import callback.GoldRechargeCallback;
import callback.MarketingCallback;
import callback.RechargeCallback;
import callback.ServiceCallback;
import callback.UnionpayLargePayCallback;
import callback.UserCenterCallback;
import com.google.inject.Inject;
import com.briderel.activity.buy.high.DirectionPaySuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.usercenter.account.BankCardListActivity;
import com.briderel.activity.usercenter.account.BindBankCardAndPayActivity;
import com.briderel.activity.usercenter.account.BindingPhoneActivity;
import com.briderel.activity.usercenter.account.CommonBankCardListActivity;
import com.briderel.activity.usercenter.account.CommonBindBankCardAndPayActivity;
import com.briderel.activity.usercenter.account.VerifiedRealNameActivity;
import com.briderel.adapter.RechargeTypeAdapter;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.caipiao.R;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.CommonShowWindow;
import com.briderel.component.QmcListView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.EcoQuickPayService;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.GoldRechargeService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.RechargeService;
import com.briderel.controller.service.UnionpayLargePayService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.model.WeChatPayBean;
import com.briderel.model.recharge.CouponInfoBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionManager;
import com.quanminjiandan.model.JdBetAndGiftPojo;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ulopay.android.h5_library.manager.CheckOderManager;
import com.ulopay.android.h5_library.manager.WebViewManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;
import com.unionpay.UPPayAssistEx;

import config.AnalysisConstants;
import handler.BetRequestHelper;
import handler.QmcCallback;
import handler.QmcErrorHandler;
import storage.ShellRW;
import toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Implements every service callback interface, so this one object receives all replies. Several of
 * these callbacks only hand the ReturnBean and code to betRequestHelper in "single" mode, and that
 * helper was built with this activity.
 */
public class RechargeActivity extends RoboActivity implements View.OnClickListener,
        QmcCallback, MarketingCallback, ServiceCallback, RechargeCallback,
        UnionpayLargePayCallback, UserCenterCallback, DirectionPayCallback, EcoQuickPayCallback, GoldConfigCallback,
        GoldRechargeCallback, DataCallback {

    /** 充值方式标签 **/
    @InjectView(R.id.oftenPayBtn)
    private TextView oftenPayButton;
    @InjectView(R.id.morePayBtn)
    private TextView morePayButton;
    @InjectView(R.id.goldRechargeLayout)
    private LinearLayout goldRechargeContainer;
    @InjectView(R.id.rechargeGoldLayout)
    private RelativeLayout rechargeGoldContainer;
    @InjectView(R.id.yueTextView)
    private TextView balanceLabel;
    @InjectView(R.id.yueDiKouAmount)
    private TextView balanceDeductionAmount;//余额抵扣金额
    @InjectView(R.id.yueDiKou)
    private TextView balanceDeduction;//余额兑换比例
    @InjectView(R.id.rechargeGoldAmount)
    private TextView rechargeGoldAmountView;//需充值金币额度
    @InjectView(R.id.diKouExplain)
    private ImageView deductionExplainIcon;//余额抵扣说明
    @InjectView(R.id.rechargeAmountExplain)
    private ImageView rechargeAmountExplainIcon;//仍需金币说明
    @InjectView(R.id.exchangeLimitExplain)
    private ImageView exchangeLimitExplainIcon;//兑换额度说明
    @InjectView(R.id.rechargeAmount)
    private TextView rechargeAmountView;//需要充值额度
    @InjectView(R.id.exchangeLimitAmount)
    private TextView exchangeLimitAmountView;//兑换额度
    /**
     * Shows one group of rechargeLists at a time; selectTab swaps its data when the user changes
     * tab.
     */
    private RechargeTypeAdapter rechargeTypeAdapter; //--充值方式
    /**
     * The pending bet order sent with direction-pay requests. It is taken from numberBasket in
     * showOrderAmount, or built from the JD bet in copyJdBetPojo.
     */
    private BetAndGiftPojo betAndGift;
    /**
     * Carries a unit suffix such as "元" or "金币", so it goes through stripCurrencySuffix or a
     * replace before any parse.
     */
    private String orderAmountText;//订单金额
    private String couponAmountText;//红包金额
    /**
     * Held in hundredths of a yuan, the same unit as gold coins. showExchangeMode sets it to the
     * exchange yuan times 100, and showGoldExchangeDetails sets it to the gold still missing.
     * validateGoldExchange divides it by 100 to compare it with directionBalance, which is in
     * yuan.
     */
    private double directionPayAmount = 0.0;//转向支付金额(分)
    CouponInfoBean couponInfo;
    /**
     * Set by submitRecharge as the entered whole yuan times 100, so "50" becomes 5000. Every pay
     * request and every follow-up activity reads this value.
     */
    private int chargeAmountFen; //-- 用户选择充值金额(分)
    private IWXAPI wxApi;
    private PayReq wxPayReq;
    /**
     * The transfer-instructions window; onKeyDown hides it before it lets back close the screen.
     */
    CommonShowWindow showWindow;

    /** 标题栏Layout **/
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.settingBtn)
    private Button settingButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleView;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitleView;

    /** 充值界面布局Layout **/
    @InjectView(R.id.quickPayBtn)
    private TextView quickPayButton;
    @InjectView(R.id.rechargeContainer)
    private RelativeLayout rechargeContainer;
    @InjectView(R.id.cash_btn_50)
    Button cashButton50; // 50元充值
    @InjectView(R.id.cash_btn_100)
    Button cashButton100; // 200元充值
    @InjectView(R.id.cash_btn_200)
    Button cashButton200; // 500元充值
    @InjectView(R.id.cash_btn_500)
    Button cashButton500; // 1000元充值
    @InjectView(R.id.edit_recharge_num)
    EditText rechargeNumEdit; // 编辑充值金额
    @InjectView(R.id.imgClearRechargeAmount)
    private ImageView clearAmountButton; // 清除充值金额按钮
    private String balanceText;//余额
    private String goldBalanceText; //--金币
    /**
     * A whole number of yuan, because ceilToYuan rounds it up. fillRechargeNeeded shows it in the
     * amount field.
     */
    private double rechargeNeededAmount; // 需要充值的额度
    @InjectView(R.id.personBalance)
    // 用户余额
    private TextView personBalanceView;
    /**
     * A non-null value marks a request in flight. submitRecharge returns without doing anything
     * while it is set, so every path that ends a request dismisses it and sets it back to null.
     */
    private ProgressDialog progressDialog = null;
    private BetRequestHelper betRequestHelper = new BetRequestHelper(this);
    @InjectView(R.id.rechargeTypeList)
    private QmcListView rechargeTypeList;
    @Inject
    private RechargeTypeConfig rechargeTypeManger; // 充值方式
    /**
     * Passed to UmpayQuickPay.requestPayWithBind as the activity request code.
     */
    private final int unionPayRequestCode = 1001;
    private String logTag = "RechargeActivity";
    /**
     * The selected method key. Many methods branch on it, including handlePayResult,
     * finishRecharge and buildRechargeData.
     */
    private String payType = "nowPay";
    /**
     * Direction-pay mode pays an order instead of a free top-up. It fixes the amount, enforces a
     * positive chargeAmountFen and routes requests through directionPayService.
     */
    boolean isDirectionPayMode = false; // 是否是定向支付
    @Inject
    private DirectionPayService directionPayService;
    private String couponId = ""; // 红包ID
    @Inject
    Context mContext;
    @Inject
    private MarketingService marketingService; //-- 营销信息
    /**
     * Set from the server reply just before signRunnable is started on its own thread.
     */
    String signString = ""; // 支付宝充值
    /**
     * The request key of the UnionPay bank-card list. errorCallBack keeps this key out of the
     * shared error handler.
     */
    private String cardListRequestCode = "cardListRequestCode";// 获取银行卡列表
    @Inject
    private UserBean userBean; // 用户信息
    /**
     * Cached by isNameChecked() and handleNameCheck, then forwarded to the bank-card activities as
     * "isNameCheck".
     */
    private boolean isNameChecked = false; // 实名认证标示
    @Inject
    private QmcErrorHandler qmcErrorHandler;//错误管理器
    @InjectView(R.id.rechargeDescription)
    private TextView rechargeDescriptionView; //--充值描述
    private String rechargeDescriptionCode = "RECHARGE_DESCRIPTION_CODE";
    @InjectView(R.id.tempImageView2)
    private ImageView tempImageView;
    @InjectView(R.id.marketImage)
    private ImageView marketImageView; //--营销图片
    @InjectView(R.id.marketText)
    private TextView marketTextView; //--营销文字
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @InjectView(R.id.topSelectBtn)
    private Button topSelectButton;
    @Inject
    private QmcSystemService qmcSystemService; //--充值描述信息
    /**
     * Three groups of method rows, indexed 0, 1 and 2 to match the quick, often and more tab
     * buttons. loadRechargeTypes replaces the empty list before it is used.
     */
    private ArrayList<List<Map<String, Object>>> rechargeLists = new ArrayList<List<Map<String, Object>>>();
    @Inject
    private QmcActivityManager qmcActivityManager;
    @InjectView(R.id.orderAmountLayout)
    private RelativeLayout orderAmountLayout;
    @InjectView(R.id.orderAmount)
    private TextView orderAmountView;
    /**
     * When present it is put into the amount field and switches off the 10-yuan minimum in
     * validateRechargeAmount.
     */
    private String h5Amount = ""; //--wap端直接跳转过来的金额
    /**
     * Set after the H5 WeChat pay page opens; while it is true, onResume asks CheckOderManager for
     * the order state.
     */
    boolean hasH5Pending = false; //--H5微信支付待查询标志
    private String prepayId = ""; //--H5充值需要的数据
    private String prepayUrl = "";
    @InjectView(R.id.fixedAmountView)
    private LinearLayout fixedAmountLayout;
    @InjectView(R.id.text_jianMian)
    private TextView reducedAmountText; // 已用红包金额
    @Inject
    private UnionpayLargePayService unionpayLargePayService; //--银联支付
    @Inject
    ShellRW shellRW; //--用户登录信息
    @Inject
    private UserSessionManager userUtils;
    /**
     * The injected value is replaced in onCreate, and again after login, with the number stored
     * under "addInfo".
     */
    @Inject
    private String userno;
    @Inject
    private GoldConfigService goldConfigService; //--金币配置
    @Inject
    private NumberBasket numberBasket;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private EcoQuickPayService ecoQuickPayService;
    public boolean isFromJd = false;
    public String orderId = "";
    public String transactionId = "";
    /**
     * Taken from the returning activity's "rechargeSuccess" extra. finishRecharge stops early for
     * yeePay, alipayPlus and qqPayPlus unless it is true.
     */
    private boolean rechargeSuccess = false; //--是否是充值成功
    /**
     * Also matched in onMessage, where an H5 direction pay finishes with an empty status.
     */
    private final String directionPayStateKey = "DIRECTIONPAY_STATE";
    private String turnDirection = "";
    private String payStatus = "";
    private boolean isH5DirectionPayTurn = false; // 判断是否是H5跳转而来
    private boolean goldLottery = false; //-- 金币支付
    private String goldExchangeAmount = ""; //--兑换金额
    /**
     * -1 means the exchange limit has not loaded yet, and validateGoldExchange blocks submit while
     * it holds that value. showConsumption sets it in yuan.
     */
    private double directionBalance = -1; //兑换额度最大限制
    /**
     * The total in yuan sent as directionChargeAmount. In direction mode it is also forwarded as
     * "goldExchangeAmount" to the follow-up activities.
     */
    private String directionPayAmountText = ""; // 转向支付(金币兑换)
    /**
     * The request key of account-info replies, which dispatchCallback hands to handleUserAccount.
     */
    private String userInfoRequestKey = "RechargeActivityUserInfo";
    private String rechargeChannel = "";
    /**
     * True while a post-payment refresh is pending. handleUserAccount then saves the account but
     * leaves the screen unchanged.
     */
    private boolean userInfoRefreshing = false;

    /**
     * The order of steps matters. The amount views exist only after setContentView, because
     * RoboGuice injects them then, and readIntentExtras writes to them. loadRechargeTypes needs
     * isDirectionPayMode from the extras and has to fill rechargeLists before initRechargeList
     * indexes it. Any exception is printed and swallowed, which leaves the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.personal_recharge);
            // Read before readIntentExtras, because checkLoginThenLoad passes it to loadUserInfo.
            userno = shellRW.getString("addInfo", "userno", "");
            readIntentExtras();
            loadRechargeTypes();
            initViews();
            initWeChatApi();
            initRechargeList();
            registerCallbacks();
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches this activity to the marketing, direction-pay, system, gold and user-center
     * services, and then starts two requests. One asks for the recharge description text and the
     * other asks for the server's method configuration.
     */
    private void registerCallbacks() {
        registerMarketingCallback(); // 注册营销
        directionPayService.addDirectionPayCallback(this);
        directionPayService.setRequestListener(this);
        qmcSystemService.setServiceCallback(this); // 注册返回信息
        goldRechargeService.setGoldRechargeCallback(this); //--金币信息
        goldRechargeService.setRequestListener(this);
        goldConfigService.addGoldConfigCallback(this); //--配置信息
        goldConfigService.setRequestListener(this);
        userCenterService.setUserCenterCallback(this); //--个人信息
        userCenterService.setRequestListener(this);
        // The reply comes back through onServiceResult, which lets this code through along with
        // the two transfer codes.
        qmcSystemService.requestSystemInfo("chargeDescription", rechargeDescriptionCode); //--充值文字提示
        rechargeService.queryRechargeTypes(rechargeTypeManger);
    }

    /**
     * Created with a null app id; sendWeChatRequest registers the id sent by the server just
     * before it sends a payment request. If creation fails, the exception is printed and wxApi
     * stays null.
     */
    private void initWeChatApi() {
        try {
            wxApi = WXAPIFactory.createWXAPI(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 注册营销信息
    private void registerMarketingCallback() {
        // onMarketSuccess only accepts replies tagged with logTag, the same tag used here.
        marketingService.setMarketingCallback(this);
        marketingService.requestMarketing(logTag, "4");
    }

    /**
     * Public read access to the direction-pay flag.
     */
    public boolean isDirectionPayEnabled() {
        return isDirectionPayMode;
    }

    /**
     * The selected tab is stored under "rechargeListIndex" and defaults to 1, the often-used tab.
     * selectTab writes it back on every change. If the stored index is not a position in
     * rechargeLists, get throws and onCreate's catch absorbs the exception.
     */
    private void initRechargeList() {
        int index = shellRW.getInt("addInfo", "rechargeListIndex", 1);
        rechargeTypeAdapter = new RechargeTypeAdapter(
                mContext, rechargeLists.get(index));
        rechargeTypeList.setAdapter(rechargeTypeAdapter);
        resetTabColors();
        selectTab(index);
    }

    /**
     * 充值方式列表：优先使用服务端配置，否则使用默认配置
     */
    private void loadRechargeTypes() {
        // The server's saved groups are used only when saved settings exist and the list is
        // non-empty; otherwise the default groups are built. Both sources depend on
        // isDirectionPayMode, so the flag must already be read.
        ArrayList<List<Map<String, Object>>> rechargeList = rechargeTypeManger.loadPayGroups(isDirectionPayMode);
        if (rechargeTypeManger.hasSavedSettings() && rechargeList != null && rechargeList.size() > 0) {
            rechargeLists = rechargeList;
        } else {
            rechargeLists = rechargeTypeManger.buildPayGroups(isDirectionPayMode);
        }
    }

    /**
     * rechargeService is re-attached first, because the activity may have been paused while the
     * other screen ran. After the RESULT_OK branches, handlePayResult runs for every request code
     * and result code, so SDK results that come back with any result code still reach it.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            rechargeService.setRequestListener(this);
            if (Activity.RESULT_OK == resultCode) {
                if (requestCode == 1000) { //登录
                    // Login has just written a new user number, so it is read again before the
                    // account is loaded.
                    userno = shellRW.getString("addInfo", "userno", "");
                    loadUserInfo(userno); //更新用户信息
                } else if (requestCode == 1003
                        || requestCode == 1004
                        || requestCode == 1009
                        || requestCode == 1012) {
                    // These codes return from the bank-card, bind-card and common-card screens.
                    // For ecoQuickPay the returned ids are kept, because queryDirectionPayState
                    // sends transactionId.
                    if (data != null) {
                        rechargeSuccess = data.getBooleanExtra("rechargeSuccess", false);
                    }
                    if ("ecoQuickPay".equals(payType)) {
                        this.transactionId = data.getStringExtra("transactionId");
                        this.orderId = data.getStringExtra("orderId");
                    }
                    finishRecharge(); // 关闭充值界面
                } else if (requestCode == 1005) { // 实名认证后语音支付
                    openSpeechPayAction();
                } else if (requestCode == 1010 || requestCode == 1006) {
                    progressDialog = publicMethod.showProgressDialog(this);
                    startPayByChannel("");
                } else if (requestCode == 1011) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (requestCode == 1002) {
                    progressDialog = publicMethod.showProgressDialog(this);
                    payWithSupport(AppConstants.cooperationPayScheme);
                }
            } else { // 登录页面，点返回键时关闭界面
                // The screen needs a logged-in user, so a cancelled login closes it.
                if (requestCode == 1000) {
                    finish();
                }
            }
            handlePayResult(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when an H5 page started the direction pay. It returns a JSON string with status,
     * orderId and transactionId under "orderInfo". onMessage passes an empty status when the state
     * query itself reports back.
     */
    private void finishWithOrderInfo(String status) {
        try {
            Intent intent = new Intent();
            JSONObject data = new JSONObject();
            try {
                data.put("status", status);
                data.put("orderId", orderId);
                data.put("transactionId", transactionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("orderInfo", data.toString());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first group lists types whose outcome is handled elsewhere, so this method leaves them
     * alone. The three SDK types check their own result fields. Any other type closes the screen;
     * for example, any activity result while payType is "wechatPayPlus" lands in the final else
     * and calls finish().
     */
    private void handlePayResult(Intent data) {
        if ("nowPay".equals(payType)
                || "yeePay".equals(payType)
                || "ucfPay".equals(payType)
                || "llPay".equals(payType)
                || "payeco".equals(payType)
                || "alipayPlus".equals(payType)
                || "ecoQuickPay".equals(payType)
                || "qqPayPlus".equals(payType)) {
            //阻止往下接着执行
        } else if ("upmp".equals(payType)) { //-- 银联充值
            // The UnionPay SDK reports through the "pay_result" extra, compared with "success"
            // without regard to case.
            if (data != null && data.getExtras() != null
                    && data.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
                finishRecharge(); // 关闭充值界面
                clearCouponInfo(); // 清除已使用的红包id
            }
        } else if ("spay".equals(payType)) {
            // The Umpay quick-pay SDK returns "0000" in "umpResultCode" on success.
            if (data != null && "0000".equals(data.getStringExtra("umpResultCode"))) {
                finishRecharge(); // 关闭充值界面
                clearCouponInfo(); // 清除已使用的红包id
            }
        } else if ("jdSdkPay".equals(payType)) { //-- 京东充值
            // The "jdpay_Result" extra is a JSON string whose "payStatus" must equal
            // JDP_PAY_SUCCESS. If data is null, the exception goes to onActivityResult's catch.
            if ("JDP_PAY_SUCCESS".equals(com.briderel.util.JsonParser.getValue("payStatus",
                    data.getExtras().get("jdpay_Result").toString()))) {
                finishRecharge();
                clearCouponInfo();
            }
        } else {
            finish();
        }
    }

    /**
     * clearCouponInfo:  清除已使用红包信息
     *
     */
    public void clearCouponInfo() {
        // Empties the coupon fields of the order object kept in numberBasket, so the spent coupon
        // does not go out with a later order.
        if (betAndGift != null) {
            betAndGift.setCouponId("");
            betAndGift.setCouponMessage("");
            betAndGift.setArgument(0);
        }
    }

    /**
     * Called from readIntentExtras only in direction mode with an order amount, so the amount
     * field is locked to what the order needs. When the cached balance is empty, the account is
     * loaded instead. Its reply then reaches updateAfterRecharge, which fills the field because
     * orderAmountLayout is already visible.
     */
    private void showOrderAmount() {
        orderAmountView.setText(orderAmountText);
        orderAmountLayout.setVisibility(View.VISIBLE);
        rechargeNumEdit.setTextColor(Color.BLACK);
        rechargeNumEdit.setEnabled(false); //默认不可输入充值金额
        betAndGift = numberBasket.getBetAndGiftPojo();

        if (publicMethod.hasCoupon(betAndGift)) {
            reducedAmountText.setText("已减免" + couponAmountText); // 显示减免红包金额
        }

        // Assumes the stored user has an account bean; otherwise the call throws into onCreate's
        // catch.
        String balance = userUtils.getUserFromPrefs().getUserAccountBean()
                .getBalance();
        if (TextUtils.isEmpty(balance)) {
            userno = shellRW.getString("addInfo", "userno", "");
            loadUserInfo(userno); //更新用户信息
        } else {
            if (goldLottery) {
                fillRechargeNeeded();
            } else {
                fillRemainingAmount(balance);
            }
        }
    }

    /**
     * Shows the rounded-up yuan with a "元" suffix, for example 8.0 becomes "8元". The field is
     * disabled so the value cannot be edited, and stripCurrencySuffix removes the suffix again on
     * submit.
     */
    private void fillRechargeNeeded() {
        try {
            rechargeNumEdit.setText((int) rechargeNeededAmount + "元");
            rechargeNumEdit.setTextColor(getResources().getColor(R.color.text_orange));
            rechargeNumEdit.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the suffix, one character or two for "金币", then floors the order amount and the
     * balance and subtracts them. For example "58元" with balance "20.5" gives 58 - 20 = 38. A
     * negative result is clamped to 0, so an order of 30 with a balance of 50 shows "0". A parse
     * failure is printed and leaves the field as it was.
     */
    private void fillRemainingAmount(String balance) {
        try {
            Double amountOrder = Math.floor(Double.valueOf(orderAmountText
                    .trim().substring(0, orderAmountText.length() - (goldLottery ? 2 : 1))));
            Double account = Math.floor(Double.valueOf(balance));
            Double needRechargeAmount = amountOrder - account;

            if (needRechargeAmount < 0) {
                needRechargeAmount = 0D;
            }
            rechargeNumEdit.setText("" + needRechargeAmount.intValue()); // 显示取整后结果
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initViews:标题栏及点击事件的初始化
     */
    private void initViews() {
        // Sets up the title bar, where the help button opens the limits page. It also reloads
        // userBean from prefs before the listeners are attached.
        topImageView.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        settingButton.setVisibility(View.VISIBLE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitleView.setVisibility(View.VISIBLE);
        topTitleView.setVisibility(View.GONE);
        settingButton.setBackgroundResource(R.drawable.buy_lottery_help);
        settingButton.setOnClickListener(this);
        topCenterTitleView.setText("账户充值");
        userBean = userUtils.getUserFromPrefs(); //--用户信息
        bindClickListeners();
        bindAmountWatcher(); //添加文本监听
    }

    /**
     * Order matters here. The coupon may prefill the amount, then a direction order or h5Amount
     * takes over, then the login check may load the account. refreshBalanceDisplay last shows the
     * cached balance, and the later account reply refreshes it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        goldLottery = getIntent().getBooleanExtra("goldLottery", false);
        orderAmountText = intent.getStringExtra("orderAmount");
        isDirectionPayMode = intent.getBooleanExtra("isDirectionPay", false);
        h5Amount = intent.getStringExtra("h5Amount");
        turnDirection = intent.getStringExtra("turnDirection");
        goldExchangeAmount = intent.getStringExtra("goldExchangeAmount");
        // The same extra is read into couponInfo, and this copy appears in the "not given below
        // this amount" coupon text.
        couponAmountText = intent.getStringExtra("couponAmount"); //红包金额减免
        isFromJd = intent.getBooleanExtra("isFromJd", false); //是否是京东投注界面过来
        isH5DirectionPayTurn = intent.getBooleanExtra("isH5DirectionPayTurn", false);
        // A preset channel is taken only for H5-originated direction pay; otherwise
        // rechargeChannel stays "".
        if (isH5DirectionPayTurn) {
            rechargeChannel = intent.getStringExtra("rechargeChannel"); // 指定支付通道
        }

        com.briderel.util.PublicMethod.log("betAndGift == ", "isFromJd ="
                + isFromJd);
        couponId = intent.getStringExtra("couponId"); //--优惠券
        if (!TextUtils.isEmpty(couponId)) { //有优惠券
            loadCouponFromIntent(intent);
        }

        // When isFromJd is set, "recommendBet" must be present; a null value throws into
        // onCreate's catch.
        if (isFromJd) {
            JdBetAndGiftPojo recommendBet = (JdBetAndGiftPojo) intent
                    .getSerializableExtra("recommendBet");
            copyJdBetPojo(recommendBet); //拷贝数据
            com.briderel.util.PublicMethod.log("betAndGift == ", "tUserno:"
                    + recommendBet.getUserno() + "tAmount:"
                    + recommendBet.getAmount() + "tBet_code"
                    + recommendBet.getBet_code());
        }

        // A direction order with an amount hides the quick-amount buttons. Otherwise a
        // web-supplied amount, when given, replaces any coupon prefill.
        if (!TextUtils.isEmpty(orderAmountText) && isDirectionPayMode) {
            showOrderAmount();
            fixedAmountLayout.setVisibility(View.GONE);
            tempImageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(h5Amount)) {
            rechargeNumEdit.setText(h5Amount);
        }
        checkLoginThenLoad();
        refreshBalanceDisplay();
    }


    /**
     * Prefills the coupon's minimum amount and moves the cursor to the end. Because that amount
     * meets the coupon threshold, the first description shows the applicable text.
     */
    private void loadCouponFromIntent(Intent intent) {
        try {
            couponInfo = new CouponInfoBean();
            couponInfo.setCouponId(couponId);
            couponInfo.setCouponAmount(intent.getStringExtra("couponAmount"));
            couponInfo.setCouponType(intent.getStringExtra("couponType"));
            couponInfo.setCouponDes(intent.getStringExtra("couponDes"));
            couponInfo.setCouponRate(intent.getStringExtra("couponRate"));
            couponInfo.setUpLimit(intent.getStringExtra("upLimit")); // 加送上限
            rechargeNumEdit.setText(couponInfo.getCouponAmount()); // 显示优惠券最小金额
            rechargeNumEdit.setSelection(rechargeNumEdit.getText().length());
            couponDesLayout.setVisibility(View.VISIBLE);
            setCouponDesc(buildCouponDescription(couponInfo, couponInfo.getCouponAmount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCouponDesc(String couponDescription) {
        // The watcher in bindAmountWatcher calls this again on every edit.
        couponDesText.setText(couponDescription);
    }

    /**
     * Compares whole numbers. Recharge "100" against coupon "50" gives true, and an empty amount
     * gives false. Text that is not a plain integer makes Integer.valueOf throw, and the callers'
     * try blocks catch it.
     */
    private boolean isCouponApplicable(String rechargeAmount, CouponInfoBean couponData) {
        String couponAmount = couponData.getCouponAmount();
        return !TextUtils.isEmpty(rechargeAmount)
                && Integer.valueOf(rechargeAmount) >= Integer.valueOf(couponAmount);
    }

    /**
     * Below the threshold the text says nothing extra is given under couponAmountText. Type "0"
     * shows the plain description and type "1" appends the rate bonus. Any other type returns ""
     * once the amount qualifies.
     */
    private String buildCouponDescription(CouponInfoBean couponData, String rechargeAmount) {
        String couponText = "";
        if (!isCouponApplicable(rechargeAmount, couponData)) {
            couponText = couponData.getCouponDes() + "，" + "<"
                    + couponAmountText + "不加送。";
        } else if ("0".equals(couponData.getCouponType())) {
            couponText = couponData.getCouponDes() + "。";
        } else if ("1".equals(couponData.getCouponType())) {
            couponText = couponData.getCouponDes() + buildCouponRateText(couponData, rechargeAmount);
        }
        return couponText;
    }

    /**
     * The bonus is the amount times the rate, capped at the limit. For example 200 × 0.05 = 10.00,
     * which is within a limit of 20, so it reads "即10.00元彩金". With a limit of 8 it reads
     * "最高加送8.00元" instead. A parse failure returns "".
     */
    private String buildCouponRateText(CouponInfoBean couponData, String rechargeAmount) {
        String couponRateText = "";
        try {
            double amount = Double.valueOf(rechargeAmount);
            double rate = Double.valueOf(couponData.getCouponRate());
            double upLimit = Double.valueOf(couponData.getUpLimit());
            double rateAmount = amount * rate;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (rateAmount <= upLimit) {
                couponRateText = "，" + "即"
                        + decimalFormat.format(rateAmount) + "元彩金。";
            } else {
                couponRateText = "，" + "最高加送"
                        + decimalFormat.format(upLimit) + "元。";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couponRateText;
    }

    /**
     * Injected like the other views even though declared here; only coupon handling uses these two
     * views.
     */
    @InjectView(R.id.coupon_des_layout)
    private RelativeLayout couponDesLayout;
    @InjectView(R.id.text_coupon_des)
    private TextView couponDesText;

    /**
     * refreshBalanceDisplay:  -- 充值界面显示余额和实际充值额度
     */
    private void refreshBalanceDisplay() {
        // Works only when cached account data exists. Gold mode with an exchange amount shows the
        // exchange view. Gold mode without one shows the balance deduction and the gold still
        // needed. Otherwise it shows the plain yuan balance. The three explanation icons get their
        // listeners only on this path.
        userBean = userUtils.getUserFromPrefs();
        if (userBean != null && userBean.getUserAccountBean() != null) {
            balanceText = userUtils.getUserFromPrefs().getUserAccountBean()
                    .getBalance(); //--余额
            goldBalanceText = userUtils
                    .getUserFromPrefs().getUserAccountBean().getGoldBalance(); //--金币
            if (goldLottery) {
                goldRechargeContainer.setVisibility(View.VISIBLE);
                fixedAmountLayout.setVisibility(View.GONE);
                tempImageView.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(goldExchangeAmount)){
                    showExchangeMode(); //-- 兑换额度模式
                } else {
                    personBalanceView.setText(goldBalanceText + "金币"); //--金币余额
                    balanceLabel.setText("金币余额：");
                    showGoldExchangeDetails();
                }
            } else {
                balanceLabel.setText("账户余额：");
                personBalanceView.setText(balanceText + "元"); //--余额
                goldRechargeContainer.setVisibility(View.GONE);
            }
            deductionExplainIcon.setOnClickListener(this);
            rechargeAmountExplainIcon.setOnClickListener(this);
            exchangeLimitExplainIcon.setOnClickListener(this);
        }
    }

    /**
     * showExchangeMode:显示兑换模式(传入了兑换金额时)
     */
    private void showExchangeMode() {
        // The exchange yuan is moved into hundredths, for example "15" becomes 1500, so
        // validateGoldExchange can compare it with the limit. The amount field shows the order
        // amount as a whole yuan with a suffix, locked.
        directionPayAmount = Double.valueOf(goldExchangeAmount) * 100; //转向支付额度
        balanceLabel.setText("兑换金额:");
        rechargeGoldContainer.setVisibility(View.GONE);
        balanceDeduction.setVisibility(View.GONE);
        deductionExplainIcon.setVisibility(View.GONE);
        personBalanceView.setText(goldExchangeAmount + "元");
        balanceDeductionAmount.setText(balanceText + "元");
        double amount = Double.valueOf(stripCurrencySuffix(orderAmountText));
        rechargeNumEdit.setText((int)amount + "元"); //兑换金额
        rechargeNumEdit.setTextColor(getResources().getColor(R.color.text_orange));
        rechargeNumEdit.setEnabled(false);
    }

    /**
     * showGoldExchangeDetails:使用金币进行支付时，显示余额抵扣和仍需充值信息
     */
    private void showGoldExchangeDetails() {
        // Each yuan of balance covers 100 gold. For example, an order of "1250金币" with 200 gold
        // and 3.00 yuan gives 1250 - 200 - 300 = 750 gold still missing, which becomes ceil(7.5) =
        // 8 yuan to pay. directionPayAmountText is then 8 + 3 = "11.00". If any of the three
        // strings is empty, nothing changes.
        try {
            double balance; // 余额
            double deductionAmount; // 订单金币数
            double goldBalance; // 金币余额
            double minAmount = 0.0;
            if (!TextUtils.isEmpty(balanceText)
                    && !TextUtils.isEmpty(goldBalanceText) && !TextUtils.isEmpty(orderAmountText)) {
                String orderAmount = orderAmountText.replace("金币", "");
                DecimalFormat format = new DecimalFormat("0.00");
                deductionAmount = Double.valueOf(orderAmount);
                goldBalance = Double.valueOf(goldBalanceText);
                balance = Double.valueOf(balanceText);
                directionPayAmount = deductionAmount - goldBalance - balance * 100.0; // 剩余金币支付值
                directionPayAmount = directionPayAmount > 0 ? directionPayAmount : 0.0;
                balanceDeductionAmount.setText(format.format(balance * 100.0) + "金币"); //--余额抵扣额度
                balanceDeduction.setText("=" + format.format(balance) + "元"); //--余额抵扣比例
                rechargeGoldAmountView.setText(format.format(directionPayAmount) + "金币"); //需充值金币金额
                rechargeGoldContainer.setVisibility(View.VISIBLE);
                rechargeNeededAmount = ceilToYuan(directionPayAmount); // 已除100
                rechargeNeededAmount = rechargeNeededAmount > 0 ? rechargeNeededAmount : minAmount;
                rechargeAmountView.setText("(需要充值" + format.format(rechargeNeededAmount) + "元）");
                directionPayAmountText = "" + format.format(ceilToYuan(directionPayAmount) + balance); // 需要转向支付金额
                fillRechargeNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns hundredths into whole yuan, rounding up: 750 gives 8, 800 gives 8 and 0 gives 0.
     */
    private double ceilToYuan(double amount) {
        return Math.ceil(amount / 100);
    }

    /***
     *方法描述:拷贝京东购彩数据
     *
     * @param recommendBet
     */
    private void copyJdBetPojo(JdBetAndGiftPojo recommendBet) {
        // Copies the JD bet field by field into a new order object and stores it in numberBasket,
        // so later reads of the basket see this order.
        betAndGift = new BetAndGiftPojo();
        betAndGift.setAmount(recommendBet.getAmount());
        betAndGift.setAmt(recommendBet.getAmt());
        betAndGift.setBatchcode(recommendBet.getBatchcode());
        betAndGift.setEncPassword(recommendBet.getEncPassword());
        betAndGift.setUserno(recommendBet.getUserno());
        betAndGift.setLotno(recommendBet.getLotno());
        betAndGift.setBet_code(recommendBet.getBet_code());
        betAndGift.setLotmulti(recommendBet.getLotmulti());
        betAndGift.setOneBeiMoney(recommendBet.getOneBeiMoney());
        betAndGift.setPredictMoney(recommendBet.getPredictMoney());
        betAndGift.setPrizeOptimizeType(recommendBet.getPrizeOptimizeType());
        numberBasket.setBetAndGift(betAndGift);
    }

    /**
     * Without a login the account cannot be loaded. onActivityResult reloads the account on code
     * 1000 or closes the screen if login is cancelled.
     */
    private void checkLoginThenLoad() {
        if (!userUtils.isLoggedIn()) { // 还未登录
            Intent intent = new Intent(this, UserLoginActivity.class);
            this.startActivityForResult(intent, 1000);
        } else {
            loadUserInfo(userno);
        }
    }

    private void bindClickListeners() {
        backFinishButton.setOnClickListener(this);
        cashButton50.setOnClickListener(this);
        cashButton100.setOnClickListener(this);
        cashButton200.setOnClickListener(this);
        cashButton500.setOnClickListener(this);
        morePayButton.setOnClickListener(this);
        oftenPayButton.setOnClickListener(this);
        quickPayButton.setOnClickListener(this);
        clearAmountButton.setOnClickListener(this);
    }

    /**
     * Transfer types only fetch their instructions. Every other type submits at once through
     * submitWithMethod.
     */
    public void setPayType(String payType) {
        try {
            this.payType = payType; //设置维护充值类型
            if (handleTransferTypes()) {
                submitWithMethod();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for non-transfer types. The transfer replies are matched in dispatchCallback by
     * the same codes and shown in the transfer window.
     */
    private boolean handleTransferTypes() {
        if ("alipayTransfer".equals(payType)) {
            qmcSystemService.requestSystemInfo("alipayTransferDescription", "alipayTransfer");
        } else if ("bankcardTransfer".equals(payType)) {
            qmcSystemService.requestSystemInfo("bankcardTransferDescription", "bankcardTransfer");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Does not call super. Back hides a visible transfer window first and closes the screen
     * otherwise; all keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if ((showWindow != null)
                            && (showWindow.getVisibility() == View.VISIBLE)) {
                        showWindow.setVisibility(View.GONE);
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    // 显示转账充值说明框
    private void showTransferWindow(String payInfo, ReturnBean result) {
        // The instruction text is the "value" field of the reply JSON, and the window offers only
        // a single acknowledge button.
        showWindow = (CommonShowWindow) findViewById(R.id.rechargeWindow);
        showWindow.setVisibility(View.VISIBLE); // 显示窗口
        String describeInfo = com.briderel.util.JsonParser.getValue("value", result.getResult());
        showWindow.changeToContainOkAndCancle(false);
        showWindow.setWindowPromptString(payInfo + "充值说明", describeInfo);
        showWindow.setWindowPromptStringHight(250);
        showWindow.setWindowOkText("我知道了");
        showWindow.addCommonWindowListener(new RechargeWindowListener(this));
    }

    /**
     * Removes "元" if present, else "金币": "12元" becomes "12" and "1250金币" becomes "1250". A null
     * argument throws.
     */
    private String stripCurrencySuffix(String orderAmountText) {
        String result = orderAmountText;
        if (result.contains("元")) {
            result = result.replace("元", "");
        } else if (result.contains("金币")) {
            result = result.replace("金币", "");
        }
        return result;
    }

    /**
     * Returns true to block submit, and applies only to gold orders. Both amounts at 0 means the
     * balance changed since the bet was built. For example, a limit of 5.00 with
     * directionPayAmount 750 compares 5.00 < 7.5 and blocks.
     */
    private boolean validateGoldExchange() {
        if (goldLottery) {
            if(directionPayAmount == 0 && rechargeNeededAmount == 0) {
                ToastUtils.showCenter(this, "您的账户余额发生变化，请重新投注.");
                return true;
            } else if(directionBalance == -1) {
                ToastUtils.showCenter(this, "兑换额度加载中。");
                return true;
            } else if(directionBalance < (directionPayAmount / 100)) {
                ToastUtils.showCenter(this, "兑换额度不足。");
                return true;
            }
        }
        return false;
    }

    /**
     * The 10-yuan minimum applies only to free top-ups: not in direction mode, with no order or
     * web amount, and not ucfPay. ucfPay needs at least 200 and payeco at least 100, so 150 passes
     * payeco but fails ucfPay. Empty input is rejected before any parse.
     */
    private boolean validateRechargeAmount(String amountText) {
        if (TextUtils.isEmpty(amountText)) {
            ToastUtils.show(this, mContext.getResources().getString(R.string.null_money));
            return false;
        }
        String amount = stripCurrencySuffix(amountText);
        if ((Integer.valueOf(amount) < 10) && !isDirectionPayMode
                && TextUtils.isEmpty(orderAmountText)
                && !"ucfPay".equals(payType)
                && TextUtils.isEmpty(h5Amount)) {
            ToastUtils.show(this, "充值金额不能低于10元");
            return false;
        }
        if ((Integer.valueOf(amount) < 200)
                && "ucfPay".equals(payType)) {
            ToastUtils.show(this, "限200元以上使用，你可以尝试其他充值方式。");
            return false;
        }
        if ((Integer.valueOf(amount) < 100)
                && "payeco".equals(payType)) {
            ToastUtils.show(this, "限100元以上使用，你可以尝试其他充值方式。");
            return false;
        }
        return true;
    }

    //-- 提交充值功能
    public void submitRecharge() {
        // Checks run in order: method chosen, gold limits, amount rules, then the in-flight guard,
        // which returns silently while a dialog is up. Only then is the amount converted ("200"
        // becomes 20000), recharge callbacks attached, and the request sent by payType. Real-name
        // and similar detours dismiss the dialog themselves.
        try {
            if ("noChoose".equals(payType)) {
                ToastUtils.show(this, "请选择一种充值方式");
                return;
            }
            if(validateGoldExchange()) {
                return;
            }
            String amountText = rechargeNumEdit.getText().toString();
            if(!validateRechargeAmount(amountText)) {
                return;
            }

            String amount = stripCurrencySuffix(amountText);
            if(progressDialog != null) {
                return;
            }
            progressDialog = publicMethod.showProgressDialog(mContext);
            chargeAmountFen = Integer.valueOf(amount.trim()) * 100; //--元转成分
            rechargeService.setRechargeCallback(this);
            rechargeService.setRequestListener(this);

            if ("nowPay".equals(payType)) {
                startUnionPayLarge();
            } else if ("wechatPayPlus".equals(payType)) { // 微信支付
                startWechatPay();
            } else if ("payeco".equals(payType)) { // 语音支付
                startPayecoPay();
            } else if ("upmp".equals(payType)) { // 银联充值
                startUpmpPay();
            } else if ("yeePay".equals(payType)) {
                checkNameThenPay(1002, AppConstants.cooperationPayScheme);
            } else if ("llPay".equals(payType)) {
                checkNameThenPay(1004, AppConstants.cooperationBackScheme);
            } else if ("ucfPay".equals(payType)) { // 大额支付
                startUcfPay();
            } else if ("jdSdkPay".equals(payType)) { // 京东充值
                startJdPay();
            } else if ("alipayPlus".equals(payType)) { //-- 支付宝支付
                startPayByChannel("alipayWapNowPay");
            } else if ("ecoQuickPay".equals(payType)) {
                startEcoQuickPay();
            } else if ("qqPayPlus".equals(payType)) {
                startPayByChannel("qqPayZhongXinPay"); //qq钱包
            } else {
                startPayByChannel(""); //--渠道充值
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始快捷支付
     */
    private void startEcoQuickPay() {
        // Unverified users go to real-name first, and onActivityResult treats code 1012 as a
        // finished recharge. Verified users get their card list.
        if(!isNameChecked()){ // 需要先实名
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            startVerifiedRealName(1012); // 实名认证跳转
            return;
        }
        queryEcoBankCards();
    }

    /**
     * A successful reply opens startCommonBankCardList, and error "1001" opens
     * startCommonBindBankCard.
     */
    private void queryEcoBankCards() {
        ecoQuickPayService.addEcoQuickPayCallback(this);
        ecoQuickPayService.setRequestListener(this);
        ecoQuickPayService.getBankCardList("ecoBankCardList", userno, payType);
    }

    /**
     * 开始京东支付
     */
    private void startJdPay() {
        // Code 1010 resumes through startPayByChannel after verification; the "jdSdkPay" reply
        // then starts the JD SDK.
        if(!isNameChecked()){ // 需要先实名
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            startVerifiedRealName(1010); // 实名认证跳转
            return;
        }
        startPayByChannel("");
    }

    /**
     * 开始大额支付
     */
    private void startUcfPay() {
        // A bound mobile number comes first. BindingPhoneActivity is started without a result, so
        // its return never reaches onActivityResult, and it receives the amount and mode to carry
        // on by itself. Real-name verification comes next, under code 1003.
        if (TextUtils.isEmpty(userBean.getUserAccountBean().getMobileId())) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            Intent intent = new Intent();
            intent.setClass(mContext, BindingPhoneActivity.class);
            intent.putExtra("turnType", "recharge");
            intent.putExtra("chargeAmount", chargeAmountFen);
            intent.putExtra("isDirectionPay", isDirectionPayMode);
            intent.putExtra("payType", payType);
            intent.putExtra("goldLottery", goldLottery);
            intent.putExtra("goldExchangeAmount", isDirectionPayMode ?
                    directionPayAmountText : goldExchangeAmount); // 兑换金额
            startActivity(intent);
        } else if (!isNameChecked()) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            startVerifiedRealName(1003); // 实名认证跳转
        } else {
            proceedPayment(); // 开始充值
        }
    }

    // 易宝支付 和 连连支付
    private void checkNameThenPay(int requestCode, String cooperationPayScheme) {
        // yeePay uses 1002, which onActivityResult resumes through payWithSupport. llPay uses
        // 1004, which onActivityResult treats as a finished recharge.
        if (!isNameChecked()) { // 需要先实名
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            startVerifiedRealName(requestCode);
        } else {
            payWithSupport(cooperationPayScheme);
        }
    }

    /**
     * Forwards to betRequestHelper, like the other service callbacks below.
     */
    @Override
    public void onDataReturned(ReturnBean result, String code) {
        betRequestHelper.handleResult(result, code, "single");
    }

    @Override
    public void directionPayCallBack(ReturnBean result, String code) {
        betRequestHelper.handleResult(result, code, "single");
    }

    @Override
    public void onUnionPayResult(ReturnBean result, String code) {
        betRequestHelper.handleResult(result, code, "single");
    }

    /**
     * startPayByChannel:接口充值
     *
     * @param payChannel
     */
    private void startPayByChannel(String payChannel) {
        // payChannel becomes the request's supportList. In direction mode a zero or negative
        // amount means the order cannot be paid, so the dialog is cleared and nothing is sent.
        if (isDirectionPayMode) {
            if (chargeAmountFen <= 0) {
                ToastUtils.show(this, "订单失效，请重新付款？");
                publicMethod.dismissDialog(progressDialog);
                progressDialog = null;
                return;
            }
            payDirection(chargeAmountFen, payChannel); // 定向支付
        } else {
            payRecharge(chargeAmountFen, payChannel); // 平时充值
        }
    }

    /**
     * isNameChecked:是否已实名认证
     */
    private boolean isNameChecked() {
        // Reloads the stored user each time; "1" means verified. When account data is missing, the
        // cached field is left unchanged and the method returns false.
        userBean = userUtils.getUserFromPrefs();
        if (userBean != null && userBean.getUserAccountBean() != null) {
            if ("1".equals(userBean.getUserAccountBean()
                    .getIsNameCheck())) {
                isNameChecked = true;
                return true;
            }
            isNameChecked = false;
        }
        return false;
    }

    /**
     * proceedPayment: 已实名，直接发起支付
     *
     */
    private void proceedPayment() {
        // Sends no channel and no URL; the server selects by payType.
        if (isDirectionPayMode) {
            directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(chargeAmountFen, "", ""),
                    payType);
        } else {
            rechargeService.recharge(rechargeTypeManger, buildRechargeData(chargeAmountFen, "", ""), payType);
        }
    }

    /**
     * Card binding results are not used on this screen; the other empty overrides below are the
     * same.
     */
    @Override
    public void onBindCardResult(ReturnBean result, String code) {
    }

    @Override
    public void updatePersonalInfo(ReturnBean result, String code) {
        betRequestHelper.handleResult(result, code, "single");
    }

    /**
     * payWithSupport:接口充值
     *
     * @param payUrl
     */
    private void payWithSupport(String payUrl) {
        // Sends the cooperation scheme as the request URL. If no user is stored, nothing is sent.
        userBean = userUtils.getUserFromPrefs();
        if (userBean != null) {
            if (isDirectionPayMode) {
                directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(chargeAmountFen, "",
                        payUrl), payType);
            } else {
                rechargeService.recharge(rechargeTypeManger, buildRechargeData(chargeAmountFen, "",
                        payUrl), payType);
            }
        }
    }

    /**
     * 开始银联充值
     */
    private void startUpmpPay() {
        // After verification, code 1006 resumes through startPayByChannel, and the "upmp" reply
        // starts the UnionPay SDK.
        if(!isNameChecked()){ // 需要先实名
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            startVerifiedRealName(1006); // 实名认证跳转
            return;
        }
        startPayByChannel("");
    }

    /**
     * 开始语音充值
     */
    private void startPayecoPay() {
        // The dialog is cleared first, because speech pay opens a web page rather than sending a
        // service request.
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;
        if (!isNameChecked()) {
            startVerifiedRealName(1005);
        } else {
            openSpeechPayAction();//跳转语音充值界面
        }
    }

    /**
     * The amount is appended in hundredths, for example 5000 for 50 yuan.
     */
    private void openSpeechPayAction() {
        Intent intent = new Intent(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.yilPayUrl + "&amount="
                + chargeAmountFen);
        intent.putExtra("actionTitle", "银联语音支付");
        startActivity(intent);
    }

    /**
     * startWechatPay:开始微信支付
     */
    private void startWechatPay() {
        // The three channel names are offered together, and the reply's type field decides which
        // branch handleWechatResponse takes.
        if (isWeChatAvailable()) { // 检测本机是否支持微信
            startPayByChannel("dynamicWechatPay,dynamicZhongXinPay,dynamicH5WechatPay");
        } else {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            ToastUtils.show(this, "请您安装微信或更新至最新版本");
        }
    }

    private boolean isWeChatAvailable() {
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

    /**
     * handleWechatResponse:处理微信支付下单结果
     *
     * @param resultObj
     */
    private void handleWechatResponse(BaseBean resultObj) {
        // Only a ReturnBean with code "0000" is acted on; other codes show the server message. The
        // H5 branch stores the prepay id and URL, opens the web view, and sets hasH5Pending so
        // that onResume checks the order.
        try {
            if (resultObj instanceof ReturnBean) {
                ReturnBean result = (ReturnBean) resultObj;
                publicMethod.dismissDialog(progressDialog);
                progressDialog = null;
                if (result != null) {
                    if ("0000".equals(result.getErrorCode())) {
                        WeChatPayBean weChatPayBean = com.briderel.util.JsonParser.parseObject(result.getResult(),
                                WeChatPayBean.class);
                        if ("dynamicZhongXinPay".equals(weChatPayBean.getType())) { //-- 中信支付
                            startUnifiedPay(weChatPayBean);
                        } else if ("dynamicWechatPay".equals(weChatPayBean.getType())) {
                            sendWeChatRequest(weChatPayBean);
                        } else if ("dynamicH5WechatPay".equals(weChatPayBean.getType())) {
                            prepayId = weChatPayBean.getPrepayId();
                            prepayUrl = weChatPayBean.getPrepayUrl()
                                    + "&type=android";
                            new WebViewManager(this, true).showWeiXinView(prepayUrl);
                            hasH5Pending = true;
                        }
                    } else {
                        ToastUtils.show(this, result.getMessage());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sendWeChatRequest:微信支付
     *
     * @param weChatPayBean
     */
    private void sendWeChatRequest(final WeChatPayBean weChatPayBean) {
        // The app id comes from the server and is stored globally in AppConstants, and it must be
        // registered before sendReq.
        wxPayReq = new PayReq();
        AppConstants.weChatAppId = weChatPayBean.getAppId();
        wxPayReq.appId = AppConstants.weChatAppId;
        wxPayReq.partnerId = weChatPayBean.getPartnerId();
        wxPayReq.prepayId = weChatPayBean.getPrepayId();
        wxPayReq.packageValue = weChatPayBean.getPackageValue();
        wxPayReq.nonceStr = weChatPayBean.getNonceStr();
        wxPayReq.timeStamp = weChatPayBean.getTimeStamp();
        wxPayReq.sign = weChatPayBean.getSign();
        wxApi.registerApp(AppConstants.weChatAppId);
        wxApi.sendReq(wxPayReq);
    }

    /**
     * startUnifiedPay: 中信微信支付
     *
     * @param weChatPayBean
     */
    private void startUnifiedPay(final WeChatPayBean weChatPayBean) {
        // The token id comes from the server reply; the SDK's unified pay call is given this
        // activity and the request.
        try {
            RequestMsg msg = new RequestMsg(); // 接口参数设置类
            AppConstants.weChatAppId = weChatPayBean.getAppId();
            msg.setTokenId(weChatPayBean.getTokenId());
            msg.setTradeType(MainApplication.j);
            msg.setAppId(AppConstants.weChatAppId);
            PayPlugin.unifiedAppPay(this, msg); // 调用微信统一下单接口
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * payDirection:定向支付
     *
     */
    private void payDirection(int amountFen, String payChannel) {
        // The order is paid through the direction-pay service using the pending bet.
        directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(amountFen, payChannel, ""), payType);
    }

    /**
     * payRecharge:充值
     *
     * @param amountFen
     * @param payChannel
     */
    private void payRecharge(int amountFen, String payChannel) {
        rechargeService.recharge(rechargeTypeManger, buildRechargeData(amountFen, payChannel, ""), payType);
    }

    /**
     * buildRechargeData:
     *
     * @param amountFen
     * @param supportList
     * @param url
     * @return
     */
    private RechargeDataBean buildRechargeData(int amountFen, String supportList, String url) {
        // Requires userBean and its account bean to be present, since name, cert id and mobile are
        // read from them. The amount is in hundredths as a string, and the coupon id is sent only
        // when the coupon applies to the typed amount.
        RechargeDataBean rechargeDataBean = new RechargeDataBean();
        rechargeDataBean.setRechargeType(payType);
        rechargeDataBean.setUserNo(userBean.getUserno()); // 用户编号
        rechargeDataBean.setAmount(amountFen + ""); //--支付金额
        rechargeDataBean.setIsGoldLottery(goldLottery); //--金币彩票
        rechargeDataBean.setGoldChargeAmt(goldExchangeAmount); //-- 金币兑换金额
        rechargeDataBean.setSupportList(supportList);
        rechargeDataBean.setName(userBean.getUserAccountBean().getName());
        rechargeDataBean.setCertId(userBean.getUserAccountBean().getCertId());
        rechargeDataBean.setUrl(url);
        rechargeDataBean.setMobileId(userBean.getUserAccountBean().getMobileId());
        rechargeDataBean.setCardNo("");
        rechargeDataBean.setDirectionChargeAmount(directionPayAmountText);
        rechargeDataBean.setCouponId(resolveCouponId());
        rechargeDataBean.setRechargeChannel(rechargeChannel);
        return rechargeDataBean;
    }

    /**
     * For example, a coupon with a 50 minimum and "30" typed gives "". The edit text is read here,
     * so in gold mode a suffixed value such as "8元" makes isCouponApplicable throw when a coupon
     * is held.
     */
    private String resolveCouponId() {
        return couponInfo != null && !TextUtils.isEmpty(couponId)
                && isCouponApplicable(rechargeNumEdit.getText().toString(), couponInfo)
                ? couponId : "";
    }

    /**
     * updateClearButton: 更新清空按钮
     */
    final void updateClearButton() {
        // In direction mode the amount is fixed, so the clear button is left alone.
        if (!isDirectionPayMode) {//非定向支付界面
            if (TextUtils.isEmpty(rechargeNumEdit.getText().toString())) {
                clearAmountButton.setVisibility(View.GONE);
            } else {
                clearAmountButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each change refreshes the clear button and, when a coupon is held, rebuilds its description
     * for the new amount. A parse error from half-typed text is caught here.
     */
    private void bindAmountWatcher() {
        rechargeNumEdit
                .addTextChangedListener(new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        updateClearButton();
                        try {
                            if (couponInfo != null) { // 按输入金额更新红包说明
                                setCouponDesc(buildCouponDescription(couponInfo, s.toString()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
    }

    /**
     * The analytics event is logged whenever submitRecharge returns, including when validation
     * stops it.
     */
    private void submitWithMethod() {
        if (rechargeLists != null && rechargeLists.size() != 0) {
            submitRecharge(); // 提交充值
            com.briderel.util.UmengAnalytics.onEvent(this, "recharge_confirm");
        } else {
            ToastUtils.show(this, "无充值方式");
        }
    }

    /**
     * Injected like the other services even though it is declared here; its listener is
     * re-attached in onResume and onActivityResult.
     */
    @Inject
    private RechargeService rechargeService; //--充值

    /**
     * onClick:
     */
    @Override
    public void onClick(View v) {
        // The cash_btn ids map to 50, 200, 500 and 1000 yuan in that order. Each tab click resets
        // all three tabs before highlighting one.
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    finish();
                    break;
                case R.id.settingBtn: //--限额说明
                    Intent intent = new Intent(this, ActionDetailActivity.class);
                    intent.putExtra("linkUrl", AppConstants.daeIndexUrl);
                    intent.putExtra("actionTitle", "限额说明");
                    startActivity(intent);
                    com.briderel.util.UmengAnalytics.onEvent(this, "Cz_xesm");
                    break;
                case R.id.imgClearRechargeAmount: //-- 清除金额
                    rechargeNumEdit.setText("");
                    break;
                case R.id.diKouExplain:
                    // 显示余额抵扣信息
                    showCommonPopWindow("余额抵扣", getResources().getString(R.string.yue_dikou_describe_tips), false, "知道了", "知道了");
                    break;
                case R.id.rechargeAmountExplain:
                    // 还需金币
                    showCommonPopWindow("仍需金币", getResources().getString(R.string.echange_money_describe_tips), false, "知道了", "知道了");
                    break;
                case R.id.exchangeLimitExplain: // 兑换额度
                    showCommonPopWindow("兑换额度说明", getResources().getString(R.string.gold_exchange_limit_tips), true,
                            "优惠明细", "我知道了");
                    break;
                case R.id.cash_btn_50:
                    selectQuickAmount("50");
                    break;
                case R.id.cash_btn_100:
                    selectQuickAmount("200");
                    break;
                case R.id.cash_btn_200:
                    selectQuickAmount("500");
                    break;
                case R.id.cash_btn_500:
                    selectQuickAmount("1000");
                    break;
                case R.id.quickPayBtn:
                    resetTabColors();
                    selectTab(0);
                    break;
                case R.id.oftenPayBtn:
                    resetTabColors();
                    selectTab(1);
                    break;
                case R.id.morePayBtn:
                    resetTabColors();
                    selectTab(2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * selectTab:选中标签
     *
     * @param index
     */
    private void selectTab(int index) {
        // Index 0, 1 or 2 highlights the matching tab, swaps the adapter data, and stores the
        // index so the next visit opens the same tab. rechargeTypeAdapter must already exist,
        // which initRechargeList ensures.
        if (index == 0) {
            quickPayButton.setTextColor(getResources().getColor(R.color.white));
            quickPayButton
                    .setBackgroundResource(R.drawable.sliding_title_left);
        } else if (index == 1) {
            oftenPayButton.setTextColor(getResources().getColor(R.color.white));
            oftenPayButton
                    .setBackgroundResource(R.drawable.sliding_title_midle);
        } else if (index == 2) {
            morePayButton.setTextColor(getResources().getColor(R.color.white));
            morePayButton
                    .setBackgroundResource(R.drawable.sliding_title_right);
        }
        rechargeTypeAdapter.setData(rechargeLists.get(index));
        rechargeTypeAdapter.notifyDataSetChanged();
        shellRW.putInt("addInfo", "rechargeListIndex", index);
    }

    /**
     * Returns all three tabs to the plain colour and a transparent background.
     */
    private void resetTabColors() {
        quickPayButton.setTextColor(getResources().getColor(
                R.color.jc_xi_data_text));
        oftenPayButton.setTextColor(getResources().getColor(
                R.color.jc_xi_data_text));
        morePayButton.setTextColor(getResources().getColor(
                R.color.jc_xi_data_text));
        quickPayButton.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        oftenPayButton.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        morePayButton.setBackgroundColor(getResources().getColor(
                R.color.transparent));
    }

    /**
     * selectQuickAmount:选中快捷金额
     *
     * @param amount
     */
    private void selectQuickAmount(String amount) {
        // Buttons are matched by position to the amounts, so an amount not in the list leaves
        // every button plain. Setting the text fires the watcher, which updates the coupon text
        // and clear button.
        String[] quickAmounts = {"50", "200", "500", "1000"};
        Button[] buttons = {cashButton50, cashButton100,
                cashButton200, cashButton500};
        for (int i = 0; i < quickAmounts.length; i++) {
            if (amount.equals(quickAmounts[i])) {
                buttons[i]
                        .setBackgroundResource(R.drawable.on_click_bg);
                buttons[i].setTextColor(Color.WHITE);
            } else {
                buttons[i]
                        .setBackgroundResource(R.drawable.common_btn_normal);
                buttons[i].setTextColor(mContext.getResources().getColor(
                        R.color.jc_xi_data_text));
            }
        }
        rechargeNumEdit.setText(amount);
    }

    @Inject
    private UserCenterService userCenterService;

    @Inject
    private GoldRechargeService goldRechargeService;

    /**
     * loadUserInfo: 读取账户信息
     *
     * @param userNo
     */
    private void loadUserInfo(String userNo) {
        // Closes any dialog held at that time before replacing it.
        publicMethod.dismissDialog(progressDialog);
        // Clearing userInfoRefreshing lets the reply update the screen in handleUserAccount. Gold
        // orders also ask for the exchange limit, and that reply code "RechargeActivity" reaches
        // showConsumption.
        progressDialog = publicMethod.showProgressDialog(this);
        userInfoRefreshing = false;
        userCenterService.getUserAccount(userNo, userInfoRequestKey);
        if (goldLottery) {
            goldConfigService.queryExchangeLimit(userNo, "RechargeActivity");
        }
    }

    /**
     * handleUserAccount:更新用户信息
     *
     * @param data （非null）
     */
    private void handleUserAccount(ReturnBean data) {
        // The dialog is dismissed only while the activity is still running. On "0000" the account
        // JSON replaces the stored account and is saved. The screen is updated only for a normal
        // load, and a gold exchange keeps the exchange amount in the balance view.
        try {
            if (!isFinishing()) {
                publicMethod.dismissDialog(progressDialog);
            }
            progressDialog = null;
            if ("0000".equals(data.getErrorCode())) {
                userBean = userUtils.getUserFromPrefs();
                if (userBean != null) {
                    UserAccountBean userAccountBean = com.briderel.util.JsonParser
                            .parseObject(data.getResult(), UserAccountBean.class);
                    userBean.setUserAccountBean(userAccountBean);
                    userUtils.saveUser(userBean);
                    String balance = userBean.getUserAccountBean().getBalance(); //余额
                    String goldBalance = userBean.getUserAccountBean().getGoldBalance(); //金币余额
                    if (!userInfoRefreshing) {
                        if (TextUtils.isEmpty(goldExchangeAmount)) {
                            personBalanceView.setText(goldLottery ? goldBalance + "金币" : balance + "元");
                        }
                        updateAfterRecharge(balance);
                    }
                }
            } else {
                ToastUtils.show(this, data.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the order amount is shown. Gold orders recompute the deduction and refill the
     * needed amount, and other orders refill order minus balance.
     */
    private void updateAfterRecharge(String balance) {
        if (this.orderAmountLayout.getVisibility() == View.VISIBLE) {
            if (goldLottery) {
                refreshBalanceDisplay();
                fillRechargeNeeded();
            } else {
                fillRemainingAmount(balance);
            }
        }
    }

    // alipaySecurity
    private void startAlipayPay(final BaseBean resultObj){
        // An empty sign string starts nothing. signRunnable runs on a new thread, and
        // AlipayResultHandler is built from this activity.
        signString = extractSignString(resultObj);
        if (!TextUtils.isEmpty(signString)) {
            Thread payThread = new Thread(signRunnable);
            payThread.start();
        }
    }

    // 银联充值
    private void startUpmpSdk(final BaseBean resultObj) {
        // The SDK result comes back through onActivityResult and is read by handlePayResult under
        // "upmp".
        String signString = extractSignString(resultObj);
        // 银联充值
        UPPayAssistEx.startPay(this, null, null, signString,
                AppConstants.unionPayMode);
    }

    // spay
    private void startSpayPay(final BaseBean resultObj) {
        // The outcome returns through onActivityResult, and handlePayResult reads "umpResultCode".
        String signString = extractSignString(resultObj);
        startUmpQuickPay(signString);
    }

    /**
     * Returns "" when the result is not a ReturnBean or has no "signString".
     */
    private String extractSignString(final BaseBean resultObj) {
        String payApi = "";
        try {
            payApi = com.briderel.util.JsonParser.getValue("signString", ((ReturnBean) resultObj).getResult()); // 拿到签名
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payApi;
    }

    /**
     * The account refresh starts first but does not update the screen. yeePay, alipayPlus and
     * qqPayPlus stop here unless the returning screen reported success. Direction mode then asks
     * the server for the order state; otherwise the screen closes, after the exchange notice when
     * there is one.
     */
    final void finishRecharge() {
        refreshUserInfoAfterPay();
        // 阻止易宝、支付宝、QQ钱包未成功支付时做的操作
        if ("yeePay".equals(payType)
                || "alipayPlus".equals(payType)
                || "qqPayPlus".equals(payType)) {
            if (!rechargeSuccess) {
                return;
            }
        }
        if (isDirectionPayMode) { // 定向支付界面逻辑
            queryDirectionPayState(); // 查询定向支付结果状态
        } else {
            showExchangeSuccess();
            finish();
        }
    }
    //更新用户信息
    private void refreshUserInfoAfterPay() {
        // The user number is read again and the refresh flag set before the request, so
        // handleUserAccount saves the data without touching the screen.
        userno = shellRW.getString("addInfo", "userno", "");
        userInfoRefreshing = true;
        userCenterService.getUserAccount(userno, userInfoRequestKey);
    }

    //金币兑换提示框
    public void showExchangeSuccess() {
        // Only gold orders with an exchange amount show the exchange notice, with the pre-payment
        // balance.
        if (goldLottery && !TextUtils.isEmpty(goldExchangeAmount)) {
            Intent intent = new Intent();
            intent.setClass(this, ExchangeSuccessActivity.class);
            intent.putExtra("exchangeIndex", 0); // 金币兑金额
            intent.putExtra("exchangeAmt", goldExchangeAmount);
            intent.putExtra("balance", balanceText);
            intent.putExtra("goldLotteryHall", false);
            startActivity(intent);
        }
    }

    /**
     * Sends the transactionId taken from an earlier pay reply or card-screen result. The reply,
     * keyed "DIRECTIONPAY_STATE", reaches handleDirectionPayResult.
     */
    public void queryDirectionPayState() {
        try {
            progressDialog = publicMethod.showProgressDialog(mContext);
            rechargeService.queryDirectionPayState(AnalysisConstants.DIRECTION_PAY_STATE,
                    userno, transactionId, directionPayStateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 跳转实名认证界面
    private void startVerifiedRealName(int requestCode) {
        // Passes everything the verification screen needs to carry on with the payment, then
        // detaches this activity from the UnionPay service; startUnionPayLarge attaches it again.
        Intent intent = new Intent();
        intent.setClass(mContext, VerifiedRealNameActivity.class); //实名
        intent.putExtra("couponId", couponId); // 使用优惠券时
        intent.putExtra("chargeAmount", chargeAmountFen);// 添加传递参数
        intent.putExtra("isDirectionPay", isDirectionPayMode);
        intent.putExtra("payType", payType);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("goldExchangeAmount", isDirectionPayMode ?
                directionPayAmountText : goldExchangeAmount); // 兑换金额
        startActivityForResult(intent,
                requestCode);
        releaseUnionPay();
    }

    /**
     * Code 1003 is treated as a finished recharge in onActivityResult.
     */
    private void startBankCardListActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, BankCardListActivity.class);
        intent.putExtra("chargeAmount", chargeAmountFen);
        intent.putExtra("isNameCheck", isNameChecked);
        intent.putExtra("isDirectionPay", isDirectionPayMode);
        startActivityForResult(intent, 1003);
        releaseUnionPay();
    }

    /**
     * Opened when the card list reports no bound card, and it also returns under 1003.
     */
    private void startBindBankCardAndPay() {
        Intent intent = new Intent();
        intent.setClass(mContext, BindBankCardAndPayActivity.class);
        intent.putExtra("chargeAmount", chargeAmountFen);
        intent.putExtra("isDirectionPay", isDirectionPayMode);
        intent.putExtra("isNameCheck", isNameChecked);
        startActivityForResult(intent, 1003);
        releaseUnionPay();
    }

    /**
     * Reply to the UnionPay real-name check. A value other than "0" or "1" keeps the old flag. The
     * card-list request always follows.
     */
    private void handleNameCheck(BaseBean resultObj) {
        ReturnBean result = (ReturnBean) resultObj;
        String isNameCheckStr = com.briderel.util.JsonParser.getValue("isNameCheck", result.getResult());
        if ("0".equals(isNameCheckStr)) {
            isNameChecked = false;
        } else if ("1".equals(isNameCheckStr)) {
            isNameChecked = true;
        }
        unionpayLargePayService.getBankCardList(cardListRequestCode, userno); // 查询银行卡列表
    }

    /**
     * The dialog reference is given to the error handler after it is dismissed. Card-list failures
     * skip shared handling because some of their codes mean "no card" rather than an error. For
     * example, "nowPay" with "1007" opens real-name verification under 1003.
     */
    @Override
    public void errorCallBack(String state, String msg, String transaction, String code) {
        publicMethod.dismissDialog(progressDialog);
        qmcErrorHandler.setProgressDialog(progressDialog);
        progressDialog = null;
        if (!cardListRequestCode.equals(code) && !"ecoBankCardList".equals(code)) { // 银行卡列表接口不走统一错误处理
            qmcErrorHandler.setContext(this);
            qmcErrorHandler.setCallback(this);
            qmcErrorHandler.handleError(state, msg, transaction, code);
        }
        if ("nowPay".equals(code)) {
            if ("1007".equals(msg) || "1008".equals(msg)) { // 银联实名接口报错
                startVerifiedRealName(1003); // 跳转实名认证
            }
        } else if (cardListRequestCode.equals(code)) { // 请求银行卡列表错误
            if ("1001".equals(msg)) {
                startBindBankCardAndPay(); // 无绑定银行卡
            }
        } else if ("ecoBankCardList".equals(code) && "1001".equals(msg)) {
            startCommonBindBankCard();
        }
    }

    @Override
    public void onWithdrawResult(ReturnBean result) {
    }

    /**
     * The dialog is cleared before routing, so the next submit is not blocked.
     */
    @Override
    public void onSuccess(BaseBean resultObj, String requestCode) {
        try {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            dispatchCallback(resultObj, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches that return early skip the tail. For every other reply in direction mode, the tail
     * captures orderId and transactionId, which queryDirectionPayState later needs. A reply that
     * is not a ReturnBean fails the cast, and the exception is printed.
     */
    private void dispatchCallback(BaseBean resultObj, String requestCode) {
        if ("alipaySecurity".equals(requestCode)) {
            startAlipayPay(resultObj);
        } else if ("upmp".equals(requestCode)) {
            startUpmpSdk(resultObj);
        } else if ("spay".equals(requestCode)) {
            startSpayPay(resultObj);
        } else if ("nowPay".equals(requestCode)) {
            handleNameCheck(resultObj);
        } else if (cardListRequestCode.equals(requestCode)) {
            startBankCardListActivity();
        } else if (rechargeDescriptionCode.equals(requestCode)) {
            ReturnBean result = (ReturnBean) resultObj;
            String describe = com.briderel.util.JsonParser.getValue("value", result.getResult());
            rechargeDescriptionView.setText(describe);
            return;
        } else if ("yeePay".equals(requestCode)) { // 易宝充值
            com.briderel.util.PublicMethod.openPayPage(
                    this, resultObj, "银行卡快捷支付", "yeePay");
        } else if ("alipayTransfer".equals(requestCode)) { // 充值说明，支付宝转账信息
            showTransferWindow(getString(R.string.zhifubao_tranfer_recharge), (ReturnBean) resultObj);
        } else if ("bankcardTransfer".equals(requestCode)) { // 银行卡转账
            showTransferWindow(getString(R.string.yinlian_tranfer_recharge), (ReturnBean) resultObj);
        } else if ("llPay".equals(requestCode)) { //连连充值
            com.briderel.util.PublicMethod.openPayPage(
                    this, resultObj, "银行卡一键支付", "llPay");
        } else if ("jdSdkPay".equals(requestCode)) { //京东充值
            startJdSdkPay(resultObj);
        } else if ("DIRECTIONPAY_STATE".equals(requestCode)) { // 定向支付结果状态码
            handleDirectionPayResult(resultObj);
            return;
        } else if ("RechargeActivity".equals(requestCode)) { // 兑换额度信息
            showConsumption((ReturnBean) resultObj);
            return;
        } else if ("alipayPlus".equals(requestCode)) { //-- 支付宝支付
            // A non-empty "saId" is opened as a view URI; otherwise the third-party pay page
            // opens. Any failure shows a prompt to check the Alipay client.
            try {
                String saId = com.briderel.util.JsonParser.getValue("saId", ((ReturnBean) resultObj).getResult());
                if (! TextUtils.isEmpty(saId)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(saId);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    com.briderel.util.PublicMethod.openThirdPartyPay(this, resultObj, "支付宝支付", "alipayPlus");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, "请检测是否安装支付宝客户端");
            }
        } else if ("wechatPayPlus".equals(requestCode)) { // 微信支付
            handleWechatResponse(resultObj);
        } else if ("ucfPay".equals(requestCode)) { // 大额支付
            com.briderel.util.PublicMethod.openPayPage(
                    this, resultObj, "银行卡大额支付", "ucfPay");
        } else if (userInfoRequestKey.equals(requestCode)) {
            handleUserAccount((ReturnBean) resultObj); //获取账户信息
            return;
        } else if ("ecoBankCardList".equals(requestCode)) {
            startCommonBankCardList((ReturnBean)resultObj);
            return;
        } else if ("qqPayPlus".equals(requestCode)) {
            // The QQ install check uses UMShareAPI; without QQ only a message is shown.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                com.briderel.util.PublicMethod.openThirdPartyPay(this, resultObj, "QQ钱包支付", "qqPayPlus");
            } else {
                ToastUtils.show(this, R.string.recharge_qq_no_install_title);
            }
        }
        try {
            if (isDirectionPayMode) {
                ReturnBean result = (ReturnBean) resultObj;
                orderId = result.getOrderId();
                transactionId = com.briderel.util.JsonParser.getValue("transactionId", result.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw card-list reply is passed as a string extra. Code 1012 is treated as a finished
     * recharge.
     */
    private void startCommonBankCardList(ReturnBean result) {
        Intent intent = new Intent();
        intent.setClass(this, CommonBankCardListActivity.class);
        intent.putExtra("couponId", couponId); // 使用优惠券时
        intent.putExtra("chargeAmount", chargeAmountFen);// 添加传递参数
        intent.putExtra("isDirectionPay", isDirectionPayMode);
        intent.putExtra("payType", payType);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("isNameCheck", isNameChecked);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("goldExchangeAmount", isDirectionPayMode ?
                directionPayAmountText : goldExchangeAmount); // 兑换金额
        String cardListData = result.getResult().toString();
        intent.putExtra("cardListData", cardListData);
        startActivityForResult(intent, 1012); // 打开一键支付银行卡列表
    }

    private void startCommonBindBankCard() {
        Intent intent = new Intent(this, CommonBindBankCardAndPayActivity.class);
        intent.putExtra("couponId", couponId); // 使用优惠券时
        intent.putExtra("chargeAmount", chargeAmountFen);// 添加传递参数
        intent.putExtra("isDirectionPay", isDirectionPayMode);
        intent.putExtra("payType", payType);
        intent.putExtra("isNameCheck", isNameChecked);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("goldExchangeAmount", isDirectionPayMode ?
                directionPayAmountText : goldExchangeAmount); // 兑换金额
        startActivityForResult(intent, 1012);
    }

    /**
     * The server balance is in hundredths, so "50000" becomes 500.00 yuan. Setting
     * directionBalance unblocks validateGoldExchange.
     */
    private void showConsumption(ReturnBean result) {
        UserConsumptionBean consumption = com.briderel.util.JsonParser
                .parseObject(result.getResult(), UserConsumptionBean.class);
        double balanceDouble = Double.valueOf(consumption.getBalance());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        directionBalance = balanceDouble / 100;
        exchangeLimitAmountView.setText(decimalFormat.format(balanceDouble / 100) + "元");
    }

    /**
     * The status is read from the reply. An H5 start returns order info to its caller, and a JD
     * start returns the status and order id. Otherwise the result screen opens under 1011, and its
     * OK closes this screen.
     */
    private void handleDirectionPayResult(BaseBean resultObj) {
        try {
            if (resultObj instanceof ReturnBean) {
                ReturnBean result = (ReturnBean) resultObj;
                payStatus = com.briderel.util.JsonParser.getValue("status", result.getResult());
                if (isH5DirectionPayTurn) {
                    finishWithOrderInfo(payStatus);
                } else if (isFromJd) { // 京东支付结果
                    finishDirectionPayWithResult();
                } else {
                    Intent  intent = new Intent(this, DirectionPaySuccessActivity.class);
                    intent.putExtra("status", payStatus);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("transactionId", transactionId);
                    intent.putExtra("turnDirection", turnDirection);
                    intent.putExtra("goldLottery", goldLottery); //-- 金币支持
                    startActivityForResult(intent, 1011);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads merchant, orderId, appId and signData from the reply and passes them with this
     * activity to the JD SDK. The outcome returns through onActivityResult under "jdSdkPay".
     */
    private void startJdSdkPay(BaseBean resultObj) {
        try {
            com.jdpaysdk.author.b_2 jdAction = new com.jdpaysdk.author.b_2();
            ReturnBean result = (ReturnBean)resultObj;
            String merchant = com.briderel.util.JsonParser.getValue("merchant",result.getResult());
            String orderId = com.briderel.util.JsonParser.getValue("orderId",result.getResult());
            String appId = com.briderel.util.JsonParser.getValue("appId",result.getResult());
            String signData = com.briderel.util.JsonParser.getValue("signData",result.getResult());
            jdAction.a(this, orderId, merchant, appId, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marketing list results fill the banner text and image views.
     */
    @Override
    public void onListSuccess(List<BaseBean> resultObjList, String requestCode) {
        // 处理广告
        publicMethod.showMarketInfo(this, (List) resultObjList, marketTextView,
                marketImageView);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Runs after the user returns from any pay page or app. A pending H5 WeChat order is checked,
     * and the recharge listener re-attached.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            checkPendingWechatOrder();
            rechargeService.setRequestListener(this);
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The real-name reply is keyed "nowPay" and reaches handleNameCheck; errors "1007" and "1008"
     * send the user to verification.
     */
    private void startUnionPayLarge() {
        unionpayLargePayService.setUnionPayCallback(this);
        unionpayLargePayService.setRequestListener(this);
        unionpayLargePayService.checkRealName(payType, userno); // 银联大额实名认证接口
    }

    /**
     * Called before leaving for other screens and again on destroy.
     */
    private void releaseUnionPay() {
        unionpayLargePayService.removeRequestListener(this);
        unionpayLargePayService.release();
    }

    //释放资源
    @Override
    protected void onDestroy() {
        // Detaches this activity from the services it registered with, so their replies do not
        // reach a destroyed screen.
        super.onDestroy();
        releaseUnionPay(); // 释放资源
        rechargeService.removeRequestListener(this);
        rechargeService.release();
        marketingService.removeCallback(this);
        qmcActivityManager.removeActivity(this);
        userCenterService.removeRequestListener(this);
        userCenterService.release();
    }

    /**
     * Replies tagged with logTag go to betRequestHelper in "list" mode.
     */
    @Override
    public void onMarketSuccess(List<MarketBean> results, String requestCode) {
        if (logTag.equals(requestCode)) {
            // 解析广告数据
            betRequestHelper.handleListResult(results, "", "list");
        }
    }

    @Override
    public void onSingleResult(ReturnBean returnBean, String marketingTag) {
    }

    @Override
    public void onGoldRechargeResult(ReturnBean result, String requestCode) {

    }

    @Override
    public void onGoldConfigResult(ReturnBean result, String requestCode) {
        betRequestHelper.handleResult(result, requestCode, "single");
    }

    /**
     * Built with this activity; startAlipayPay runs it on a new thread.
     */
    Runnable signRunnable = new AlipayPayRunnable(this);

    Handler handler = new AlipayResultHandler(this);

    /**
     * Every bind field is empty and the edit flag is "0", so only the server pay code is sent.
     */
    private void startUmpQuickPay(String umpPayCode) {
        String payCardNo = "";
        String cardHolder = "";
        String mobileId = "";
        String identityCode = "";
        // 绑卡支付
        UmpPayInfoBean bindInfoBean = new UmpPayInfoBean();
        bindInfoBean.setCardHolder(cardHolder);
        bindInfoBean.setEditFlag("0");
        bindInfoBean.setIdentityCode(identityCode);
        bindInfoBean.setMobileId(mobileId);
        // The spay outcome is read in handlePayResult from "umpResultCode".
        UmpayQuickPay.requestPayWithBind(this, umpPayCode, "", "", payCardNo, bindInfoBean, unionPayRequestCode);
    }

    /**
     * A message with the state key ends an H5 direction pay with an empty status.
     */
    @Override
    public void onMessage(String msg) {
        if (directionPayStateKey.equals(msg)) {
            if (isH5DirectionPayTurn) {
                finishWithOrderInfo("");
            }
        }
    }

    @Override
    public void onUserInfoResult(ReturnBean result, String code) {
        betRequestHelper.handleResult(result, code, "single");
    }

    @Override
    public void onAccountResult(ReturnBean result, String code) {
        betRequestHelper.handleResult(result, code, "single");
    }

    @Override
    public void onBankCardResult(ReturnBean result, String code) {
    }

    @Override
    public void onCardListResult(ReturnBean result, String code) {

    }

    @Override
    public void betCallBack(ReturnBean result, String code) {
    }

    @Override
    public void onConsumptionResult(ReturnBean userReconsume, String code) {
    }

    @Override
    public void ecoQuickPayCallBack(ReturnBean result, String code) {
        betRequestHelper.handleResult(result, code, "single");
    }

    @Override
    public void onCouponResult(ReturnBean result, String code) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * Only the description and transfer codes are forwarded; other system replies are dropped.
     */
    @Override
    public void onServiceResult(ReturnBean result, String code) {
        if (rechargeDescriptionCode.equals(code)
                || "alipayTransfer".equals(code)
                || "bankcardTransfer".equals(code)) {
            betRequestHelper.handleResult(result, code, "single");
        }
    }

    /**
     * Runs only while an H5 WeChat order is pending. It sends the stored URL and prepay id to
     * CheckOderManager.
     */
    private void checkPendingWechatOrder() {
        if (hasH5Pending) {
            new CheckOderManager().checkState(this, prepayUrl, prepayId, //-- H5的处理
                    new WeChatOrderCheckListener(this));
        }
    }

    @Override
    public void orderCallBack(ReturnBean returnBean, String code) {
        betRequestHelper.handleResult(returnBean, code, "single");
    }

    @Override
    public void onExchangeResult(ReturnBean returnBean, String code) {

    }

    /**
     * finishDirectionPayWithResult:返回定向支付结果给之前页面进行处理
     */
    private void finishDirectionPayWithResult() {
        // Returns the status and order id to the JD bet screen that started this payment.
        Intent intent = new Intent();
        intent.putExtra("status", payStatus);
        intent.putExtra("orderId", orderId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * One injected window is reused; showCommonPopWindow dismisses it before configuring it again.
     */
    @Inject
    CommonPopWindow commonPopWindow;

    /**
     * The detail button shows only for the exchange-limit explanation. The callback is attached
     * after show with the same flag.
     */
    private void showCommonPopWindow(String title, String content, boolean isBuyDetail, String okText, String cancelText) {
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setShowDetailButton(isBuyDetail);//是否显示 “优惠明细”按钮
        commonPopWindow.setContent(title, content);//设置标题和内容
        commonPopWindow.setParentView(rechargeContainer);
        commonPopWindow.setConfirmText(okText);
        commonPopWindow.setCancelText(cancelText);
        commonPopWindow.show();
        commonPopWindow.setPopWindowCallback(new PopWindowClickListener(this, isBuyDetail));
    }
}
