/*
 * Maps a UserBean to and from string entries in the "addInfo" section of ShellRW. A stored user
 * exists only when both accessToken and userno are non-empty. "last" copies are written only for
 * non-empty values, so saving empty fields clears the current key but keeps the last non-empty
 * one.
 */
package com.briderel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.model.UserBean;

import storage.ShellRW;

/**
 * One shared instance; its fields are filled by injection.
 */
@Singleton
public class UserSessionManager {

	@Inject
	private ShellRW commonsharedPreferences;

	@Inject
	private Context context;

	@Inject
	private PublicMethod method;

	/**
	 * Missing keys read as "". With a token "t1" but an empty userno, the method returns null and
	 * reads nothing else.
	 */
	public UserBean getUserFromPrefs() {
		UserBean userBean = new UserBean();
		userBean.setAccessToken(commonsharedPreferences.getString("addInfo",
				"accessToken", ""));
		userBean.setUserno(commonsharedPreferences.getString("addInfo", "userno", ""));
		if ("".equals(userBean.getAccessToken()) || "".equals(userBean.getUserno())) {
			userBean = null;
		}else {

			// Relies on a new UserBean already holding an account bean, since most fields are set
			// on it.
			userBean.getUserAccountBean().setMobileId(
					commonsharedPreferences.getString("addInfo", "mobileid", ""));
			userBean.setUserName(commonsharedPreferences.getString("addInfo", "username", ""));
			userBean.setPassword(commonsharedPreferences.getString("addInfo", "password", ""));
			userBean.getUserAccountBean().setNickName(
					commonsharedPreferences.getString("addInfo", "nickname", ""));
			userBean.setToken(
					commonsharedPreferences.getString("addInfo", "chatToken", ""));
			userBean.getUserAccountBean().setHasPayPwd(
					commonsharedPreferences.getString("addInfo", "hasPayPwd", ""));
			userBean.getUserAccountBean().setSafeQuestion(
					commonsharedPreferences.getString("addInfo", "safeQuestion", ""));
			userBean.getUserAccountBean().setName(
					commonsharedPreferences.getString("addInfo", "name", ""));
			userBean.getUserAccountBean().setCertId(
					commonsharedPreferences.getString("addInfo", "certid", ""));
			userBean.getUserAccountBean().setBankName(commonsharedPreferences.getString(
					"addInfo", "bankName", ""));
			userBean.getUserAccountBean().setBankNo(
					commonsharedPreferences.getString("addInfo", "bankNo", ""));
			userBean.getUserAccountBean().setBankUserName(
					commonsharedPreferences.getString("addInfo", "bankUserName", ""));
			userBean.getUserAccountBean().setBalance(
					commonsharedPreferences.getString("addInfo", "balance", ""));
			userBean.getUserAccountBean().setGoldBalance(
					commonsharedPreferences.getString("addInfo", "goldBalance", ""));
			userBean.getUserAccountBean().setDrawBalance(
					commonsharedPreferences.getString("addInfo", "drawBalance", ""));
			userBean.getUserAccountBean().setNoDrawBalance(
					commonsharedPreferences.getString("addInfo", "noDrawBalance", ""));
			userBean.getUserAccountBean().setExchangeCash(
					commonsharedPreferences.getString("addInfo", "exchangeCash", ""));
			userBean.getUserAccountBean().setPoint(
					commonsharedPreferences.getString("addInfo", "point", ""));
			userBean.getUserAccountBean().setIsNameCheck(
					commonsharedPreferences.getString("addInfo", "isNameCheck", ""));
			userBean.getUserAccountBean().setGoldExchange(
					commonsharedPreferences.getString("addInfo", "goldExchange", ""));
			userBean.getUserAccountBean().setGoldUnExchange(
					commonsharedPreferences.getString("addInfo", "goldUnExchange", ""));

		}
		return userBean;
	}

