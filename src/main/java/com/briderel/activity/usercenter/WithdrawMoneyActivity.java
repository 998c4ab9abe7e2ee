/*
 * Runs the withdrawal form: it shows the stored user's balance, withdrawable balance and bank
 * details, checks the entered card number, amount and pay password, and then sends a withdrawal
 * through the recharge service with the amount in cents. It also asks the system service for a
 * description text tagged with descriptionCodeKey. That reply comes back through onServiceResult,
 * which hands it to a BetRequestHelper, and the text is set in onSuccess. Withdraw results and
 * errors from the recharge service are posted as messages to resultHandler and handled there. The
 * activity registers with the activity manager and the recharge service in onCreate and
 * unregisters in onDestroy.
 */
package com.briderel.activity.usercenter;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.DataCallback;
import callback.RechargeCallback;
import callback.ServiceCallback;

import com.google.inject.Inject;
import com.briderel.activity.usercenter.account.BindQuestionActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.caipiao.R;
import com.briderel.component.BindBankPopWindow;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.RechargeService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonParser;
import com.briderel.util.PublicMethod;
import com.briderel.util.UmengAnalytics;
import com.briderel.util.UserSessionManager;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import handler.BetRequestHelper;
import handler.QmcCallback;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;
import toast.ToastUtils;

public class WithdrawMoneyActivity extends RoboActivity implements View.OnClickListener, QmcCallback, ServiceCallback, RechargeCallback, DataCallback {

    @InjectView(R.id.container)
    private LinearLayout containerLayout;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @Inject
    private BindBankPopWindow bindBankPopWindow;

    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @InjectView(R.id.topSelectBtn)
    private Button topSelectButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    String withdrawalAmount;
    String balanceValue;
    String drawBalanceValue;

    @InjectView(R.id.text_balance_value)
    TextView balanceValueText; //余额
    @InjectView(R.id.text_drawBalance_value)
    TextView drawBalanceText; //可提余额

    @InjectView(R.id.bindBankLayout)
    private RelativeLayout bindBankLayout;

    @InjectView(R.id.text_bank_value)
    private TextView bankValueText; // 开户银行

    @InjectView(R.id.text_banknum_value)
    EditText bankNumEdit; // 银行账号

    @InjectView(R.id.text_bank_account_name_value)
    private TextView bankAccountNameText; // 开户名

    @InjectView(R.id.edit_withdrawal_num)
    EditText withdrawalNumEdit; // 提款金额

    @InjectView(R.id.edit_pay_password)
    EditText payPasswordEdit; // 支付密码

    @InjectView(R.id.btn_confirm)
    Button confirmButton;
    private String payPassword;

    @Inject
    PublicMethod publicMethod;

    @InjectView(R.id.textForgetPassword)
    private TextView forgetPasswordText;

    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private QmcSystemService qmcSystemService;
    @InjectView(R.id.rechargeDescription)
    private TextView rechargeDescriptionText;
    @Inject
    private RechargeService rechargeService;

    /**
     * Message codes on resultHandler: SUCCESS_WHAT carries a ReturnBean in obj, and ERROR_WHAT
     * carries the error text in the data Bundle under "message".
     */
    static final int SUCCESS_WHAT = 0;
    private static final int ERROR_WHAT = 1;

    @InjectView(R.id.imgClearAmount)
    ImageView clearAmountImage;
    @InjectView(R.id.imgClearPassWord)
    ImageView clearPassWordImage;
    @InjectView(R.id.imgClearPassBanknum)
    ImageView clearPassBanknumImage;

    @Inject
    UserBean userBean;
    DecimalFormat amountFormat;

    @Inject
    UserSessionManager userUtils;

    /**
     * Reset to false each time the bank picker is opened from onClick.
     */
    private boolean bankSelected; // 是否已经选择银行
    ProgressDialog progressDialog = null;

    /**
     * Built with this activity as its QmcCallback; it is given only the description replies that
     * onServiceResult lets through.
     */
    private BetRequestHelper requestPresenter = new BetRequestHelper(this);
    /**
     * Tags the description request so that onServiceResult and onSuccess can pick out its reply
     * from others.
     */
    private String descriptionCodeKey = "WITHDRAW_DESCRIPTION_CODE";

