/*
 * Drives the settings screen: it fills a top bar and a list of rows from stored preferences, and
 * routes each row tap in onClick to a toggle, a sub-screen, the login screen, a hotline call, a
 * version check or a logout prompt. Rows that need a user start UserLoginActivity for a result,
 * and onActivityResult resumes the action picked by the request code. Two services report back
 * through the QmcCallback and ResponseCallback methods, keyed by the request codes "versionUpdate"
 * and "phoneTimeRequest". Those callbacks and the unread-count listener are registered in onCreate
 * and removed in onDestroy. Logout runs as an AsyncTask that clears the stored session.
 */
package com.briderel.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.caipiao.R;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.Constants;
import com.briderel.controller.service.UserConfigInfoService;
import com.briderel.controller.service.VersionUpdateService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.VersionUpdateBean;
import com.briderel.update.UpdateAgent;
import com.briderel.update.UpdateResponse;
import com.briderel.util.JsonParser;
import com.briderel.util.NetworkUtils;
import com.briderel.util.PageTracker;
import com.briderel.util.PublicMethod;
import com.briderel.util.UmengAnalytics;
import com.briderel.util.UserSessionManager;
import com.umeng.analytics.MobclickAgent;

import handler.BetRequestHelper;
import handler.QmcCallback;
import http.HttpCommonInterface;
import login.LoginStateHolder;
import storage.ShellRW;
import response.ListResponseCallback;
import response.ResponseCallback;
import toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Acts as its own click listener and as the callback target for the version-update and user-config
 * services, so both services must be given this instance before their requests are sent.
 */
public class SettingActivity extends RoboActivity implements View.OnClickListener, QmcCallback, ResponseCallback, ListResponseCallback {

	@Inject
	CommonPopWindow commonPopWindow;


	@InjectView(R.id.topSelectBtn)
	private Button topSelectButton;

	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;

	@InjectView(R.id.container)
	private LinearLayout containerLayout;

	@InjectView(R.id.topTitleText)
	private TextView topTitleText;

	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;

	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;

	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;

	@InjectView(R.id.shakeCheckBox)
	CheckBox shakeCheckBox;

	@InjectView(R.id.shockCheckBox)
	CheckBox shockCheckBox;

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	@InjectView(R.id.pushMsgLayout)
	private RelativeLayout pushMsgLayout;

	@InjectView(R.id.noPwdSetLayout)
	private RelativeLayout noPwdSetLayout;

	@InjectView(R.id.shockLayout)
	private RelativeLayout shockLayout;

	@InjectView(R.id.shakeLayout)
	private RelativeLayout shakeLayout;

	@InjectView(R.id.helpCenterLayout)
	private RelativeLayout helpCenterLayout;

	@InjectView(R.id.feedbackLayout)
	private RelativeLayout feedbackLayout;

	@InjectView(R.id.hotlineLayout)
	private RelativeLayout hotlineLayout;

	@Inject
	private PublicMethod publicMethod;

	@InjectView(R.id.serviceHotLine)
	private TextView serviceHotLine;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@InjectView(R.id.weichatLayout)
	private RelativeLayout weichatLayout;

	@InjectView(R.id.checkUpdateLayout)
	private RelativeLayout checkUpdateLayout;

	@Inject
	ShellRW shelw;

	@InjectView(R.id.checkNetWorkLayout)
	private RelativeLayout checkNetWorkLayout;

	@InjectView(R.id.viewNewsLayout)
	private RelativeLayout viewNewsLayout;

	@Inject
	private UserBean userBean;

	@Inject
	private UserConfigInfoService userConfigInfoService;

	@InjectView(R.id.aboutQMCLayout)
	private RelativeLayout aboutQMCLayout;

	@Inject
	private UserSessionManager userUtils;

	@InjectView(R.id.logoutLayout)
	private RelativeLayout logoutLayout;

	@InjectView(R.id.customerServiceTextView)
	private TextView customerServiceTextView; //客服提示小圆点

	@InjectView(R.id.hotLineName)
	private TextView hotLineName;

	@InjectView(R.id.imghotline)
	private ImageView imghotline;

	@Inject
	private VersionUpdateService versionUpdateService;

	/**
	 * Holds the activity itself, for the helpers below that want a Context.
	 */
	private Context context = this;

