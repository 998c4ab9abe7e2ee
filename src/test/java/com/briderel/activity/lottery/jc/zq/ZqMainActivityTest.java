/*
 * Robolectric tests of the football match list screen against the backend stub. The play chosen
 * from the title menu decides which matches show. Tapped odds cells build the bet code sent to the
 * order screen, and intent extras open the single, restored or gold variants. Helpers read the
 * expandable list of the visible day tab, count its match rows, pick a play from the title's
 * dialog, and tap an odds cell in a row built by the adapter. The list loads asynchronously, so
 * each open waits until an adapter is set.
 */
package com.briderel.activity.lottery.jc.zq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.JCOrderActivity;
import com.briderel.caipiao.R;
import com.briderel.component.MyCheckBox;
import com.briderel.model.JCAgainstDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ZqMainActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static ZqMainActivity open(Intent intent) {
        ZqMainActivity activity = Robolectric.buildActivity(ZqMainActivity.class, intent).setup().get();
        AppTest.await(() -> list(activity).getExpandableListAdapter() != null);
        return activity;
    }

    /** The list of the day tab shown. */
    private static ExpandableListView list(ZqMainActivity activity) {
        ExpandableListView all = activity.findViewById(R.id.jcListAll);
        // jcListAll is checked first. When it is not visible, the today list is returned whatever
        // its own visibility.
        return all.getVisibility() == View.VISIBLE ? all : activity.findViewById(R.id.jcListToday);
    }

    private static int matches(ZqMainActivity activity) {
        ExpandableListAdapter adapter = list(activity).getExpandableListAdapter();
        // The match count is the child rows summed over all day groups.
        int count = 0;
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            count += adapter.getChildrenCount(group);
        }
        return count;
    }

    private static void choosePlay(ZqMainActivity activity, int play) {
        activity.findViewById(R.id.jcTitle).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem takes the menu position, which the tests treat as the index into
        // jczq_play_names.
        shadowOf(menu).clickOnItem(play);
    }

    /** Taps an odds cell of a match row, as the list shows it. */
    private static MyCheckBox tapOdds(ZqMainActivity activity, int group, int child, int cell) {
        // getChildView with a null convertView builds the row for that match. jcOddsCells holds
        // the row's odds cells in order, so cell is an index into them.
        View row = list(activity).getExpandableListAdapter().getChildView(group, child, false, null, list(activity));
        MyCheckBox odds = (MyCheckBox) ((ViewGroup) row.findViewById(R.id.jcOddsCells)).getChildAt(cell);
        odds.performClick();
        return odds;
    }

    private static String text(ZqMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnMixedPassWithTheMatchesByDayAllExpanded() {
        ZqMainActivity activity = open(new Intent());
        // The default play is mixed pass, with two day groups, both expanded, and four matches in
        // total.
        assertEquals("混合过关", text(activity, R.id.jcTitle));
        assertEquals(2, list(activity).getExpandableListAdapter().getGroupCount());
        assertTrue(list(activity).isGroupExpanded(0) && list(activity).isGroupExpanded(1));
        assertEquals(4, matches(activity));
        // The tip and the page analytics record come from later requests, so the test waits for
        // them.
        AppTest.await(() -> "竞彩足球单关加奖进行中".equals(text(activity, R.id.jcTipLayout)));
        AppTest.await(() -> backend.analytics.received(backend.analytics.pages).stream().anyMatch(
                page -> page.get("records").getAsString().contains(ZqMainActivity.class.getName())));
    }

    @Test
    public void eachPlayListsTheMatchesOpenForIt() {
        ZqMainActivity activity = open(new Intent());
        // Expected match counts for each play index, in the order of jczq_play_names. The
        // assertion message names the play that differs.
        int[] expected = {4, 3, 3, 4, 2, 1, 2, 1, 4, 2, 1};
        String[] names = activity.getResources().getStringArray(R.array.jczq_play_names);
        for (int play = 0; play < expected.length; play++) {
            choosePlay(activity, play);
            assertEquals(names[play], text(activity, R.id.jcTitle));
            assertEquals(names[play], expected[play], matches(activity));
        }
        // A play in the loop leaves the two-selected-in-one-match tip as the latest toast.
        assertEquals(activity.getString(R.string.twoselected_onematch_tishi), ShadowToast.getTextOfLatestToast());
        choosePlay(activity, 6);
        // Play 6 shows its list through its own adapter class.
        assertTrue(list(activity).getExpandableListAdapter() instanceof com.briderel.adapter.ZqPlay3007DanAdapter);

        // On the today tab, play 5 has no matches, so the empty view replaces the list.
        activity.findViewById(R.id.jcTabToday).performClick();
        choosePlay(activity, 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jcEmptyView).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void chosenOddsAreCountedAndGoToTheOrder() {
        // The controller is kept so that newIntent can later be delivered to this same activity.
        ActivityController<ZqMainActivity> controller = Robolectric.buildActivity(ZqMainActivity.class, new Intent()).setup();
        ZqMainActivity activity = controller.get();
        AppTest.await(() -> list(activity).getExpandableListAdapter() != null);
        MyCheckBox first = tapOdds(activity, 0, 0, 0);
        assertTrue(first.isChecked());
        // One cell in the first match of each day group gives two selected matches.
        tapOdds(activity, 1, 0, 2);
        assertEquals("已选2场", text(activity, R.id.jcSelectedCount));

        activity.findViewById(R.id.jcBetButton).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(JCOrderActivity.class.getName(), order.getComponent().getClassName());
        // The bet code joins one entry per chosen match with ';'. Each entry is three
        // ':'-separated fields, and the last field is the tapped cell index: 0 for the first match
        // and 2 for the second.
        assertEquals("1001:3010:0;1003:3010:2", order.getStringExtra("betCode"));
        assertEquals(2, order.getIntExtra("matchCount", 0));

        // A new plain intent clears the selection. An intent with goldLottery reloads the list
        // with only the single gold match.
        controller.newIntent(new Intent());
        assertEquals("已选0场", text(activity, R.id.jcSelectedCount));
        assertTrue(((JCAgainstDataBean) list(activity).getExpandableListAdapter().getChild(0, 0)).getSelected().isEmpty());

        controller.newIntent(new Intent().putExtra("goldLottery", true));
        AppTest.await(() -> matches(activity) == 1);
        assertEquals("G001", ((JCAgainstDataBean) list(activity).getExpandableListAdapter().getChild(0, 0)).getEventId());
    }

    @Test
    public void aPassBetNeedsTwoMatchesASingleBetOne() {
        ZqMainActivity activity = open(new Intent());
        // In mixed pass, a single match is refused with a tip and no screen opens. Play 4 accepts
        // one match and sends matchCount 1.
        tapOdds(activity, 0, 0, 0);
        activity.findViewById(R.id.jcBetButton).performClick();
        assertEquals(activity.getString(R.string.jc_onlyonematch_tishi), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        choosePlay(activity, 4);
        tapOdds(activity, 0, 0, 0);
        activity.findViewById(R.id.jcBetButton).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("matchCount", 0));
    }

    @Test
    public void singleJdAndGoldStarts() {
        // isDanGuan opens the mixed single variant, which lists two matches.
        ZqMainActivity single = open(new Intent().putExtra("isDanGuan", true));
        assertEquals("混合单关", text(single, R.id.jcTitle));
        assertEquals(2, matches(single));

        ZqMainActivity jd = open(new Intent().putExtra("isFromJd", true).putExtra("playMethod", "1")
                .putExtra("JdBetCode", "1001:3010:0;1003:3009:4"));
        // isFromJd with JdBetCode restores both choices, including cell 4 of the second day's
        // match.
        assertEquals("已选2场", text(jd, R.id.jcSelectedCount));
        JCAgainstDataBean restored = (JCAgainstDataBean) list(jd).getExpandableListAdapter().getChild(1, 0);
        assertTrue(restored.isSelected("3009", 4));
        // Choosing play 0 and then play 8 clears the restored choices.
        choosePlay(jd, 0);
        choosePlay(jd, 8);
        assertEquals("已选0场", text(jd, R.id.jcSelectedCount));

        ZqMainActivity gold = open(new Intent().putExtra("goldLottery", true));
        assertEquals(1, matches(gold));
        assertEquals("G001", ((JCAgainstDataBean) list(gold).getExpandableListAdapter().getChild(0, 0)).getEventId());
    }
}
