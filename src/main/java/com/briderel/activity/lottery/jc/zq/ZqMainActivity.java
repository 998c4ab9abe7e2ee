/*
 * Runs the football betting screen on top of JCBaseActivity. onCreate reads intent extras, may
 * preload a bet code, and then fills the tab titles and play codes. switchPlay builds the adapter
 * for the chosen play and binds it to the current tab's expandable list. Each play index from 0 to
 * 10 pairs with an entry of playIds and picks pass or single data from the base-class maps, with
 * isDanGuan set to match. onNewIntent clears the selection and reloads gold or cash matches, and
 * the remaining callbacks send server results to the tip layout and the result handler.
 */
package com.briderel.activity.lottery.jc.zq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.adapter.ZqPlay3007Adapter;
import com.briderel.adapter.ZqPlay3007DanAdapter;
import com.briderel.adapter.ZqPlay3008Adapter;
import com.briderel.adapter.ZqPlay3009Adapter;
import com.briderel.adapter.ZqPlay3010Adapter;
import com.briderel.adapter.ZqPlay3014Adapter;
import com.briderel.caipiao.R;
import com.briderel.component.MyCheckBox;
import com.briderel.model.BaseBean;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PageTracker;
import com.briderel.util.PublicMethod;

import mixed.ZqPlay3011Adapter;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球普通投注界面
 */
public class ZqMainActivity extends JCBaseActivity {

