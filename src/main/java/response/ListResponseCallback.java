/*
 * Adds callbacks for each stage of a request to the reply callback. Each stage receives the
 * returned bean and the request code.
 */
package response;

import com.briderel.model.ReturnBean;

/**
 * A request's course: started, then succeeded (the reply arrived), cancelled or retried.
 */
public interface ListResponseCallback extends ResponseCallback {
	void onRequestStarted(ReturnBean returnBean, String requestCode);

	void onRequestSucceeded(ReturnBean returnBean, String requestCode);

	void onRequestCancelled(ReturnBean returnBean, String requestCode);

	void onRequestRetry(ReturnBean returnBean, String requestCode);
}
