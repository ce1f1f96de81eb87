package com.almetra.robinson;

import android.content.Intent;
import android.os.Bundle;

import com.almetra.settings.SettingsActivity;
import com.almetra.storage.UserPrefs;

/**
 * The settings page of the robinson app: the settings screen, opening its intro image screen
 * (SignupImageActivity) once, until that screen has been seen.
 */
public class Setting2Activity extends SettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserPrefs.isFirstTime()) {
            Intent intent = new Intent();
            intent.putExtra("page_id", getPageSettings().pageId);
            postStartNewActivity(SignupImageActivity.class, intent);
        }
    }
}
