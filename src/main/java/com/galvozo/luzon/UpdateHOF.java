package com.galvozo.luzon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Syncs the hall of fame on a background thread. It loads hof.txt, uploads entries not yet on the
 * server, merges downloaded entries, then rewrites hof.txt. Only the first Context passed in is
 * used.
 */
class UpdateHOF extends AsyncTask<Context, Void, Void> {

    /**
     * This is the slot count of every array below. Once all 900 slots hold a TC above 0,
     * downloaded entries find no free slot and are dropped.
     */
    private final int maxEntries = 900;
    /**
     * saveHOF writes only slots whose VA is at least this value, so lower entries disappear from
     * hof.txt on the next save.
     */
    private final int hofFilter = 1459;
    private int trueRandom = 0;
    private int parsedTC;
    private int parsedVP;
    private int parsedES;
    private int parsedSR;
    private int parsedVPL;
    private int parsedVersionApp;
    private int parsedDifficulty;
    private int parsedUnitPercent;
    private int parsedDbId = 0;
    private int pipeStart;
    private int pipeEnd;
    /**
     * These are parallel arrays: the same index across all of them is one hall-of-fame entry.
     */
    private int [] TC = new int [maxEntries];
    private int [] VP = new int [maxEntries];
    private int [] ES = new int [maxEntries];
    private int [] SR = new int [maxEntries];
    private int [] DL = new int [maxEntries];
    private int [] HBS = new int [maxEntries];
    private int [] VA = new int [maxEntries];
    private int [] FP = new int [maxEntries];
    private int [] PT = new int [maxEntries];
    private int [] LO = new int [maxEntries];
    private String [] PVM = new String [maxEntries];
    private String [] UN = new String [maxEntries];
    private boolean [] HD = new boolean [maxEntries];
    private String lastLine;
    private Filec fileCleaner = new Filec();

    // the constructor of the class
    public UpdateHOF() {
        // initialize the HOF arrays
        for (int hi = 0; hi < maxEntries; hi++) {
            TC[hi] = 0;
            VP[hi] = 0;
            ES[hi] = 0;
            SR[hi] = 0;
            DL[hi] = 0;
            HBS[hi] = 0;
            VA[hi] = 0;
            FP[hi] = 0;
            PT[hi] = 0;
            LO[hi] = 0;
            // Empty slots show "---" as date and name. TC 0 is what marks a slot free for
            // addEntryHOF and excludes it from the upload loop.
            PVM[hi] = "---";
            UN[hi] = "---";
            HD[hi] = false;
        }
    }

