/*
 * A single injected instance keeps one flag, which stays false until setActive is first called.
 */
package samebuy;

import com.google.inject.Singleton;

/**
 * Whether a screen that shows the user's orders is open, so that a joint buy of the same numbers
 * can be checked while it is.
 */
@Singleton
public class SameBuyManager {
	private boolean active;

	public void setActive(boolean active) {
		this.active = active;
	}
}
