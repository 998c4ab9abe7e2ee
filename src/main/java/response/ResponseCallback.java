/*
 * Implementers receive a reply with its request code and a plain message text, and they supply a
 * Context.
 */
package response;

import android.content.Context;

import com.briderel.model.ReturnBean;

/**
 * A service's reply to a request, or the message of a request that could not be made.
 */
public interface ResponseCallback {
	void onResponse(ReturnBean returnBean, String requestCode);

	void onMessage(String message);

	Context getContext();
}
