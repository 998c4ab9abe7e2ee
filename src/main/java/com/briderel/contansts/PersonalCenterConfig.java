/*
 * Supplies the rows of the personal center menu, either as a built-in default of five groups or as
 * rows rebuilt from a JSON string saved earlier. Each row is a map with "personalCenterTitle" and
 * "personalCenterJump", plus either an icon id or an image URL and link. The jump strings tie the
 * default rows to their titles and icons. saveConfig writes the JSON under
 * CacheKeys.personalCenterConfigKey in the addInfoKey store through the injected ShellRW, and
 * loadConfigItems reads that same entry back, so it sees only what was last stored there.
 */
package com.briderel.contansts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.briderel.activity.R;
import com.briderel.model.UserCenterConfigBean;
import com.briderel.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storage.ShellRW;

/**
 * 个人中心功能配置
 */
public class PersonalCenterConfig {

    /**
     * Filled in by Guice field injection after construction. An instance made with plain new has a
     * null shellRW, so saveConfig and loadConfigItems each end up in their catch blocks.
     */
    @Inject
    private Context context;
    @Inject
    private ShellRW shellRW;

    /**
     * Jump strings are the keys of itemTitles and itemIcons, and each is copied into its row as
     * "personalCenterJump". A string used in a group but missing from those maps yields a row with
     * a null title and icon.
     */
    public final String personalInfoJump = "personalInformation";
    public final String personalRecordJump = "personalRecord";
    public final String vipSystemJump = "vipSystem";
    public final String cashBuyRecordingJump = "cashBuyRecording";
    public final String zhuiHaoRecordingJump = "zhuiHaoRecording";
    public final String cashAccountDetailsJump = "cashAccountDetails";
    public final String bonusIncreaseJump = "bonusIncrease";
    public final String goldBuyRecordingJump = "goldBuyRecording";
    public final String goldZhuiHaoRecordingJump = "goldZhuiHaoRecording";
    public final String goldAccountDetailsJump = "goldAccountDetails";
    public final String goldExchangeJump = "goldExchange";
    public final String quanminFeatures0Jump = "quanminFeatures0";
    public final String serviceHotlineJump = "serviceHotline";
    public final String onlineServiceJump = "onlineService";
    public final String helpCenterJump = "helpCenter";

    /**
     * Array order is display order: buildItemGroups emits one list per group in allGroups order,
     * holding 3, 4, 4, 1 and 3 rows.
     */
    private String[] personalGroup = {personalInfoJump, personalRecordJump, vipSystemJump};
    private String[] cashGroup = {cashBuyRecordingJump, zhuiHaoRecordingJump, cashAccountDetailsJump, bonusIncreaseJump};
    private String[] goldGroup = {goldBuyRecordingJump, goldZhuiHaoRecordingJump, goldAccountDetailsJump, goldExchangeJump};
    private String[] quanminGroup = {quanminFeatures0Jump};
    private String[] serviceGroup = {serviceHotlineJump, onlineServiceJump, helpCenterJump};
    private String[][] allGroups = {personalGroup, cashGroup, goldGroup, quanminGroup, serviceGroup};

    /**
     * The anonymous subclass initializer reads the jump fields above. This works because instance
     * fields initialize in textual order and those strings are declared first.
     */
    public HashMap<String, String> itemTitles = new HashMap<String, String>() {
        {
            put(personalInfoJump, "个人信息");
            put(personalRecordJump, "个人战绩");
            put(vipSystemJump, "VIP体系");
            put(cashBuyRecordingJump, "投注记录");
            put(zhuiHaoRecordingJump, "追号记录");
            put(cashAccountDetailsJump, "账户明细");
            put(bonusIncreaseJump, "加奖公告");
            put(goldBuyRecordingJump, "金币投注记录");
            put(goldZhuiHaoRecordingJump, "金币追号记录");
            put(goldAccountDetailsJump, "金币账户明细");
            put(goldExchangeJump, "金币兑换");
            put(quanminFeatures0Jump, "成为专家");
            put(serviceHotlineJump, "服务热线");
            put(onlineServiceJump, "在线客服");
            put(helpCenterJump, "帮助中心");
        }
    };

