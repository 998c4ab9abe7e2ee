/*
 * Shows the basketball match schedule for one play type and one date, and lets the user switch
 * play type or date or go on to betting. onCreate reads the launch flags, registers the activity
 * as both callbacks on the injected JcNoticeService and asks for the list with an empty date key.
 * On the first reply, onSuccess takes the server's default date index; on every reply it reparses
 * the selectable dates, then passes the data to betRequestHelper, which is built with this
 * activity. The list, empty, message and error callbacks update the UI and dismiss the progress
 * dialog. playId, dateSelects and dateIndex are shared by the play-type popup, the date sheet and
 * every reload.
 */
package com.briderel.activity.notice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.adapter.WanfaGridAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.caipiao.R;
import com.briderel.component.ActionSheet;
import com.briderel.controller.service.JcNoticeService;
import com.briderel.model.BaseBean;
import com.briderel.model.JCNoticeBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.DensityUtil;
import com.briderel.util.JsonParser;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import handler.BetRequestHelper;
import handler.QmcCallback;
import handler.QmcErrorHandler;
import adapter.NoticeListAdapter;
import callback.DataCallback;
import listener.RequestCallback;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class NoticeLqActivity extends RoboActivity implements OnClickListener,QmcCallback,DataCallback,RequestCallback {
	@InjectView(R.id.notice_prizes_single_specific_listview)
	private ListView listView;
	@InjectView(R.id.dateshow)
	private TextView dateText;
	@InjectView(R.id.xinqi)
	private TextView weekText;
	@InjectView(R.id.topTitleText)
	private TextView titleText;
	@InjectView(R.id.topTitleLayout)
	private RelativeLayout titleLayout;
	@InjectView(R.id.go_jc_touzhu)
	private Button goTouzhuButton;
	@InjectView(R.id.helpBtn)
	private TextView helpButton;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.noListDataLayout)
	private RelativeLayout noDataLayout;
	@InjectView(R.id.lq_defult_Img)
	private ImageView defaultImage;
	@Inject
	private JcNoticeService jcNoticeService;
	@InjectView(R.id.imageArrowUp)
	ImageView arrowUpImage;
	@InjectView(R.id.parentLayout)
	private RelativeLayout parentLayout;

	@Inject
	private Context mContext;
	private GridView gridView;
	private WanfaGridAdapter wanfaAdapter;

	@Inject
	private PublicMethod publicMethod;
	PopupWindow popupWindow;
	@Inject
	private QmcActivityManager qmcActivityManager;

	@Inject
	protected QmcErrorHandler qmcErrorHandler;

	private NoticeListAdapter noticeListAdapter;
	private ActionSheet actionSheet;
	private boolean isNotFromNotice;// 是否不是从公告界面过来的
	private ProgressDialog progressDialog;

	// 玩法
	private String[] playNames = { "胜负", "让分胜负", "胜分差", "大小分" };
	/**
	 * Parallel to playNames: a grid position picks both the title text and the id sent to the
	 * server, so the two arrays must keep the same order and length.
	 */
	private String[] playIds = { "3001", "3002", "3003", "3004" };
	private int selectedWanfaIndex = 0;
	/**
	 * Starts as playIds[0] to match selectedWanfaIndex 0.
	 */
	private String playId = "3001";
	/**
	 * Stays empty until the first reply carries a date list, so the date sheet has no entries and
	 * play changes do not reload before then.
	 */
	String[] dateSelects = new String[] {};
	int dateIndex = 0;

	private List<JCNoticeBean> noticeList = new ArrayList<JCNoticeBean>();
	private BetRequestHelper betRequestHelper = new BetRequestHelper(this);
	/**
	 * Only the first reply sets dateIndex from the server default, so later reloads keep the date
	 * the user picked.
	 */
	private boolean isFirstLoad = true;

	private boolean isTurnInApp = false;

	private boolean isGoldLottery = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置Activity的内容
		setContentView(R.layout.notice_prizes_single_specific_main);

		try {
			isNotFromNotice = getIntent().getBooleanExtra("isNotFromNotice", false);
			isTurnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
			isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);

			// Both callbacks are registered before loadNotice, so the reply to the first request
			// already reaches this activity.
			jcNoticeService.setRequestCallback(this);
			jcNoticeService.setDataCallback(this);

			initViews();
			// An empty date key leaves the choice of date to the server, whose defaultIndex then
			// selects the date.
			loadNotice("");

			// Registered with the activity manager here and removed again in onDestroy.
			qmcActivityManager.addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is kept in a field so that whichever callback answers can dismiss it, or hand it
	 * to the error handler.
	 */
	void loadNotice(String dateKey) {
		progressDialog = publicMethod.showProgressDialog(mContext);
		jcNoticeService.queryNoticeList(playId, dateKey, "", "jclq");
	}

	/**
	 * 初始化Views
	 */
	public void initViews() {
		if (isGoldLottery) {
			goTouzhuButton.setText("金币篮球投注");
			titleText.setText("金币篮球" + playNames[0]);
		} else {
			goTouzhuButton.setText("竞彩篮球投注");
			titleText.setText("竞篮" + playNames[0]);
		}
		defaultImage.setBackgroundResource(R.drawable.basketball_defult);
		helpButton.setBackgroundResource(R.drawable.jc_date_select);
		// Turns the help button into a 20dp square date icon with a 12dp right margin; the cast
		// needs the button's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) helpButton.getLayoutParams();
		mLayoutParams.height = publicMethod.dipToPx(20.0F);
		mLayoutParams.width = publicMethod.dipToPx(20.0F);
		mLayoutParams.rightMargin = publicMethod.dipToPx(12.0F);
		helpButton.setLayoutParams(mLayoutParams);
		helpButton.setText("");

		helpButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		goTouzhuButton.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
	}

	/**
	 * 按钮点击处理函数
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.backFinishBtn:
				// When opened from elsewhere in the app, the main screen is brought back before
				// this one finishes.
				if (isTurnInApp) {
					PublicMethod.backToMain(this);
				}
				this.finish();
				break;
			case R.id.helpBtn:
				showHelp();
				break;
			case R.id.topTitleLayout:
				showWanfaMenu();
				break;
			case R.id.go_jc_touzhu:
				// When opened from the betting screen, finishing returns there instead of stacking
				// a second BasketBallActivity; otherwise a new one starts and carries the gold
				// flag.
				if (isNotFromNotice) {
					finish();
				} else {
					Intent intent = new Intent(NoticeLqActivity.this, BasketBallActivity.class);
					intent.putExtra("goldLottery", isGoldLottery);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showHelp() {
		try {
			actionSheet = new ActionSheet();
			// The sheet lists the compact date strings from parseDateSelect; the chosen entry is
			// handled by DateSelectListener.
			actionSheet.show(this, helpButton, dateSelects, false, false);
			actionSheet.setOnSelectListener(new DateSelectListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a tap in the play-type grid: it updates the highlight, the title and playId, then
	 * reloads for the current date.
	 */
	private class MenuItemClickListener implements WanfaGridAdapter.OnWanfaSelectListener {
		@Override
		public void onSelect(View view, int position) {
			try {
				selectedWanfaIndex = position;
				wanfaAdapter.setSelectedIndex(position);
				wanfaAdapter.notifyDataSetInvalidated();
				if (isGoldLottery) {
					titleText.setText("金币篮球" + playNames[position]);
				} else {
					titleText.setText("竞篮" + playNames[position]);
				}
				playId = playIds[position];
				// Reloads only when dateIndex points into the date list, e.g. before any reply
				// dateSelects has length 0, so only the title and playId change.
				if (dateSelects.length > dateIndex) {
					loadNotice(dateSelects[dateIndex]);
				}

				// Closing the popup after the switch also fires the dismiss listener set in
				// showWanfaMenu.
				popupWindow.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void showWanfaMenu() {
		// A new popup and adapter are built on every title tap, so the selected index is applied
		// again at the end of this method.
		LinearLayout menuLayout = (LinearLayout) ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notice_menu_window, null);
		gridView = (GridView) menuLayout.findViewById(R.id.notice_gridView);
		List<String> itemList = Arrays.asList(getResources().getStringArray(R.array.lq_hemai_wanfa));

		wanfaAdapter = new WanfaGridAdapter(this, new MenuItemClickListener(), itemList);
		gridView.setAdapter(wanfaAdapter);

		popupWindow = new PopupWindow(menuLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		// Setting a background drawable lets the focusable popup close on outside touches and the
		// back key on older platforms.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Above API 23 the popup is placed from the top of parentLayout at the title height plus
		// 25dp; on older versions it drops down under the title.
		if (Build.VERSION.SDK_INT > 23) {
			popupWindow.showAtLocation(parentLayout, Gravity.NO_GRAVITY, 0, titleLayout.getHeight() + DensityUtil.dipToPx(25.0F, mContext));
		} else {
			popupWindow.showAsDropDown(titleText);
		}

		arrowUpImage.setBackgroundResource(R.drawable.comm_arrow_up);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		menuLayout.setOnClickListener(new MenuClickListener(this));
		// Restores the highlight of the current play type in the new adapter.
		wanfaAdapter.setSelectedIndex(selectedWanfaIndex);
		wanfaAdapter.notifyDataSetChanged();
	}

	/**
	 * 解析返回的可选日期
	 */
	private void parseDateSelect(ReturnBean returnBean) {
		// A value such as "yyyy-MM-dd;yyyy-MM-dd" becomes {"yyyyMMdd", "yyyyMMdd"}; an empty value
		// keeps the previous array.
		String dateSelect = returnBean.getDateSelect();
		if (!TextUtils.isEmpty(dateSelect)) {
			dateSelects = dateSelect.replaceAll("-", "").split(";");
		}
	}

	/**
	 * 设置日期标题
	 */
	private void setDateTitle(int group) {
		StringBuffer mStringBuffer = new StringBuffer(dateSelects[group]);
		// The offsets account for each earlier insert: "yyyyMMdd" gets 年 at 4, which moves the
		// month to 5–6, so 月 goes at 7 and 日 at 10, giving "yyyy年MM月dd日". A group outside
		// dateSelects throws, and each caller catches that.
		mStringBuffer.insert(4, "年").insert(7, "月").insert(10, "日");
		dateText.setText(mStringBuffer);
	}

	/**
	 * 显示无数据的布局
	 */
	private void showNoData(boolean doShow) {
		if (doShow) {
			noDataLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 展示赛程列表
	 */
	private void showNoticeList(List<JCNoticeBean> jcNoticeBeanList) {
		// The adapter is created once and then reused with the new list and play id, so the list
		// keeps its adapter across reloads.
		if (noticeListAdapter == null) {
			noticeListAdapter = new NoticeListAdapter(mContext, jcNoticeBeanList, playId);
			listView.setAdapter(noticeListAdapter);
		} else {
			noticeListAdapter.setList(jcNoticeBeanList);
			noticeListAdapter.setPlayId(playId);
			noticeListAdapter.notifyDataSetChanged();
		}
		setDateTitle(dateIndex);
		// The week label is taken from the first match only.
		JCNoticeBean jcNoticeBean = jcNoticeBeanList.get(0);
		if (jcNoticeBean != null) {
			weekText.setText(jcNoticeBean.getWeek());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking needs onPause and onResume to be paired in every activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		qmcActivityManager.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onSuccess(ReturnBean returnBean, String mPlayId) {
		try {
			// "0000" carries a JSON match list, which is parsed into JCNoticeBean items; "1001"
			// sends the whole bean on as a single result. Any other code does nothing in this
			// method.
			if ("0000".equals(returnBean.getErrorCode())) {
				List baseBeanList = JsonParser.parseList(returnBean.getResult(), JCNoticeBean.class);
				handleDefaultIndex(returnBean);
				betRequestHelper.handleListResult(baseBeanList, mPlayId, "list");
			} else if ("1001".equals(returnBean.getErrorCode())) {
				handleDefaultIndex(returnBean);
				betRequestHelper.handleResult(returnBean, mPlayId, "single");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleDefaultIndex(ReturnBean returnBean) {
		if (isFirstLoad) {
			isFirstLoad = false;
			// defaultIndex is 1-based, e.g. "2" gives dateIndex 1; text that is not a number
			// throws and is caught in onSuccess.
			dateIndex = Integer.valueOf(returnBean.getDefaultIndex()) - 1;
		}
		// Dates are parsed again on every reply, so the sheet follows the server's current list.
		parseDateSelect(returnBean);
	}

	@Override
	public void errorCallBack(String type, String errorCode, String msg, String mPlayId) {
		// The error handler gets the current dialog and context so it can close the dialog and
		// report the error on this screen.
		qmcErrorHandler.setProgressDialog(progressDialog);
		qmcErrorHandler.setContext(this);
		qmcErrorHandler.handleError(type, errorCode, msg, mPlayId);
	}

	@Override
	public void onStart(String mPlayId) {

	}

	@Override
	public void onEmpty(BaseBean baseBean, String msg) {
		// Clears the week label and any shown matches but keeps the date title, then swaps the
		// list for the no-data layout.
		try {
			publicMethod.dismissDialog(progressDialog);
			weekText.setText("");
			if (noticeListAdapter != null) {
				if (noticeListAdapter.getList() != null) {
					noticeListAdapter.getList().clear();
					noticeListAdapter.notifyDataSetChanged();
				}
			}
			setDateTitle(dateIndex);
			showNoData(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onListSuccess(List<BaseBean> resultList, String mPlayId) {
		try {
			// The raw cast is needed because the helper returns BaseBean items and the adapter
			// takes JCNoticeBean.
			showNoticeList((List) resultList);
			setDateTitle(dateIndex);
			publicMethod.dismissDialog(progressDialog);
			showNoData(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(BaseBean baseBean, String mPlayId) {
		// A single-result or message reply only closes the dialog and leaves the list as it is.
		publicMethod.dismissDialog(progressDialog);
	}

	@Override
	public void onMessage(String mPlayId) {
		publicMethod.dismissDialog(progressDialog);
	}

	@Override
	public Context getContext() {
		// Returns the injected context, not the activity itself.
		return mContext;
	}
}
