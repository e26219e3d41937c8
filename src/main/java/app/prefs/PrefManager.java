/*
 * Gives the app one shared point of access to two preference stores. Plain string values go in a
 * private file named wpnews_app, while font size and the notification setting are read from the
 * default preferences.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fakazanew.ofofonobs.R;

public class PrefManager {
    private static Context context;
    private static PrefManager instance;
    private SharedPreferences appPreferences;
    private SharedPreferences defaultPreferences;
    private SharedPreferences.Editor editor;

    private PrefManager() {
        appPreferences = context.getSharedPreferences("wpnews_app", Context.MODE_PRIVATE);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = appPreferences.edit();
    }

    /**
     * The first call's application context is kept for the life of the instance; later calls
     * ignore theirs.
     */
    public static PrefManager getInstance(Context mContext) {
        if (instance == null) {
            // The static context must be set before the constructor runs, because the constructor
            // reads it to open both stores.
            context = mContext.getApplicationContext();
            instance = new PrefManager();
        }
        return instance;
    }

    public String getString(String key) {
        // Returns null when the key was never stored.
        return appPreferences.getString(key, null);
    }

    public String getFontSize() {
        return defaultPreferences.getString("pref_font_size", context.getResources().getString(R.string.default_text));
    }

    public boolean isNotificationEnabled() {
        return defaultPreferences.getBoolean("perf_notification", true);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes to disk synchronously and its success flag is ignored; the one editor is
        // reused for every put.
        editor.commit();
    }

}
