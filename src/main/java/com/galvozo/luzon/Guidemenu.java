/*
 * Guide screen whose buttons either show a text in Anyview or open a web page in an outside app.
 * onClick dispatches on the button id. Texts go through showDialog, which passes them to Anyview
 * under the "iiString" key. Links go through isOnline first, which shows an alert and returns
 * false when there is no connection. The developer log comes from Core.SERIES_LOG_TEXT, and a
 * missing browser app is caught and ignored, so a link tap can silently do nothing.
 */
package com.galvozo.luzon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * 
 * Guide menu with help texts, developer log and online links
 * 
 */
public class Guidemenu extends Activity implements OnClickListener
{
	private	 Button			 textButton;
	private	 Button			 termsButton;
	private	 Button			 battleTextButton;
	private  Button			 battleSupportButton;
	private  Button			 bFAQ;
	private  Button			 logButton;
	private  Button			 privacyPolicyButton;
	private	 Button			 bFB;
	/**
	 * SDK level read once when the activity object is built; isOnline uses it to pick the dialog
	 * theme.
	 */
	private	final int		 iAPI=Build.VERSION.SDK_INT;

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Window features have to be requested before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.guidemenu);
		super.onCreate(savedInstanceState);

		// All buttons share this activity as listener; the single onClick below tells them apart
		// by view id.
		textButton = findViewById(R.id.guide_text_button);
		textButton.setOnClickListener(this);

		termsButton = findViewById(R.id.guide_ut_button);
		termsButton.setOnClickListener(this);
		
		battleTextButton = findViewById(R.id.guide_battletext_button);
		battleTextButton.setOnClickListener(this);
		
		battleSupportButton = findViewById(R.id.guide_battlesupport_button);
		battleSupportButton.setOnClickListener(this);
		
		bFAQ = findViewById(R.id.guide_faq);
		bFAQ.setOnClickListener(this);
		
		logButton = findViewById(R.id.guide_log);
		logButton.setOnClickListener(this);
		
		privacyPolicyButton = findViewById(R.id.privacypolicy);
		privacyPolicyButton.setOnClickListener(this);
		
		bFB = findViewById(R.id.main_fb_button);
		bFB.setOnClickListener(this);

	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.guide_faq:
				// The page opens only when isOnline succeeds. If no app can handle the VIEW
				// intent, the exception is swallowed and nothing happens.
				try{
		    		if(isOnline())
		    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "https://www.gamesite.example/faq.html" )));
				}	
		    	catch (ActivityNotFoundException activityNotFound) { } 
				break;
			case R.id.guide_text_button:
				// Help texts come from string resources and are shown full-screen through Anyview.
				showDialog(getResources().getString(R.string.guide_text));
				break;
			case R.id.guide_ut_button:
				showDialog(getResources().getString(R.string.guide_terms));
				break;
			case R.id.guide_battletext_button:
				showDialog(getResources().getString(R.string.guide_battlesupport));
				break;
			case R.id.guide_battlesupport_button:
				openBattleSupportImageOnline();
				break;
			case R.id.guide_log:
				// Each "##" in the log text becomes a blank line, so "A##B" shows as two
				// paragraphs.
				showDialog("DEVELOPER LOG\n\n"+Core.SERIES_LOG_TEXT.replace("##", "\n\n"));
				break;
			case R.id.privacypolicy:
				// The policy text is built inline rather than loaded from resources, and goes
				// through the same Anyview path.
				showDialog  ("PRIVACY POLICY\n\n"+
						"This privacy policy governs your use of the software application Battle of Luzon 1945 for mobile devices that was created by Sam Developer. The App is turn based strategy game.\n\n"+
						"No information or account creation is required from the user to be able to fully use this application. Player can change his username freely and this made-up username is not associated to any other account and does not require password and is used only for the Hall of Fame listings (which in addition of the made-up username includes Turn Count, Victory Points, Encirclement-score, and Year and Month when the score was achieved).\n\n"+
						"This Application does not collect information about the location of your mobile device or about the type of the device. And as a result there is no data or information to sell to third parties. In the unfortunate case the app crashes, only the following non-personal data is sent to me (via web-form using ACRA library) to help me quickly fix the issue: Stack trace (code which failed), Name of the App, Version number of the App, and Version number of the Android OS.\n\n"+
						"The application only requests the permissions it absolutely needs to function. Your personal account, contact list, or device identifiers are not even read as they are not needed in any shape or form.\n\n"+
						"This Privacy Policy may be updated from time to time. I will notify you of any changes to the Privacy Policy in the Change Log.\n\n"+
						"By using the Application, you are consenting to the processing of your game-play information as set forth in this Privacy Policy now and as amended by me. Processing means using using or touching information in any way, including, but not limited to, collecting, storing, deleting, using, combining and disclosing game-play information.\n\n"+
						"If you have any questions regarding privacy while using the Application, or have questions about the practices, please contact me via email at developer@mail.example\n\n"
				 	 );	
				break;
			case R.id.main_fb_button: //facebook
				openFacebook();
				break;
		}
	}

	/**
	 * Starts Anyview rather than a dialog; "iiString" is the extra key Anyview reads. Null or
	 * empty text opens nothing.
	 */
	private void showDialog(String iString)
	{
		if (iString != null)
			if (iString.length() > 0)
			{
				Intent intent = new Intent(this, Anyview.class);
				intent.putExtra("iiString", iString);
				startActivity(intent);
			}
	}
	
	   private boolean isOnline()
	   {

			// Counts as connected only when an active network exists and reports both available
			// and connected. Any exception while asking counts as offline.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			
			if (cm != null)
				try	
				{
					if(cm.getActiveNetworkInfo() != null)
						if (cm.getActiveNetworkInfo().isAvailable())
							if (cm.getActiveNetworkInfo().isConnected())
								return true; }
				   catch(Exception e){}
			
			AlertDialog.Builder alert;

			// API 21 and up get the Material alert theme, which older levels lack.
			if (iAPI>20) alert = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
			else alert = new AlertDialog.Builder(this);
			
		    alert.setTitle("Internet connection");
			alert.setMessage("No internet connection available at the present time.");
			// Not cancelable, so the user has to press OK, whose handler does nothing beyond
			// letting the dialog close.
			alert.setCancelable(false);
			alert.setPositiveButton(" OK ",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) { }
			} );
			
			alert.show();
			// Callers read false as a cue to skip starting the link.
			return false;
	   }
	   
	    /**
	     * Same guarded pattern as the FAQ link: offline shows the alert, and a missing handler app
	     * is ignored.
	     */
	    private void openFacebook()
	    {
	    	try{
	    		if(isOnline())
	    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "https://www.facebook.com/example.page/" )));
				}	
	    	catch (ActivityNotFoundException activityNotFound) { } 
	    }
	    
	    /**
	     * Opens the battle support image in whatever app handles the URL, under the same online
	     * check.
	     */
	    private void openBattleSupportImageOnline()
	    {
	    	try{
	    		if(isOnline())
	    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "https://gamesite.example/battlesupport.png" )));
				}	
	    	catch (ActivityNotFoundException activityNotFound) { } 
	    }
}
