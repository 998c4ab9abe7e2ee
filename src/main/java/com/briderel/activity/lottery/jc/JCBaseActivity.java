/*
 * Subclasses fill lotteryCode, againstPath, playCodes and titleNames and then call initPage, which
 * binds the views and starts the match load. The AgainstTask reply is grouped by splitByDay into
 * passDataMap and singleDataMap, then drawn by refreshPlayView through the subclass's switchPlay.
 * Both maps and all tabs share the same match objects, so a selection is one state wherever it is
 * shown. selectionObserver watches the adapter of the play shown and keeps the bottom bar's count
 * in step, and openOrder turns that adapter's selections into the betCode extra of
 * JCOrderActivity.
 */
package com.briderel.activity.lottery.jc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.replay.GameBetCopy;
import com.briderel.adapter.ZqPlayBaseAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.caipiao.R;
import com.briderel.component.JcBottomLayout;
import com.briderel.component.JcTipLayout;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;
import com.briderel.util.PublicMethod;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeSet;

import callback.AnalysisDataCallback;
import callback.MarketingCallback;
import handler.BetRequestHelper;
import handler.QmcCallback;
import http.HttpCommonInterface;
import roboguice.activity.RoboActivity;
import toast.ToastUtils;

/**
 * The base of the sports betting screens. It loads the matches on sale from againstPath and
 * splits them, by day, into the pass data and the single data of two tabs: tab 0 the first day
 * on sale, tab 1 every day. The title names the play, the mixed plays by titleNames[0] on
 * opening; tapping it offers the plays, named by the array of the lottery and coded by playCodes,
 * and choosing one names it and calls switchPlay. The bottom bar counts the chosen matches and its
 * bet button opens the order, a pass play's with two matches at least.
 */
