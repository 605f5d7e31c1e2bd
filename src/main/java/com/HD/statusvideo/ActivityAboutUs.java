/*
 * Shows the about screen: a toolbar with an up arrow that finishes the activity, and a text view
 * filled with the installed version name placed into the about_version format string.
 */
package com.HD.statusvideo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.honeydew.videostatuslyrical.statusdownloader.R;

/**
 * The app's name and version with a short text about it.
 */
public class ActivityAboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_about_us));
        setSupportActionBar(toolbar);
        // The arrow raised here sends android.R.id.home, which onOptionsItemSelected answers by
        // finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView versionText = findViewById(R.id.text_version);
        try {
            // The activity looks up its own package by name, so this is expected to succeed; if it
            // throws, the stack trace is printed and the version view keeps whatever text it
            // already had.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
