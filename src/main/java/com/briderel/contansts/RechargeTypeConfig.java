/*
 * Builds the recharge options shown to the user as groups of rows, each row a map with "icon",
 * "title", "describe" and "rechargeTypeText". buildPayGroups gives a built-in set.
 * saveRemoteSettings parses a server reply and, through saveSettings, stores one
 * "type:description;" string per secondary group in the rechargeTypeSetting store.
 * hasSavedSettings reports whether any of those strings is non-empty, and loadPayGroups turns them
 * back into rows. Both builders look up titles and icons by pay type id, and both drop
 * wechatPayPlus rows when AppConstants.isLogEnabled is false and payeco rows when isW is true.
 */
package com.briderel.contansts;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.briderel.activity.R;
import com.briderel.model.RechargeTypeBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.StringChecker;
import com.briderel.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import storage.ShellRW;

/**
 * 充值支付等配置
 */
public class RechargeTypeConfig {

    /**
     * Injected by Guice after construction. Every storage access goes through shellRW, so without
     * injection each storage method fails into its catch and ends with its empty or false default.
     */
    @Inject
    private Context context;
    @Inject
    private ShellRW shellRW;

    /**
     * Pay type ids are the keys of payTitles, payIcons and payDescriptions, the type part of each
     * stored "type:description" pair, and the "rechargeTypeText" value of each row.
     */
    public final String alipaySecurityType = "alipaySecurity";
    public final String upmpType = "upmp";
    public final String spayType = "spay";
    public final String nowPayType = "nowPay";
    public final String wechatPayPlusType = "wechatPayPlus";
    public final String alipayPlusType = "alipayPlus";
    public final String qqPayPlusType = "qqPayPlus";
    public final String ucfPayType = "ucfPay";
    public final String ucfQuickPayType = "ucfQuickPay";
    public final String yeePayType = "yeePay";
    public final String alipayTransferType = "alipayTransfer";
    public final String bankcardTransferType = "bankcardTransfer";
    public final String payecoType = "payeco";
    public final String llPayType = "llPay";
    public final String jdSdkPayType = "jdSdkPay";
    public final String ecoQuickPayType = "ecoQuickPay";

    // 动态获取并缓存到本地的充值方式分组
    public final String fasterPayType = "fasterPay";
    public final String commonPayType = "commonPay";
    public final String morePayType = "morePay";

    public static final String zhongXinPayKey = "dynamicZhongXinPay";
    public static final String qqPayZhongXinPayKey = "qqPayZhongXinPay";
    public final String qqPayZhongXinNameKey = qqPayZhongXinPayKey;
    public static final String wechatPayKey = "dynamicWechatPay";

    public static final String h5WechatPayKey = "dynamicH5WechatPay";
    /**
     * This joins to "dynamicWechatPay,dynamicZhongXinPay,dynamicH5WechatPay", and splitting it on
     * "," gives the three keys back in that order.
     */
    public final String dynamicPayTypes = wechatPayKey + ","
            + zhongXinPayKey + "," + h5WechatPayKey;

    public static final String alipayWapNowPayKey = "alipayWapNowPay";
    public final String alipayWapKey = alipayWapNowPayKey;
    /**
     * Holds the same 15 ids in the same order as supportedPayTypes. ucfQuickPay has a title, icon
     * and description but appears in neither list, so adding a type means editing both lists and
     * the lookup maps together.
     */
    public final String allPayTypesList = alipaySecurityType + "," + upmpType
            + "," + spayType + "," + nowPayType + "," + wechatPayPlusType + ","
            + ucfPayType + "," + yeePayType + "," + alipayTransferType + ","
            + bankcardTransferType + "," + payecoType + "," + llPayType + ","
            + jdSdkPayType + "," + alipayPlusType + "," + ecoQuickPayType
            + "," + qqPayPlusType;

    private String[] yeePayGroup = {yeePayType};
    private String[] upmpGroup = {upmpType};
    private String[] bankcardTransferGroup = {bankcardTransferType};
    /**
     * These are the built-in groups: three one-item groups holding yeePay, upmp and
     * bankcardTransfer, in that order.
     */
    private String[][] allPayGroups = {yeePayGroup, upmpGroup,
            bankcardTransferGroup};

    /**
     * This order sets the group order of loadPayGroups and decides which stored keys
     * saveRemoteSettings and hasSavedSettings touch.
     */
    public String[] secondaryPayTypes = {fasterPayType, commonPayType,
            morePayType};

    private String[] supportedPayTypes = {alipaySecurityType, upmpType,
            spayType, nowPayType, wechatPayPlusType, ucfPayType, yeePayType,
            alipayTransferType, bankcardTransferType, payecoType, llPayType,
            jdSdkPayType, alipayPlusType, ecoQuickPayType, qqPayPlusType};