public abstract class JCBaseActivity extends RoboActivity implements QmcCallback, MarketingCallback,
        AnalysisDataCallback, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    /**
     * Empty until a subclass sets it; it is sent with the match request, the marketing request and
     * the order.
     */
    protected String lotteryCode = "";
    protected String url;
    protected boolean isTurnInApp;
    protected boolean isDanGuan;
    /** The play shown; 8 is the mixed pass play. */
    protected int playIndex = 8;
    /** The day tab shown: 0 the first day on sale, 1 every day. */
    protected int tabIndex = 1;
    /**
     * Indexed by playIndex; splitByDay tries every code, and getAgainstList and openOrder read the
     * shown one, so a subclass fills it before initPage.
     */
    protected String[] playCodes = {};
    /**
     * refreshTitle reads entry 0 when playIndex is 8 or 9, so a subclass fills it before initPage.
     */
    protected String[] titleNames = {};
    /**
     * Read once by requestAgainstData; it is empty by default.
     */
    protected String againstPath = "";
    protected boolean goldLottery;
    protected int pageFlag;
    protected boolean backFlag;
    protected boolean isFromJd;
    protected boolean jdDataLoaded;
    protected BetInfo betInfo = new BetInfo();
    @Inject
    protected GameBetCopy gameBetCopy;
    @Inject
    protected PublicMethod publicMethod;
    @Inject
    protected MarketingService marketingService;
    @Inject
    protected HttpCommonInterface httpCommonInterfance;
    @Inject
    protected QmcActivityManager qmcActivityManager;
    /**
     * The activity itself, used for toasts from the task.
     */
    protected Context context = this;
    protected RelativeLayout frameLayout;
    protected LinearLayout mainLayout;
    protected JcBottomLayout bottomLayout;
    /**
     * Copied into the bottom bar by initBottomLayout only, so a subclass sets both fields before
     * initPage.
     */
    protected String betAddAwardState = "";
    protected String betAddAwardUrl = "";
    protected JcTipLayout tipLayout;
    protected BetRequestHelper resultHandler = new BetRequestHelper(this);
    /**
     * Keys 0 and 1 are the tabs; each value holds the days in arrival order, and each day holds
     * its matches. The map is empty until the first accepted reply.
     */
    protected Map<Integer, List<List<JCAgainstDataBean>>> passDataMap = new HashMap<Integer, List<List<JCAgainstDataBean>>>();
    /**
     * Same shape, but holding only matches with some play open alone; its tab 0 is the first such
     * day, which can differ from the pass data's tab 0.
     */
    protected Map<Integer, List<List<JCAgainstDataBean>>> singleDataMap = new HashMap<Integer, List<List<JCAgainstDataBean>>>();
    /**
     * Indexed by playIndex, so plays run from 0 to 10; a slot stays null until a subclass sets it.
     */
    protected ZqPlayBaseAdapter[] adapters = new ZqPlayBaseAdapter[11];
    /**
     * Indexed by tabIndex.
     */
    protected PinnedHeaderExpandableListView[] listViews = new PinnedHeaderExpandableListView[2];

    /**
     * The adapter that selectionObserver is registered on, so the observer sits on one adapter at
     * a time.
     */
    private ZqPlayBaseAdapter observedAdapter;

    /**
     * Any data change on the observed adapter, such as a toggled odds, recounts the chosen
     * matches.
     */
    private final DataSetObserver selectionObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshSelectedCount();
        }
    };

    /** Shows the play playIndex, choosing it with playCodes[playIndex], for the day tab tabIndex. */
    public abstract void switchPlay(int position, boolean isSw);

    /**
     * Called by resetSelection after the selections are cleared, to redraw the list.
     */
    public abstract void refreshAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // False when the extra is absent.
        goldLottery = getIntent().getBooleanExtra("goldLottery", false);
        betInfo.setGoldLottery(goldLottery);
        pageFlag = publicMethod.getPageFlag(getIntent());
        backFlag = publicMethod.getBackFlag(getIntent());
        // Paired with removeActivity in onDestroy.
        qmcActivityManager.addActivity(this);
    }

    /** Binds the screen's views, then loads the matches and the lottery's messages. */
    protected void initPage() {
        // Bound before the request starts, since its reply draws into these views and into the
        // bottom bar.
        listViews[0] = (PinnedHeaderExpandableListView) findViewById(R.id.jcListToday);
        listViews[1] = (PinnedHeaderExpandableListView) findViewById(R.id.jcListAll);
        tipLayout = (JcTipLayout) findViewById(R.id.jcTipLayout);
        findViewById(R.id.jcTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayMenu();
            }
        });
        findViewById(R.id.jcBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.jcTabToday).setOnClickListener(new TabClick(0));
        findViewById(R.id.jcTabAll).setOnClickListener(new TabClick(1));
        initBottomLayout();
        refreshTitle();
        requestAgainstData();
        // The callback is set before the request so the reply finds it; goldLottery picks which of
        // the two codes is sent.
        marketingService.setMarketingCallback(this);
        marketingService.requestMarketing(lotteryCode, goldLottery ? "2" : "3");
    }

    private class TabClick implements View.OnClickListener {
        private final int tab;

        TabClick(int tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            // Before data arrives, refreshPlayView only swaps the visible list, as switchPlay is
            // skipped.
            tabIndex = tab;
            refreshPlayView();
        }
    }

    protected void initBottomLayout() {
        bottomLayout = (JcBottomLayout) findViewById(R.id.jcBottomLayout);
        // playIndex is handed to the bar only here; later play changes don't reach it through this
        // method.
        bottomLayout.setBetAddAwardState(betAddAwardState);
        bottomLayout.setBetAddAwardUrl(betAddAwardUrl);
        bottomLayout.setGoldLottery(goldLottery, playIndex);
        // Stays zero until an adapter reports selections.
        bottomLayout.setSelectedCount(0);
        bottomLayout.setOnBetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrder();
            }
        });
    }

    /** The title names the play shown. */
    protected void refreshTitle() {
        // Example: playIndex 2 names the title by jczq_play_names[2], while playIndex 8 or 9 uses
        // titleNames[0] instead.
        String name = playIndex == 8 || playIndex == 9 ? titleNames[0]
                : getResources().getStringArray(R.array.jczq_play_names)[playIndex];
        ((TextView) findViewById(R.id.jcTitle)).setText(name);
    }

    /** Lists the play shown for the day tab shown, and the tab's list only. */
    protected void refreshPlayView() {
        // Hides the other tab's list; isEmptyData may hide the shown one again when the play has
        // no matches.
        for (int i = 0; i < listViews.length; i++) {
            listViews[i].setVisibility(i == tabIndex ? View.VISIBLE : View.GONE);
        }
        // Skipped until the first reply, since switchPlay needs the day data.
        if (!passDataMap.isEmpty()) {
            switchPlay(playIndex, false);
            // Checked after switchPlay, so an adapter it has just set for this play is observed at
            // once. The old adapter is released first, so only the shown play drives the count.
            if (adapters[playIndex] != null && adapters[playIndex] != observedAdapter) {
                if (observedAdapter != null) {
                    observedAdapter.unregisterDataSetObserver(selectionObserver);
                }
                observedAdapter = adapters[playIndex];
                observedAdapter.registerDataSetObserver(selectionObserver);
            }
        }
        // Runs even without data, giving 0 when the play has no adapter.
        refreshSelectedCount();
    }

    private void showPlayMenu() {
        new AlertDialog.Builder(this).setItems(R.array.jczq_play_names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen row becomes playIndex, which indexes adapters and playCodes.
                playIndex = which;
                ((TextView) findViewById(R.id.jcTitle)).setText(getResources().getStringArray(R.array.jczq_play_names)[which]);
                refreshPlayView();
            }
        }).show();
    }

    /** Loads the matches on sale from againstPath, which a screen may choose first. */
    protected void requestAgainstData() {
        new AgainstTask().execute(againstPath);
    }

    class AgainstTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            // Runs off the main thread; onPostExecute treats a null result like a refused reply.
            return JsonParser.parseObject(httpCommonInterfance.getAgainst(params[0], lotteryCode), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            // Only error code "0000" is accepted; on any other reply the old data and view stay,
            // and the server's message is shown.
            if (returnBean == null || !"0000".equals(returnBean.getErrorCode())) {
                ToastUtils.show(context, returnBean == null ? "赛事加载失败" : returnBean.getMessage());
                return;
            }
            // Replaces both maps, then redraws the shown play.
            splitByDay(JsonParser.parseList(returnBean.getResult(), JCAgainstDataBean.class));
            refreshPlayView();
        }
    }

    /** Groups the matches by day for both tabs, the single data holding the matches open alone. */
    private void splitByDay(List<JCAgainstDataBean> matches) {
        // A LinkedHashMap keeps the days in the order their first match arrives, which decides the
        // day tab 0 gets.
        Map<String, List<JCAgainstDataBean>> pass = new LinkedHashMap<String, List<JCAgainstDataBean>>();
        Map<String, List<JCAgainstDataBean>> single = new LinkedHashMap<String, List<JCAgainstDataBean>>();
        for (JCAgainstDataBean match : matches) {
            add(pass, match);
            // The break adds a match to the single data once, however many of its plays are open
            // alone.
            for (String playCode : playCodes) {
                if (match.isSingle(playCode)) {
                    add(single, match);
                    break;
                }
            }
        }
        passDataMap.clear();
        singleDataMap.clear();
        fillTabs(passDataMap, pass);
        fillTabs(singleDataMap, single);
    }

    /**
     * Appends the match to its day, creating the day's list on first use; matches keep their
     * arrival order within a day.
     */
    private static void add(Map<String, List<JCAgainstDataBean>> days, JCAgainstDataBean match) {
        List<JCAgainstDataBean> day = days.get(match.getDayKey());
        if (day == null) {
            day = new ArrayList<JCAgainstDataBean>();
            days.put(match.getDayKey(), day);
        }
        day.add(match);
    }

    private static void fillTabs(Map<Integer, List<List<JCAgainstDataBean>>> tabs, Map<String, List<JCAgainstDataBean>> days) {
        // Example: day keys A, A, B give all [[m1, m2], [m3]] and tab 0 [[m1, m2]]; with no days
        // both tabs get empty lists, yet the map still holds both keys.
        List<List<JCAgainstDataBean>> all = new ArrayList<List<JCAgainstDataBean>>(days.values());
        List<List<JCAgainstDataBean>> first = new ArrayList<List<JCAgainstDataBean>>();
        if (!all.isEmpty()) {
            // Tab 0 holds the same day list object as tab 1's first entry.
            first.add(all.get(0));
        }
        tabs.put(0, first);
        tabs.put(1, all);
    }

    /** Drops every chosen odds. */
    protected void resetSelection() {
        // Every match is in the pass data, and the single data and tab 0 hold the same objects, so
        // this loop clears every selection.
        for (List<List<JCAgainstDataBean>> days : passDataMap.values()) {
            for (List<JCAgainstDataBean> day : days) {
                for (JCAgainstDataBean match : day) {
                    match.clearSelected();
                }
            }
        }
        refreshAdapter();
        refreshSelectedCount();
    }

    /** True while no matches have arrived, so there is nothing to list yet. */
    protected boolean checkHideLayout() {
        // After any accepted reply both tab keys exist, so this is false even when zero matches
        // came.
        return passDataMap.isEmpty();
    }

    /** The days' matches open for the play of position, alone for the single plays. */
    protected List<List<JCAgainstDataBean>> getAgainstList(List<List<JCAgainstDataBean>> days, int position, boolean isSw) {
        // position indexes playCodes, normally as the shown playIndex.
        String playCode = playCodes[position];
        // Code "3011" is listed from the odds of "3010" or "3009"; any other code is listed from
        // its own odds.
        String[] plays = "3011".equals(playCode) ? new String[] {"3010", "3009"} : new String[] {playCode};
        List<List<JCAgainstDataBean>> list = new ArrayList<List<JCAgainstDataBean>>();
        for (List<JCAgainstDataBean> day : days) {
            List<JCAgainstDataBean> open = new ArrayList<JCAgainstDataBean>();
            for (JCAgainstDataBean match : day) {
                for (String play : plays) {
                    // A match stays when one of the plays has odds, and with isDanGuan set that
                    // play must also be open alone. Example: for "3011", a match with odds only
                    // for "3009" stays.
                    if (!match.getOdds(play).isEmpty() && (!isDanGuan || match.isSingle(play))) {
                        open.add(match);
                        break;
                    }
                }
            }
            // Days with no open match are left out, so group positions here need not match the
            // input days.
            if (!open.isEmpty()) {
                list.add(open);
            }
        }
        return list;
    }

    /** Shows the empty view instead of the list when there is nothing to list. */
    protected boolean isEmptyData(List<List<JCAgainstDataBean>> list) {
        // Null and empty count alike.
        boolean empty = list == null || list.isEmpty();
        findViewById(R.id.jcEmptyView).setVisibility(empty ? View.VISIBLE : View.GONE);
        // Only the shown tab's list is toggled; refreshPlayView has already hidden the other.
        listViews[tabIndex].setVisibility(empty ? View.GONE : View.VISIBLE);
        return empty;
    }

    private void refreshSelectedCount() {
        bottomLayout.setSelectedCount(adapters[playIndex] == null ? 0 : adapters[playIndex].getSelectedMatches().size());
    }

    /** Opens the order with the chosen odds as "eventId:playCode:indexes" joined by ";". */
    private void openOrder() {
        // Nothing can be ordered before the shown play has an adapter.
        List<JCAgainstDataBean> chosen = adapters[playIndex] == null ? new ArrayList<JCAgainstDataBean>()
                : adapters[playIndex].getSelectedMatches();
        if (chosen.isEmpty()) {
            ToastUtils.show(this, "请至少选择一场比赛");
            return;
        }
        // Without isDanGuan a pass needs at least two matches; playIndex 10 picks a different
        // hint.
        if (!isDanGuan && chosen.size() < 2) {
            ToastUtils.show(this, getString(playIndex == 10 ? R.string.twoselected_onematch_tishi : R.string.jc_onlyonematch_tishi));
            return;
        }
        StringBuilder betCode = new StringBuilder();
        for (JCAgainstDataBean match : chosen) {
            // Each play with chosen odds becomes one part, so a match with two plays gives two
            // parts, and the TreeSet gives the indexes in ascending order. Example: match 1001
            // with 3010 odds 2 and 0 chosen, and match 1002 with 3008 odds 3, give
            // "1001:3010:0,2;1002:3008:3", the form GameBetCopy.loadBetCode reads.
            for (Entry<String, TreeSet<Integer>> play : match.getSelected().entrySet()) {
                StringBuilder indexes = new StringBuilder();
                for (Integer index : play.getValue()) {
                    indexes.append(indexes.length() == 0 ? "" : ",").append(index);
                }
                betCode.append(betCode.length() == 0 ? "" : ";").append(match.getEventId()).append(':')
                        .append(play.getKey()).append(':').append(indexes);
            }
        }
        // The order receives the code together with the play, the gold flag and the match count as
        // extras.
        Intent intent = new Intent(this, JCOrderActivity.class);
        intent.putExtra("lotno", lotteryCode);
        intent.putExtra("playCode", playCodes[playIndex]);
        intent.putExtra("isDanGuan", isDanGuan);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("matchCount", chosen.size());
        intent.putExtra("betCode", betCode.toString());
        startActivity(intent);
    }

    @Override
    public View getPinnedHeader() {
        // Inflated without a parent; updatePinnedHeader fills it.
        return LayoutInflater.from(this).inflate(R.layout.jc_group_item, null);
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        ZqPlayBaseAdapter adapter = adapters[playIndex];
        // The guard skips positions past the shown adapter's groups, as after a switch to a play
        // with fewer days.
        if (adapter != null && firstVisibleGroupPos < adapter.getGroupCount()) {
            // Reuses the adapter's group view code with the header as the view to convert, so the
            // header and the group rows look the same.
            adapter.getGroupView(firstVisibleGroupPos, true, headerView, null);
        }
    }

    @Override
    public void onBetSuccess(com.briderel.model.BaseBean bean, String mode) {
    }

    @Override
    public void onAnalysisSuccess(com.briderel.model.BaseBean bean, com.briderel.model.JCAnalysisBean analysis,
            LinearLayout linearLayout, String mode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }
}