    // upload own entries, download new entries and save the HOF
    @Override
    protected Void doInBackground(Context... con) {
         // When offline the task returns before loading, so hof.txt is neither removed nor
         // rewritten.
         if (!isOnline(con[0])) return null;
        // load hof from file
        loadHOF(con[0]);
        // try to upload own entries to server
        for (int hi = 0; hi < maxEntries; hi++) {
            // check if this hof slot is populated and is not already written to server
            if (TC[hi] > 0 && HBS[hi] == 0) {
                // The TR parameter is TC + 13254 + VP + ES, so TC 50, VP 300 and ES 20 give 13624.
                try {
                    // assemble the trueRandom
                    trueRandom = TC[hi] + 13254 + VP[hi] + ES[hi];
                    // The name is free text and is URL-encoded so spaces or '&' cannot break the
                    // query string.
                    String encodedUN = URLEncoder.encode(UN[hi], "utf-8");
                    // build the upload URL of the HOF entry
                    URL urlHOF = new URL(Core.HUB_URL + "/HOF/hof_update.php?TC=" + TC[hi] + "&VP=" + VP[hi] + "&ES=" + ES[hi] + "&SR=" + SR[hi] + "&TR=" + trueRandom + "&VPL=" + DL[hi] + "&PVM=" + PVM[hi] + "&UN=" + encodedUN + "&VH=1003&VA=" + VA[hi] + "&CI=" + Core.CORE_ID + "&FP=" + FP[hi] + "&PT=" + PT[hi] + "&FUEL=0&GI=" + Core.GAME_ID);
                    // open a connection stream to the URL
                    BufferedReader inFile = new BufferedReader(new InputStreamReader(urlHOF.openStream()), 1000);
                    // read the single line returned by the server
                    String htmlCode = inFile.readLine();
                    // check if the result shows an ok
                    if (htmlCode != null && htmlCode.contains("ok")) {
                        // Only a reply line containing "ok" marks the slot as sent. Any failure
                        // leaves HBS at 0, so the entry is tried again on the next run; saveHOF
                        // stores the flag in the file.
                        HBS[hi] = 1;
                    }
                    // close this stream
                    inFile.close();
                // catch connection exceptions and fails
                } catch (Exception e) {
                    // skip this round but continue the process
                }
            }

        }
        // process HOF DB download and parsing
        try {
            // open a connection to the URL
            URL hurl = new URL(Core.HUB_URL + "/HOF/hof_download.php?lupvm=" + Core.DB_ID + "&GI=" + Core.GAME_ID + "&DLMX=200");
            // open buffered reader read byte buffer stream
            BufferedReader inFileHOF = new BufferedReader(new InputStreamReader(hurl.openStream()), 60000);
            // declare string for date
            String pvmd = "-";
            // declare string for user name
            String und = "-";
            // current line of data
            String lineread = "";
            // loop through all lines of read data
            while (lineread != null) {
                // read the next line of data to check against EOF null
                lineread = inFileHOF.readLine();
                // if read line exists
                if (lineread != null) {
                    // if the length of the current line is enough to not receive empty "0" from database
                    if (lineread.length() > 40) try {
                        // init the pointer at pipe position 0
                        pipeStart = lineread.indexOf("|", 0);
                        // parse per located pipe position per field TURN COUNT
                        parsedTC = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd = lineread.indexOf("|", pipeStart + 1)));
                        // parse per located pipe position per field VP
                        pipeStart = pipeEnd;
                        // Each downloaded line reads
                        // prefix|TC|VP|ES|SR|VPL|date|name|VA|difficulty|unit%|dbId|, and text
                        // before the first pipe is ignored.
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        // A field is read only when its closing pipe exists. Otherwise it keeps
                        // what the previous line set, since the parsed fields live on the instance
                        // and are not reset per line.
                        if (pipeEnd > 0) parsedVP = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd));
                        // parse per located pipe position per field ENCIRCLE SCORE
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        if (pipeEnd > 0) parsedES = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd));
                        // parse per located pipe position per field SR
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        if (pipeEnd > 0) parsedSR = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd));
                        // parse per located pipe position per field VP LAST
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        if (pipeEnd > 0) parsedVPL = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd));
                        // parse per located pipe position per field DATE
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        // Date and name stay "-" on the first line when their closing pipe is
                        // missing.
                        if (pipeEnd > 0) pvmd = lineread.substring(pipeStart + 1, pipeEnd);
                        // parse per located pipe position per field USER NAME
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        if (pipeEnd > 0) und = lineread.substring(pipeStart + 1, pipeEnd);
                        // parse per located pipe position per field VERSION APP
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        // The downloaded VA later decides, through hofFilter, whether saveHOF
                        // keeps the entry.
                        if (pipeEnd > 0) parsedVersionApp = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd));
                        // parse per located pipe position per field DIFFICULTY LEVEL
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        if (pipeEnd > 0) parsedDifficulty = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd));
                        // parse per located pipe position per field UNITS PERCENT
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        if (pipeEnd > 0) parsedUnitPercent = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd));
                        // parse per located pipe position per field DB ID
                        pipeStart = pipeEnd;
                        pipeEnd = lineread.indexOf("|", pipeStart + 1);
                        // Core.DB_ID only grows here, and it is sent as lupvm in the next download
                        // request.
                        if (pipeEnd > 0) parsedDbId = Integer.parseInt(lineread.substring(pipeStart + 1, pipeEnd));
                        // populate db max id from downloaded http data
                        if (parsedDbId > Core.DB_ID) Core.DB_ID = parsedDbId;
                        // call function to add HOF entry
                        addEntryHOF(parsedTC, parsedVP, parsedES, parsedSR, parsedVPL, pvmd, parsedVersionApp, parsedDifficulty, parsedUnitPercent, und);
                    } catch (NumberFormatException e) {
                        // skip a line with a malformed number and go on with the next
                    }
                }
            }
            // close the URL session
            inFileHOF.close();
        } catch (Exception e) {
            // DB connection failed Skip this round, try again at next call
        }

        // remove the old hof file
        fileCleaner.removeFile(con[0],"hof.txt");
        // save the HOF data to harddisk
        saveHOF(con[0]);
        return null;
    }


    // load the HOF from harddrive
    private void loadHOF(Context con) {
        // load the file whether or not the network is still up, since it is saved again after the sync
        {
            // init the file input stream for new input stream
            FileInputStream fisHOF = null;
            // init file hof readed lines
            int hofLinesRead = 0;
            // Each raw line is first held in UN and marked in HD, then parsed in place. UN is
            // overwritten with the name field, so after loading it holds names only.
            try {
                // init the file input stream
                fisHOF = con.openFileInput("hof.txt");
                // A missing hof.txt raises FileNotFoundException, an IOException, so loading stops
                // and every slot stays empty.
                if (fisHOF != null) {
                    // read the HOF lines from file if saved previously
                    InputStreamReader isHOF = new InputStreamReader(fisHOF);
                    // Saved lines look like |1003|TC|VP|ES|SR|DL|HBS|VA|FP|PT|LO|date|name|. Only
                    // lines whose first field is 1003 are parsed below. A line with nothing after
                    // its first pipe reuses the version of the line before.
                    BufferedReader brHOF = new BufferedReader(isHOF, 120000);
                    // read lines of HOF file in
                    while ((lastLine = brHOF.readLine()) != null) {
                        // put HOF data lines into RAM
                        UN[hofLinesRead] = lastLine;
                        // mark the row slot as filled
                        HD[hofLinesRead] = true;
                        // add to line counter
                        hofLinesRead++;
                    }
                }
            // catch file exception
            } catch (IOException e) {
                // file not exists, corrupt
            } finally {
                // in any case
                if (fisHOF != null) {
                    // close file
                    try {
                        fisHOF.close();
                    // catch any exception
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }

            // declare pre set version value
            int parsedVH = -1;

            // *** Process version mark details ***

            // position after the first pipe of the line
            int afterFirstPipe = 0;
            // loop through hof lines and process individually
            for (int hp = 0; hp < hofLinesRead; hp++) {
                // only process when row is filled
                if (HD[hp]) {
                    // get the position after the first pipe
                    afterFirstPipe = UN[hp].indexOf("|",0) + 1;
                    // if there is data after the first pipe
                    if (afterFirstPipe < UN[hp].length()) {
                        // get the pipe delimited data
                        String justLineRead = UN[hp];
                        // process the Version Mark
                        pipeStart = UN[hp].indexOf("|",afterFirstPipe);
                        // set version mark
                        parsedVH = Integer.parseInt(justLineRead.substring(afterFirstPipe,pipeStart));
                    }
                    // version mark match found, check version mark per line
                    if (parsedVH == 1003) {
                        // check TC
                        pipeEnd = UN[hp].indexOf("|",++pipeStart);
                        // set TC
                        if (pipeEnd > 0) TC[hp] = Integer.parseInt(UN[hp].substring(pipeStart,pipeEnd));
                        // check VP
                        pipeStart = UN[hp].indexOf("|",++pipeEnd);
                        // set VP
                        if (pipeStart > 0) VP[hp] = Integer.parseInt(UN[hp].substring(pipeEnd,pipeStart));
                        // check encircle score
                        pipeEnd = UN[hp].indexOf("|",++pipeStart);
                        // set encircle score
                        if (pipeEnd > 0) ES[hp] = Integer.parseInt(UN[hp].substring(pipeStart,pipeEnd));
                        // check SR
                        pipeStart = UN[hp].indexOf("|",++pipeEnd);
                        // set SR
                        if (pipeStart > 0) SR[hp] = Integer.parseInt(UN[hp].substring(pipeEnd,pipeStart));
                        // check DL
                        pipeEnd = UN[hp].indexOf("|",++pipeStart);
                        // set DL
                        if (pipeEnd > 0) DL[hp] = Integer.parseInt(UN[hp].substring(pipeStart,pipeEnd));
                        // check hof backup status
                        pipeStart = UN[hp].indexOf("|",++pipeEnd);
                        // set hof backup status
                        if (pipeStart > 0) HBS[hp] = Integer.parseInt(UN[hp].substring(pipeEnd,pipeStart));
                        // check version app code
                        pipeEnd = UN[hp].indexOf("|",++pipeStart);
                        // set version app code
                        if (pipeEnd > 0) VA[hp] = Integer.parseInt(UN[hp].substring(pipeStart,pipeEnd));
                        // check difficulty level
                        pipeStart = UN[hp].indexOf("|",++pipeEnd);
                        // set difficulty level
                        if (pipeStart > 0) FP[hp] = Integer.parseInt(UN[hp].substring(pipeEnd,pipeStart));
                        // check units percent
                        pipeEnd = UN[hp].indexOf("|",++pipeStart);
                        // set units percent
                        if (pipeEnd > 0) PT[hp] = Integer.parseInt(UN[hp].substring(pipeStart,pipeEnd));
                        // check lo
                        pipeStart = UN[hp].indexOf("|",++pipeEnd);
                        // set lo
                        if (pipeStart > 0) LO[hp] = Integer.parseInt(UN[hp].substring(pipeEnd,pipeStart));
                        // check date
                        pipeEnd = UN[hp].indexOf("|",++pipeStart);
                        // set date
                        if (pipeEnd > 0) PVM[hp] = UN[hp].substring(pipeStart,pipeEnd);
                        // check user name
                        pipeStart = UN[hp].indexOf("|",++pipeEnd);
                        // set user name
                        if (pipeStart > 0) UN[hp] = UN[hp].substring(pipeEnd,pipeStart);
                    }
                }
            }
        }
    }


    // save the HOF to harddrive
    private void saveHOF(Context con) {
        // initiate the out stream writer
        OutputStreamWriter outputWriter = null;
        try {
            // open the HOF file to write to
            outputWriter = new OutputStreamWriter(con.openFileOutput("hof.txt", Context.MODE_PRIVATE));
            // init a string builder for file lines
            StringBuilder writeHof = new StringBuilder();
            // avoid doubles
            for (int hb = 0; hb < maxEntries - 1; hb++) {
                // Duplicates are compared on TC, VP, VA, ES, DL and SR, a different key from the
                // one addEntryHOF uses, and the earlier slot wins. The 900 slots give 404550
                // comparisons.
                for (int hi = hb + 1; hi < maxEntries; hi++) {
                    if (TC[hb] == TC[hi] && VP[hb] == VP[hi] && VA[hb] == VA[hi] && ES[hb] == ES[hi] && DL[hb] == DL[hi] && SR[hb] == SR[hi]) {
                        // Zeroing TC, VP and VA makes the later copy fail the save filter, so it
                        // is left out of the file. TC 0 also frees the slot. Empty slots match
                        // each other too, which changes nothing since they are already zero.
                        TC[hi] = 0;
                        VP[hi] = 0;
                        VA[hi] = 0;
                    }
                }
            }
            // cycle through all entries and assemble the file lines
            for (int hi = 0; hi < maxEntries; hi++) {
                // add new row
                if (VP[hi] > 99 && TC[hi] > 9 && VA[hi] >= hofFilter) {
                    // A row is written only with VP above 99, TC above 9 and VA of at least
                    // hofFilter. ES is then raised to at least 10, so a stored 3 is saved as 10;
                    // this happens after the filter and never decides whether a row is kept.
                    if (ES[hi] < 10) ES[hi] = 10;
                    // loadHOF reads back exactly this field order, so adding or moving a field
                    // means changing both methods and the 1003 mark.
                    writeHof.append("|" + "1003" + "|" + TC[hi] + "|" + VP[hi] + "|" + ES[hi] + "|" + SR[hi] + "|" + DL[hi] + "|" + HBS[hi] + "|" + VA[hi] + "|" + FP[hi] + "|" + PT[hi] + "|" + LO[hi] + "|" + PVM[hi] + "|" + UN[hi] + "|" + "\n");
                }
            }
            //  write the file
            outputWriter.write(writeHof.toString());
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



    // add a entry to the highscore
    private void addEntryHOF(final int newTC, final int newVP, final int newES, final int newSR, final int newVPL, final String newPVM, final int versionApp, final int newFP, final int newPT, final String newUN) {
        // check the current HOF entry champs to process for double positions
        if (newTC > 0) {
            // go through all our HOF entries in db
            for (int xu = 0; xu < maxEntries; xu++)
            {
                // compare the new entry with the current one in loop
                if (TC[xu] > 0 && TC[xu] == newTC && VP[xu] == newVP && ES[xu] == newES && PT[xu] == newPT && FP[xu] == newFP)
                {
                    // skip the method, the hof entry already exists
                    return;
                }
            }
            // cycle through the hiscores and save into the first free slot
            for (int hi = 0; hi < maxEntries; hi++) {
                // check if this slot is free
                if (TC[hi] == 0) {
                    // set new TC
                    TC[hi] = newTC;
                    // set new VP
                    VP[hi] = newVP;
                    // set new ES
                    ES[hi] = newES;
                    // set new SR
                    SR[hi] = newSR;
                    // set new DL
                    DL[hi] = newVPL;
                    // set new HB
                    HBS[hi] = 1;
                    // set new VA
                    VA[hi] = versionApp;
                    // set new FP
                    FP[hi] = newFP;
                    // set new PT
                    PT[hi] = newPT;
                    // set new LO
                    LO[hi] = 0;
                    // set new PVM
                    PVM[hi] = newPVM;
                    // set new Player Name
                    UN[hi] = newUN;
                    // set hof data flag
                    HD[hi] = true;
                    // Downloaded entries are stored with HBS 1, so the upload loop never sends
                    // them back. An entry matching a slot on TC, VP, ES, PT and FP is skipped, TC
                    // 0 is ignored, and with no free slot the entry is dropped.
                    return;
                }
            }
        }
    }


    // identifies if device has a network, used for the auto run service
    private boolean isOnline(Context con){
        // init the CM instance by reference to the system resources
        ConnectivityManager cm = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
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
