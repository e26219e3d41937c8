/*
 * Settings screen built wholly from the settings XML; the values it stores are the ones
 * PrefManager returns for font size and notifications.
 */
package app.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.fakazanew.ofofonobs.R;

public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