	/**
	 * Kept so the version-check and logout progress dialogs can be dismissed later from the
	 * callbacks that finish those requests.
	 */
	private ProgressDialog updateDialog, logoutDialog;

	/**
	 * Built at field initialisation with this activity as its owner; it receives the
	 * phoneTimeRequest results and every onResponse call.
	 */
	private BetRequestHelper betRequestHelper = new BetRequestHelper(this);

	/**
	 * Set only after a login started from this screen returns RESULT_OK, so exitWithResult can
	 * pass RESULT_OK back to the caller.
	 */
	private boolean loginResultOk = false;

	/**
	 * Default hotline number, replaced by refreshHotLine whenever a non-empty number is stored
	 * under addInfo/serviceHotLine.
	 */
	private String hotLineNumber = "400-0000-000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, and the injected views can only
		// be used once the layout is set, so initViews comes after both.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		// Replaces the injected UserBean with the one saved in preferences, which may be null when
		// nobody is logged in.
		userBean = userUtils.getUserFromPrefs();
		versionUpdateService.addCallback(this);
		initViews();

		handleUnicornIntent();
		registerUnreadListener(true);

		userConfigInfoService.addCallback(this);
		qmcActivityManager.addActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent first so handleUnicornIntent reads the extras of this delivery and
		// not the old ones.
		setIntent(intent);
		handleUnicornIntent();
	}

	private void initViews() {
		topSelectButton.setVisibility(View.GONE);
		topImageView.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("设置");

		// Fills the hotline row, shows the logout row only for a logged-in user, then sets the
		// check boxes and wires all listeners.
		refreshHotLine();

		updateLogoutVisibility();

		initListeners();
	}

	private void refreshHotLine() {
		if (shelw != null) {
			String phoneNumber = shelw.getString("addInfo", "serviceHotLine", "");
			// An empty stored number keeps the default, and the VIP icon and label are then
			// skipped as well, because the isVip check sits inside this branch.
			if (!TextUtils.isEmpty(phoneNumber)) {
				hotLineNumber = phoneNumber;

				String isVipState = shelw.getString("addInfo", "isVip", "");
				if ("1".equals(isVipState)) {
					imghotline.setImageResource(R.drawable.setting_vip_hotline_icon);
					hotLineName.setText("VIP热线");
				}
			}
		}

		serviceHotLine.setText(hotLineNumber);
	}

	private void updateLogoutVisibility() {
		if (!userUtils.isLoggedIn()) {
			logoutLayout.setVisibility(View.GONE);
		} else {
			logoutLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initListeners() {
		// The stored flag is the inverse of the box: true under addInfo/shake or addInfo/shock
		// shows the box unchecked, and a missing key (false) shows it checked.
		if (shelw.getBoolean("addInfo", "shake", false)) {
			shakeCheckBox.setChecked(false);
		} else {
			shakeCheckBox.setChecked(true);
		}
		if (shelw.getBoolean("addInfo", "shock", false)) {
			shockCheckBox.setChecked(false);
		} else {
			shockCheckBox.setChecked(true);
		}
		backFinishButton.setOnClickListener(this);
		pushMsgLayout.setOnClickListener(this);
		noPwdSetLayout.setOnClickListener(this);
		shockLayout.setOnClickListener(this);
		shakeLayout.setOnClickListener(this);
		helpCenterLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		weichatLayout.setOnClickListener(this);
		hotlineLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		viewNewsLayout.setOnClickListener(this);
		aboutQMCLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		checkNetWorkLayout.setOnClickListener(this);
		shakeCheckBox.setOnCheckedChangeListener(new SlidingTabListener(this));
		shockCheckBox.setOnCheckedChangeListener(new PullRefreshListener(this));
	}

	public void back() {
		finish();
	}

	private void goNoPwdSetting() {
		Intent intent = new Intent();
		userBean = userUtils.getUserFromPrefs();
		// With no saved user, login starts with request code 1002, and onActivityResult then only
		// records the login and refreshes the logout row.
		if (userBean == null) {
			intent.setClass(this, UserLoginActivity.class);
			startActivityForResult(intent, 1002);
		} else {
			intent.setClass(this, FreeSecretSettingActivity.class);
			startActivity(intent);
		}

	}

	private void goPushSetting() {
		Intent intent = new Intent();
		userBean = userUtils.getUserFromPrefs();
		// With no saved user, login starts with request code 1001, and on success onActivityResult
		// opens PushSettingActivity.
		if (userBean == null) {
			intent.setClass(this, UserLoginActivity.class);
			startActivityForResult(intent, 1001);
		} else {
			intent.setClass(this, PushSettingActivity.class);
			startActivity(intent);
		}

	}

	public void toggleShock() {
		// Flips the box and writes the inverse flag, keeping the rule used in initListeners:
		// checked means false is stored.
		if (shockCheckBox.isChecked()) {
			shockCheckBox.setChecked(false);
			shelw.putBoolean("addInfo", "shock", true);
		} else {
			shockCheckBox.setChecked(true);
			shelw.putBoolean("addInfo", "shock", false);
		}
	}

	public void toggleShake() {
		// Same inverse rule as toggleShock, under the addInfo/shake key.
		if (shakeCheckBox.isChecked()) {
			shakeCheckBox.setChecked(false);
			shelw.putBoolean("addInfo", "shake", true);
		} else {
			shakeCheckBox.setChecked(true);
			shelw.putBoolean("addInfo", "shake", false);
		}
	}

	public void openHelpCenter() {
		Intent helpIntent = new Intent(context, ActionDetailActivity.class);
		helpIntent.putExtra("linkUrl", Constants.HELP_URL);
		startActivity(helpIntent);
	}

	private void openFeedback() {
		try {
			// A logged-out user goes to login with request code 1000, and onActivityResult opens
			// the feedback page once login succeeds; any exception here is only printed.
			if (userUtils.isLoggedIn()) {
				userBean = userUtils.getUserFromPrefs();
				publicMethod.openFeedbackPage(context, userBean);
			} else {
				Intent intent = new Intent(this, UserLoginActivity.class);
				startActivityForResult(intent, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void callHotLine() {
		// The stored value has the form "rest window/notice text"; the part before "/" is the rest
		// window and the optional part after it is prefixed to the statement shown outside service
		// hours.
		String[] addInfoMsg = shelw.getString("addInfo", "timeSet", "00:00-08:00/客服工作时间为：8:00-24:00").split("/");

		// Inside service hours the dialer opens with the number filled in; otherwise a tip dialog
		// appears, using only the statement string when the split did not give exactly two parts.
		if (isInServiceTime(addInfoMsg[0])) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLineNumber));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			showTipDialog("温馨提示",
					addInfoMsg.length!=2 ? context.getResources().getString(R.string.hot_line_statement) : addInfoMsg[1]+context.getResources().getString(R.string.hot_line_statement),
					"我知道了", false);
		}

		// Sent on every tap whatever the outcome, so onSuccess can store the newest time setting
		// under addInfo/timeSet for the next tap.
		userConfigInfoService.sendRequest("phoneTimeRequest");
	}

	// 传入的是休息时段，当前时间不在该时段内即可拨打
	private Boolean isInServiceTime(String serviceTime) {
		// Plain string comparison works because "HH:mm" is zero-padded. For the window
		// "00:00-08:00", 07:30 lies strictly inside and returns false, while 08:00 equals the end,
		// is not inside, and returns true.
		String[] time = serviceTime.split("-");
		String startTime = time[0], endTime = time[1];
		String currentTime = new SimpleDateFormat("HH:mm")
				.format(new Date()).toString();

		if (!(currentTime.compareTo(startTime) > 0 && currentTime
				.compareTo(endTime) < 0)) {
			return true;
		} else {
			return false;
		}
	}

	private void showTipDialog(String title, String content, String tipText, boolean cancelable) {
		commonPopWindow.setCancelable(cancelable);
		commonPopWindow.setContent(title, content);
		commonPopWindow.setParentView(containerLayout);
		commonPopWindow.setConfirmText(tipText);
		commonPopWindow.show();
		// The callback is attached after show(), and the confirm action is handled by
		// LotteryWindowListener.
		commonPopWindow.setPopWindowCallback(new LotteryWindowListener(this));
	}

	@Override
	public void onRequestCancelled(ReturnBean returnBean, String requestCode) {

	}

	@Override
	public void onRequestSucceeded(ReturnBean returnBean, String requestCode) {
		// Only the phone-time request is passed on, to betRequestHelper with the mode "single";
		// other request codes are ignored here.
		if ("phoneTimeRequest".equals(requestCode)) {
			betRequestHelper.handleResult(returnBean, requestCode, "single");
		}
	}

	@Override
	public void onRequestStarted(ReturnBean returnBean, String requestCode) {

	}

	@Override
	public void onRequestRetry(ReturnBean returnBean, String requestCode) {

	}

	private void saveServiceTime(ReturnBean baseBean) {
		// Takes the "value" field from the result JSON and stores it only when it is present, so a
		// missing field keeps the previous time setting.
		String value = JsonParser.getValue("value", baseBean.getResult());
		if (value != null) {
			shelw.putString("addInfo", "timeSet", value);
		}
	}

	private void openWeChat() {
		Intent helpIntent = new Intent(this, WeiChatFirstActivity.class);
		startActivity(helpIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The request codes match the callers: 1000 from openFeedback, 1001 from goPushSetting,
		// 1002 from goNoPwdSetting. Any result other than RESULT_OK leaves the screen as it was.
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
			loginResultOk = true;
			userBean = userUtils.getUserFromPrefs();

			updateLogoutVisibility();

			publicMethod.openFeedbackPage(context, userBean);
		} else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
			loginResultOk = true;
			userBean = userUtils.getUserFromPrefs();

			updateLogoutVisibility();

			intent = new Intent(this, PushSettingActivity.class);
			startActivity(intent);
		} else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
			loginResultOk = true;
			userBean = userUtils.getUserFromPrefs();

			updateLogoutVisibility();
		}
	}

	private void checkVersion() {
		// The progress dialog is kept in updateDialog so onSuccess or onMessage can dismiss it
		// when the versionUpdate request ends.
		updateDialog = publicMethod.showProgressDialog(this);
		versionUpdateService.sendRequest("versionUpdate");
	}

	private void openNetworkCheck() {

		Intent intent = new Intent(this, CheckNetWorkActivity.class);
		startActivity(intent);

	}

	public void openNews() {
		Intent intent = new Intent(this, ViewNewsActivity.class);
		startActivity(intent);
	}

	public void openAbout() {
		Intent intent = new Intent(this, AboutQMCActivity.class);
		startActivity(intent);
	}

	public void showLogoutDialog() {
		commonPopWindow.setCancelable(true);
		// Shows a confirmation popup with a cancel button; what happens on confirm is left to
		// TimeSelectorListener.
		commonPopWindow.setShowCancelButton(true);
		commonPopWindow.setContent("退出提示", "确定退出账号吗？");
		commonPopWindow.setParentView(containerLayout);
		commonPopWindow.show();
		commonPopWindow.setPopWindowCallback(new TimeSelectorListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backFinishBtn:
				// Goes through exitWithResult so a login made on this screen is reported back to
				// the caller.
				UmengAnalytics.onEvent(this, "settings_return");
				exitWithResult();
				break;
			case R.id.shakeLayout:
				toggleShake();
				UmengAnalytics.onEvent(this, "settings_shake");
				break;
			case R.id.shockLayout:
				toggleShock();
				UmengAnalytics.onEvent(this, "settings_shock");
				break;
			case R.id.pushMsgLayout:
				UmengAnalytics.onEvent(this, "settings_push");
				goPushSetting();
				break;
			case R.id.noPwdSetLayout:
				UmengAnalytics.onEvent(this, "setting_withoutPwd");
				goNoPwdSetting();
				break;
			case R.id.viewNewsLayout:
				openNews();
				UmengAnalytics.onEvent(this, "settings_info");
				break;
			case R.id.feedbackLayout:
				openFeedback();
				UmengAnalytics.onEvent(this, "settings_feedback");
				break;
			case R.id.hotlineLayout:
				
					// Hours are checked inside callHotLine, which also refreshes the stored time
					// setting.
					callHotLine();
				
				UmengAnalytics.onEvent(this, "settings_hotline");
				break;
			case R.id.weichatLayout:
				openWeChat();
				UmengAnalytics.onEvent(this, "settings_wechat");

				break;
			case R.id.helpCenterLayout:
				openHelpCenter();
				UmengAnalytics.onEvent(this, "settings_help");
				break;
			case R.id.checkNetWorkLayout:
				openNetworkCheck();
				break;
			case R.id.checkUpdateLayout:
				
					// Shows a progress dialog and asks the version service; the reply arrives in
					// onSuccess under "versionUpdate".
					checkVersion();
				
				UmengAnalytics.onEvent(this, "settings_check");
				break;
			case R.id.aboutQMCLayout:
				openAbout();
				UmengAnalytics.onEvent(this, "settings_about");
				break;
			// 退出账号
			case R.id.logoutLayout:
				UmengAnalytics.onEvent(this, "settings_quit");
				showLogoutDialog();
				break;
		}
	}

	private void resetSettingsFlags() {
		// Sets the three popup flags back to true and empties the two state strings; any storage
		// exception is printed and ignored.
		try {
			// 重置敏感词与昵称互动弹窗的标志
			shelw.putBoolean("addInfo", "isShowSensitiveWord", true);
			shelw.putBoolean("addInfo", "isNickNameRequest", true);
			shelw.putBoolean("addInfo", "isNickNameRepet", true);
			shelw.putString("addInfo", "sensitiveWordState", "");
			shelw.putString("addInfo", "nickNameRepetState", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//////////////////////////////////////////////////网易七鱼相关的初始化////////////////////////////////////////////////////
	private void handleUnicornIntent() {
		// The extra marks a launch from a customer-service notification. Replacing the intent
		// afterwards keeps the same extra from opening the chat a second time.
		if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
			openUnicornService(this, null, null, null);
			setIntent(new Intent());
		}
	}

	private void exitWithResult() {
		// Without a login made on this screen, no result is set and the caller gets the default
		// one.
		if (loginResultOk) {
			setResult(RESULT_OK);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also goes through exitWithResult before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void openUnicornService(Context ctx, String url,
										  String title, ProductDetail productDetail) {
		// If the service is ready, its chat opens titled with the app name followed by "客服" and
		// tagged with the given source page and product, either of which may be null. If not, a
		// dialog names the cause: no network, or an unbound app key.
		if (Unicorn.isServiceAvailable()) {
			// 设置访客来源，标识访客是从哪个页面发起咨询的
			ConsultSource source = new ConsultSource(url, title, null);
			// 商品链接参数，没有则为null
			source.productDetail = productDetail;
			Unicorn.openServiceActivity(ctx, ctx.getResources().getString(R.string.app_name) + "客服",
					source);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			if (!NetworkUtils.isNetworkAvailable(ctx)) {
				builder.setMessage("网络状况不佳，请重试。");
				builder.setPositiveButton("确定", null);
			} else {
				builder.setMessage("未成功绑定 AppKey 无法联系客服");
				builder.setPositiveButton("确定", null);
			}
			builder.show();
		}
	}

	private void updateUnreadBadge(int unreadCount) {
		// 更新未读消息角标
		if (unreadCount > 99) {
			customerServiceTextView.setText("99+");
			customerServiceTextView.setVisibility(View.VISIBLE);
		} else if (unreadCount > 0) {
			customerServiceTextView.setText(unreadCount + "");
			customerServiceTextView.setVisibility(View.VISIBLE);
		} else {
			customerServiceTextView.setText("");
			customerServiceTextView.setVisibility(View.GONE);
		}
	}

	private void registerUnreadListener(boolean register) {
		// Registers the listener when register is true and removes it when false; onCreate and
		// onDestroy call it as a pair.
		Unicorn.addUnreadCountChangeListener(unreadListener, register);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 激活时回调
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 停止时回调
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every registration made in onCreate, so callbacks and unread counts stop
		// reaching this finished activity.
		registerUnreadListener(false);

		versionUpdateService.removeCallback(this);

		userConfigInfoService.removeCallback(this);
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public void onResponse(ReturnBean returnBean, String requestCode) {
		// Every response is passed to betRequestHelper in "single" mode, whatever the request
		// code.
		betRequestHelper.handleResult(returnBean, requestCode, "single");
	}

	@Override
	public void onSuccess(BaseBean baseBean, String requestCode) {
		// The version dialog is dismissed before the response is read; "phoneTimeRequest" results
		// are cast to ReturnBean to pull out the stored time setting.
		if ("versionUpdate".equals(requestCode)) {
			publicMethod.dismissDialog(updateDialog);
			handleVersionResponse(baseBean);
		} else if ("phoneTimeRequest".equals(requestCode)) {
			saveServiceTime((ReturnBean) baseBean);
		}
	}

	@Override
	public void onListSuccess(List<BaseBean> lists, String requestCode) {

	}

	@Override
	public void onMessage(String message) {
		try {
			// Dismisses the version-check dialog for any message from the services; an exception
			// from the dismissal is only printed.
			publicMethod.dismissDialog(updateDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public Context getContext() {
		return this;
	}

	private void handleVersionResponse(BaseBean baseBean) {
		try {
			VersionUpdateBean updateBean = JsonParser.parseObject(((ReturnBean) baseBean).getResult(), VersionUpdateBean.class);
			if (updateBean != null) {
				// A tag of "0" means a newer version is available and starts the update; any other
				// tag shows the up-to-date toast, and a null parse result shows nothing.
				if ("0".equals(updateBean.getTag())) {
					startUpdate(updateBean);
				} else {
					ToastUtils.show(SettingActivity.this, "当前已是最新版本");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void startUpdate(VersionUpdateBean updateBean) {
		UpdateResponse updateResponse = new UpdateResponse();
		updateResponse.currentVersion = updateBean.getCurrentVersion();
		updateResponse.downLoadUrl = updateBean.getDownLoadUrl();
		updateResponse.md5Str = updateBean.getMd5Str();
		updateResponse.updateContext = updateBean.getUpdateContext();
		// The response is handed to UpdateAgent before update() is called, which is the order
		// these two calls need.
		UpdateAgent.setUpdateResponse(updateResponse);
		UpdateAgent.update(this);
	}

	///////////////////////////////////////////////////////////////////////////////////////
	private UnreadCountChangeListener unreadListener = new UnreadCountChangeListener() {

		@Override
		public void onUnreadCountChange(int count) {
			// Runs each time the Unicorn SDK reports a new unread count and redraws the badge on
			// this screen.
			updateUnreadBadge(count);
		}
	};

	class LogoutTask extends AsyncTask<String, Void, ReturnBean> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the network call; the dialog is dismissed in
			// onLogoutResult.
			logoutDialog = publicMethod.showProgressDialog(SettingActivity.this);
		}

		@Override
		protected ReturnBean doInBackground(String... params) {
			return logoutRequest(params);
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			onLogoutResult(returnBean);
		}

		protected ReturnBean logoutRequest(String... params) {

			ReturnBean returnBean = null;

			try {
				String userNo = userBean.getUserno();
				// Runs off the UI thread. The token and the three cached addInfo strings are
				// cleared and saved right after the logout call returns, before its reply is
				// parsed.
				String webResult = httpCommonInterfance.logout(userNo);

				userBean.setAccessToken("");
				shelw.putString("addInfo", "imageTypethird1", "");
				shelw.putString("addInfo", "homeImageTypefifth1", "");
				shelw.putString("addInfo", "lastNickName", "");
				userUtils.saveUser(userBean);
				Constants.globalUserBean = null;
				// A null or empty reply becomes an empty ReturnBean and drops to the last branch
				// of onLogoutResult, while an exception leaves returnBean null, which shows the
				// failure toast.
				if (null != webResult && !"".equals(webResult)) {
					returnBean = JsonParser.parseObject(webResult, ReturnBean.class);
				} else {
					returnBean = new ReturnBean();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return returnBean;
		}

		protected void onLogoutResult(ReturnBean returnBean) {
			publicMethod.dismissDialog(logoutDialog);

			if (null == returnBean) {
				ToastUtils.show(SettingActivity.this, "退出失败");
			} else if ("0000".equals(returnBean.getErrorCode())) {
				userBean.setAccessToken("");
				userBean.setUserno("");
				shelw.putBoolean("addInfo", "veryPayPassword", false);
				shelw.putString("lotterybetsites", "lotterybetsiteslist", "");
				shelw.clear("popInfoState");
				userUtils.saveUser(userBean);
				Constants.globalUserBean = null;

				Constants.rechargeBonusInfoBean = null;
				Constants.needReloginPerHours = true;
				LoginStateHolder.needRelogin = true;

				// 注销七鱼用户
				Unicorn.setUserInfo(null);

				PageTracker.setUserTag(context, "");
				resetSettingsFlags();
				finish();
			} else if ("9999".equals(returnBean.getErrorCode())) {
				ToastUtils.show(SettingActivity.this, "退出失败");
			} else {
				ToastUtils.show(SettingActivity.this, returnBean.getMessage());
			}
		}
	}
}
