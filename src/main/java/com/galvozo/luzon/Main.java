/*
 * Main menu screen of the game. At creation it reads a cached status line from a private file into
 * shared Core fields, then uses those values to decide whether Play stays enabled and what update
 * notice to show. Buttons open other activities, a full-screen text viewer (POP), a feedback
 * dialog or a username dialog. The username lives in a private file: the dialog only writes it,
 * and it is read back into the userName field each time the window regains focus. Two AsyncTasks,
 * UpdateSYS and UpdateHOF, run in the background and are cancelled in onDestroy if still running.
 */
package com.galvozo.luzon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * The activity is its own click listener, so every clickable view registered in onCreate is routed
 * through the single switch in onClick.
 */
public class Main extends Activity implements View.OnClickListener {

    /**
     * Kept as fields so onCreate can change the Play button's text, color and enabled state after
     * the version check.
     */
    private Button bPlay, bHeadline, bHOF, bGuide;
    private ImageView bDEV, bLOGO;
    /**
     * vView shows the version and username, msgV the update notice, msgSER a clickable view with
     * no handling case in onClick.
     */
    private TextView vView, msgV, msgSER;

    /**
     * Background task started once per onCreate; held so onDestroy can cancel it if it has not
     * finished.
     */
    private UpdateSYS uSYS;
    /**
     * Background task started from onCreate when Core.DB_ID is below 9, and again after returning
     * from a game; the field holds only the most recent one.
     */
    private UpdateHOF uHOF;

    /**
     * Default name used until loadUserName reads the saved file; getMillis()/100 keeps a value
     * below 10,000,000, so for example 123,456 ms gives "NoName1234".
     */
    private String userName = "NoName" + getMillis() / 100;
    /**
     * Acts as a boolean (0 or 1): askForUsername sets it just before starting Game, and
     * onWindowFocusChanged clears it after starting one UpdateHOF upload.
     */
    private int GameWasStartedWhenReturningToMainForceUploadNewScoresToHOF = 0;
    /**
     * Platform API level, compared with 20/21 to choose the Material dialog theme and to gate the
     * out-of-date checks.
     */
    private final int iAPI = Build.VERSION.SDK_INT;