	/**
	 * Some keys are always written, so empty values overwrite them. Others (autologintoken,
	 * username, password) are written only when non-empty, so a blank value keeps the stored one.
	 */
	public void saveUser(UserBean userBean) {
		if (!TextUtils.isEmpty(userBean.getAutoLoginToken())) {
			commonsharedPreferences.putString("addInfo", "autologintoken", userBean
					.getAutoLoginToken());
		}
		// Always written, even when empty; after that getUserFromPrefs returns null.
		commonsharedPreferences.putString("addInfo", "userno",
				userBean.getUserno());
		if (!TextUtils.isEmpty(userBean.getUserno())) {
			commonsharedPreferences.putString("addInfo", "lastuserNo",userBean.getUserno());
			// PageTracker.bindUser runs only for a non-empty user number.
			PageTracker.bindUser(context, userBean.getUserno());
		}
		commonsharedPreferences.putString("addInfo", "nickname", userBean
				.getUserAccountBean().getNickName());
		if (!TextUtils.isEmpty(userBean.getUserAccountBean().getNickName())) {
			commonsharedPreferences.putString("addInfo", "lastNickName",userBean.getUserAccountBean().getNickName());
		}
		// The top-level mobile id wins; the account bean's is used only when it is empty.
		// hasPayPwd below follows the same rule.
		if (!TextUtils.isEmpty(userBean.getMobileId())) {
			commonsharedPreferences.putString("addInfo", "mobileid", userBean
					.getMobileId());
		} else {
			commonsharedPreferences.putString("addInfo", "mobileid", userBean
					.getUserAccountBean().getMobileId());
		}
		if (!TextUtils.isEmpty(userBean.getHasPayPwd())) {
			commonsharedPreferences.putString("addInfo", "hasPayPwd", userBean
					.getHasPayPwd());
		} else {
			commonsharedPreferences.putString("addInfo", "hasPayPwd", userBean
					.getUserAccountBean().getHasPayPwd());
		}
		if (!TextUtils.isEmpty(userBean.getUserName())) {
			commonsharedPreferences.putString("addInfo", "username",userBean.getUserName());
		}
		if (!TextUtils.isEmpty(userBean.getPassword())) {
			commonsharedPreferences.putString("addInfo", "password",userBean.getPassword());
		}
		// Always written, so an empty token makes isLoggedIn false.
		commonsharedPreferences.putString("addInfo", "accessToken",userBean.getAccessToken());
		if (!TextUtils.isEmpty(userBean.getAccessToken())) {
			commonsharedPreferences.putString("addInfo", "lastAccessToken",userBean.getAccessToken());
		}
		// All remaining account fields are overwritten unconditionally.
		commonsharedPreferences.putString("addInfo", "safeQuestion", userBean
				.getUserAccountBean().getSafeQuestion());
		commonsharedPreferences.putString("addInfo", "name", userBean
				.getUserAccountBean().getName());
		commonsharedPreferences.putString("addInfo", "certid", userBean
				.getUserAccountBean().getCertId());
		commonsharedPreferences.putString("addInfo", "bankName", userBean
				.getUserAccountBean().getBankName());
		commonsharedPreferences.putString("addInfo", "bankNo", userBean
				.getUserAccountBean().getBankNo());
		commonsharedPreferences.putString("addInfo", "bankUserName", userBean
				.getUserAccountBean().getBankUserName());
		commonsharedPreferences.putString("addInfo", "balance", userBean
				.getUserAccountBean().getBalance());
		commonsharedPreferences.putString("addInfo", "goldBalance", userBean
				.getUserAccountBean().getGoldBalance());
		commonsharedPreferences.putString("addInfo", "drawBalance", userBean
				.getUserAccountBean().getDrawBalance());
		commonsharedPreferences.putString("addInfo", "noDrawBalance", userBean
				.getUserAccountBean().getNoDrawBalance());
		commonsharedPreferences.putString("addInfo", "exchangeCash", userBean
				.getUserAccountBean().getExchangeCash());
		commonsharedPreferences.putString("addInfo", "point", userBean
				.getUserAccountBean().getPoint());
		commonsharedPreferences.putString("addInfo", "isNameCheck", userBean
				.getUserAccountBean().getIsNameCheck());
		commonsharedPreferences.putString("addInfo", "goldExchange", userBean
				.getUserAccountBean().getGoldExchange());
		commonsharedPreferences.putString("addInfo", "goldUnExchange", userBean
				.getUserAccountBean().getGoldUnExchange());
	}

	/**
	 * Checks only accessToken, so it can be true while getUserFromPrefs returns null because
	 * userno is empty.
	 */
	public Boolean isLoggedIn() {
		return !"".equals(commonsharedPreferences.getString("addInfo", "accessToken",
				""));
	}

	/**
	 * The parameter hides the injected context and must be an Activity; the login result comes
	 * back to its onActivityResult with requestCode.
	 */
	public void startLogin(Context context, int requestCode) {
		Intent intent = new Intent(context, UserLoginActivity.class);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
}
