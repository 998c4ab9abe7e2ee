/*
 * Shows a full-screen activity with no title, whose only content is a bare view with a drawable
 * background. It then fills an UpdateResponse with fixed values, hands it to UpdateAgent and
 * starts the update from this activity.
 */
package com.briderel.update;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.briderel.caipiao.R;

public class UpdateMainActivity extends Activity{
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The window feature must be requested before setContentView; Android throws if it is
    	// requested after content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	View emptyView = new View(this);
    	emptyView.setBackgroundResource(R.drawable.abc_btn_radio_to_on_mtrl_015);
    	setContentView(emptyView);
    	UpdateResponse response=new UpdateResponse();
    	response.setCurrentVersion("5.2.10");
    	response.setDownLoadUrl("http://dlcdn.example/packages/blrpcx1493372301137.apk");
    	response.setMd5Str("ad039a03c242775a3ac1604d71cf0547");
    	response.setUpdateContext("4.【加固】系统安全升级，全方位保障账户安全\n5.【优化】美术界面，全新视觉体验");
    	// Registers the response before calling update.
    	UpdateAgent.setUpdateResponse(response);
    	UpdateAgent.update(UpdateMainActivity.this);
    }
}