    public HashMap<String, Integer> itemIcons = new HashMap<String, Integer>() {
        {
            put(personalInfoJump, R.drawable.group_my_item_personal_icon);
            put(personalRecordJump, R.drawable.grow_my_item_record_icon);
            put(vipSystemJump, R.drawable.grow_my_item_vip_icon);
            put(cashBuyRecordingJump, R.drawable.grow_my_cash_buy_recording_icon);
            put(zhuiHaoRecordingJump, R.drawable.grow_my_zhuihao_recording_icon);
            put(cashAccountDetailsJump, R.drawable.grow_my_cash_account_details_icon);
            put(bonusIncreaseJump, R.drawable.grow_my_bonus_increase_icon);
            // The gold rows for buy, zhuihao and account details reuse the cash icons; only
            // goldExchange has an icon of its own.
            put(goldBuyRecordingJump, R.drawable.grow_my_cash_buy_recording_icon);
            put(goldZhuiHaoRecordingJump, R.drawable.grow_my_zhuihao_recording_icon);
            put(goldAccountDetailsJump, R.drawable.grow_my_cash_account_details_icon);
            put(goldExchangeJump, R.drawable.grow_my_gold_exchange_icon);
            put(quanminFeatures0Jump, R.drawable.group_my_item_nav_expert_icon);
            put(serviceHotlineJump, R.drawable.grow_my_item_service_hotline_icon);
            put(onlineServiceJump, R.drawable.grow_my_item_online_service_icon);
            put(helpCenterJump, R.drawable.grow_my_item_help_center_icon);
        }
    };

    /**
     * 根据字符串获取一项数据
     *
     * @param jumpString 跳转标识
     */
    private Map<String, Object> buildItem(String jumpString) {
        Map<String, Object> itemMap = new HashMap<String, Object>();
        itemMap.put("personalCenterTitle", itemTitles.get(jumpString));
        itemMap.put("personalCenterIcon", itemIcons.get(jumpString));
        itemMap.put("personalCenterJump", jumpString);
        return itemMap;
    }

    /**
     * 获取个人中心默认分组数据
     */
    public ArrayList<List<Map<String, Object>>> buildItemGroups() {
        // Worked example: the first group yields rows for personalInformation, personalRecord and
        // vipSystem, titled "个人信息", "个人战绩" and "VIP体系". If an exception occurs, the groups
        // finished before it are still returned.
        ArrayList<List<Map<String, Object>>> groupList = new ArrayList<List<Map<String, Object>>>();
        try {
            for (int i = 0; i < allGroups.length; i++) {
                String[] items = allGroups[i];
                List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
                for (int j = 0; j < items.length; j++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map = buildItem(items[j]);
                    childList.add(map);
                }
                groupList.add(childList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupList;
    }

    /**
     * 保存个人中心设置数据
     *
     * @param jsonStr 拼合好的json数据
     */
    public void saveConfig(String jsonStr) {
        try {
            // The string is stored as given, without parsing, so a malformed value only shows up
            // later in loadConfigItems. A failure is printed and nothing is thrown.
            shellRW.putString(CacheKeys.addInfoKey, CacheKeys.personalCenterConfigKey, jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从本地拼接成个人中心数据
     */
    public List<Map<String, Object>> loadConfigItems() {
        List<Map<String, Object>> loadList = new ArrayList<Map<String, Object>>();
        try {

            SharedPreferences data = shellRW.getPreferences(CacheKeys.addInfoKey);
            String jsonStr = "";
            if (data != null) {
                // With no stored value, the empty string goes to the parser. If parsing throws, or
                // returns null so that size() throws, the catch returns the list still empty.
                jsonStr = data.getString(CacheKeys.personalCenterConfigKey, "");
            }

            List<UserCenterConfigBean> groupNavList = JsonParser.parseList(jsonStr, UserCenterConfigBean.class);
            for (int j = 0; j < groupNavList.size(); j++) {
                UserCenterConfigBean groupItemBean = groupNavList.get(j);
                Map<String, Object> map = new HashMap<String, Object>();
                // Jump ids come from each item's position in the stored list: the first item gets
                // "quanminFeatures0", the same id as the default expert row, and the third gets
                // "quanminFeatures2". Reordering the saved list therefore changes every id.
                map.put("personalCenterJump", "quanminFeatures" + j);
                map.put("personalCenterTitle", groupItemBean.getName());
                // Unlike default rows, loaded rows carry an image URL and a link instead of an
                // icon id, so whatever consumes the rows must handle both shapes.
                map.put("personalCenterImageUrl", groupItemBean.getImage());
                map.put("personalCenterLink", groupItemBean.getLoginLink());
                loadList.add(map);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadList;
    }

}
