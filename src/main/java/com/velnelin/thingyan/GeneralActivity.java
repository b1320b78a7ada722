/*
 * Shows the general layout as this screen's entire content and adds no other behaviour.
 */
package com.velnelin.thingyan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class GeneralActivity extends AppCompatActivity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general);
	}
}