    public HashMap<String, String> payTitles = new HashMap<String, String>() {
        {
            put(alipaySecurityType, "支付宝");
            put(alipayPlusType, "支付宝客户端支付");
            put(upmpType, "银联刷卡支付");
            put(spayType, "快钱快捷支付");
            put(nowPayType, "快钱信用卡支付");
            put(wechatPayPlusType, "微信支付");
            put(ucfPayType, "利付通充值");
            put(ucfQuickPayType, "利付通快捷支付");
            put(yeePayType, "易宝移动支付");
            put(alipayTransferType, "支付宝转账");
            put(bankcardTransferType, "银行卡转账");
            put(payecoType, "e农宝");
            put(llPayType, "连连支付");
            put(jdSdkPayType, "京东支付");
            put(ecoQuickPayType, "新易联快捷支付");
            put(qqPayPlusType, "手机QQ支付");
        }
    };

    public HashMap<String, Integer> payIcons = new HashMap<String, Integer>() {
        {
            put(alipaySecurityType, R.drawable.group_my_item_alipay_icon);
            put(alipayPlusType, R.drawable.grow_my_item_alipay_icon);
            put(upmpType, R.drawable.group_my_item_upmp_icon);
            put(spayType, R.drawable.group_my_item_spay_icon);
            put(nowPayType, R.drawable.group_my_item_alipay_icon);
            put(wechatPayPlusType, R.drawable.group_my_item_wechatpay_icon);
            put(ucfPayType, R.drawable.group_my_item_ucfpay_icon);
            put(ucfQuickPayType, R.drawable.group_my_item_ucfquickpay_icon);
            put(yeePayType, R.drawable.group_my_item_yeepay_icon);
            put(alipayTransferType, R.drawable.group_my_item_to_alipay_icon);
            put(bankcardTransferType, R.drawable.group_my_item_to_bankcard_icon);
            put(payecoType, R.drawable.group_my_item_payeco_icon);
            put(llPayType, R.drawable.group_my_item_llpay_icon);
            put(jdSdkPayType, R.drawable.group_my_item_jdsdkpay_icon);
            // ecoQuickPay shares the icon used by ucfQuickPay.
            put(ecoQuickPayType, R.drawable.group_my_item_ucfquickpay_icon);
            put(qqPayPlusType, R.drawable.group_my_item_qqpay_icon);
        }
    };

    public HashMap<String, String> payDescriptions = new HashMap<String, String>() {
        {
            put(alipaySecurityType, "安全快捷的支付方式");
            put(alipayPlusType, "本机已安装支付宝的用户推荐");
            put(upmpType, "支持各种银行卡网上支付");
            put(spayType, "支持各家银行借记卡");
            put(nowPayType, "支持各家银行，信用卡支付");
            put(wechatPayPlusType, "本机已安装微信的用户推荐");
            put(ucfPayType, "支持各家银行快捷支付");
            put(ucfQuickPayType, "支付宝充值价格趴，单笔10W，支持信用卡充值");
            put(yeePayType, "安全快捷的支付方式");
            put(alipayTransferType, "充值更快捷,请先下载支付宝");
            put(bankcardTransferType, "支持各家银行");
            put(payecoType, "支持各家银行");
            put(llPayType, "安全快捷的支付方式");
            put(jdSdkPayType, "保存银行卡下次支付更方便");
            put(ecoQuickPayType, "支持银行、信用卡快捷支付");
            put(qqPayPlusType, "本机已安装手机QQ的用户推荐");
        }
    };

    /**
     * 获取默认的充值方式分组
     *
     * @param isW 为true时不显示payeco
     */
    public ArrayList<List<Map<String, Object>>> buildPayGroups(boolean isW) {
        // Worked example: this returns three one-row lists. The first row has icon
        // group_my_item_yeepay_icon, title "易宝移动支付", describe "安全快捷的支付方式" and rechargeTypeText
        // "yeePay". A group whose rows are all filtered out is still added as an empty list, so
        // the outer list keeps one entry per group.
        ArrayList<List<Map<String, Object>>> groupList = new ArrayList<List<Map<String, Object>>>();
        for (int i = 0; i < allPayGroups.length; i++) {
            String[] payType = allPayGroups[i];
            List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
            for (int j = 0; j < payType.length; j++) {
                Map<String, Object> map = buildPayItem(payType[j],
                        payDescriptions.get(payType[j]));
                childList.add(map);
                // Each row is added first and removed again if it is filtered out. remove(map)
                // takes out the first row equal to it, which is this row unless the group repeats
                // a type.
                if (!AppConstants.isLogEnabled
                        && wechatPayPlusType.equals(payType[j])) {
                    childList.remove(map);
                }
                if (isW && payecoType.equals(payType[j])) {
                    childList.remove(map);
                }
            }
            groupList.add(childList);
        }
        return groupList;
    }

