package com.galvozo.luzon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

/**
 * Refreshes server data on a background thread: latest version, ten message lines, series log and
 * alert. It then writes them with Core settings into battlexy.txt. Only the first Context passed
 * in is used.
 */
class UpdateSYS extends AsyncTask<Context, Void, Void> {

    // make a file cleaner and keep it
    private final Filec fileCleaner = new Filec();
    /**
     * These are server-side version numbers, compared with the Core values to decide whether the
     * log or alert text is downloaded.
     */
    private int seriesLogVersion;
    private int seriesAlertVersion;
    // declare messages
    private String messageLine1 = "-", messageLine2 = "-", messageLine3 = "-", messageLine4 = "-", messageLine5 = "-", messageLine6 = "-", messageLine7 = "-", messageLine8 = "-", messageLine9 = "-", messageLine10 = "-";

    // download version, messages, log and alert and save them
    @Override
    protected Void doInBackground(Context... con) {
        // When offline the task returns before saving, so battlexy.txt is left as it was.
        if (!isOnline(con[0])) return null;
        // check the latest version and update if needed
        try {
            // open a connection stream to the URL
            BufferedReader bvList = new BufferedReader(new InputStreamReader(new URL(Core.HUB_URL + "/versions/luz_ver.txt").openStream()), 20);
            // read the version file
            String fileLine = bvList.readLine();
            // close the inputStream
            bvList.close();
            // stop the whole update when the line is missing or not 3 to 5 characters long
            if (fileLine == null || fileLine.length() <= 2 || fileLine.length() >= 6) {
                // This return ends the whole task, so messages, log, alert and the save are all
                // skipped. "1234" passes, while "12" or "123456" stops here. A 3 to 5 character
                // line that is not a number throws inside the try instead, and only this step is
                // skipped.
                return null;
            }
            // parse the read line string to an int version number
            Core.LATEST_VERSION = Integer.parseInt(fileLine);
            // catch exception when there is a connection error or other exception
        } catch (Exception e) {
            // skip this round
        }

        // download important messages
        try {
            // open a connection stream to the URL
            BufferedReader bvList = new BufferedReader(new InputStreamReader(new URL(Core.HUB_URL + "/versions/luz_msg.txt").openStream()), 3000);
            // read the file into buffers, without the separator; a line that the file lacks stays "-"
            String line;
            // Pipes are stripped because every value is saved as one pipe-delimited field of a
            // single line, and a pipe inside a message would shift every later field. A line the
            // file lacks leaves the earlier "-".
            if ((line = bvList.readLine()) != null) messageLine1 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine2 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine3 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine4 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine5 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine6 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine7 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine8 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine9 = line.replace("|", "");
            if ((line = bvList.readLine()) != null) messageLine10 = line.replace("|", "");
            // close the inputStream
            bvList.close();
            // catch exception when there is a connection error or other exception
        } catch (Exception e) {
            // skip this round
        }

        // read and compare the version number and load new file data if needed
        try {
            // open a connection stream to the URL
            BufferedReader bvList = new BufferedReader(new InputStreamReader(new URL(Core.HUB_URL + "/versions/series-version.txt").openStream()), 6);
            // read the version file
            String versionLine = bvList.readLine();
            // close the inputStream
            bvList.close();
            // An empty file gives null, which parseInt rejects. The catch then keeps the local
            // version, so the comparison below skips the log download.
            seriesLogVersion = Integer.parseInt(versionLine);
            // catch exception when there is a connection error or other exception
        } catch (Exception e) {
            // skip this round, keep the local version
            seriesLogVersion = Core.SERIES_LOG_VERSION;
        }
        // check if the read version differs from the local version
        if (seriesLogVersion != Core.SERIES_LOG_VERSION) {
            // read and store the server file into a variable to be used later
            try {
                // open a connection to the log url
                BufferedReader bvLog = new BufferedReader(new InputStreamReader(new URL(Core.HUB_URL + "/versions/series-log.txt").openStream()), 9000);
                // read the single line change log, without the separator
                String logLine = bvLog.readLine();
                // The version is set only together with the text, so a failed or empty read keeps
                // the old version and the log is fetched again on the next run.
                if (logLine != null) {
                    Core.SERIES_LOG_TEXT = logLine.replace("|", "");
                    // set the version var to code once its log is read
                    Core.SERIES_LOG_VERSION = seriesLogVersion;
                }
                // close the inputStream
                bvLog.close();
                //catch exception when there is a connection error or other exception
            } catch (Exception e) {
                //skip this round
            }
        }


        // read and compare the version number and load new file data if needed
        try {
            // open a connection stream to the URL
            BufferedReader bvAlert = new BufferedReader(new InputStreamReader(new URL(Core.HUB_URL + "/versions/series-alert-version.txt").openStream()), 6);
            // read the version file
            String versionLine = bvAlert.readLine();
            // close the inputStream
            bvAlert.close();
            // Same fallback as the log version: any failure keeps the local alert version, so no
            // alert text is fetched.
            seriesAlertVersion = Integer.parseInt(versionLine);
            // catch exception when there is a connection error or other exception
        } catch (Exception e) {
            // skip this round, keep the local version
            seriesAlertVersion = Core.SERIES_ALERT_VERSION;
        }
        // check if the read version differs from the local version
        if (seriesAlertVersion != Core.SERIES_ALERT_VERSION) {
            // read and store the server file into a variable to be used later
            try {
                // open a connection to the alert url
                BufferedReader bvAlert = new BufferedReader(new InputStreamReader(new URL(Core.HUB_URL + "/versions/series-alert-text.txt").openStream()), 3000);
                // read the single line alert text, without the separator
                String alertLine = bvAlert.readLine();
                // Text, version and the not-shown flag change together, and only when a line was
                // read.
                if (alertLine != null) {
                    Core.SERIES_ALERT_TEXT = alertLine.replace("|", "");
                    // set the version var to code once its alert is read
                    Core.SERIES_ALERT_VERSION = seriesAlertVersion;
                    // mark the new alert as not shown
                    Core.SERIES_ALERT_SHOWN = 0;
                }
                // close the inputStream
                bvAlert.close();
                //catch exception when there is a connection error or other exception
            } catch (Exception e) {
                //skip this round
            }
            // alert text retrieved end.
        }
        // save all settings
        saveSYS(con[0]);
        return null;
    }

