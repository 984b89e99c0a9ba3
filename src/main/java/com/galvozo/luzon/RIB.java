/*
 * Background task that, only when the device reports a connected network, sends a GET request
 * whose query is built from static Core fields and reads one reply line. Every error is swallowed
 * and nothing is returned, so callers learn nothing about the outcome.
 */
package com.galvozo.luzon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

class RIB extends AsyncTask<Context, Void, Void> {
    public RIB() {}


// sends the game's result values to the server

    @Override
    protected Void doInBackground(Context... con) {
        // The caller must pass at least one Context, because only con[0] is used.
        if (isOnline(con[0])) {
            try {
                URL url = new URL(Core.STATS_URL+"/RIB.php?TC="+Core.FU_TUC+"&VP="+Core.FU_VP+"&AR="+Core.FU_AREA+"&VA1="+Core.FU_VAL1+"&VA2="+Core.FU_VAL2+"&VA3="+Core.FU_VAL3+"&TY="+Core.FU_TYPE+"&GI="+Core.GAME_ID);
                // Only the first reply line is read, through a 99-character buffer.
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()), 99);
                String tmp = reader.readLine();
                if (tmp != null && tmp.contains("ok"))
                    reader.close();
                else
                    reader.close();
            } catch (Exception e) {
            }
        }
        return null;
    }




    private boolean isOnline(Context con) {
        ConnectivityManager cm =
                (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (cm != null) {
                // All three checks must pass: active network info exists, is available, and is
                // connected.
                return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
            } else return false;
        } catch (Exception e) {
            // A failing connectivity query counts as offline, so the request is skipped.
            return false;
        }
    }


}