    /**
     * 保存服务端返回的充值方式配置
     *
     * @param data 返回的json数据
     */
    public void saveRemoteSettings(String data) {
        try {
            // Nothing is stored unless data is non-empty, parses, and carries error code "0000".
            // Any other reply leaves the settings saved earlier in place.
            if (StringChecker.isNotEmpty(data)) {
                ReturnBean alldata = JsonParser.parseObject(data,
                        ReturnBean.class);
                if (alldata != null && "0000".equals(alldata.getErrorCode())) {
                    // An empty result overwrites all three group strings with "", after which
                    // hasSavedSettings returns false.
                    if (TextUtils.isEmpty(alldata.getResult())) {
                        for (int i = 0; i < secondaryPayTypes.length; i++) {
                            shellRW.putString(CacheKeys.rechargeTypeSettingKey,
                                    secondaryPayTypes[i], "");
                        }
                    } else {
                        for (int i = 0; i < secondaryPayTypes.length; i++) {
                            // Each group is extracted by its name from the result and saved in
                            // turn. If a later group throws, the earlier ones are already written
                            // and the remaining ones keep their old values.
                            String jsonStr = JsonParser
                                    .getValue(secondaryPayTypes[i],
                                            alldata.getResult());
                            Map<String, RechargeTypeBean> rechargeTypeMaps = JsonParser
                                    .parseMap(jsonStr, RechargeTypeBean.class, supportedPayTypes);
                            saveSettings(rechargeTypeMaps,
                                    secondaryPayTypes[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

        }

    }

    /**
     * 保存数据到本地
     */
    public void saveSettings(Map<String, RechargeTypeBean> payMaps, String data) {
        try {
            // Serializes the map as "type:description;" pairs in the map's iteration order; for
            // example, yeePay→"A" and upmp→"B" give "yeePay:A;upmp:B;". A null description is
            // appended as "null", and a description containing ";" would be split into an extra
            // item by loadPayGroups.
            Iterator<String> iterator = payMaps.keySet().iterator();
            StringBuffer sb = new StringBuffer();
            while (iterator.hasNext()) {
                String key = iterator.next();
                sb.append(key).append(":")
                        .append(payMaps.get(key).getDescription()).append(";");
            }
            String jsonStr = "";
            if (!TextUtils.isEmpty(sb.toString())) {
                jsonStr = sb.substring(0, sb.length() - 1);

            }

            // The trailing ";" is stored as is, and the split(";") in loadPayGroups drops the
            // empty piece after it. A null map or a null entry throws before this call, so nothing
            // is written for that group.
            shellRW.putString(CacheKeys.rechargeTypeSettingKey, data, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据不同的type，获取一项数据
     *
     * @param payType  充值类型
     * @param describe 描述
     */
    private Map<String, Object> buildPayItem(String payType, String describe) {
        // For a type missing from payIcons or payTitles, the row gets a null icon and title but
        // still carries the given description.
        Map<String, Object> itemMap = new HashMap<String, Object>();
        itemMap.put("icon", payIcons.get(payType));
        itemMap.put("title", payTitles.get(payType));
        itemMap.put("describe", describe);
        itemMap.put("rechargeTypeText", payType);
        return itemMap;
    }

    /**
     * 本地是否已保存支付方式数据
     */
    public boolean hasSavedSettings() {
        try {
            // Each group is read with "" as the default, so a missing key and a cleared key both
            // count as not saved. Any exception also yields false.
            String fasterPayData = shellRW.getString(
                    CacheKeys.rechargeTypeSettingKey, fasterPayType, "");
            String commonPayData = shellRW.getString(
                    CacheKeys.rechargeTypeSettingKey, commonPayType, "");
            String morePayData = shellRW.getString(
                    CacheKeys.rechargeTypeSettingKey, morePayType, "");
            return !TextUtils.isEmpty(fasterPayData)
                    || !TextUtils.isEmpty(commonPayData)
                    || !TextUtils.isEmpty(morePayData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从本地拼接成充值数据
     */
    public ArrayList<List<Map<String, Object>>> loadPayGroups(boolean isW) {
        ArrayList<List<Map<String, Object>>> groupList = new ArrayList<List<Map<String, Object>>>();
        try {
            // One list per secondary group is added even when its stored string is empty, so a run
            // without exceptions returns three lists in fasterPay, commonPay, morePay order.
            // Example: a stored "yeePay:A;upmp:B;" gives rows yeePay and upmp with descriptions
            // "A" and "B".
            for (int j = 0; j < secondaryPayTypes.length; j++) {
                List<Map<String, Object>> loadList = new ArrayList<Map<String, Object>>();
                String settingString = "";
                SharedPreferences data = shellRW
                        .getPreferences(CacheKeys.rechargeTypeSettingKey);
                if (data != null) {
                    settingString = data.getString(secondaryPayTypes[j], "");
                }
                if (!TextUtils.isEmpty(settingString)) {
                    String[] itemsString = settingString.split(";");
                    for (int i = 0; i < itemsString.length; i++) {
                        String payType = itemsString[i].split(":")[0];
                        // An item without ":" throws here, and the catch returns only the groups
                        // finished before it. Text after a second ":" is dropped; an empty
                        // description is kept as "".
                        String payTypeDesc = itemsString[i].split(":", -1)[1];
                        Map<String, Object> map = buildPayItem(payType,
                                payTypeDesc);
                        loadList.add(map);
                           if (!AppConstants.isLogEnabled
                                   && wechatPayPlusType.equals(itemsString[i].split(":")[0])) {
                               loadList.remove(map);
                           }
                        if (isW && payecoType.equals(itemsString[i].split(":")[0])) {
                            loadList.remove(map);
                        }
                    }
                }
                groupList.add(loadList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupList;

    }
}
