/*
 * Fills the info layout's text view with the app name and installed version name, formatted
 * through the info_text string resource.
 */
package com.velnelin.thingyan;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class InfoActivity extends AppCompatActivity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		TextView info = (TextView) findViewById(R.id.info);
		try {
			// The version name comes from the package manager's entry for this app's own package.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			info.setText(getString(R.string.info_text, getString(R.string.app_name), version));
		} catch (PackageManager.NameNotFoundException exception) {
			// The app's own package is always installed.
		}
	}
}
