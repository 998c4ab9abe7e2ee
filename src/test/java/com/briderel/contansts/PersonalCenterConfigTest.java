/*
 * Checks the personal-center configuration that the RoboGuice injector of the Robolectric
 * application provides: the built-in item groups and a list saved as a JSON string and read back.
 * Each item is a map whose personalCenterTitle, personalCenterIcon, personalCenterJump and
 * personalCenterLink keys drive one entry.
 */
package com.briderel.contansts;

import static org.junit.Assert.assertEquals;

import com.briderel.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterConfigTest {

    private static PersonalCenterConfig config() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(PersonalCenterConfig.class);
    }

    @Test
    public void buildsTheItemGroupsWithTitlesIconsAndJumps() {
        List<List<Map<String, Object>>> groups = config().buildItemGroups();
        // Expected item counts of the first five groups, in order; any later group is not checked.
        int[] sizes = {3, 4, 4, 1, 3};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(sizes[i], groups.get(i).size());
        }
        Map<String, Object> wallet = groups.get(1).get(0);
        assertEquals("投注记录", wallet.get("personalCenterTitle"));
        assertEquals(R.drawable.grow_my_cash_buy_recording_icon, wallet.get("personalCenterIcon"));
        assertEquals("cashBuyRecording", wallet.get("personalCenterJump"));
    }

    @Test
    public void aSavedConfigIsReadBackByPosition() {
        config().saveConfig("[{\"name\":\"专家推荐\",\"image\":\"http://localhost/e.png\",\"loginLink\":\"http://localhost/e\"},"
                + "{\"name\":\"幸运转盘\",\"image\":\"http://localhost/l.png\",\"loginLink\":\"http://localhost/l\"}]");
        List<Map<String, Object>> items = config().loadConfigItems();
        assertEquals(2, items.size());
        // The jump key is built from the item's position, so index 1 gives quanminFeatures1, while
        // the title and link come from the saved name and loginLink.
        assertEquals("quanminFeatures1", items.get(1).get("personalCenterJump"));
        assertEquals("幸运转盘", items.get(1).get("personalCenterTitle"));
        assertEquals("http://localhost/l", items.get(1).get("personalCenterLink"));

        // Text that is not a JSON list replaces the earlier save and reads back as an empty list
        // rather than throwing.
        config().saveConfig("not a list");
        assertEquals(0, config().loadConfigItems().size());
    }
}
