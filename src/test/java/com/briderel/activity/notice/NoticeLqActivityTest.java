/*
 * Drives the basketball notice screen under Robolectric, with a local backend started before each
 * test and stopped after it. Each test opens the screen through open, which waits until the
 * results list has an adapter, because results arrive after setup returns. The small helpers then
 * read titles, dates and result rows off that screen. The tests cover the default play and date,
 * picking another date from the dialog, picking another play from the popup grid, and where the
 * betting button leads.
 */
package com.briderel.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.caipiao.R;
import com.briderel.model.JCNoticeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class NoticeLqActivityTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so each test sees the backend's starting
     * data.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static NoticeLqActivity open(Intent intent) {
        NoticeLqActivity activity = Robolectric.buildActivity(NoticeLqActivity.class, intent).setup().get();
        // setup() returns before the reply is drawn, so without this wait the helpers below would
        // read a null adapter.
        AppTest.await(() -> results(activity) != null);
        return activity;
    }

    private static ListAdapter results(NoticeLqActivity activity) {
        return ((ListView) activity.findViewById(R.id.notice_prizes_single_specific_listview)).getAdapter();
    }

    private static String text(NoticeLqActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String firstResult(NoticeLqActivity activity) {
        // Reads row 0, so callers may only use it once results has at least one row.
        return ((JCNoticeBean) results(activity).getItem(0)).getResult();
    }

    @Test
    public void opensOnTheFirstPlayAndTheLatestDate() {
        NoticeLqActivity activity = open(new Intent());
        assertEquals("竞篮胜负", text(activity, R.id.topTitleText));
        // The screen opens on the latest date the backend offers and shows that date's weekday
        // beside it.
        assertEquals("2026年12月15日", text(activity, R.id.dateshow));
        assertEquals("周一", text(activity, R.id.xinqi));
        assertEquals(1, results(activity).getCount());
        JCNoticeBean match = (JCNoticeBean) results(activity).getItem(0);
        assertEquals("99:121", match.getScore());
        assertEquals("主胜", match.getResult());
    }

    @Test
    public void theDateButtonOffersTheServersDatesAndLoadsTheChosenOne() {
        NoticeLqActivity activity = open(new Intent());
        activity.findViewById(R.id.helpBtn).performClick();
        AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists every date the backend offers, three here. Item 1 is the 14th and item
        // 0 the 13th, as the waits below show.
        assertEquals(3, dates.getListView().getAdapter().getCount());
        shadowOf(dates).clickOnItem(1);
        // Waits on both the date label and the row count, since the label can change before the
        // reply for that date lands.
        AppTest.await(() -> "2026年12月14日".equals(text(activity, R.id.dateshow)) && results(activity).getCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notice_prizes_single_specific_listview).getVisibility());

        activity.findViewById(R.id.helpBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The 13th has no matches, so the screen swaps the list for the empty layout instead of
        // showing an empty list.
        AppTest.await(() -> activity.findViewById(R.id.noListDataLayout).getVisibility() == View.VISIBLE);
        assertEquals("2026年12月13日", text(activity, R.id.dateshow));
        assertEquals(View.GONE, activity.findViewById(R.id.notice_prizes_single_specific_listview).getVisibility());
    }

    @Test
    public void choosingAPlayReloadsAndRetitles() {
        NoticeLqActivity activity = open(new Intent());
        activity.findViewById(R.id.topTitleLayout).performClick();
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        GridView grid = menu.getContentView().findViewById(R.id.notice_gridView);
        assertEquals(4, grid.getAdapter().getCount());
        // Clicking the view the adapter builds for position 3 is how a user picks the fourth play.
        // The menu must close and the title change at once, while the rows reload later.
        grid.getAdapter().getView(3, null, grid).performClick();
        assertFalse(menu.isShowing());
        assertEquals("竞篮大小分", text(activity, R.id.topTitleText));
        AppTest.await(() -> "大分".equals(firstResult(activity)));
    }

    @Test
    public void bettingButtonOpensBasketballOrReturnsToTheBettingFlow() {
        // The goldLottery extra changes the title and is passed on to the basketball betting
        // screen.
        NoticeLqActivity gold = open(new Intent().putExtra("goldLottery", true));
        assertEquals("金币篮球胜负", text(gold, R.id.topTitleText));
        gold.findViewById(R.id.go_jc_touzhu).performClick();
        Intent betting = shadowOf(gold).getNextStartedActivity();
        assertEquals(BasketBallActivity.class.getName(), betting.getComponent().getClassName());
        assertTrue(betting.getBooleanExtra("goldLottery", false));

        // When opened from the betting flow, the same button finishes this screen instead of
        // starting another one.
        NoticeLqActivity fromBetting = open(new Intent().putExtra("isNotFromNotice", true));
        fromBetting.findViewById(R.id.go_jc_touzhu).performClick();
        assertTrue(fromBetting.isFinishing());
    }
}
