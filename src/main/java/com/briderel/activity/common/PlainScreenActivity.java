/*
 * Subclasses give only the title text. Every extra of the opening intent is listed in one text
 * view, and the back button finishes the screen.
 */
package com.briderel.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.briderel.caipiao.R;

/**
 * A screen that the app only opens: it shows its title and the extras it was given.
 */
public abstract class PlainScreenActivity extends Activity implements View.OnClickListener {

	protected abstract String screenTitle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.topCenterTitle)).setText(screenTitle());
		StringBuilder extras = new StringBuilder();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				// Writes one line per extra, as "key: value" using the value's text form; with no
				// extras the text stays empty.
				extras.append(key).append(": ").append(bundle.get(key)).append('\n');
			}
		}
		((TextView) findViewById(R.id.plainContent)).setText(extras.toString());
		// This is the only view with this listener, so onClick needs no id check.
		findViewById(R.id.backFinishBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
