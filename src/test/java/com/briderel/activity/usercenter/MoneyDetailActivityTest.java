/*
 * Tests the money-detail screen, which lists a logged-in user's bets in tabs, pages them, filters
 * them by lottery and by time, and opens each row's detail. The helpers reach into the activity's
 * own fields. betAdapters holds each tab's rows, listViews each tab's list and currentTab the
 * shown tab, while reloadPending and progressDialog tell when a reply has been handled. open logs
 * in and waits for the first load. tab, choose and loadMore act as a user would, and awaitRows
 * waits for the reply that follows.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.caipiao.R;
import com.briderel.model.BetQueryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class MoneyDetailActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static MoneyDetailActivity open(boolean gold) {
        // Logging in first keeps the screen from starting the login page instead of loading bets.
        AppTest.login("lucky", "abc123");
        MoneyDetailActivity activity = Robolectric.buildActivity(MoneyDetailActivity.class,
                new Intent().putExtra("goldLottery", gold)).setup().get();
        // Waits on the activity's own flag so that the first page is in place before the test
        // reads rows.
        AppTest.await(() -> activity.reloadPending);
        return activity;
    }

    private static int rows(MoneyDetailActivity activity, int tab) {
        return activity.betAdapters[tab].getCount();
    }

    /** Waits for the reply to the request the last action made. */
    private static void awaitRows(MoneyDetailActivity activity, int tab, int count) {
        // Checking the progress dialog as well stops a count left over from before the request
        // from passing too soon.
        AppTest.await(() -> rows(activity, tab) == count && !activity.progressDialog.isShowing());
    }

    private static void tab(MoneyDetailActivity activity, int index) {
        // The first child of container_main holds one child per tab, so index picks the tab by
        // position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container_main)).getChildAt(0);
        tabs.getChildAt(index).performClick();
    }

    private static void choose(MoneyDetailActivity activity, int item) {
        // The filter lists open as popup windows whose content view is the item list. The item
        // position is also passed as the item id.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ((AdapterView<?>) popup.getContentView()).performItemClick(null, item, item);
    }

    private static void loadMore(MoneyDetailActivity activity) {
        ListAdapter adapter = activity.listViews[activity.currentTab].getAdapter();
        // The last view in the adapter is the load-more row, and clicking it asks for the next
        // page.
        adapter.getView(adapter.getCount() - 1, null, activity.listViews[activity.currentTab]).performClick();
    }

    @Test
    public void loggedOutOpensLoginAndClosesWhenItIsCancelled() {
        MoneyDetailActivity activity = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Cancelling the login closes the screen. Returning RESULT_OK after logging in instead
        // loads the first page of ten.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());

        MoneyDetailActivity again = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get();
        AppTest.login("lucky", "abc123");
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        awaitRows(again, 0, 10);
    }

    @Test
    public void theFirstTabPagesTenAtATimeUntilTheLastPage() {
        MoneyDetailActivity activity = open(false);
        assertEquals(10, rows(activity, 0));
        // There are ten rows per page and two pages, and the second page adds four rows, giving
        // 14.
        assertEquals(2, activity.totalPages);
        loadMore(activity);
        awaitRows(activity, 0, 14);
        loadMore(activity);
        // On the last page a further click asks for nothing and only shows the last-page toast, so
        // the count stays at 14.
        assertEquals("已至尾页", ShadowToast.getTextOfLatestToast());
        assertEquals(14, rows(activity, 0));
    }

    @Test
    public void aFailedLoadMoreAsksForItsPageAgainAndARefreshShowsPageOneOnce() {
        MoneyDetailActivity activity = open(false);
        // A log-in elsewhere ends the screen\'s session, so the next page is refused.
        AppTest.loginElsewhere("lucky", "abc123");
        loadMore(activity);
        AppTest.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused page leaves the ten rows already shown in place.
        assertEquals(10, rows(activity, 0));

        AppTest.login("lucky", "abc123");
        // After logging in again, the same page is asked for a second time, bringing the list to
        // 14.
        loadMore(activity);
        awaitRows(activity, 0, 14);
        // Clicking the first view refreshes the list. The count drops back to exactly ten, so page
        // one replaces the list instead of being added to it.
        activity.listViews[0].getAdapter().getView(0, null, activity.listViews[0]).performClick();
        awaitRows(activity, 0, 10);
    }

    @Test
    public void eachTabReloadsWithItsOwnFilter() {
        MoneyDetailActivity activity = open(false);
        tab(activity, 1);
        awaitRows(activity, 1, 1);
        assertEquals("HM5001", activity.betAdapters[1].getBetList().get(0).getId());
        tab(activity, 2);
        awaitRows(activity, 2, 3);
        tab(activity, 3);
        awaitRows(activity, 3, 5);

        MoneyDetailActivity gold = open(true);
        // Gold mode shows only three tabs, and its first tab has two rows.
        assertEquals(3, ((ViewGroup) ((ViewGroup) gold.findViewById(R.id.container_main)).getChildAt(0)).getChildCount());
        assertEquals(2, rows(gold, 0));
        tab(gold, 1);
        awaitRows(gold, 1, 1);
        assertEquals("BG3001", gold.betAdapters[1].getBetList().get(0).getId());
    }

    @Test
    public void lotteryAndTimeFiltersNarrowTheList() {
        MoneyDetailActivity activity = open(false);
        activity.findViewById(R.id.container_all_kind).performClick();
        choose(activity, 1);
        assertEquals("双色球", ((TextView) activity.findViewById(R.id.topTitleText)).getText().toString());
        awaitRows(activity, 0, 4);
        activity.findViewById(R.id.topSelectBtn).performClick();
        choose(activity, 0);
        awaitRows(activity, 0, 1);
        assertEquals("BQ1000", activity.betAdapters[0].getBetList().get(0).getId());
    }

    @Test
    public void aRowOpensItsDetail() {
        MoneyDetailActivity activity = open(false);
        // Relies on the backend listing a bet with this lottery number. List positions are one
        // more than bet indices, as shown by the click on position 1 opening bet 0.
        int unsupported = -1;
        for (int i = 0; i < rows(activity, 0); i++) {
            if ("X99999".equals(activity.betAdapters[0].getBetList().get(i).getLotNo())) {
                unsupported = i;
            }
        }
        activity.listViews[0].performItemClick(null, unsupported + 1, 0);
        assertEquals("暂不支持查看此彩种订单详情。", ShadowToast.getTextOfLatestToast());

        activity.listViews[0].performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoneyDetailCommonActivity.class.getName(), detail.getComponent().getClassName());
        BetQueryBean bean = detail.getParcelableExtra("betQueryBean");
        assertEquals(activity.betAdapters[0].getBetList().get(0).getId(), bean.getId());

        tab(activity, 1);
        awaitRows(activity, 1, 1);
        // Rows in the second tab open the joint-bet detail with the row's id, instead of the
        // common detail.
        activity.listViews[1].performItemClick(null, 1, 0);
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals(JoinDetailActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("HM5001", join.getStringExtra("hemaiid"));
    }

    @Test
    public void theMarketingTextShowsAtTheBottom() {
        MoneyDetailActivity activity = open(false);
        // The bottom text arrives after the list, so the test waits for it before reading it.
        AppTest.await(() -> activity.findViewById(R.id.bottomTiShiLayout).getVisibility() == View.VISIBLE);
        assertEquals("竞彩足球单关加奖10%", ((TextView) activity.findViewById(R.id.marketMessageText)).getText().toString());
    }
}
