/*
 * Shows push-notification settings: four on/off buttons plus two radio groups whose backgrounds
 * reflect a per-type state fetched from the server. The first tap on the notice row loads that
 * state in the background, and later taps toggle the panel using only stored values. The save
 * button writes the four buttons to the "pushState" preferences, joins them with any non-empty
 * choice strings into one "!"-separated value and posts it for the current user. Both background
 * tasks share progressDialog and update views in onPostExecute on the UI thread. Back and the back
 * button both open a save-confirmation popup instead of finishing directly.
 */
package com.briderel.activity.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.adapter.SettingAdapter;
import com.briderel.caipiao.R;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.QmcListView;
import com.briderel.component.SelectorButton;
import com.briderel.model.PushStateBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonParser;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionManager;
import com.briderel.application.QmcActivityManager;
import http.HttpCommonInterface;
import storage.ShellRW;
import toast.ToastUtils;

import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 推送设置Acitivity
 */
public class PushSettingActivity extends RoboActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.topSelectBtn)
    private Button topSelectButton;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @Inject
    CommonPopWindow commonPopWindow;


    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKindLayout;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.open_lottery_notice_layout)
    private RelativeLayout openLotteryNoticeLayout;
    @Inject
    private HttpCommonInterface httpCommonInterfance;
    @InjectView(R.id.expand_push_layout)
    private LinearLayout expandPushLayout;
    @InjectView(R.id.quiet_btn)
    private SelectorButton quietButton;
    @InjectView(R.id.cash_lottery_btn)
    private SelectorButton cashLotteryButton;
    @InjectView(R.id.action_lottery_btn)
    private SelectorButton actionLotteryButton;
    @InjectView(R.id.coupon_btn)
    private SelectorButton couponButton;


    @InjectView(R.id.ssqGroup)
    RadioGroup ssqRadioGroup;
    @InjectView(R.id.dltGroup)
    RadioGroup dltRadioGroup;

    @InjectView(R.id.lottery_notice_listView)
    private QmcListView lotteryNoticeListView;
    @Inject
    private PublicMethod publicMethod;
    @InjectView(R.id.img_right)
    private ImageView rightImageView;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @InjectView(R.id.parentLayout)
    private LinearLayout parentLayout;
    @Inject
    private ShellRW rwSharedPreferences;
    /**
     * Shared by both tasks and replaced each time one starts, so each result handler dismisses the
     * most recently shown dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Read side of the "pushState" preferences; every write in this class goes through
     * rwSharedPreferences with the same name instead.
     */
    private SharedPreferences pushSettings;
    @Inject
    private UserBean userBean;
    @Inject
    private UserSessionManager userUtils;
    private SettingAdapter pushAdapter;
    private Context context = this;
    //展开列表
    private boolean expanded = false;
    //首次打开
    private boolean firstOpen = true;
    /**
     * Empty until set; persistSelectedStates skips an empty status, so that group's stored value
     * is kept.
     */
    String pushType = "";
    String ssqStatus = "";
    String dltStatus = "";
    /**
     * Read by savePushStates; an empty choice adds nothing to the request, and two non-empty
     * choices are joined with "!".
     */
    String ssqChoice = "";
    String dltChoice = "";
    /**
     * Kept as a field rather than a local because SavePushStateTask reads it on the background
     * thread after savePushStates returns.
     */
    private String pushParams = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_push_setting);
        // Loaded before initViews because initSwitchStates reads the stored booleans from it.
        pushSettings = rwSharedPreferences.getPreferences("pushState");
        // Replaces the injected bean with the stored user, whose user number both network tasks
        // send.
        userBean = userUtils.getUserFromPrefs();
        initViews();
        qmcActivityManager.addActivity(this);
    }

    private void initViews() {
        topImageView.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topImageView.setVisibility(View.GONE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topCenterTitle.setText("推送设置");
        topSelectButton.setText("保存设置");

        initSwitchStates();
        bindListeners();
    }

    private void initSwitchStates() {
        // With no stored value, quiet defaults to off and the other three to on.
        quietButton.setSelected(pushSettings.getBoolean("quietPush", false));
        cashLotteryButton.setSelected(pushSettings.getBoolean("cashPush", true));
        actionLotteryButton.setSelected(pushSettings.getBoolean("actionPush", true));
        couponButton.setSelected(pushSettings.getBoolean("couponPush", true));

    }

    private void bindListeners() {
        backFinishButton.setOnClickListener(this);
        openLotteryNoticeLayout.setOnClickListener(this);
        topSelectButton.setOnClickListener(this);
        bindRadioListeners();
    }

    private void bindRadioListeners() {
        // Each listener is given this activity.
        ssqRadioGroup.setOnCheckedChangeListener(new SsqCheckedChangeListener(this));
        dltRadioGroup.setOnCheckedChangeListener(new DltCheckedChangeListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                showSaveDialog();
                break;
            case R.id.topSelectBtn:
                // Local preferences are written first, so the buttons persist even if the server
                // save fails.
                saveLocalPreferences();
                savePushStates();
                break;
            case R.id.open_lottery_notice_layout:
                // Only the first tap goes to the server; later taps redraw from stored states and
                // flip the panel without a request.
                if (firstOpen) {
                    firstOpen = false;
                    loadPushStates();
                } else {
                    applyLocalStates();
                    toggleExpandPanel();
                }
                break;
        }
    }

    // ========================================
    // 事件处理/触发
    // ========================================

    private void showSaveDialog() {
        showConfirmDialog("提示", "是否保存您的当前设置？", "保存", "不保存", true);
    }


    private void loadPushStates() {
        // On the first tap expanded is still false, because toggleExpandPanel is only reached
        // after a load or on later taps, so the load path runs.
        if (!expanded) {
            // The dialog stays up until LoadPushStateTask's result handler dismisses it.
            progressDialog = publicMethod.showProgressDialog(this);
            new LoadPushStateTask().execute("");
        } else {
            expanded = false;
            expandPushLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps expanded, the arrow drawable and the panel visibility in step; a collapsed panel shows
     * the down arrow.
     */
    private void toggleExpandPanel() {
        if (expanded) {
            expanded = false;
            rightImageView.setBackgroundResource(R.drawable.buy_jczq_title_down);
            expandPushLayout.setVisibility(View.GONE);
        } else {
            expanded = true;
            rightImageView.setBackgroundResource(R.drawable.buy_jczq_title_up);
            expandPushLayout.setVisibility(View.VISIBLE);
        }
    }


    // ========================================
    // 业务逻辑
    // ========================================

    final void savePushStates() {
        String choices = "";

        // Example: ssqChoice "" and dltChoice "b" give "b"; "a" and "b" give "a!b"; both empty
        // give "".
        if (TextUtils.isEmpty(ssqChoice)) {
            choices = dltChoice;
        } else if (TextUtils.isEmpty(dltChoice)) {
            choices = ssqChoice;
        } else {
            choices = ssqChoice + "!" + dltChoice;
        }

        if (TextUtils.isEmpty(choices)) {
            pushParams = buildPushParams();
        } else {
            // Example: quiet off, others on, no choices gives "mute_0!cashzj_1!actzj_1!newyhq_1";
            // with choices "a!b" it becomes that string plus "!a!b".
            pushParams = buildPushParams() + "!" + choices;
        }

        if (!TextUtils.isEmpty(pushParams)) {
            progressDialog = publicMethod.showProgressDialog(this);
            new SavePushStateTask().execute("");
        }

    }

    final void saveLocalPreferences() {


        // Same keys that initSwitchStates reads, so the next visit shows these selections.
        rwSharedPreferences.putBoolean("pushState", "quietPush", quietButton.isSelected());
        rwSharedPreferences.putBoolean("pushState", "cashPush", cashLotteryButton.isSelected());
        rwSharedPreferences.putBoolean("pushState", "actionPush", actionLotteryButton.isSelected());
        rwSharedPreferences.putBoolean("pushState", "couponPush", couponButton.isSelected());


    }

    private String buildPushParams() {
        // Each flag but the last ends with "!", so savePushStates can append "!" plus choices
        // without a doubled separator.
        StringBuffer pushParams = new StringBuffer();

        if (quietButton.isSelected()) {
            pushParams.append("mute_1!");
        } else {
            pushParams.append("mute_0!");
        }

        if (cashLotteryButton.isSelected()) {
            pushParams.append("cashzj_1!");
        } else {
            pushParams.append("cashzj_0!");
        }

        if (actionLotteryButton.isSelected()) {
            pushParams.append("actzj_1!");
        } else {
            pushParams.append("actzj_0!");
        }

        if (couponButton.isSelected()) {
            pushParams.append("newyhq_1");
        } else {
            pushParams.append("newyhq_0");
        }

        return pushParams.toString();
    }


    /**
     * Only items typed "ssqkj" or "dltkj" are used; status "1", "-1" or "0" picks a background,
     * any other status leaves the background unchanged but is still stored. If a type appears
     * twice, the later item wins. An empty list falls back to stored states.
     */
    private void applyPushStates(List<PushStateBean> pushStateBeans) {
        if (pushStateBeans.size() != 0) {
            for (int i = 0; i < pushStateBeans.size(); i++) {
                if ("ssqkj".equals(pushStateBeans.get(i).getPushType())) {
                    if ("1".equals(pushStateBeans.get(i).getStatus())) {
                        ssqRadioGroup.setBackgroundResource(R.drawable.all_open_bg);;
                    } else if ("-1".equals(pushStateBeans.get(i).getStatus())) {
                        ssqRadioGroup.setBackgroundResource(R.drawable.mid_open_bg);
                    } else if ("0".equals(pushStateBeans.get(i).getStatus())) {
                        ssqRadioGroup.setBackgroundResource(R.drawable.all_colse_bg);
                    }
                    rwSharedPreferences.putString("pushState", "ssqkj", pushStateBeans.get(i).getStatus());
                } else if ("dltkj".equals(pushStateBeans.get(i).getPushType())) {
                    if ("1".equals(pushStateBeans.get(i).getStatus())) {
                        dltRadioGroup.setBackgroundResource(R.drawable.all_open_bg);;
                    } else if ("-1".equals(pushStateBeans.get(i).getStatus())) {
                        dltRadioGroup.setBackgroundResource(R.drawable.mid_open_bg);
                    } else if ("0".equals(pushStateBeans.get(i).getStatus())) {
                        dltRadioGroup.setBackgroundResource(R.drawable.all_colse_bg);
                    }
                    rwSharedPreferences.putString("pushState", "dltkj", pushStateBeans.get(i).getStatus());
                }
            }
        } else {
            applyLocalStates();
        }
    }

    /**
     * A missing key reads as "-1", so a never-loaded group shows the middle background; a stored
     * value outside "1", "-1" and "0" leaves the background as it is.
     */
    void applyLocalStates() {
        if ("1".equals(pushSettings.getString("ssqkj", "-1"))) {
            ssqRadioGroup.setBackgroundResource(R.drawable.all_open_bg);;
        } else if ("-1".equals(pushSettings.getString("ssqkj", "-1"))) {
            ssqRadioGroup.setBackgroundResource(R.drawable.mid_open_bg);
        } else if ("0".equals(pushSettings.getString("ssqkj", "-1"))) {
            ssqRadioGroup.setBackgroundResource(R.drawable.all_colse_bg);
        }

        if ("1".equals(pushSettings.getString("dltkj", "-1"))) {
            dltRadioGroup.setBackgroundResource(R.drawable.all_open_bg);;
        } else if ("-1".equals(pushSettings.getString("dltkj", "-1"))) {
            dltRadioGroup.setBackgroundResource(R.drawable.mid_open_bg);
        } else if ("0".equals(pushSettings.getString("dltkj", "-1"))) {
            dltRadioGroup.setBackgroundResource(R.drawable.all_colse_bg);
        }
    }

    /**
     * Called only after the server accepts the save, so stored statuses never run ahead of the
     * server.
     */
    private void persistSelectedStates() {
        if (!TextUtils.isEmpty(ssqStatus)) {
            rwSharedPreferences.putString("pushState", "ssqkj", ssqStatus);
        }

        if (!TextUtils.isEmpty(dltStatus)) {
            rwSharedPreferences.putString("pushState", "dltkj", dltStatus);
        }
    }


    // ========================================
    // 网络交互
    // ========================================

    class SavePushStateTask extends AsyncTask<String, String, ReturnBean> {

        /**
         * The "" argument from execute is forwarded, but the request itself uses userBean and
         * pushParams.
         */
        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestSavePush(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleSaveResult(result);
        }

        // ---------- 内部实现 ----------
        protected ReturnBean requestSavePush(String... params) {
            // Runs on the background thread; the raw server text is parsed into a ReturnBean.
            return JsonParser.parseObject(
                    httpCommonInterfance.setPushState(userBean.getUserno(), pushParams),
                    ReturnBean.class);
        }

        /**
         * Error code "0000" persists statuses, shows a success toast and finishes; any other code
         * shows the server message; a null result shows nothing. The dialog is dismissed in every
         * case.
         */
        protected void handleSaveResult(ReturnBean result) {
            super.onPostExecute(result);
            if (result != null) {
                if ("0000".equals(result.getErrorCode())) {
                    // 持久化选择状态
                    persistSelectedStates();
                    ToastUtils.show(PushSettingActivity.this, "保存成功");
                    finish();
                } else {
                    ToastUtils.show(PushSettingActivity.this, result.getMessage().toString());
                }
            }

            // 关闭进度对话框
            publicMethod.dismissDialog(progressDialog);
        }
    }

    class LoadPushStateTask extends AsyncTask<String, String, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestPushStates(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleLoadResult(result);
        }

        // ---------- 内部实现 ----------
        protected ReturnBean requestPushStates(String... params) {
            // Sends only the user number; the response's result field holds the list that
            // handleLoadResult parses.
            return JsonParser.parseObject(
                    httpCommonInterfance.getPushState(userBean.getUserno()),
                    ReturnBean.class);
        }

        /**
         * Success applies the server list; a null result or any other code falls back to stored
         * states. Both branches then expand the panel, since expanded is false here.
         */
        protected void handleLoadResult(ReturnBean result) {
            super.onPostExecute(result);
            if (result != null && "0000".equals(result.getErrorCode())) {
                // The parsed list goes straight to applyPushStates, which also writes each status
                // back to preferences.
                List<PushStateBean> pushStateBeans = JsonParser.parseList(result.getResult(), PushStateBean.class);
                applyPushStates(pushStateBeans);
                toggleExpandPanel();
            } else {
                applyLocalStates();
                toggleExpandPanel();
            }

            // 关闭进度对话框
            publicMethod.dismissDialog(progressDialog);
        }
    }


    // 弹出保存确认框
    private void showConfirmDialog(String title, String message,
                                   String positiveText, String negativeText, boolean isCancelable) {
        // All text, the parent view and the callback are set before show so the popup opens fully
        // configured.
        commonPopWindow.setCancelable(isCancelable);
        commonPopWindow.setContent(title, message);
        commonPopWindow.setParentView(parentLayout);
        commonPopWindow.setConfirmText(positiveText);
        commonPopWindow.setCancelText(negativeText);
        // A new callback holding this activity is attached each time the popup is shown.
        commonPopWindow.setPopWindowCallback(new PopWindowCallback(this));
        commonPopWindow.show();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key to the same confirmation as the back button instead of
        // finishing immediately.
        showSaveDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the manager drops this instance once it is
        // destroyed.
        qmcActivityManager.removeActivity(this);
    }


}
