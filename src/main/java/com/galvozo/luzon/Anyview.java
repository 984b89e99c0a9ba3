/*
 * Shows the text passed in the "iiString" extra full-screen and closes when the text is tapped. It
 * closes only once a minimum time has passed since the activity object was created, so an early
 * tap does not dismiss it.
 */
package com.galvozo.luzon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Anyview extends Activity implements OnClickListener
{
	/**
	 * Taken at construction on the uptime clock, which is not affected by changes to the wall
	 * clock.
	 */
	private final long			  createdTime	= SystemClock.uptimeMillis(); // Activity created

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.anyview);

		Intent intent = getIntent();
		TextView tv = findViewById(R.id.anyview_text);

		tv.setOnClickListener(this);

		if (intent != null)
		{
			try
			{
				if (intent.getExtras() != null)
					if (intent.getExtras().getString("iiString") != null) tv.setText(intent.getExtras().getString("iiString"));
			} catch (NullPointerException e)
			{
				finish();
			}
		}
	}

	public void onClick(View v)
	{
	  // Taps within Settings.anyViewMinViewTime milliseconds of creation are ignored.
	  if (SystemClock.uptimeMillis()-createdTime>Settings.anyViewMinViewTime)
		finish();

	}
}