    /**
     * Set to true in submitWithdrawal just before the amount field is rewritten with two decimals.
     */
    boolean amountFormatted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal_withdrawal);
        initViews();
        qmcActivityManager.addActivity(this);

        requestDescription();
        rechargeService.setRechargeCallback(this);
        rechargeService.addListener(this);

    }

    /**
     * The callback is set before the request so the reply reaches onServiceResult; "withdrawDes"
     * names the system entry, and the key tags the reply.
     */
    private void requestDescription() {
        qmcSystemService.setServiceCallback(this);
        qmcSystemService.requestSystemInfo("withdrawDes", descriptionCodeKey);
    }

    private void initViews() {
        // Always two decimals, e.g. 5 becomes "5.00" and 3.5 becomes "3.50"; submitWithdrawal uses
        // it to normalise the amount field.
        amountFormat = new DecimalFormat("0.00");
        // Replaces the injected bean with the one read from prefs; it can be null, which is why
        // the account fields are guarded below.
        userBean = userUtils.getUserFromPrefs();
        // Any exception here skips the rest of this block, including the click and amount/password
        // listeners; for example a null bank number makes the length calls throw.
        try {
            topImageView.setVisibility(View.GONE);
            topSelectButton.setText("奖金增值");
            topSelectButton.setOnClickListener(this);
            topCenterLayout.setVisibility(View.VISIBLE);
            topCenterTitle.setVisibility(View.VISIBLE);
            topTitleText.setVisibility(View.GONE);
            topCenterTitle.setText("我要提款");

            if (userBean != null && userBean.getUserAccountBean() != null) {
                balanceValue = userBean.getUserAccountBean().getBalance();
                drawBalanceValue = userBean.getUserAccountBean().getDrawBalance();

                balanceValueText.setText(balanceValue);
                drawBalanceText.setText(drawBalanceValue);

                bankValueText.setText(userBean.getUserAccountBean().getBankName());
                // The field shows a masked number; getBankNumber treats a '*' in the text as
                // meaning this masked value is still shown and substitutes the stored number.
                bankNumEdit.setText(PublicMethod.maskMiddle(userBean.getUserAccountBean().getBankNo(), 4, 4));
                bankAccountNameText.setText(userBean.getUserAccountBean().getBankUserName());
                // setSelection throws if the index exceeds the shown text's length, so this relies
                // on the masked text being no shorter than the raw number.
                bankNumEdit.setSelection(userBean.getUserAccountBean().getBankNo().length());
            }

            bindClickListeners();

            withdrawalNumEdit.addTextChangedListener(new AmountTextWatcher(this));
            withdrawalNumEdit.setOnFocusChangeListener(new AmountFocusListener(this));

            payPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this));
            payPasswordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the bank number watchers are attached even if the setup above failed
        // part way.
        bankNumEdit.addTextChangedListener(new BankNumTextWatcher(this));
        bankNumEdit.setOnFocusChangeListener(new BankNumFocusListener(this));

    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        bindBankLayout.setOnClickListener(this);
        clearAmountImage.setOnClickListener(this);
        clearPassWordImage.setOnClickListener(this);
        clearPassBanknumImage.setOnClickListener(this);
    }

    public void back(View v) {
        this.finish();
    }

    /**
     * Checks run in order, and the first failure shows a toast and sends nothing. Only when all
     * pass is the button disabled, a progress dialog shown and withdraw called. The amount
     * reformatting at the end runs whether or not the checks passed.
     */
    public void submitWithdrawal() {
        String bankNum = getBankNumber();
        withdrawalAmount = withdrawalNumEdit.getText().toString();
        payPassword = payPasswordEdit.getText().toString();
        // Stays empty and is passed to withdraw as is.
        String accountMoney = "";

        String bankName = bankValueText.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(this, "请选择银行");
        } else if (TextUtils.isEmpty(bankNum)) {
            ToastUtils.show(this, R.string.bank_num_isempty_warning);
        } else if (bankNum.length() < 14 || bankNum.length() > 20) {
            ToastUtils.show(this, "卡号有误");
        } else if (TextUtils.isEmpty(withdrawalAmount)) {
            ToastUtils.show(this, R.string.null_withdrawal_money);
        } else if (Double.parseDouble(withdrawalAmount) <= 0) {
            ToastUtils.show(this, R.string.withdrawal_money_less);
        } else if (Double.parseDouble(withdrawalAmount) > Double.parseDouble(drawBalanceText.getText().toString())) {
            ToastUtils.show(this, R.string.over_balance);
        } else if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.show(this, R.string.pay_password_isempty_warning);
        } else {
            // Made unclickable before sending, so further taps do nothing.
            confirmButton.setClickable(false);
            progressDialog = publicMethod.showProgressDialog(this);
            if (userBean != null && userBean.getUserAccountBean() != null) {
                // BigDecimal keeps the typed decimal exact: "12.34" times "100" gives "1234.00",
                // with the input's two-place scale kept in the string. Doing this in double could
                // drift. The bank user name is passed in two argument positions.
                try {
                    // amount is sent in cents
                    rechargeService.withdraw(userBean.getUserno(), accountMoney, bankName, bankNum, userBean
                            .getUserAccountBean().getBankUserName(), new BigDecimal(withdrawalAmount)
                            .multiply(new BigDecimal(String.valueOf(100))).toString(), userBean
                            .getUserAccountBean().getBankUserName(), payPassword);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

        // Reformats a non-empty amount of at most 13 characters to two decimals, e.g. "5" becomes
        // "5.00". amountFormatted is set first because setText fires the text watchers at once.
        if (!TextUtils.isEmpty(withdrawalNumEdit.getText().toString())) {
            clearAmountImage.setVisibility(View.GONE);
            Double amount = Double.parseDouble(withdrawalNumEdit.getText().toString());
            if (withdrawalNumEdit.getText().toString().length() <= 13) {
                amountFormatted = true;
                withdrawalNumEdit.setText(amountFormat.format(amount));
            }
        }
    }

    /**
     * Returns the stored full number when the field still holds the masked value, and otherwise
     * returns the typed text. The masked value is only put in the field when userBean and its
     * account exist.
     */
    private String getBankNumber() {
        String bankNum = bankNumEdit.getText().toString();
        if (bankNum.contains("*")) {
            return userBean.getUserAccountBean().getBankNo();
        } else {
            return bankNum;
        }
    }

    /**
     * Only RESULT_OK for request 1001, which is the screen started from topSelectBtn, closes this
     * screen; a cancel is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1001) {
                    this.finish();
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    /**
     * Opens only if the window is not already showing, so repeated taps don't reopen it. The
     * current bank name is passed in, and the listener gets the text view to update.
     */
    private void showBankPopWindow(final TextView bankNameTxView, View bindBankLayout) {
        if (!bindBankPopWindow.isShowing()) {
            String bankName = bankValueText.getText().toString();
            bindBankPopWindow.show(bindBankLayout, bankName);
            bindBankPopWindow.setOnBankSelectListener(new BankSelectListener(this, bankNameTxView));
        }
    }

    /**
     * The whole switch sits in a try, so parse errors from submitWithdrawal or a null userBean for
     * topSelectBtn are printed and swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    back(v);
                    break;
                case R.id.topSelectBtn:
                    Intent intent = new Intent(this, BonusIncreasedActivity.class);
                    intent.putExtra("userNo", userBean.getUserno());
                    this.startActivityForResult(intent, 1001);
                    break;
                case R.id.btn_confirm:
                    submitWithdrawal();
                    UmengAnalytics.onEvent(this, "withdraw_confirm");
                    break;
                case R.id.bindBankLayout:
                    showBankPopWindow(bankValueText, containerLayout);
                    bankSelected = false;
                    break;
                case R.id.imgClearPassBanknum:
                    bankNumEdit.setText("");
                    break;
                case R.id.imgClearAmount:
                    withdrawalNumEdit.setText("");
                    break;
                case R.id.imgClearPassWord:
                    payPasswordEdit.setText("");
                    break;
                case R.id.textForgetPassword:
                    intent = new Intent();
                    intent.setClass(WithdrawMoneyActivity.this, BindQuestionActivity.class);
                    intent.putExtra("isforgetpwd", true);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the result to resultHandler instead of touching views, so it is handled on the thread
     * that created the activity.
     */
    @Override
    public void onWithdrawResult(ReturnBean obj) {
        Message msg = resultHandler.obtainMessage();
        msg.obj = obj;
        msg.what = SUCCESS_WHAT;
        msg.sendToTarget();
    }

    /**
     * Only the message text is forwarded; url, errorCode and requestCode are dropped.
     */
    @Override
    public void errorCallBack(String url, String errorCode, String message, String requestCode) {
        Message msg = resultHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        msg.what = ERROR_WHAT;
        msg.sendToTarget();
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

    /**
     * Undoes onCreate's registrations with the recharge service and the activity manager, and
     * releases the service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rechargeService.removeListener(this);
        rechargeService.release();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onDataReturned(ReturnBean result, String requestCode) {
    }

    /**
     * Instance field initialisers run before onCreate, so the handler exists before any callback
     * can post to it.
     */
    private Handler resultHandler = new ResultHandler(this);

    /**
     * Reads "value" from the reply's JSON result. An empty value leaves the current text
     * unchanged, and a reply that is not a ReturnBean throws inside the try and is only printed.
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

    @Override
    public void onServiceResult(ReturnBean result, String requestcode) {
        // Only description replies are passed on, in "single" mode. onSuccess is where that
        // key is handled.
        if (descriptionCodeKey.equals(requestcode)) {
            requestPresenter.handleResult(result, requestcode, "single");
        }
    }
}
