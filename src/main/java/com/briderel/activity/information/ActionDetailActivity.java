/*
 * Loads the linkUrl extra into a WebView. The back button only finishes the screen, because the
 * result is already set in onCreate.
 */
package com.briderel.activity.information;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.briderel.caipiao.R;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Shows the page of its linkUrl extra; leaving it hands back RESULT_OK, as a pay page's opener
 * then refreshes the account.
 */
public class ActionDetailActivity extends RoboActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;

	@InjectView(R.id.webviewPlayDescription)
	private WebView webviewPlayDescription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.action_detail);
		backFinishBtn.setOnClickListener(this);
		// With a WebViewClient set, links open inside this view instead of leaving to a browser.
		webviewPlayDescription.setWebViewClient(new WebViewClient());
		webviewPlayDescription.loadUrl(getIntent().getStringExtra("linkUrl"));
		// Set up front so that every way out, the back button or the system back key, reports
		// RESULT_OK.
		setResult(RESULT_OK);
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