    /**
     * Indexed by play position: 0–3 are pass plays 3010, 3008, 3007 and 3009, and 4–7 are the same
     * codes as single plays. 8 and 9 are 3011 for mixed pass and mixed single, and 10 is 3014.
     * switchPlay's cases follow this order.
     */
    private String[] playIds = {"3010", "3008", "3007", "3009", "3010", "3008", "3007", "3009", "3011", "3011", "3014"};
    /**
     * These are the tab titles; element 0 is replaced by the single title when isDanGuan is set.
     */
    private String[] buyModeNames = {"混合过关", "全部合买"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so JCBaseActivity.onCreate already sees the lottery code and
        // the intent flags, including playIndex 9 for single play.
        lotteryCode = "jczq";
        readIntentExtras(getIntent());
        super.onCreate(savedInstanceState);

        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.buy_jczq_main_layout);
        // Runs before initPage, so any playIndex it sets is already in place.
        handleJdBetCode();
        initViewData();
        initPage();
    }

    private void handleJdBetCode() {
        String betCode = getIntent().getStringExtra("JdBetCode");
        isFromJd = getIntent().getBooleanExtra("isFromJd", false);
        String jdPlayMethod = getIntent().getStringExtra("playMethod");
        // With isFromJd set, playMethod "1" selects mixed pass (index 8) and "0" selects mixed
        // single (index 9); any other value keeps the index from readIntentExtras. The bet code
        // then goes to gameBetCopy, whose copyBetData later builds the preselection in
        // createBetAdapter.
        if (isFromJd) {
            betInfo.setIsFromJd(isFromJd);
            PublicMethod.log("TGA", "JdBetCode:"+betCode + " ;isFromJd =" + isFromJd);
            if ("1".equals(jdPlayMethod)) {//混合过关
                playIndex = 8;
                isDanGuan = false;
            } else if ("0".equals(jdPlayMethod)) {//混合单关
                playIndex = 9;
                isDanGuan = true;
            }
            gameBetCopy.loadBetCode(betCode, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the previous picks before the new intent's bet info and flags replace the old
        // ones.
        resetSelection();
        publicMethod.readBetInfo(betInfo, intent);

        //获取跳转页面标识
        pageFlag = publicMethod.getPageFlag(intent);
        //智能返回
        backFlag = publicMethod.getBackFlag(intent);

        //重新获取黄金彩判断标识
        goldLottery = intent.getBooleanExtra("goldLottery", false);
        betInfo.setGoldLottery(goldLottery);
        refreshTitle();

        refreshPlayView();

        // bottomLayout may not exist yet. If it does, only its add-award state and link are
        // refreshed, and the gold flag is then applied in both cases.
        if (bottomLayout == null) {
            initBottomLayout();
        } else {
            bottomLayout.setBetAddAwardState(betAddAwardState);
            bottomLayout.setBetAddAwardUrl(betAddAwardUrl);
        }
        bottomLayout.setGoldLottery(goldLottery, playIndex);
        requestAgainstData();

    }

    private void readIntentExtras(Intent intent) {
        url = intent.getStringExtra("url");
        isDanGuan = intent.getBooleanExtra("isDanGuan", false);
        isTurnInApp = intent.getBooleanExtra("isTurnInApp", false);
        /**单关*/
        if (isDanGuan) {
            playIndex = 9;
        }
    }

    /**
     * 初始化界面数据显示
     */
    private void initViewData() {

        bindViews();

        // titleNames refers to the same array as buyModeNames, so setting element 0 also changes
        // this activity's buyModeNames.
        titleNames = buyModeNames;
        if (isDanGuan) {
            titleNames[0] = "混合单关";
        }

        // playCodes shares playIds, which is ordered by play index.
        playCodes = playIds;
    }

    /**
     * The gold or cash matches, as the gold flag is now, so a new intent reloads the right ones.
     */
    @Override
    protected void requestAgainstData() {
        // Gold lottery uses the gold against3 path and cash uses the plain against path; the base
        // class then sends the request.
        if (goldLottery) {
            againstPath = "jczq/gold/against3?";
        } else {
            againstPath = "jczq/against?";
        }
        super.requestAgainstData();
    }

    private void bindViews() {
        frameLayout = (RelativeLayout) findViewById(R.id.buy_jc_main_framelayout);
        mainLayout = (LinearLayout) findViewById(R.id.buy_jc_main_layout);
    }

    /**
     * 页签切换
     */
    @Override
    public void switchPlay(int position, boolean isSw) {
        try {
            // Selections are cleared on every switch. playIndex is recorded before any early
            // return, so a hidden or empty tab still counts as the current play.
            resetSelection();
            /**存储并记录当前选择的玩法位置*/
            playIndex = position;
            switch (position) {
                // Cases 0–3, 8 and 10 read passDataMap, and 4–7 and 9 read singleDataMap, both
                // keyed by the current tabIndex. Each case returns early, without binding an
                // adapter, when checkHideLayout returns true or the data is empty.
                case 0:
                    isDanGuan = false;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    List<List<JCAgainstDataBean>> againstDataBeanList;
                    againstDataBeanList = getAgainstList(passDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    // Only pass plays call the single-match tip; single plays 4–7 and 9 skip it.
                    showSingleMatchTip(againstDataBeanList, getResources().getString(R.string.jc_onlyonematch_tishi));
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3010Adapter(context, againstDataBeanList, "3010", position, isDanGuan);
                    break;
                case 1:
                    isDanGuan = false;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(passDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    showSingleMatchTip(againstDataBeanList, getResources().getString(R.string.jc_onlyonematch_tishi));
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3008Adapter(context, againstDataBeanList, "3008", position, isDanGuan);
                    break;
                case 2:
                    isDanGuan = false;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(passDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    showSingleMatchTip(againstDataBeanList, getResources().getString(R.string.jc_onlyonematch_tishi));
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3007Adapter(context, againstDataBeanList, "3007", position, isDanGuan);
                    break;
                case 3:
                    isDanGuan = false;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(passDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    showSingleMatchTip(againstDataBeanList, getResources().getString(R.string.jc_onlyonematch_tishi));
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3009Adapter(context, againstDataBeanList, "3009", position, isDanGuan);
                    break;
                case 4:
                    isDanGuan = true;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(singleDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3010Adapter(context, againstDataBeanList, "3010", position, isDanGuan);
                    break;
                case 5:
                    isDanGuan = true;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(singleDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3008Adapter(context, againstDataBeanList, "3008", position, isDanGuan);
                    break;
                case 6:
                    isDanGuan = true;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(singleDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3007DanAdapter(context, againstDataBeanList, "3007", position, isDanGuan);
                    break;
                case 7:
                    isDanGuan = true;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(singleDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3009Adapter(context, againstDataBeanList, "3009", position, isDanGuan);
                    break;
                case 8:
                    isDanGuan = false;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(passDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    showSingleMatchTip(againstDataBeanList, getResources().getString(R.string.jc_onlyonematch_tishi));
                    // 根据数据设置adapter
                    adapters[position] = new ZqPlay3011Adapter(context, againstDataBeanList, "3011", position, isDanGuan);
                    createBetAdapter(position, againstDataBeanList);
                    break;
                case 9:
                    isDanGuan = true;
                    // 判断是否隐藏选场布局
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(singleDataMap.get(Integer.valueOf(tabIndex)), position, isSw);
                    // 判断数据是否为空
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    // 根据数据设置adapter
                    createBetAdapter(position, againstDataBeanList);
                    break;
                case 10:
                    isDanGuan = false;
                    if (checkHideLayout()) {
                        return;
                    }
                    againstDataBeanList = getAgainstList(passDataMap.get(tabIndex), position, isSw);
                    if (isEmptyData(againstDataBeanList)) {
                        return;
                    }
                    // Play 3014 uses its own tip text instead of the one the other pass plays
                    // share.
                    showSingleMatchTip(againstDataBeanList, getResources().getString(R.string.twoselected_onematch_tishi));
                    adapters[position] = new ZqPlay3014Adapter(context, againstDataBeanList, "3014", position, isDanGuan);
                    break;
            }
            // 显示到ELV
            adapters[position].setGoldState(goldLottery, backFlag);
            listViews[tabIndex].setAdapter(adapters[position]);
            // 展开全部分组
            for (int i = 0; i < adapters[position].getGroupCount(); i++) {
                listViews[tabIndex].expandGroup(i);
            }
            /*设置可以发送信号去更新列表头*/
            listViews[tabIndex].setOnHeaderUpdateListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createBetAdapter(int position, List<List<JCAgainstDataBean>> againstDataBeanList) {
        // The copied selection is applied only once. jdDataLoaded stays true afterwards, so later
        // switches to 8 or 9 build a ZqPlay3011Adapter without setSelectedList.
        if (isFromJd && !jdDataLoaded) {
            //京东投注号码只在首次加载时回填
            jdDataLoaded = true;
            //用来存储投注号码数据的集合
            ArrayList<JCAgainstDataBean> againstBeanList = new ArrayList<JCAgainstDataBean>();
            gameBetCopy.copyBetData(againstDataBeanList, againstBeanList);
            adapters[position] = new ZqPlay3011Adapter(context, againstDataBeanList, "3011", position, isDanGuan);
            adapters[position].setSelectedList(againstBeanList);
        } else {
            adapters[position] = new ZqPlay3011Adapter(context, againstDataBeanList, "3011", position, isDanGuan);
        }
    }

    @Override
    public void refreshAdapter() {
        // Only the adapter of the current play is refreshed; a play whose adapter was never built
        // is skipped.
        if (adapters[playIndex] != null) {
            adapters[playIndex].notifyDataSetChanged();
        }
    }

    /**
     * 调用场次上的checkbox的状态修改方法，修改该父适配器绑定的数组数据
     */
    public void onBoxChecked(MyCheckBox cb, JCAgainstDataBean againstDataBean, String palyMode) {
        try {
            // Only 3007 and 3011 checkboxes are forwarded, and only when the current adapter has
            // the matching type, for example single 3007 on index 6 or 3011 on index 8 or 9. Any
            // other mode is ignored.
            if ("3007".equals(palyMode)) {
                if (adapters[playIndex] instanceof ZqPlay3007DanAdapter) {
                    ZqPlay3007DanAdapter adapterPlay = (ZqPlay3007DanAdapter) adapters[playIndex];
                    adapterPlay.updateCheckBox(cb, againstDataBean);
                }
            } else if ("3011".equals(palyMode)) {
                if (adapters[playIndex] instanceof ZqPlay3011Adapter) {
                    ZqPlay3011Adapter adapterPlay = (ZqPlay3011Adapter) adapters[playIndex];
                    adapterPlay.updateCheckBox(cb, againstDataBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 赔率刷新的回调
     */
    @Override
    public void onMarketSuccess(List<MarketBean> list, String mode) {
    }

    @Override
    public void onSingleResult(ReturnBean bean, String mode) {
        // Only jczq results go to resultHandler, tagged as single.
        if ("jczq".equals(mode)) {
            resultHandler.handleResult(bean, mode, "single");
        }
    }

    @Override
    public void onSuccess(BaseBean bean, String mode) {
        try {
            if ("jczq".equals(mode)) {//竞彩足球
                //竞彩自己消息体
                List<MsgBean> msgBeen;
                // The tip layout is shown and given publicMethod before the message list is set on
                // it.
                msgBeen = publicMethod.getMsgList(bean);
                tipLayout.showBottomTishiLayout();
                tipLayout.setPublicMethod(publicMethod);
                // 设置提示信息（自己）
                tipLayout.setMutilTextLayout(msgBeen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListSuccess(List<BaseBean> list, String mode) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPositionSuccess(BaseBean bean, String mode, int selectedArea) {
    }

    @Override
    public void onOtherSuccess(BaseBean bean, String mode) {

    }

    @Override
    public void onMessage(String mode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible span of the page is tracked.
        PageTracker.onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(this);
    }

    /**
     * 设置单关提示语
     *
     * @param againstDataBeanList
     * @param tip
     */
    public void showSingleMatchTip(List<List<JCAgainstDataBean>> againstDataBeanList, String tip) {
        // On tab 1, a list with one group holding one match shows the tip, while one group with
        // two matches, or two groups, does not. Other tabs never show it.
        if (tabIndex == 1) {
            if (againstDataBeanList != null && againstDataBeanList.size() == 1) {
                if (againstDataBeanList.get(0) != null && againstDataBeanList.get(0).size() == 1) {
                    ToastUtils.show(context, tip);
                }
            }
        }
    }

}
