/*
 * Inflates activity_main and makes the start view's click open Final through an explicit Intent
 * that carries no extras, so Final always begins from its own defaults.
 */
package com.valsavan.birdnames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.valsavan.birdsnames.R;

/**
 * The home screen and the app's start. Its one button opens the card screen, Final.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// findViewById returns null if activity_main has no view with the id start, and the call
		// on it then throws a NullPointerException.
		findViewById(R.id.start).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Final.class);
				startActivity(i);
			}
		});
	}
}
