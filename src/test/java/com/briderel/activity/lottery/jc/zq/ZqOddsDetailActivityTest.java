/*
 * Robolectric tests of the odds detail screen. It is opened with a data kind, a match id, a
 * selected company position and an optional list of companies. Each kind sets its title and three
 * column headers, and loads the selected company's odds from the backend stub into the odds list.
 * A reply for a position no longer selected is ignored, and an error reply closes the progress
 * dialog and shows its message.
 */
package com.briderel.activity.lottery.jc.zq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.model.JcOuYaBean;
import com.briderel.model.OuYaDataBean;
import com.briderel.util.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ZqOddsDetailActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static ZqOddsDetailActivity open(String dataType, String eventId, int position, boolean withOdds) {
        Intent intent = new Intent().putExtra("dataType", dataType).putExtra("eventId", eventId)
                .putExtra("position", position).putExtra("flag", "0");
        if (withOdds) {
            // Three companies are passed. Position 2, the company with cid 4, gets an error reply
            // from the stub in the last test.
            intent.putParcelableArrayListExtra("oddsData", new ArrayList<>(JsonParser.parseList(
                    "[{\"cid\":\"1\",\"companyName\":\"澳门\"},{\"cid\":\"2\",\"companyName\":\"立博\"},"
                            + "{\"cid\":\"4\",\"companyName\":\"未收录\"}]", OuYaDataBean.class)));
        }
        return Robolectric.buildActivity(ZqOddsDetailActivity.class, intent).setup().get();
    }

    private static String text(ZqOddsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListAdapter odds(ZqOddsDetailActivity activity) {
        return ((ListView) activity.findViewById(R.id.oddsDetailListView)).getAdapter();
    }

    private static String firstRow(ZqOddsDetailActivity activity) {
        OuYaDataBean row = (OuYaDataBean) odds(activity).getItem(0);
        return row.getOne() + " " + row.getTwo() + " " + row.getThree();
    }

    @Test
    public void eachKindSetsItsTitlesAndListsTheChosenCompanysOdds() {
        // Each row holds the kind, the position, the title, the three headers joined together, the
        // first odds row and the row count.
        String[][] kinds = {
                {"standardDetail", "0", "欧赔", "胜平负", "1.85 3.40 4.20", "2"},
                {"letgoalDetail", "0", "亚盘", "水位让球水位", "0.92 半球 0.96", "2"},
                {"sxpanDetail", "1", "大小盘", "大盘口小", "0.85 2.5/3 1.03", "2"},
        };
        for (String[] kind : kinds) {
            ZqOddsDetailActivity activity = open(kind[0], "1001", Integer.parseInt(kind[1]), true);
            assertEquals(kind[2], text(activity, R.id.topTitleShow));
            assertEquals(kind[3], text(activity, R.id.text_one) + text(activity, R.id.text_two) + text(activity, R.id.text_three));
            // The odds arrive asynchronously, so the test waits until an adapter is set.
            AppTest.await(() -> odds(activity) != null);
            assertEquals(kind[4], firstRow(activity));
            assertEquals(Integer.parseInt(kind[5]), odds(activity).getCount());
            // The progress dialog has closed once the odds arrived.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void selectingAnotherCompanyShowsItsOddsAndDropsALateReply() {
        ZqOddsDetailActivity activity = open("standardDetail", "1001", 0, true);
        AppTest.await(() -> odds(activity) != null);
        ListView companies = activity.findViewById(R.id.companyNameListView);
        // Clicking the second company sets currentPosition to 1 and loads that company's odds.
        companies.performItemClick(null, 1, 1);
        assertEquals(1, activity.currentPosition);
        AppTest.await(() -> "1.80 3.50 4.33".equals(firstRow(activity)));

        JcOuYaBean late = JsonParser.parseObject("{\"result\":[{\"one\":\"9.99\",\"two\":\"9.99\",\"three\":\"9.99\"}]}", JcOuYaBean.class);
        // A reply tagged with position 0 arrives after position 1 was chosen. It is dropped, so
        // the list keeps the second company's odds.
        activity.onPositionSuccess(late, "standardDetailData", 0);
        assertEquals("1.80 3.50 4.33", firstRow(activity));
    }

    @Test
    public void withoutOddsDataNothingIsRequested() {
        // Without oddsData there is no company list and no request, so no progress dialog is ever
        // shown.
        ZqOddsDetailActivity activity = open("standardDetail", "1001", 0, false);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((ListView) activity.findViewById(R.id.companyNameListView)).getAdapter().getCount());
        activity.findViewById(R.id.backFinishBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anErrorReplyClosesTheProgressAndShowsItsMessage() {
        ZqOddsDetailActivity activity = open("standardDetail", "1001", 2, true);
        // The progress dialog is captured before the error reply arrives, so its closing can be
        // checked.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        AppTest.await(() -> "暂无该公司赔率".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        // No odds adapter is set after an error reply.
        assertNull(odds(activity));
    }
}
