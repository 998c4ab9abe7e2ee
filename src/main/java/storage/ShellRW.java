/*
 * Wraps SharedPreferences so that each call names a preference file and a key. Every read or write
 * fetches that file's preferences again from the application context. Writes use commit, so they
 * are stored before the method returns.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Reads and writes the app's preferences, each value by its file and key.
 */
@Singleton
public class ShellRW {

	@Inject
	private Context context;

	/**
	 * Going through the application context means the injected Context's lifetime does not tie
	 * down the preferences. MODE_PRIVATE limits the file to this app.
	 */
	public SharedPreferences getPreferences(String file) {
		return context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public String getString(String file, String key, String defValue) {
		return getPreferences(file).getString(key, defValue);
	}

	public void putString(String file, String key, String value) {
		getPreferences(file).edit().putString(key, value).commit();
	}

	public boolean getBoolean(String file, String key, boolean defValue) {
		return getPreferences(file).getBoolean(key, defValue);
	}

	public void putBoolean(String file, String key, boolean value) {
		getPreferences(file).edit().putBoolean(key, value).commit();
	}

	public int getInt(String file, String key, int defValue) {
		return getPreferences(file).getInt(key, defValue);
	}

	public void putInt(String file, String key, int value) {
		getPreferences(file).edit().putInt(key, value).commit();
	}

	/**
	 * Removes every key in the named file, not just one.
	 */
	public void clear(String file) {
		getPreferences(file).edit().clear().commit();
	}
}