    // save the current settings to harddrive
    private void saveSYS(Context con) {
        // initiate the out stream writer
        OutputStreamWriter outputWriter = null;
        // The order of fields in the written line is the file format, and inserting or moving one
        // shifts every later field. The replace turns an empty field into 0; for example, an empty
        // log text gives "||", which becomes "|0|".
        try {
            // save the user settings to phone, beside the old sys file until the new one is written
            outputWriter = new OutputStreamWriter(con.openFileOutput("battlexy.tmp", Context.MODE_PRIVATE));
            // assemble coreID
            String coreID = Core.CORE_ID + "|";
            // latest
            String latestVersion = Core.LATEST_VERSION + "|";
            // version
            String seriesVersion = Core.SERIES_LOG_VERSION + "|";
            // db id
            String dbId = Core.DB_ID + "|";
            // alert version
            String alertSID = Core.SERIES_ALERT_VERSION + "|";
            // alert shown flag
            String alertShown = Core.SERIES_ALERT_SHOWN + "|";
            // new game cc
            String ngCCActive = Core.NEW_GAME_CC + "|";
            // message line 1
            String msg1 = messageLine1 + "|";
            // message line 2
            String msg2 = messageLine2 + "|";
            // message line 3
            String msg3 = messageLine3 + "|";
            // message line 4
            String msg4 = messageLine4 + "|";
            // message line 5
            String msg5 = messageLine5 + "|";
            // message line 6
            String msg6 = messageLine6 + "|";
            // message line 7
            String msg7 = messageLine7 + "|";
            // message line 8
            String msg8 = messageLine8 + "|";
            // message line 9
            String msg9 = messageLine9 + "|";
            // message line 10
            String msg10 = messageLine10 + "|";
            // log text
            String seriesLog = Core.SERIES_LOG_TEXT + "|";
            // alert text
            String alertText = Core.SERIES_ALERT_TEXT + "|";
            // write the single line of the file, empty fields become 0
            outputWriter.write(("1001|" + coreID + "87|" + latestVersion + seriesVersion + dbId + alertSID + alertShown + ngCCActive + "87|" + msg1 + msg2 + msg3 + msg4 + msg5 + msg6 + msg7 + msg8 + msg9 + msg10 + seriesLog + alertText + "87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|").replace("||", "|0|"));
            // put the new sys file in place of the old one
            outputWriter.flush();
            // Reached only when write and flush raised no IOException, so a failed write never
            // replaces battlexy.txt.
            fileCleaner.renameFile(con, "battlexy.tmp", "battlexy.txt");
            // catch exception during the write process
        } catch (IOException e) {
            // ignore
        } finally {
            // in any case
            if (outputWriter != null) {
                try {
                    // flush the buffered data
                    outputWriter.flush();
                    // close the file writing pipeline
                    outputWriter.close();
                    // catch io error. in all cases and calls
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }


    // identifies if device has a network, used for the auto run service
    private boolean isOnline(Context con) {
        // init the CM instance by reference to the system resources
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // check if connectivity manager is null
        if (cm != null) {
            // Any exception while querying the active network counts as offline.
            try {
                // return false when there is not network info
                if (cm.getActiveNetworkInfo() == null) return false;
                // return if network is available
                if (!cm.getActiveNetworkInfo().isAvailable()) return false;
                // return if network is connected
                if (!cm.getActiveNetworkInfo().isConnected()) return false;
                // all checks passed
                return true;
            } catch (Exception e) {
                // return if something in the network failed
                return false;
            }
        }
        // no connectivity manager
        return false;
    }


}
