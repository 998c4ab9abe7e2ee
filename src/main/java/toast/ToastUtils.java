/*
 * Static helpers that show a short toast from a string or a string resource. showCenter places the
 * toast at the centre of the screen.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages on the screen.
 */
public class ToastUtils {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showCenter(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		// Zero x and y offsets keep the toast exactly centred.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
