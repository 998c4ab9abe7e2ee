/*
 * Collects string constants that serve as names of SharedPreferences stores, as keys inside those
 * stores, and in two cases as plain values. Other code passes them to ShellRW: for instance,
 * addInfoKey names the store and personalCenterConfigKey names the entry within it. For that
 * reason the string value, not the field name, decides which stored entry is read or written.
 */
package com.briderel.contansts;

/**
 * sharepreference保存的键值
 *
 */
public class CacheKeys {

	/**
	 * Each value here is the exact text that ends up in storage. Renaming a field is harmless, but
	 * changing a string makes data saved under the old text unreachable, because lookups match the
	 * exact, case-sensitive key.
	 */
	public static final String bankNoKey = "bankNo";
	public static final String bankUserNameKey = "bankUserName";
	public static final String pointKey = "point";
	public static final String exchangeCashKey = "exchangeCash";
	public static final String goldExchangeKey = "goldExchange";
	public static final String goldUnExchangeKey = "goldUnExchange";
	public static final String idKey = "id";


	public static final String caizhongSettingKey = "caizhongSetting";
	/**
	 * Stored strings need not match field names: this one is all lower case, and klsOrderKey and
	 * sscOrderKey end in "forder". When tracing stored data, search by the string value rather
	 * than the field name.
	 */
	public static final String caizhongOrderKey = "caizhongorder";
	public static final String elevenOrderKey = "elevenorder";
	public static final String k3OrderKey = "k3order";
	public static final String klsOrderKey = "klsforder";
	public static final String sscOrderKey = "sscforder";
	/**
	 * RechargeTypeConfig uses this as a store name, and inside that store the entries are keyed by
	 * fasterPay, commonPay and morePay.
	 */
	public static final String rechargeTypeSettingKey = "rechargeTypeSetting";

	public static final String lotteryBetSitesKey = "lotterybetsites";
	public static final String lotteryBetSitesListKey = "lotterybetsiteslist";

	public static final String chartSettingsKey = "chart_settings";
	public static final String autoLoginTokenKey = "autologintoken";
	public static final String lotteryPlayCacheKey = "lottery_play_cache";
	public static final String isNameCheckKey = "isNameCheck";
	public static final String pushStateKey = "pushState";

	public static final String freeSecretKey = "freeSecret";
	public static final String popInfoStateKey = "popInfoState";
	public static final String currentFreeSettingKey = "currentFreeSetting";
	public static final String currentGoldFreeSettingKey = "currentGoldFreeSetting";

	/**
	 * This is not a key but a fixed value kept beside the keys; valueFiveThousand below is the
	 * same kind of constant.
	 */
	public static final String valueFifty = "50";
	/**
	 * PersonalCenterConfig uses this as a store name, and reads and writes the
	 * personalCenterConfigKey entry inside it.
	 */
	public static final String addInfoKey = "addInfo";
	public static final String leXuanShowOrHideKey = "leXuanShoworHideKey";
	public static final String lotteryGameDataKey = "lottery_game_data";

	public static final String isOpenTaskKey = "isOpenTask";
	public static final String lotteryInfoCategoryKey = "lottery_info_category";

	/**
	 * The stored text reads "advertSwichFlag" and differs from the field name. Code reading data
	 * written earlier must use this exact value, as with "homecurrentiamge" and
	 * "leXuanShoworHideKey" above and below.
	 */
	public static final String advertSwitchFlagKey = "advertSwichFlag";

	public static final String valueFiveThousand = "5000";

	public static final String goldLotteryHallDataKey = "goldLotteryHallData";

	public static final String formatSettingKey = "formatSetting";
	public static final String formatSettingIconKey = "formatSettingIcon";
	public static final String formatSettingDefaultTypeKey = "formatSettingDefaultType";
	public static final String formatSettingDataKey = "formatSettingData";
	public static final String formatSettingShowFlagKey = "formatSettingShowFlag";
	public static final String formatSettingFirstShowFlagKey = "formatSettingFirstShowFlag";
	public static final String formatSettingNameKey = "formatSettingName";

	public static final String pushDownloadKey = "pushDownload";

	/**
	 * This value starts with an upper-case letter, so it is a different key from any lower-case
	 * "account".
	 */
	public static final String accountKey = "Account";
	public static final String isHandLoginKey = "isHandLogin";
	public static final String fromHandLoginKey = "fromHandLogin";

	public static final String jczqSortKey = "jczqsort";
	public static final String recommendLotteryKey = "recommendLottery";

	public static final String betLocationKey = "betLocation";
	public static final String historyLocationKey = "historyLocation";

	public static final String betLocationLqKey = "betLocationLq";
	public static final String historyLocationLqKey = "historyLocationLq";

	public static final String isShowSensitiveWordKey = "isShowSensitiveWord";
	public static final String sensitiveWordStateKey = "sensitiveWordState";

	public static final String isNickNameRepetKey = "isNickNameRepet";
	public static final String nickNameRepetStateKey = "nickNameRepetState";


	public static final String isNickNameRequestKey = "isNickNameRequest";

	public static final String homeCurrentImageKey = "homecurrentiamge";

	public static final String personalCenterConfigKey = "personalCenterConfig";

	//登录相关
	public static final String autoLoginKey = "auto_login";
	public static final String isJixuanKey = "isJixuan";
	public static final String nameKey = "name";
	public static final String mobileIdKey = "mobileid";
	/**
	 * "name", "username" and "nickname" are three separate keys, and each holds its own stored
	 * entry.
	 */
	public static final String usernameKey = "username";
	public static final String nicknameKey = "nickname";
	public static final String tokenKey = "token";
	public static final String chatTokenKey = "chatToken";
	public static final String certIdKey = "certid";
	public static final String phoneNumKey = "phonenum";
	public static final String userNoKey = "userno";
	public static final String lastUserNoKey = "lastuserNo";
	public static final String lastNickNameKey = "lastNickName";
	public static final String passwordKey = "password";
	public static final String accessTokenKey = "accessToken";
	public static final String lastAccessTokenKey = "lastAccessToken";

	public static final String hasPayPwdKey = "hasPayPwd";
	public static final String safeQuestionKey = "safeQuestion";
	public static final String balanceKey = "balance";
	public static final String goldBalanceKey = "goldBalance";
	public static final String drawBalanceKey = "drawBalance";
	public static final String noDrawBalanceKey = "noDrawBalance";

	public static final String rechargeKey = "recharge";
	public static final String withdrawKey = "withdraw";

	public static final String bankNameKey = "bankName";

}
