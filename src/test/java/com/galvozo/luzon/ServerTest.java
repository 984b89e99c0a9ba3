/*
 * Runs the app against a local GameServer that answers version files from a temporary folder and
 * keeps Hall of Fame entries and result reports in memory. Each test clears the static Core
 * fields, starts Main or the update task, waits on the AsyncTask serial executor for the network
 * work, then checks Core, the files in the app's storage and what the server kept. Covered are the
 * version check and its saved copy in battlexy.txt, the out-of-date message and Play lock, Hall of
 * Fame upload and download, the end-of-game report, and a start while the server is down.
 */
package com.galvozo.luzon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Files written here are what the server answers under /versions/; the rule gives each test a
     * new, empty folder.
     */
    @Rule
    public TemporaryFolder versions = new TemporaryFolder();
    private GameServer server;
    private Context app;

    @Before
    public void startServer() throws Exception {
        // Lets any task still queued from an earlier test finish before the addresses and counters
        // below are changed.
        MainTest.waitForTasks();
        // Port 0 takes a free loopback port, and url() reads the chosen one back.
        server = new GameServer(versions.getRoot(), 0);
        Core.HUB_URL = Core.STATS_URL = server.url();
        // Every server-fed Core field is cleared, so each test starts as if nothing had been
        // downloaded; DB_ID 0 makes a download start from the first entry.
        Core.LATEST_VERSION = Core.SERIES_LOG_VERSION = Core.SERIES_ALERT_VERSION = Core.DB_ID = 0;
        Core.SERIES_LOG_TEXT = Core.SERIES_ALERT_TEXT = "";
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        // Waits for the app's tasks before stopping, so none of their requests is cut off during
        // teardown.
        MainTest.waitForTasks();
        server.stop();
    }

    @Test
    public void versionCheckSavesBattlexyWhichMainReadsBack() throws Exception {
        serveVersionFiles("1650");
        // With DB_ID 12 and no entries kept, the download returns no lines, so 12 survives into
        // the saved file.
        Core.DB_ID = 12;
        openMain();
        assertTrue(file("battlexy.txt").exists());

        // Clearing Core again means DB_ID can come back as 12 only from battlexy.txt, since the
        // server still keeps no entries.
        Core.LATEST_VERSION = Core.SERIES_LOG_VERSION = Core.SERIES_ALERT_VERSION = Core.DB_ID = 0;
        Core.SERIES_LOG_TEXT = Core.SERIES_ALERT_TEXT = "";
        Main main = openMain();
        assertEquals(1650, Core.LATEST_VERSION);
        assertEquals(7, Core.SERIES_LOG_VERSION);
        assertEquals(12, Core.DB_ID);
        assertEquals(3, Core.SERIES_ALERT_VERSION);
        assertEquals("Log one##Log two", Core.SERIES_LOG_TEXT);
        assertEquals("Alert text", Core.SERIES_ALERT_TEXT);
        assertTrue(MainTest.text(main, R.id.main_msg).contains("latest version (v1650)"));
        assertFalse(read("battlexy.txt").contains("null")); // the message lines that the file lacks
    }

    @Test
    public void outOfDateMessageAboveOneVersionAndPlayDisabledAboveSeventeen() throws Exception {
        Core.DB_ID = 12;
        // No version files are served, so the value set here stands; 1611 is one above the app's
        // 1610 and gives an empty message.
        Core.LATEST_VERSION = 1611;
        Main main = openMain();
        assertEquals("", MainTest.text(main, R.id.main_msg));

        // Deleting it stops the next start from reading 1611 back over the value set below.
        file("battlexy.txt").delete(); // saved by the first start, with 1611
        // 1612 is two above 1610: the message appears, but Play stays enabled and no pop-up
        // starts.
        Core.LATEST_VERSION = 1612;
        main = openMain();
        assertTrue(MainTest.text(main, R.id.main_msg).contains("(v1612)"));
        assertTrue(main.findViewById(R.id.main_play).isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());

        file("battlexy.txt").delete();
        // 1628 is eighteen above 1610, past the limit of seventeen, so Play is disabled and
        // relabelled and the new-version pop-up starts.
        Core.LATEST_VERSION = 1628;
        main = openMain();
        assertFalse(main.findViewById(R.id.main_play).isEnabled());
        assertEquals("P L A Y\n(out of date)\n(please update)", MainTest.text(main, R.id.main_play));
        assertTrue(MainTest.shownText(shadowOf(main).getNextStartedActivity()).contains("A NEW VERSION IS AVAILABLE!"));
    }

    @Test
    public void versionLineNotThreeToFiveCharactersStopsTheUpdate() throws Exception {
        // A two-character and a six-character line both fall outside three to five characters, so
        // the update must change no Core field and save no file.
        for (String line : new String[]{"16", "161000"}) {
            serveVersionFiles(line);
            // get blocks until the task's background work is done, so its effects can be checked
            // straight away.
            new UpdateSYS().execute(app).get();
            assertEquals(0, Core.LATEST_VERSION);
            assertEquals("", Core.SERIES_LOG_TEXT);
            assertFalse(file("battlexy.txt").exists());
        }
    }

    @Test
    public void failedDownloadKeepsVersionsAndShownAlertAndTriesTheLogTextAgain() throws Exception {
        // The first update stores alert version 3 and log version 7.
        serveVersionFiles("1650");
        new UpdateSYS().execute(app).get();
        Core.SERIES_ALERT_SHOWN = 1;
        new File(versions.getRoot(), "series-alert-version.txt").delete();
        new File(versions.getRoot(), "series-log.txt").delete();
        // With the alert-version and log files gone and the series version raised to 8, the failed
        // downloads keep alert version 3 and shown flag 1, and the log version stays 7 because its
        // text could not be fetched.
        serve("series-version.txt", "8");
        new UpdateSYS().execute(app).get();
        assertEquals(3, Core.SERIES_ALERT_VERSION);
        assertEquals(1, Core.SERIES_ALERT_SHOWN);
        assertEquals(7, Core.SERIES_LOG_VERSION);

        // Once the log text is served again, the next update takes version 8 with it, so a failed
        // log download is tried again instead of skipped.
        serve("series-log.txt", "Log three");
        new UpdateSYS().execute(app).get();
        assertEquals(8, Core.SERIES_LOG_VERSION);
        assertEquals("Log three", Core.SERIES_LOG_TEXT);
    }

    @Test
    public void downloadedSeriesLogShowsInDeveloperLog() throws Exception {
        // The served log has ## between its parts, and the developer log shows each ## as a blank
        // line.
        serveVersionFiles("1610");
        Core.DB_ID = 12;
        Main main = openMain();
        Guidemenu guide = Robolectric.buildActivity(Guidemenu.class, MainTest.tap(main, R.id.main_guide_button)).setup().get();
        assertEquals("DEVELOPER LOG\n\nLog one\n\nLog two", MainTest.shownText(MainTest.tap(guide, R.id.guide_log)));
    }

    @Test
    public void hallOfFameSyncUploadsOwnEntryAndKeepsDownloadedEntriesOnce() throws Exception {
        // Each request to the update path adds one entry, so the two calls below make ids 1 and 2
        // hold the same entry.
        String others = "/HOF/hof_update.php?TC=28&VP=205&ES=400&SR=0&TR=13887&VPL=0&PVM=2026-12-01"
                + "&UN=Other+Player&VH=1003&VA=1610&CI=5&FP=3&PT=100&FUEL=0&GI=46";
        request(others);
        request(others);
        // The own row has HBS 0 before Main opens; the sync uploads it as the third entry and
        // rewrites HBS as 1.
        write("hof.txt", "|1003|30|200|500|0|0|0|1610|3|100|0|2026-11-01|Own Name|\n");
        openMain();

        List<Map<String, String>> entries = server.entries();
        assertEquals(3, entries.size());
        assertEquals("Own Name", entries.get(2).get("UN"));
        // TR is TC plus 13254 plus VP plus ES: 30 + 13254 + 200 + 500 = 13984, and the other
        // entry's 13887 fits the same sum, 28 + 13254 + 205 + 400.
        assertEquals(String.valueOf(30 + 13254 + 200 + 500), entries.get(2).get("TR"));
        // DB_ID ends at 3, the id of the last entry the download returned, the own upload
        // included.
        assertEquals(3, Core.DB_ID);

        String saved = read("hof.txt");
        assertTrue(saved, saved.contains("|1003|30|200|500|0|0|1|1610|3|100|0|2026-11-01|Own Name|\n"));
        // split with limit -1 keeps trailing empty parts, so parts minus one counts occurrences:
        // each name is saved once, though the other entry was downloaded twice and the own entry
        // came back from the server.
        assertEquals(1, saved.split("Own Name", -1).length - 1);
        assertEquals(1, saved.split("Other Player", -1).length - 1);

        // A fresh Hall of Fame screen reads the merged file; encounters 040 is ES 400 divided by
        // ten.
        Hof hof = Robolectric.buildActivity(Hof.class).setup().get();
        assertTrue(MainTest.text(hof, R.id.hof_content).contains("\n001:028:040:100%  2026-12  Other Player"));
    }

    @Test
    public void hallOfFameDownloadSkipsALineWithAMissingNumberAndKeepsTheNext() throws Exception {
        // Omits TR, VH, CI, FUEL and GI, which download lines never carry.
        String entry = "/HOF/hof_update.php?TC=28&VP=205&ES=400&SR=0&VPL=0&PVM=2026-12-01"
                + "&UN=Other+Player&VA=1610&FP=3&PT=100";
        // The first entry has an empty VP, so its download line has an empty number field; the app
        // must skip it, still take entry 2 and set DB_ID to 2.
        request(entry.replace("VP=205", "VP="));
        request(entry);
        openMain();

        assertEquals(2, Core.DB_ID);
        assertEquals(1, read("hof.txt").split("Other Player", -1).length - 1);
    }

    @Test
    public void endInGameReportsResult() throws Exception {
        // The FU_ fields feed the end report; the expected query sends them as TC, VP, AR, VA1,
        // VA2, VA3 and TY, in that order.
        Core.DB_ID = 12;
        Core.FU_TUC = 31;
        Core.FU_VP = 205;
        Core.FU_AREA = 4;
        Core.FU_VAL1 = 1;
        Core.FU_VAL2 = 2;
        Core.FU_VAL3 = 3;
        Core.FU_TYPE = 0;
        Intent play = MainTest.tap(openMain(), R.id.main_play);
        Game game = Robolectric.buildActivity(Game.class, play).setup().get();
        MainTest.tapLabel(game, "END");
        assertTrue(game.isFinishing());
        // END starts the report task and finishes the game at once, so the task is waited for
        // before the server's reports are read.
        MainTest.waitForTasks();
        assertEquals(Arrays.asList("TC=31&VP=205&AR=4&VA1=1&VA2=2&VA3=3&TY=0&GI=46"), server.reports());
    }

    @Test
    public void withServerStoppedMainOpensAndSavedScoresAndVersionStay() throws Exception {
        serveVersionFiles("1650");
        String entry = "|1003|30|200|500|0|0|1|1610|3|100|0|2026-11-01|Own Name|\n";
        write("hof.txt", entry);
        openMain();
        // With the server stopped, every request of the next start fails.
        server.stop();

        // Core is cleared, so the values checked afterwards can come only from the files saved on
        // the first start.
        Core.LATEST_VERSION = 0;
        Core.SERIES_LOG_TEXT = "";
        Main main = openMain();
        assertTrue(MainTest.text(main, R.id.main_version).startsWith("v1.6.1.0"));
        assertEquals(1650, Core.LATEST_VERSION);
        // The failed start leaves the saved Hall of Fame file unchanged.
        assertEquals(entry, read("hof.txt"));
        String battlexy = read("battlexy.txt");
        // battlexy.txt keeps its fields between bars, among them the version and the raw ## log
        // text.
        assertTrue(battlexy, battlexy.contains("|1650|") && battlexy.contains("|Log one##Log two|"));
    }

    private void serveVersionFiles(String latest) throws IOException {
        serve("luz_ver.txt", latest);
        serve("luz_msg.txt", "Message one\nMessage | two");
        serve("series-version.txt", "7");
        serve("series-log.txt", "Log one##Log two");
        serve("series-alert-version.txt", "3");
        serve("series-alert-text.txt", "Alert text");
    }

    /** opens the main screen and waits for the tasks that it starts */
    private Main openMain() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        MainTest.waitForTasks();
        return main;
    }

    /**
     * Calls the server directly; the update path answers with the body ok.
     */
    private void request(String path) throws IOException {
        try (InputStream answer = new URL(server.url() + path).openStream()) {
            assertEquals("ok", new String(answer.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * serve writes into the server's folder and write into the app's files directory; they are
     * separate places.
     */
    private void serve(String name, String content) throws IOException {
        Files.write(new File(versions.getRoot(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private void write(String name, String content) throws IOException {
        Files.write(file(name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The app's private files directory holds battlexy.txt and hof.txt.
     */
    private File file(String name) {
        return new File(app.getFilesDir(), name);
    }
}
