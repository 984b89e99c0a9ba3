/*
 * Sets up ACRA crash reporting for the whole app. On a crash it sends the app version code,
 * package name, Android version and stack trace, and shows a toast.
 */
package com.galvozo.luzon;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(customReportContent = {ReportField.APP_VERSION_CODE, ReportField.PACKAGE_NAME,
		ReportField.ANDROID_VERSION, ReportField.STACK_TRACE}, forceCloseDialogAfterToast = false, formUri = "https://crash-reports.example/bugreport.php", mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text)
public class MyACRA extends Application 
{
	@Override
	public void onCreate() 
	{
	    // Initialised before super.onCreate so that reporting is active as early as the
	    // Application starts.
	    ACRA.init(this);
	    super.onCreate();
	}	
}
