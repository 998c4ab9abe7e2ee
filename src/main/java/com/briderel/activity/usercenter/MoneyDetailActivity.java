/*
 * Shows the signed-in user's betting records as swipeable pages of pull-to-refresh lists: three
 * pages in gold-coin mode and four otherwise, with pop-up filters for lottery type and time range.
 * onCreate reads the intent extras, sets the title from the lottery code and builds the pages. It
 * then either loads page one or sends the user to login and loads once login returns successfully.
 * Queries go through MoneyTradeService with the current tab index as the tag, and the bet-query
 * success callbacks and errorCallBack post a message to mHandler that carries that tag in arg1.
 * The paging fields, currentTab and the filters are shared state that reloadTab, onLoadMore and
 * requestCurrentPage read and reset.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.adapter.BetQueryAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.caipiao.R;
import com.briderel.component.LotteryTimeSelectorWindow;
import com.briderel.component.LotteryWindow;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryManager;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BaseBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UmengAnalytics;
import com.briderel.util.UserSessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import callback.DataCallback;
import callback.MarketingCallback;
import callback.MoneyTradeCallback;
import handler.BetRequestHelper;
import handler.QmcCallback;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;
import samebuy.SameBuyManager;
import storage.ShellRW;
import toast.ToastUtils;

public class MoneyDetailActivity extends RoboActivity implements View.OnClickListener, QmcCallback, MarketingCallback, MoneyTradeCallback, DataCallback {

    private static final int TAB_ALL = 0; // 全部
    /**
     * Second page index. Outside gold mode its adapter is put in buy-time mode, which sends its
     * queries to queryJoinList and its item clicks to JoinDetailActivity.
     */
    private static final int TAB_SECOND = 1;

    @InjectView(R.id.container_main)
    private LinearLayout mainContainer;                    // 主布局
    @InjectView(R.id.container)
    private RelativeLayout contentContainer;//container布局

    @InjectView(R.id.topTitleText)
    TextView topTitleText;//标题
    @Inject
    GoldLotteryManager goldLotteryManager;
    @Inject
    LotteryManager lotteryManager;

    @InjectView(R.id.topImageViewUp)
    ImageView topArrowImage;//选择彩种箭头

    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;//退出按钮
    @InjectView(R.id.topSelectBtn)
    Button topSelectButton;//选择时间按钮
    @InjectView(R.id.container_all_kind)
    private RelativeLayout lotteryFilterLayout;

    @InjectView(R.id.container_topbar)
    private RelativeLayout topBarLayout;//顶部tab栏
    @InjectView(R.id.marketMessageText)
    private ScrollTextViewLayout marketMessageView;//营销消息文字滚动
    @InjectView(R.id.bottomTiShiLayout)
    private RelativeLayout bottomTipLayout;


    /**
     * One slot per page, indexed like listViews and betAdapters. All four slots are filled even in
     * gold mode, where only the first three pages are shown.
     */
    RelativeLayout[] noDataLayouts = new RelativeLayout[4];//暂无数据
    TextView[] noDataTexts = new TextView[4];//暂无数据

    Context context = this;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    ShellRW shellRW;

    @Inject
    PublicMethod publicMethod;

    @Inject
    private UserSessionManager userUtils;
    private String userNo;

    @Inject
    private SameBuyManager currentSameBuy;

    /**
     * Slot 0 is the selected index in the normal or gold lottery list, slot 1 the index in the
     * joint-purchase list, and slot 2 the time-range index, which starts at entry 2.
     */
    int[] selectorIndexes = {0, 0, 2};

    @Inject
    private LotteryWindow lotteryWindow;//彩种列表弹窗

    @Inject
    private LotteryTimeSelectorWindow lotteryTimeSelectorWindow;//常用状态列表弹出

    private SlidingView slidingTabView = new SlidingView(this);

    @Inject
    private MarketingService marketingService;                    // 营销服务
    @Inject
    private MoneyTradeService moneyTradeService;
    ProgressDialog progressDialog = null;

    BetQueryAdapter[] betAdapters = new BetQueryAdapter[4];// 数据适配器
    int currentTab = 0;//当前tab页面

    PullRefreshLoadListView[] listViews = new PullRefreshLoadListView[4];

    /**
     * Reset to 1 by reloadTab. Only onLoadMore increments it, and only when loadNextPage is set.
     */
    int pageNo = 1;// 加载数据的页号
    private int pageSize = 10;// 每页显示的数据量
    /**
     * Parsed from the response's total page count on each successful bet query. onLoadMore stops
     * paging once pageNo reaches it.
     */
    int totalPages = 0; // 总页数
    boolean loadNextPage = false; // 是否继续加载下一页
    boolean reloadPending = false; // 是否已挂起重新加载
    /**
     * Slot 0 is the lottery code for ordinary bet queries and slot 1 the code for joint-purchase
     * queries. The slots are never mixed in requestCurrentPage.
     */
    String[] lotNos = new String[2];    // 彩种标识
    /**
     * Set by reloadTab: empty for tabs 0 and 1, "4" for tab 2 and "0" for tab 3. Only ordinary bet
     * queries send it.
     */
    private String betTypeFilter = "";        //  筛选条件用于显示不同订单状态
    String timeRange = "1";            //  时间筛选条件，默认值为1
    String[] statusFilters = {"5", "4", "1", "3"};
    /**
     * While true, showResults appends the next page instead of replacing the list. showResults
     * clears it again.
     */
    boolean loadingMore = false; // 是否正在加载更多数据
    /**
     * Slot 0 is the title for ordinary lists and slot 1 the title for buy-time lists. switchTab
     * picks between them.
     */
    String[] tabTitles = {"全部彩种", "全部彩种"};
    boolean[] tabLoaded = {true, true, true, true};
    protected boolean isGoldLottery = false;//是否是金币版彩种
    private boolean isGoldSsq = false;

    boolean requesting = false;
    private BetRequestHelper resultPresenter = new BetRequestHelper(this);
    private String pageName = "MoneyDetailActivity";
    /**
     * Receives the messages posted by the query callbacks, with what 0 for results and 1 for
     * errors.
     */
    private Handler mHandler = new BetResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // View injection depends on the content view, so every later step that touches a view,
            // including initSelectedLottery, has to run after this call.
            setContentView(R.layout.personal_cash);
            isGoldLottery = this.getIntent().getBooleanExtra("goldLottery", false);//是否是金币
            isGoldSsq = this.getIntent().getBooleanExtra("isGoldSsq", false);//是否双色
            lotNos[0] = getIntent().getStringExtra("lotNo");
            qmcActivityManager.addActivity(this);
            // Needs lotNos[0] from the intent, which is read just above.
            initSelectedLottery();

            // Pages and adapters are built before any query is sent, so the first results have a
            // list to land in.
            initPages();
            bindClickListeners();
            this.checkLoginAndLoad();
            this.loadMarketing();
        } catch (Exception e) {
            // Any failure during setup is only printed, so the screen can stay up with part of its
            // setup missing.
            e.printStackTrace();
        }
    }

    /**
     * 选择要显示的彩种
     */
    private void initSelectedLottery() {
        try {
            //彩种需要的数据
            if (!TextUtils.isEmpty(lotNos[0])) {
                // The position of the code in the code array is used as the index into the
                // matching label array, so both arrays must stay in the same order. A label array
                // that is shorter throws, and the exception is only printed.
                if (isGoldLottery) {
                    List<String> lottery_list = Arrays.asList(getResources().getStringArray(R.array.person_center_gold_lottery_selector));
                    for (int i = 0; i < goldLotteryManager.goldLotNoArray.length; i++) {
                        if (goldLotteryManager.goldLotNoArray[i].equals(lotNos[0])) {
                            selectorIndexes[0] = i;
                            // Gold double-color mode always selects label 4, whatever position
                            // matched. For example, a match at position 2 still shows label 4.
                            if (isGoldSsq) {
                                selectorIndexes[0] = 4;
                                // Clearing the flag here means the override in loadFirstPage only
                                // runs when lotNo was empty or matched no code.
                                isGoldSsq = false;
                            }
                            tabTitles[0] = lottery_list.get(selectorIndexes[0]);
                            topTitleText.setText(tabTitles[0]);
                            break;
                        }
                    }
                } else {
                    List<String> lottery_list = Arrays.asList(getResources().getStringArray(R.array.person_center_lottery_selector));
                    for (int i = 0; i < lotteryManager.lotNoArray.length; i++) {
                        if (lotteryManager.lotNoArray[i].equals(lotNos[0])) {
                            selectorIndexes[0] = i;
                            tabTitles[0] = lottery_list.get(selectorIndexes[0]);
                            topTitleText.setText(tabTitles[0]);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableSameBuyCheck() {
        // Set active on every resume and set inactive in onDestroy.
        currentSameBuy.setActive(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableSameBuyCheck();
    }

    /**
     * 检查登录状态，有用户登录信息则查询，否则请求登录
     */
    private void checkLoginAndLoad() {
        // 检查用户是否登陆
        if (!userUtils.isLoggedIn()) {
            // Request code 1001 is the only code that onActivityResult turns into a load.
            startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
        } else {
            loadFirstPage();
        }
    }

    /**
     * 首次加载第一页数据
     */
    private void loadFirstPage() {
        // Falls back to an empty user number when nothing is stored under addInfo/userno.
        userNo = shellRW.getString("addInfo", "userno", "");

        progressDialog = publicMethod.showProgressDialog(context);//加载框
        moneyTradeService.setTradeCallback(this);
        if (isGoldLottery && isGoldSsq) {
            lotNos[0] = "1001";
            tabTitles[0] = "金币双色球";
            topTitleText.setText("金币双色球");
        }

        // The page numbers and the current tab are sent as strings. The tab string comes back as
        // the callback tag, which becomes the index of the list to fill.
        this.moneyTradeService.queryBetList(userNo, "" + pageNo, "" + pageSize, lotNos[0], betTypeFilter, timeRange, "" + currentTab, isGoldLottery);
        this.moneyTradeService.addCallback(this);
    }

    private void loadMarketing() {
        marketingService.setMarketingCallback(this);
        // Marketing type "2" is requested in gold mode and "3" otherwise.
        marketingService.requestMarketing(pageName, isGoldLottery ? "2" : "3");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                loadFirstPage();    // 加载第一页数据
            }
        } else {
            // Any non-OK result finishes the screen, so cancelling login closes the records view
            // instead of leaving it empty.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onResume, then detaches this activity from the trade service before releasing it,
        // so no late callback posts to a screen that is going away.
        currentSameBuy.setActive(false);
        moneyTradeService.removeCallback(this);
        moneyTradeService.release();
        qmcActivityManager.removeActivity(this);
    }

    /**
     * 绑定所有按钮基础事件
     */
    private void bindClickListeners() {

        backFinishButton.setOnClickListener(this);
        lotteryFilterLayout.setOnClickListener(this);//彩种列表筛选
        topSelectButton.setOnClickListener(this);//常用状态
    }

    /**
     * 初始化pager
     */
    private void initPages() {
        List<View> list = new ArrayList<View>();
        LayoutInflater lf = LayoutInflater.from(context);
        //自购、合买
        View view1 = lf.inflate(R.layout.person_cash_query, null);
        View view2 = lf.inflate(R.layout.person_cash_query, null);
        View view3 = lf.inflate(R.layout.person_cash_query, null);
        View view4 = lf.inflate(R.layout.person_cash_query, null);

        initListView(view1, TAB_ALL);
        initListView(view2, TAB_ALL + 1);
        initListView(view3, TAB_ALL + 2);
        initListView(view4, TAB_ALL + 3);

        list.add(view1);
        list.add(view2);
        list.add(view3);
        // In gold mode the fourth page stays out of the tab view, so page positions 1 and 2 stand
        // for tab indices 2 and 3. switchTab shifts the index for this.
        if (isGoldLottery) {
            String[] strings = {"自购", "中奖", "待开"};
            slidingTabView.initTabs(strings, list, mainContainer, 15, getResources().getColor(R.color.slidingView_title_color));
            // Cursor width is screen width divided by tab count. For example, 1080 / 3 gives 360
            // in gold mode, and 1080 / 4 gives 270 otherwise.
            slidingTabView.initCursor(publicMethod.getScreenWidth() / (strings.length), 0, R.drawable.comm_corsor);
        } else {
            list.add(view4);
            String[] strings = {"自购", "合买", "中奖", "待开"};
            slidingTabView.initTabs(strings, list, mainContainer, 15, getResources().getColor(R.color.slidingView_title_color));
            slidingTabView.initCursor(publicMethod.getScreenWidth() / (strings.length), 0, R.drawable.comm_corsor);
        }
        slidingTabView.setCurrentPage(0);
        slidingTabView.setTabHeight(40f);
        slidingTabView.setTabTextColor(R.color.gray);
        slidingTabView.setTabBackground(R.drawable.slidingview_title_bg);
        initSlidingListeners();

    }

    private void initSlidingListeners() {
        slidingTabView.setOnPageChangeListener(new SlidingPageChangeListener(this));
        slidingTabView.setOnTabClickListener(new SlidingTabListener(this));
    }

    /**
     * 清空列表数据
     */
    final void clearCurrentList() {
        try {
            // Acts only on the current tab's list. The null check keeps a call made before the
            // pages are built harmless.
            if (betAdapters[currentTab] != null) {
                betAdapters[currentTab].getBetList().clear();
                betAdapters[currentTab].notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Neither this method nor reloadTab changes currentTab, so the caller must already have
     * pointed it at the new page. For example, in gold mode page 1 reloads with tab index 2 and
     * filter "4".
     */
    void switchTab(int select) {
        // 金币版没有合买页，第一页之后的索引需后移一位
        if (isGoldLottery && select != 0) {
            reloadTab(select + 1);
        } else {
            reloadTab(select);
        }
        //顶部标题
        topTitleText.setText(betAdapters[currentTab].isBuyTimeMode() ? tabTitles[1] : tabTitles[0]);

    }

    /**
     * 菜单按钮点击时重新加载列表
     *
     * @param tabIndex 刷新tab的索引
     */
    private void reloadTab(int tabIndex) {
        // Every reload starts again from the first page. With loadingMore false, showResults then
        // replaces the old list instead of appending to it.
        pageNo = 1;
        switch (tabIndex) {
            case 0:
                UmengAnalytics.onEvent(context, "record_all");
                betTypeFilter = "";
                break;
            case 1:
                UmengAnalytics.onEvent(context, "record_win");
                betTypeFilter = "";
                break;
            case 2:
                UmengAnalytics.onEvent(context, "record_waiting");
                betTypeFilter = "4";
                break;
            case 3:
                UmengAnalytics.onEvent(context, "record_cooperation");
                betTypeFilter = "0";
                break;
            default:
                break;
        }
        progressDialog = publicMethod.showProgressDialog(context);//加载框
        this.requestCurrentPage();
    }

    /**
     * 初始化每个列表设置
     */
    private void initListView(View view, final int tag) {
        // 数据列表
        listViews[tag] = (PullRefreshLoadListView) view.findViewById(R.id.cashQueryListView);

        // 无数据提示
        noDataLayouts[tag] = (RelativeLayout) view.findViewById(R.id.noListDataLayout);
        noDataTexts[tag] = (TextView) view.findViewById(R.id.noListDataText);

        betAdapters[tag] = new BetQueryAdapter(context, lotteryManager, isGoldLottery);
        // Only the non-gold second page queries joint purchases. In gold mode, index 1 is a normal
        // page that is never shown.
        if (tag == TAB_SECOND && !isGoldLottery) {
            betAdapters[tag].setBuyTimeMode(true);
        }
        listViews[tag].setAdapter(betAdapters[tag]);
        listViews[tag].setPullLoadEnable(true);
        listViews[tag].setXListViewListener(new PullRefreshListener(this));
        // Each list gets its own click listener. The listener still reads rows from the current
        // tab's adapter, not from its own index.
        listViews[tag].setOnItemClickListener(new BetItemClickListener(tag));
    }

    /**
     * 加载下一页订单信息
     */
    final void onLoadMore() {

        // Example: with totalPages 3 and pageNo 2, with both flags set, pageNo becomes 3 and page
        // 3 is requested. The next call finds 3 is not below 3 and stops.
        if (pageNo < totalPages) {
            // 表示是否有加载下一页标识
            loadingMore = true;

            // Each flag is consumed once, so one signal advances at most one page and sends at
            // most one request.
            if (loadNextPage) {
                loadNextPage = false;
                pageNo++;

            }

            if (reloadPending) {
                reloadPending = false;
                progressDialog = publicMethod.showProgressDialog(context);//加载框
                this.requestCurrentPage();
            }

        } else {
            // 数据全部加载完成，停止刷新
            stopListRefresh();

            // reloadPending is not cleared on this path, so each later call at the end shows the
            // message again.
            if (reloadPending) {
                ToastUtils.show(context, "已至尾页");
            }

        }

    }

    private void back() {
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backFinishBtn:
                this.back();
                break;
            case R.id.container_all_kind:
                // Turns the arrow upward before the lottery pop-up opens.
                topArrowImage.setBackgroundResource(R.drawable.comm_arrow_up);
                showLotteryWindow();
                break;
            case R.id.topSelectBtn:
                showTimeSelector();
                break;

            default:
                break;

        }
    }

    /**
     * 彩种筛选弹出框
     */
    private void showLotteryWindow() {

        List<String> lotteryListChs = new ArrayList<String>();
        // The buy-time list offers joint-purchase lotteries and restores selectorIndexes[1]. Other
        // lists restore selectorIndexes[0].
        if (betAdapters[currentTab].isBuyTimeMode()) {
            lotteryListChs.addAll(Arrays.asList(getResources().getStringArray(R.array.hemai_lottery_selector)));
            lotteryWindow.setSelectedIndex(selectorIndexes[1]);
        } else {
            if (isGoldLottery) {
                lotteryListChs.addAll(Arrays.asList(getResources().getStringArray(R.array.person_center_gold_lottery_selector)));
                // Same forced index 4 as in initSelectedLottery. It takes effect only if that
                // method left the flag set.
                if (isGoldSsq) {
                    selectorIndexes[0] = 4;
                    isGoldSsq = false;

                }
            } else {
                lotteryListChs.addAll(Arrays.asList(getResources().getStringArray(R.array.person_center_lottery_selector)));
            }
            lotteryWindow.setSelectedIndex(selectorIndexes[0]);
        }

        lotteryWindow.setShowMode(0);
        lotteryWindow.show(context, topBarLayout, lotteryListChs, contentContainer);
        lotteryWindow.setOnItemSelectListener(new LotteryWindowListener(this));

    }

    final void requestCurrentPage() {
        // Joint-purchase queries use lotNos[1] and send neither the type filter nor the gold flag.
        // Both query kinds tag the call with currentTab, so the result goes to the page that asked
        // for it.
        if (betAdapters[currentTab].isBuyTimeMode()) {
            this.moneyTradeService.queryJoinList(userNo, "" + pageNo, "" + pageSize, lotNos[1], timeRange, "" + currentTab);
        } else {
            this.moneyTradeService.queryBetList(userNo, "" + pageNo, "" + pageSize, lotNos[0], betTypeFilter, timeRange, "" + currentTab, isGoldLottery);
        }
    }

    /**
     * 显示常用状态弹出框
     */
    private void showTimeSelector() {
        List<String> time_list = Arrays.asList(getResources().getStringArray(R.array.person_center_time_selector));
        // Restores the last time-range choice, which defaults to entry 2.
        lotteryTimeSelectorWindow.setSelectedIndex(selectorIndexes[2]);
        lotteryTimeSelectorWindow.show(context, topSelectButton, time_list);
        lotteryTimeSelectorWindow.setOnItemSelectListener(new TimeSelectorListener(this));

    }

    /**
     * 显示查询结果
     *
     * @param betList 查询到的订单
     * @param index   列表索引
     */
    void showResults(List<BetQueryBean> betList, int index) {
        requesting = false;
        // 第一次显示的数据
        if (!loadingMore && pageNo == 1) {
            betAdapters[index].getBetList().clear();
        }

        betAdapters[index].addBets(betList);
        betAdapters[index].notifyDataSetChanged();
        loadingMore = false;
    }

    /**
     * 停止加载,所有情况下调用停止均为只停止当前数据,停止下拉刷新加载条,刷新最新加载时间
     */
    final void stopListRefresh() {
        // Stops only the current tab's list, even if the response belonged to another page.
        listViews[currentTab].stopRefresh();//停止刷新
        listViews[currentTab].stopLoadMore();//停止加载
        listViews[currentTab].setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onBetQuerySuccess(List<BetQueryBean> trackQueryBeans, ReturnBean paramsMap, String tag) {
        try {
            // A total page count or tag that is not a number throws, and the exception is only
            // printed. No message is posted and the list is left unchanged.
            this.totalPages = Integer.valueOf(paramsMap.getTotalPage());
            Message msg = mHandler.obtainMessage();
            msg.obj = trackQueryBeans;
            // The tag is the tab index sent with the request. The posted message carries it so the
            // result reaches that tab's list.
            msg.arg1 = Integer.valueOf(tag);
            msg.what = 0;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onMarketSuccess(List<MarketBean> marketBeanList, String marketingTag) {

    }

    @Override
    public void onSingleResult(ReturnBean returnBean, String tag) {
        // Only single results tagged with this screen's page name are passed on.
        if (pageName.equals(tag)) {
            resultPresenter.handleResult(returnBean, tag, "single");
        }
    }

    @Override
    public void onMessage(String tag) {

    }

    @Override
    public void onTrackQuerySuccess(List<TrackQueryBean> trackQueryBeans, ReturnBean paramsMap, String tag) {

    }

    @Override
    public void onAccountDetailSuccess(List<AccountDetailQureyBean> accountDetailQureyBeanList, ReturnBean paramsMap,
                                       String tag) {

    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String tag) {

    }

    @Override
    public void errorCallBack(String errorMessage, String code, String desc, String tag) {
        try {
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            // Only desc is carried to the handler, under the key "message". The tag in arg1
            // identifies which tab failed.
            bundle.putString("message", desc);
            msg.setData(bundle);
            msg.arg1 = Integer.valueOf(tag);
            msg.what = 1;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTrackListSuccess(List<TrackListDetailBean> trackListDetailBeanList, ReturnBean paramsMap,
                                   String tag) {

    }

    @Override
    public void onBetQueryPageSuccess(List<BetQueryBean> trackQueryBeans, ReturnBean paramsMap,String tag) {
        try {
            // Handled the same way as onBetQuerySuccess, so first-page and later-page results both
            // go through mHandler with what 0.
            this.totalPages = Integer.valueOf(paramsMap.getTotalPage());
            Message msg = mHandler.obtainMessage();
            msg.obj = trackQueryBeans;
            msg.arg1 = Integer.valueOf(tag);
            msg.what = 0;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean, String tag) {
        try {
            publicMethod.showMarketMessage(baseBean, marketMessageView);//营销
            // The bottom tip area stays hidden until a marketing message arrives.
            bottomTipLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListSuccess(List<BaseBean> baseBeanList, String paramsMap) {

    }

    class BetItemClickListener implements AdapterView.OnItemClickListener {
        private int index;

        BetItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Row 0 is the pull-to-refresh header, so tapping it gives -1 and does nothing.
            position = position - 1;//列表带下拉刷新头部，所以position-1
            if (position != -1) {
                try {

                    String lotType = lotteryManager.getLotteryName(betAdapters[currentTab].getBetList().get(position).getLotNo(), isGoldLottery);
                    // Orders whose lottery name resolves to the catch-all "所有彩种" have no detail
                    // screen, so only a toast is shown.
                    if (!TextUtils.isEmpty(lotType) && lotType.equals("所有彩种")) {
                        ToastUtils.show(context, "暂不支持查看此彩种订单详情。");
                        return;
                    }

                    // Joint-purchase rows open the join detail screen with the lottery code, state
                    // memo and joint-purchase id. Other rows pass the whole record to the common
                    // detail screen.
                    if (betAdapters[currentTab].isBuyTimeMode()) {
                        Intent intent = new Intent(context, JoinDetailActivity.class);
                        intent.putExtra("turnDirection", "MoneyDetailActivity");
                        intent.putExtra("lotno", betAdapters[currentTab].getBetList().get(position).getLotNo());
                        intent.putExtra("stateMemo", betAdapters[currentTab].getBetList().get(position).getStateMemo());
                        intent.putExtra("hemaiid", betAdapters[currentTab].getBetList().get(position).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MoneyDetailCommonActivity.class);
                        intent.putExtra("id", betAdapters[currentTab].getBetList().get(position).getId());
                        // The cast requires the record to be Parcelable. A failed cast is caught
                        // and only printed, so nothing opens.
                        intent.putExtra("betQueryBean", (Parcelable) betAdapters[currentTab].getBetList().get(position));
                        intent.putExtra("turnDirection", "puTongBet");
                        intent.putExtra("goldLottery", isGoldLottery);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
