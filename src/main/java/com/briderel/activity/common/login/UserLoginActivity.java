/*
 * Checks the two fields, then sends the login off the main thread in LoginTask. An accepted reply
 * is parsed into a UserBean, kept by UserSessionManager, and ends the screen; any other reply is
 * shown as a toast. The login button stays disabled while a request runs, so this screen has only
 * one login in flight.
 */
package com.briderel.activity.common.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.briderel.caipiao.R;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonParser;
import com.briderel.util.UserSessionManager;
import com.google.inject.Inject;

import http.HttpCommonInterface;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;
import toast.ToastUtils;

/**
 * Logs a user in with account and password and returns RESULT_OK; back returns RESULT_CANCELED.
 */
public class UserLoginActivity extends RoboActivity implements View.OnClickListener {

	/**
	 * Filled by RoboGuice once setContentView has run.
	 */
	@InjectView(R.id.editUsername)
	private EditText editUsername;

	@InjectView(R.id.editPassword)
	private EditText editPassword;

	@InjectView(R.id.btn_login)
	private Button btn_login;

	@InjectView(R.id.btn_back)
	private Button btn_back;

	/**
	 * Performs the login request; it is called only from the background task.
	 */
	@Inject
	private HttpCommonInterface httpCommonInterfance;

	/**
	 * Keeps the logged-in user after an accepted reply.
	 */
	@Inject
	private UserSessionManager userUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must come before the listeners are set, as the injected views are set only once the
		// content is.
		setContentView(R.layout.user_login);
		btn_login.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Any other clicked view is taken as the login button.
		if (view.getId() == R.id.btn_back) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			// The name is trimmed but the password is not, so spaces in the password count.
			String username = editUsername.getText().toString().trim();
			String password = editPassword.getText().toString();
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				ToastUtils.show(this, "请输入用户名和密码");
			} else {
				// Re-enabled in onPostExecute whatever the outcome, which blocks double submits.
				btn_login.setEnabled(false);
				new LoginTask().execute(username, password);
			}
		}
	}

	/**
	 * The request runs off the main thread; the reply is handled on it.
	 */
	class LoginTask extends AsyncTask<String, Void, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			// params[0] is the name and params[1] the password, in the order passed to execute.
			return JsonParser.parseObject(httpCommonInterfance.login(params[0], params[1]), ReturnBean.class);
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			btn_login.setEnabled(true);
			// Only error code "0000" counts as success; a null reply counts as a failure.
			if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
				UserBean userBean = JsonParser.parseObject(returnBean.getResult(), UserBean.class);
				// The password is read from the field again, at the time the reply arrives.
				userBean.setPassword(editPassword.getText().toString());
				userUtils.saveUser(userBean);
				setResult(RESULT_OK);
				finish();
			} else {
				// A null reply shows a fixed message; otherwise the server's own message is shown.
				ToastUtils.show(UserLoginActivity.this, returnBean == null ? "登录失败" : returnBean.getMessage());
			}
		}
	}
}