    /**
     * Dispatches on the clicked view's id; the headline, message and series views are registered
     * too but fall through to the default case and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Tapping the logo opens the settings screen.
            case R.id.main_logo:
                showSettingsView();
               break;

            // Play either starts the game at once or first asks for a username; see
            // askForUsername.
            case R.id.main_play:

                askForUsername();
                break;

            case R.id.main_recentchanges:

                // The whole text is one string built from literals only, so it is joined once at
                // compile time and shown through POP.
                String changeList = "" +
                        "CHANGE LOG & CAMPAIGN NOTES\n\n" +

                        "v1.6.1\n" +
                        "+ Supply Depots no longer relocated towards the inner map to reduce length of supply route " +
                        "calculations as this can under rare edge cases remove supplies from area which is " +
                        "about to be cut off (merging of adjacent supply depots still remains)\n" +
                        "+ A couple of corrections to Japanese OOB\n" +
                       "\n" +

                       "v1.6\n" +
                            "+ Setting: Show Fatigue number instead of FA-marker\n" +
                            "+ Setting: Strength of shadow on units (turn off on ancient devices)\n" +
                            "+ General: Action: Build Hospital (from now on hospitals via action by General)\n" +
                            "+ Each unit tracks the number of hexagons they move during the campaign (shown at Unit Info or Unit Tally)\n" +
                            "+ Cut off dugouts etc immobile defensive structures might lose HP (20% chance, city size reduces chance, number of units and depth of encirclement increase chance, etc)\n" +
                            "+ New Forest icon: Forest/Swamp/Hospital drawn bigger if covered by unit (better visibility, less marker-clutter on the units), replaces the both previous forest icons which simply did not work with this new feature\n" +
                            "+ Setting: Turn |||,==,HO markers ON/OFF (Forest, Swamp, Hospital)\n" +
                            "+ Withdrawing unit favors clear terrain and cities more\n" +
                            "+ HOF: Normal Difficulty Level shows Average TurnCount\n" +
                            "+ HOF Cleared from the oldest scores\n" +
                            "+ More Tactical Routes\n" +
                       "\n" +

                       "v1.5\n" +
                            "+ Setting: Bataan Landing (if OFF redirected to the initial landing beach, 3 units plus a general)\n" +
                            "+ Setting: Nasugbu Landing (if OFF redirected to the initial landing beach, 3 units plus a general)\n" +
                            "+ Setting: Show terrain on minimap (slight color variation)\n" +
                            "+ Setting: Turn Hospital-dots ON/OFF on minimap\n" +
                            "+ Bug fix: Encircled AI units were too passive\n" +
                            "+ Documentation: Updates and typo corrections\n" +
                            "+ HOF cleared from the oldest scores\n" +
                            "+ Minimap: Altering color themes to better separate various targets\n" +
                            "+ New lighter sea-water hexagon icon & lighter rivers\n" +
                            "+ AI refinements\n" +
                       "\n" +

                        "v1.4.6\n" +
                            "+ Setting: Turn Mortars ON-OFF\n" +
                            "+ Removed Confirm Ending Turn dialog ON-OFF setting\n" +
                            "+ Setting: Show minimap during AI movement phase ON/OFF\n" +
                            "+ Relocated 4 settings (Unit History, Shorten Units in War Status, Shorten Nearby City text, Text Variation) to Settings View (Main)\n" +
                            "+ Unit Tally includes separately HPs lost by bombardment-barrage\n" +
                        "\n" +

                        "v1.4.4\n" +
                            "+ Setting: Size option for Movement Arrows\n" +
                            "+ Yes-No confirmation dialog on Disband action\n" +
                            "+ Setting: Minimap includes railway-road network in black color\n" +
                            "+ HOF cleared from the oldest scores\n" +
                        "\n" +

                        "v1.4.2\n" +
                            "+ Road only gives cheaper move when moving from own hexagon to own hexagon (not to enemy hexagon, not battle)\n" +
                            "+ AI: Improved tactical decision making (if combat nearby ignore cities more, AI Commander plays a little bit more safer)\n" +
                            "+ Animation speed limits now 600ms - 1400ms\n" +
                        "\n" +

                        "v1.4\n" +
                            "+ Added AI Generals (new games only)\n" +
                            "+ Unit Tally will include HP losses for each unit type\n" +
                            "+ Antiboat Fire (HP losses during the amphibious approach)\n" +
                            "+ Unit Tally includes list of units with most battles\n" +
                            "+ Unit History for Ground Combat Units (Select Unit - Info - Unit History)\n" +
                            "+ 10 undo movement actions available per started campaign (only applies when moving " +
                                    "into hexagon you control: Deselect unit - Main - Undo)\n" +
                            "+ General: Action: Strength Map: Show rough estimate of the strength of your combat " +
                                    "forces on minimap\n" +
                            "+ When General selected yellowish RS tag shown on unit whose Supply Depot will be Reset\n" +
                            "+ Most or Least combat ** markers only updated between turns\n" +
                            "+ AI: Increased priority of taking large enemy cities\n" +
                            "+ HOF cleared from the oldest scores\n" +
                        "\n" +

                "CAMPAIGN NOTES:\n\n" +

                "+ Victory Conditions: Control 200 Victory Points (VPs), which are gained from the cities.\n" +
                "\n" +

                "+ After capturing airfield located near the city of Clark AF, player will start to receive U.S. " +
                "Airforce Units.\n" +
                "\n" +

                "+ Handful of Guerilla units will emerge from the jungles as US troops gain control of the Luzon.\n" +
                "\n" +

                "+ If the campaign continues for a long time some US divisions are assumed to be " +
                        "relocated to Luzon from Leyte.\n" +
                "\n" +

                "+ Battle of Corregidor is not included in the campaign due to the area in question being an " +
                        "islet and supply would be a bit silly on an area totaling 1 hexagon.\n" +
                "\n" +

                "+ Separate landings on Luzon are simplified a bit to keep enough units together to make " +
                        "supply flow possible and give player the option to land in a different location (and not " +
                        "being forced by the related airdrop to land in one spot).\n" +
                "\n" +

                "+ Separate landings before and after the main land on nearby islands (outside Luzon) are not included in the campaign.\n" +
                "\n" +

                "+ Some slightly incorrect military-history terms (like Fort for minor dugouts) are used simply " +
                        "because they are short (map won't be flooded with long text tags) and these terms are known " +
                        "to even non-native English speakers.\n" +
                "\n" +

                "+ For more generic answers about this strategy game series please check out FAQ (Frequently Asked Questions) " +
                        "from the Guide menu (FAQ opens up a website link, which includes a ton of answers and questions " +
                        "I have received over the years - like 100,000 characters worth).\n" +
                "\n" +

                // Message to Players
                "Please keep the games updated! " +
                        "New versions add features, fix issues, optimize game engine, balance out campaigns " +
                        "- We developers do not work hard to push them out just to annoy people. And the " +
                        "games are only 3 MB in size, and Google Play is smart enough to only download changed code " +
                        "segments, so you're only transferring fraction of that. In addition it helps if we all are " +
                        "talking about the same version (it's always funny to get remarks about a " +
                        "version which was published 2 years ago). Do yourself a favor and just switch " +
                        "ON the 'Auto-update apps' from the settings of Google Play Store app.\n" +
                        "" +

                "\n\nBUG REPORTS\n\n" +
                "Since I'm supporting closer to 20,000 different Android devices and there are plenty of settings " +
                        "and countless different strategies to play this campaign, it is impossible for me to spend " +
                        "300 years before every update to play through every single possible combination of " +
                        "style/event/tactic/setting/variation/device to test them, so don't hesitate to send me a " +
                        "to-the-point email if you spot something that is off - just punch my face to send a message ;-)\n" +
                "\n" +
                "Thank you for your support. :-)" +
                "";

                // POP hands the text to the Anyview activity; it does nothing for null or empty
                // text.
                POP(changeList);
                break;

            // Hall of Fame and Guide each run in their own activity; this screen keeps no result
            // from them.
            case R.id.main_hof_button:

                startActivity(new Intent(this, Hof.class));
                break;

            case R.id.main_guide_button:

                startActivity(new Intent(this, Guidemenu.class));
                break;

            // Tapping the version line reopens the username dialog prefilled with the current
            // name.
            case R.id.main_version:

                requestUserName(userName);
                break;

            // The developer image opens the about dialog, which also offers the feedback email.
            case R.id.main_developer:

                sendEmail();
                break;

            default:
                break;
        }

    }

    /**
     * Shows a non-cancelable about dialog whose positive button builds an email intent; only the
     * two buttons can close it.
     */
    private void sendEmail() {

        AlertDialog.Builder builder;
        // API level 21 and above get the Material alert theme; older levels use the default
        // builder theme.
        if (iAPI > 20) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("MEET THE DEVELOPER");
        builder.setMessage("Hello fellow wargamer! I'm Alex Rivers, the Finnish solo indie developer behind this strategy game series for Android. Growing up in the eastern part of Finland next to Russian border, it was impossible to avoid military history, especially the Second World War, being present in my life on multiple ways. Add to that my background in programming and information technology, and here we are, trying to fit 40 ton tank into a handheld device.\n\n" +
                "My motivation for creating these campaigns could not be any simpler: I love playing these type of games myself - simple enough that you don't have to spend half the day lost in the maze of confusing menus, yet complex enough that you need to think hard how to maneuver your troops in way that you get maximum support in combat, advance quickly, and pull out epic encirclements -- yet don\u2019t get completely annihilated in the process. I'm trying hard to find a balance between historical accuracy and enjoyable yet challenging gaming experience.\n\n" +

                "I very much like the pay-once-model where your skill determines your spot in the Hall of Fame, instead of how much money you shell out. Every single purchase is much appreciated and you can be proud for supporting an independent solo production and being part of making sure this strategy game series continues to thrive. (PS: Did you know that some apps with ads contact 2000 URLS in the first couple of minutes after you install them - no wonder many users have to charge their phone every day).\n\n" +

                "As a history buff I'm thrilled trying out all the what-ifs and different strategies, however, it's not all fun and games: Each campaign consists of tens of thousands of lines of code, and unlike big game studios I actively support my older games by tweaking things based on feedback and even adding new features as long as they work in that particular scenario, and I reply to huge number of emails every day, plus I try to stay sane in the middle of 14,000 physically different Android devices, not forgetting all the work on the AI which views the situation both on tactical level (by trying to make small quick encirclements etc) and on strategic level (trying to hold coherent front line with focus on defending major supply cities).\n\n" +

                "The point I'm trying to get across here is this: I'm have worked hard on the series since 2010, and lot of that work is unseen, and after app stores and tax-authorities take their massive cut, I'm making only a handful of coins each day. This series simply wouldn't survive without players telling their friends about it - even if it just cursing how much time you have wasted on the endless battles in the Eastern Front. Word of mouth is killer.\n\n" +

                "Thank you! This strategy game series couldn't have ever evolved this quickly without all the knowledgeable feedback and support! Let's - together - make this the best strategy game experience for Android!");
        // With setCancelable(false) back and outside taps are ignored, so the user must pick SEND
        // FEEDBACK or CLOSE.
        builder.setCancelable(false);

        builder.setPositiveButton("SEND FEEDBACK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    // ACTION_SEND with type text/plain lets the system offer any app that accepts
                    // plain text, not only mail apps.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@wargames.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: Luzon 1945 (full)");
                    // The installed version code is appended to the body, for example "v1010", or
                    // "v0" if getVersionCode fails.
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi," +
                            "\n\nWrite your comments here.\n\n\n" +
                            "\nThank you for taking the time to help to improve this strategy game series" +
                            "! If you're new to the series please consider taking a look at the FAQ and " +
                            "GUIDE, I receive hundreds of messages each day so there is a decent chance " +
                            "that most common topics have already been covered over the years." +
                            "" +
                            "" +
                            "\n\nv" + getVersionCode());

                    // FLAG_ACTIVITY_NEW_TASK starts the mail app in its own task rather than on
                    // top of this activity's stack.
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                    POP("EMAIL\n\nThere are no email clients installed on your device.");
                }

            }
        });

        // Empty handler: the builder's default behaviour dismisses the dialog when this button is
        // pressed.
        builder.setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        builder.show();
    }

    /**
     * Stops any background task still running, then saves settings before the activity goes away.
     */
    @Override
    protected void onDestroy() {

        // A task is cancelled only if it exists and has not reached FINISHED; cancel(true) also
        // asks the running thread to stop.
        if (uHOF != null) {
            if (uHOF.getStatus() != AsyncTask.Status.FINISHED) {
                uHOF.cancel(true);
            }
        }

        if (uSYS != null) {
            if (uSYS.getStatus() != AsyncTask.Status.FINISHED) {
                uSYS.cancel(true);
            }
        }

        // Settings are written from the shared Core state on every destroy, whether or not
        // anything changed.
        Core.SET.saveSettings(this, Core.HEXX);

        super.onDestroy();
    }

    /**
     * Runs on every focus gain, including after a dialog closes or another activity returns, so it
     * is where this screen refreshes the name and the notices.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (hasFocus) {

            // The flag is set only when Play started Game, so the Hall of Fame upload runs once
            // per return from a game and not on every focus change.
            if (GameWasStartedWhenReturningToMainForceUploadNewScoresToHOF == 1) {
                uHOF = new UpdateHOF();
                uHOF.execute(this);
                GameWasStartedWhenReturningToMainForceUploadNewScoresToHOF = 0;
            }

            // Rereads the saved name because the username dialog writes the file but does not
            // update the field; the two views below then show the new value.
            loadUserName();
            updateMSG();
            updateVersionView();
        }

        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must come before setContentView, so the title bar is removed first
        // and the full-screen flags are set before the layout is inflated.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.main);

        // This button is only registered for clicks and not kept as a field because nothing
        // changes it later.
        Button bRChanges = findViewById(R.id.main_recentchanges);
        bRChanges.setOnClickListener(this);

        bPlay = findViewById(R.id.main_play);
        bPlay.setOnClickListener(this);
        bHeadline = findViewById(R.id.main_headline);
        bHeadline.setOnClickListener(this);
        bHeadline.setText("\nBATTLE OF LUZON 1945\n");
        bHOF = findViewById(R.id.main_hof_button);
        bHOF.setOnClickListener(this);
        bGuide = findViewById(R.id.main_guide_button);
        bGuide.setOnClickListener(this);
        // Scroll bars are turned off on the message view, which shows at most the short update
        // notice.
        msgV = findViewById(R.id.main_msg);
        msgV.setOnClickListener(this);
        msgV.setVerticalScrollBarEnabled(false);
        msgV.setHorizontalScrollBarEnabled(false);
        msgSER = findViewById(R.id.main_con_series);
        msgSER.setOnClickListener(this);
        bDEV = findViewById(R.id.main_developer);
        bDEV.setOnClickListener(this);
        bLOGO = findViewById(R.id.main_logo);
        bLOGO.setOnClickListener(this);

        // loadSYS must run before updateMSG and the version check below, because both read
        // Core.LATEST_VERSION, which it fills from the cached file.
        loadSYS();
        vView = findViewById(R.id.main_version);
        vView.setOnClickListener(this);

        // The first display here uses the default userName, since loadUserName runs only on window
        // focus.
        updateMSG();
        updateVersionView();

        // UpdateSYS receives this activity as its execute parameter; its result is not used in
        // this method.
        uSYS = new UpdateSYS();
        uSYS.execute(this);

        // Core.LATEST_VERSION above 999 means a value was read from the cache; the gap test then
        // blocks Play only when the install is more than 17 builds behind, for example latest 1030
        // against installed 1010 gives 20 and disables Play.
        if (Core.LATEST_VERSION > 999) {
            // The block applies only on API 21 and above; on older devices Play stays enabled
            // whatever the gap.
            if (Core.LATEST_VERSION - getVersionCode() > 17 && iAPI >= 21) {
                bPlay.setTextColor(0xff888888);
                bPlay.setEnabled(false);
                bPlay.setText("P L A Y\n(out of date)\n(please update)");
                showOutOfDatePopup();
            }
        }

        // Core.DB_ID comes from the cached file; values below 9, including the case where no cache
        // was read, start a Hall of Fame update at creation.
        if (Core.DB_ID < 9) {
            uHOF = new UpdateHOF();
            uHOF.execute(this);
        }
    }

    /**
     * Sets a translucent black background on the message view and writes the update notice when
     * the install is at least two builds behind.
     */
    private void updateMSG() {

        // Color.argb(90,0,0,0) is black at about 35% opacity (90 of 255).
        msgV.setBackgroundColor(Color.argb(90, 0, 0, 0));
        if (Core.LATEST_VERSION > 999) {
            // Latest minus one greater than installed means a gap of two or more, for example
            // latest 1012 and installed 1010 gives 1011 > 1010; a gap of one shows nothing.
            if (Core.LATEST_VERSION - 1 > getVersionCode() && iAPI >= 21) {

                msgV.setText("This version of is out-dated, please use the app store to download " +
                        "the latest version (v" + Core.LATEST_VERSION + ") - upgrading is free.");

            }
        }

        // Any text shorter than six characters is cleared, so a view that holds only a few
        // characters of leftover text stays empty.
        if (msgV.getText() == null || msgV.getText().length() < 6) {
            msgV.setText("");
        }
    }

    /**
     * Builds the "v<versionName> @<userName>" line, adding a tap hint while the name is still the
     * generated default.
     */
    private void updateVersionView() {

        // "----" stays in place if the package lookup fails.
        String vName = "----";
        try {
            vName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A default name contains "NoName", so the line invites the user to tap it; a chosen name
        // gets only wider spacing.
        if (userName.contains("NoName")) {
            vView.setText("v" + vName + "    @" + userName + "   (tap to change)");
        } else {
            vView.setText("v" + vName + "           @" + userName);
        }

    }

    /**
     * Parses the first line of the cached status file into static Core fields, and makes sure
     * Core.CORE_ID ends up with a value of at least 6.
     */
    private void loadSYS() {

        FileInputStream fIn = null;
        InputStreamReader isr = null;
        String d;

        try {
            // openFileInput throws FileNotFoundException, an IOException, when the file does not
            // exist, so a first run skips parsing and goes straight to the CORE_ID fallback.
            fIn = this.openFileInput("battlexy.txt");
            if (fIn != null) {

                isr = new InputStreamReader(fIn);
                // Only the first line is read; the 40000-character buffer allows a long line that
                // carries both text fields.
                BufferedReader buffReader = new BufferedReader(isr, 40000);
                d = buffReader.readLine();
                if (d != null) {
                    // Turning every "||" into "|0|" gives an empty field the value 0, so the
                    // Integer parses below do not see an empty string.
                    d = d.replace("||", "|0|");

                    // Unexpected content leaves the stored ids untouched
                    if (!d.contains("<")) {

                        // Both content checks return from inside the try, so the finally still
                        // closes the stream, but the CORE_ID fallback at the end of the method is
                        // skipped.
                        if (!d.contains("\u00bd")) {

                            String s;

                            int index1, index2, index3, index4, index5, index6;
                            int index7, index8, index9, index10, index11;

                            // Fields are separated by "|" and read by position; the first field is
                            // a format number, and only 1001 is understood.
                            index1 = d.indexOf("|", 0);
                            if (index1 > -1) {

                                s = d.substring(0, index1);
                                // This parse and the others below can throw NumberFormatException
                                // on non-numeric fields; only IOException is caught in this
                                // method.
                                int iVerNum = Integer.parseInt(s);

                                if (iVerNum == 1001) {

                                    // After the format number, index1 moves past its separator;
                                    // with "1001|555|x|2050|" index1 becomes 5, index2 is 8 and
                                    // CORE_ID becomes 555.
                                    index1++;
                                    index2 = d.indexOf("|", index1);
                                    s = d.substring(index1, index2);
                                    Core.CORE_ID = Long.parseLong(s);

                                    // the field after the id is skipped
                                    index2 = d.indexOf("|", index2 + 1) + 1;
                                    // Continuing the example, the skip step leaves index2 at 11,
                                    // the next separator is at 15, and LATEST_VERSION becomes
                                    // 2050.
                                    index3 = d.indexOf("|", index2);
                                    s = d.substring(index2, index3);
                                    Core.LATEST_VERSION = Integer.parseInt(s);

                                    // Each later field uses the same pattern: find the next
                                    // separator after the previous one, move the start one past
                                    // the old separator, and assign only when a separator was
                                    // found.
                                    index4 = d.indexOf("|", index3 + 1);
                                    index3 = index3 + 1;
                                    if (index4 > 0) {
                                        s = d.substring(index3, index4);
                                        Core.SERIES_LOG_VERSION = Integer.parseInt(s);
                                    }

                                    // Fields in order after LATEST_VERSION: series log version, DB
                                    // id, alert version, alert shown, new-game counter, then
                                    // eleven skipped fields and the two text fields.
                                    index5 = d.indexOf("|", index4 + 1);
                                    index4 = index4 + 1;
                                    if (index5 > 0) {
                                        s = d.substring(index4, index5);
                                        Core.DB_ID = Integer.parseInt(s);
                                    }

                                    index6 = d.indexOf("|", index5 + 1);
                                    index5 = index5 + 1;
                                    if (index6 > 0) {
                                        s = d.substring(index5, index6);
                                        Core.SERIES_ALERT_VERSION = Integer.parseInt(s);
                                    }

                                    index7 = d.indexOf("|", index6 + 1);
                                    index6 = index6 + 1;
                                    if (index7 > 0) {
                                        s = d.substring(index6, index7);
                                        Core.SERIES_ALERT_SHOWN = Integer.parseInt(s);
                                    }

                                    index8 = d.indexOf("|", index7 + 1);
                                    index7 = index7 + 1;
                                    if (index8 > 0) {
                                        s = d.substring(index7, index8);
                                        Core.NEW_GAME_CC = Integer.parseInt(s);
                                    }

                                    // skip the fields not used here
                                    index9 = d.indexOf("|", index8 + 1);
                                    // Together with the call above and the one below, eleven
                                    // separators are passed, so eleven fields after NEW_GAME_CC
                                    // are skipped and index9 lands on the start of the log text.
                                    index9 = d.indexOf("|", index9 + 1);
                                    index9 = d.indexOf("|", index9 + 1);
                                    index9 = d.indexOf("|", index9 + 1);
                                    index9 = d.indexOf("|", index9 + 1);
                                    index9 = d.indexOf("|", index9 + 1);
                                    index9 = d.indexOf("|", index9 + 1);
                                    index9 = d.indexOf("|", index9 + 1);
                                    index9 = d.indexOf("|", index9 + 1);
                                    index9 = d.indexOf("|", index9 + 1);
                                    // The +1 turns the position of the last skipped separator into
                                    // the start of SERIES_LOG_TEXT.
                                    index9 = d.indexOf("|", index9 + 1) + 1;
                                    index10 = d.indexOf("|", index9);
                                    if (index10 > 0) {
                                        Core.SERIES_LOG_TEXT = d.substring(index9, index10);
                                    }

                                    // The alert text is the field right after the log text and,
                                    // like it, is taken as raw text with no number parsing.
                                    index11 = d.indexOf("|", index10 + 1);
                                    index10 = index10 + 1;
                                    if (index11 > 0) {
                                        Core.SERIES_ALERT_TEXT = d.substring(index10, index11);
                                    }

                                    // A stored counter of 98 is reset to 0 in memory only; the
                                    // file itself is not rewritten here.
                                    if (Core.NEW_GAME_CC == 98) {
                                        Core.NEW_GAME_CC = 0;
                                    }
                                }
                            }

                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }

            }
        } catch (IOException ioe) {

        } finally {
            // Only the FileInputStream is closed; closing it releases the file, which is what the
            // reader chain was reading from.
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) { }
            }
        }

        // Runs when no cache was read or when its id was below 6; the replacement id is
        // getMillis()/100, at most 9,999,999.
        if (Core.CORE_ID < 6) {
            Core.CORE_ID = getMillis() / 100;
        }

    }

    /**
     * Shows a non-cancelable text dialog prefilled with iUN; Ok filters and checks the text and
     * saves it, and the field is refreshed later by loadUserName on focus.
     */
    private void requestUserName(String iUN) {


        AlertDialog.Builder builder;
        if (iAPI > 20) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("USERNAME");
        builder.setMessage("Enter username \n\nRules: 2-20 characters, " +
                "special characters and most common curse words will be removed.\n");
        builder.setCancelable(false);

        // The EditText is final so the anonymous click handler can read it; setLines(1) keeps a
        // one-line field.
        final EditText input = new EditText(this);
        builder.setView(input);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setLines(1);
        input.setText(iUN);
        input.setTextColor(Color.WHITE);

        // Ok is the only button, so each way out of the dialog goes through this filter; a
        // rejected name shows a POP notice and nothing is saved.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                if (input.getText() != null) {
                    String t = input.getText().toString();

                    // The final replaceAll keeps only Unicode letters and separator characters, so
                    // digits and punctuation are dropped too, for example "Sgt. Rock 42" becomes
                    // "Sgt Rock " with its trailing space.
                    t = t.replace("|", "").replace("'", "")
                            .replace("\\", "").replace("/", "")
                            .replace("&", "").replace("?", "")
                            .replaceAll("[^\\p{L}\\p{Z}]", "");

                    // Each filtered word is written with "z_" inserted and built by stripping it;
                    // String.replace is literal and case-sensitive, so only exact lowercase
                    // matches are replaced by the three-letter string.
                    String bad1 = "sz_hz_iz_t".replace("z_", "");
                    t = t.replace(bad1, "sss");

                    bad1 = "fz_uz_cz_k".replace("z_", "");
                    t = t.replace(bad1, "fff");

                    bad1 = "dz_az_mz_n".replace("z_", "");
                    t = t.replace(bad1, "ddd");

                    bad1 = "bz_iz_tz_cz_h".replace("z_", "");
                    t = t.replace(bad1, "bbb");

                    bad1 = "cz_rz_az_p".replace("z_", "");
                    t = t.replace(bad1, "ccc");

                    bad1 = "pz_iz_sz_s".replace("z_", "");
                    t = t.replace(bad1, "ppp");

                    bad1 = "dz_iz_cz_k".replace("z_", "");
                    t = t.replace(bad1, "ddd");

                    bad1 = "cz_oz_cz_k".replace("z_", "");
                    t = t.replace(bad1, "ccc");

                    bad1 = "pz_uz_sz_sz_y".replace("z_", "");
                    t = t.replace(bad1, "ppp");

                    bad1 = "az_sz_sz_hz_oz_lz_e".replace("z_", "");
                    t = t.replace(bad1, "aaa");

                    bad1 = "fz_az_g".replace("z_", "");
                    t = t.replace(bad1, "fff");

                    bad1 = "bz_az_sz_tz_az_rz_d".replace("z_", "");
                    t = t.replace(bad1, "bbb");

                    bad1 = "sz_lz_uz_t".replace("z_", "");
                    t = t.replace(bad1, "sss");

                    // These patterns are removed entirely instead of being replaced, which can
                    // shorten the name below the 2-character minimum.
                    t = t.replace("cz_uz_nz_t".replace("z_", ""), "");
                    t = t.replace("jz_ez_w".replace("z_", ""), "");
                    t = t.replace("Hz_iz_mz_mz_lz_ez_r".replace("z_", ""), "");
                    t = t.replace("fz_uz_hz_rz_ez_r".replace("z_", ""), "");
                    t = t.replace("nz_az_zz_i".replace("z_", ""), "");

                    // The remaining groups map more than one pattern onto the same three-letter
                    // replacement.
                    t = t.replace("hz_iz_tz_lz_ez_r".replace("z_", ""), "hhh");
                    t = t.replace("hz_oz_lz_oz_cz_az_uz_sz_t".replace("z_", ""), "hhh");

                    t = t.replace("cz_oz_vz_iz_d".replace("z_", ""), "cvd");
                    t = t.replace("cz_oz_rz_oz_nz_az_vz_iz_rz_uz_s".replace("z_", ""), "cvd");

                    t = t.replace("tz_rz_uz_mz_p".replace("z_", ""), "ttt");
                    t = t.replace("iz_sz_rz_az_ez_l".replace("z_", ""), "ttt");

                    // Length is checked after all filtering, so the 2 to 20 limit (both ends
                    // included) applies to what would be saved, spaces counted.
                    if (t.length() >= 2) {
                        if (t.length() <= 20) {

                            saveUserName(t);

                        } else {
                            POP("USERNAME\n\n" + "Too long username (over 20 characters).\n\n");
                        }
                    } else {
                        POP("USERNAME\n\n" + "Too short username (note: special characters are removed).\n\n");
                    }
                }
            }
        });

        builder.show();
    }

    /**
     * Starts Game directly when a name of two or more characters is present and opens the username
     * dialog otherwise; the default "NoName" name already passes the length test.
     */
    private void askForUsername() {

        String oNA;
        if (userName != null) {

            // The flag is set before startActivity so that the focus gain on return triggers the
            // Hall of Fame upload.
            if (userName.length() > 1) {
                GameWasStartedWhenReturningToMainForceUploadNewScoresToHOF = 1;
                startActivity(new Intent(this, Game.class));
                return;
            }

            oNA = userName;
        } else {
            // A null name, for example from an empty username file, prefills the dialog with the
            // placeholder "username".
            oNA = "username";
        }

        requestUserName(oNA);
    }

    /**
     * Overwrites username.txt with the name; null or empty input writes nothing, and a write error
     * is ignored.
     */
    private void saveUserName(String iUN) {

        if (iUN != null && iUN.length() > 0) {
            OutputStreamWriter out = null;
            try {
                // MODE_PRIVATE replaces any earlier content of the file instead of appending.
                out = new OutputStreamWriter(this.openFileOutput("username.txt", Context.MODE_PRIVATE));
                out.write(iUN);
            } catch (IOException ioe) {

            } finally {
                // flush then close run in finally, so the data is pushed out even when write threw
                // after opening.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) { }
                }
            }
        }

    }

    /**
     * The notice text is stored with "|" between characters; all of them are stripped before
     * display, so the shown text has none.
     */
    private void showOutOfDatePopup() {

        String oNA = "" +
                "\n" +
                "A| |N|E|W| |V|E|R|S|I|O|N| |I|S |A|V|A|I|L|A|B|L|E|!\n\n" +
                "T|h|i|s v|e|r|s|i|o|n| |o|f| |t|h|e| |g|a|m|e| |i|s| |c|o|n|s|i|d|e|r|a|b|l|y| |o|u|t|d|a|t|e|d|,| |a|n|d| |y|o|u| |h|a|v|e| |t|o| |u|p|d|a|t|e| |i|t| |b|e|f|o|r|e| |y|o|u| |c|a|n| |c|o|n|t|i|n|u|e| |p|l|a|y|i|n|g|.| |U|p|g|r|a|d|i|n|g| |i|s| |c|o|m|p|l|a|t|e|l|y| |f|r|ee|,| |a|n|d| |y|o|u| |c|a|n| |c|o|n|t|i|n|u|e| |t|he c|u|r|r|e|n|t s|a|v|e|d g|a|m|e n|o|r|m|a|l|l|y a|f|t|e|r|w|a|r|d|s.\n\n" +
                "S|i|n|c|e t|h|e|r|e is a f|i|e|r|c|e c|o|m|p|e|t|i|t|i|o|n b|e|t|w|e|e|n p|l|a|y|e|r|s f|o|r t|h|e t|o|p s|p|o|t|s |o|f t|h|e H|a|l|l o|f F|a|m|e, i|t w|o|u|l|d|n't b|e f|a|i|r i|f s|o|m|e u|s|e|d s|i|g|n|i|f|i|c|a|n|t|ly o|l|d|er v|e|r|s|i|o|ns (i|n w|h|i|c|h t|h|e c|a|m|p|a|i|g|n i|s n|o|t a|s f|i|n|e-t|u|n|e|d a|s i|n t|h|e l|a|t|e|s|t v|e|r|si|on|s|). In a|d|d|i|t|i|o|n, v|e|r|s|i|o|n c|o|n|s|i|s|t|e|n|c|e m|a|k|e|s m|a|i|nt|a|in|ing the a|pp |ea|si|e|r, a|n|d r|ed|u|c|e|s| |p|i|r|a|c|y.\n\n" +
                "S|o|r|r|y f|o|r a|n|y i|n|c|o|n|v|e|ni|e|n|ce t|h|i|s m|a|y |c|a|u|s|e|.\n\n" +
                "" +
                "";

        // Only the "|" characters are removed; letters, spaces and line breaks stay as written.
        oNA = oNA.replace("|", "");

        POP(oNA);
    }

    /**
     * Opens the Anyview activity with the text in the "iiString" extra.
     */
    private void POP(String iString) {

        // Null or empty text opens nothing, so callers can pass optional text without checking it
        // first.
        if (iString != null && iString.length() > 0) {
            Intent intent = new Intent(this, Anyview.class);
            intent.putExtra("iiString", iString);
            startActivity(intent);
        }
    }

    /**
     * Returns the current time in milliseconds reduced modulo 1,000,000,000, so the result always
     * fits in an int.
     */
    private int getMillis() {

        long timeMillis = System.currentTimeMillis();
        // Repeated subtraction yields the remainder, for example 5,000,123,456 loses 1,000,000,000
        // five times and gives 123,456.
        while (timeMillis > 999999999) {
            timeMillis = timeMillis - 1000000000;
        }
        // The value is below 1,000,000,000, under Integer.MAX_VALUE, so the cast keeps the number
        // unchanged.
        return (int) timeMillis;
    }

    /**
     * Installed version code, used for the out-of-date checks and the feedback mail.
     */
    private int getVersionCode() {

        // 0 is returned when the package lookup fails, which makes every gap test against
        // LATEST_VERSION as large as possible.
        int vCode = 0;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            vCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return vCode;
    }

    /**
     * Reads the first line of username.txt into userName; if the file cannot be opened the current
     * value is kept.
     */
    private void loadUserName() {

        FileInputStream fIn = null;
        InputStreamReader isr = null;
        String d;

        try {
            // On a first run the file is absent and openFileInput throws, so the default "NoName"
            // name stays.
            fIn = this.openFileInput("username.txt");
            if (fIn != null) {
                isr = new InputStreamReader(fIn);
                BufferedReader buffReader = new BufferedReader(isr, 4000);
                d = buffReader.readLine();
                // An empty file makes readLine return null, which is stored as is; askForUsername
                // treats a null name separately.
                userName = d;
            }
        } catch (IOException ioe) {

        } finally {
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) { }
            }
        }
    }

    /**
     * Opens the settings activity; settings are saved from Core in onDestroy.
     */
    private void showSettingsView() {

        startActivity(new Intent(this, SettingsView2.class));
    }

}
