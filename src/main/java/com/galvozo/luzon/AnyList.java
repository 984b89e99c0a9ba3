/*
 * Shows a full-screen list built from a "|"-terminated string passed in the "iiString" extra. When
 * a row is tapped, it stores the text before that row's "(" in Core.gUID and closes. onCreate
 * splits the string into at most 99 entries, trims the array with resizeArray and hands it to an
 * ArrayAdapter.
 */
package com.galvozo.luzon;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class AnyList extends ListActivity
{

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.anylist);

		// Stays empty when there is no intent or no extras; then no adapter is set and the list
		// shows nothing, though the click listener is still installed.
		String iString = "";

		Intent intent = getIntent();
		if (intent != null)
		{
			try
			{
				if (intent.getExtras() != null)
					iString = intent.getExtras().getString("iiString");
			} catch (NullPointerException e)
			{
				iString = "";
			}
		}

		String[] entries = new String[99];

		// Entries are separated by "|"
		int i1 = 0, i2 = 0, iCount = 0;
		if (iString != null)
			if (iString.length() > 0)
			{
				// Each pass takes the text from i1 up to the next "|", so text after the final "|"
				// is never taken. For "Name (3)|Other (5)|" this yields "Name (3)" and "Other (5)"
				// with iCount 2.
				for (int i3 = 0; i3 < 99; i3++)
				{
					entries[i3] = "";
					if (i1 > -1)
					{
						i2 = iString.indexOf("|", i1);
						if (i2 > -1)
						{
							entries[iCount] = iString.substring(i1, i2);
							iCount++;
							i1 = i2 + 1;
						}
					}
				}
				// Cuts the 99-slot array down to the iCount filled entries, so the adapter shows
				// no blank rows.
				entries = (String[]) resizeArray(entries, iCount);
				setListAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, entries));
			}

		getListView().setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
			{
				String tempString = ((TextView) view).getText().toString();
				
				// For "Name (3)" the "(" is at 5, i1 becomes 4 and gUID is "Name". A row with no
				// "(" or one starting with "(" leaves i1 below zero, so gUID keeps its old value.
				// The activity closes either way.
				int i1=tempString.indexOf("(", 0);
				i1--;
				if(i1>-1)
					Core.gUID=tempString.substring(0, i1).trim();
				
				finish();
			}
		});
	}

	/**
	 * Builds a new array of the same element type holding the first newSize elements, padded with
	 * default values if it grows. A non-array argument is returned unchanged.
	 */
	private static Object resizeArray(Object oldArray, int newSize)
	{
		int oldSize = java.lang.reflect.Array.getLength(oldArray);
		Class elementType = oldArray.getClass().getComponentType();
		if (elementType == null) return (oldArray);
		Object newArray = java.lang.reflect.Array.newInstance(elementType, newSize);
		int preserveLength = Math.min(oldSize, newSize);
		if (preserveLength > 0) System.arraycopy(oldArray, 0, newArray, 0, preserveLength);
		return newArray;
	}

}
