/*
 * Drives the main screen under Robolectric and holds the helpers that the other tests of the
 * package share. Each test starts Main from a fresh controller, taps views, idles the main looper
 * so posted work runs, then reads the intent the activity started. Pop-ups are Anyview screens
 * whose text is carried in the iiString extra, and dialogs are read back through
 * ShadowAlertDialog. Covered are the headline and version line, the path from Play into the game,
 * its settings and unit list, username entry, the change log's minimum view time and the feedback
 * email.
 */
package com.galvozo.luzon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void openMain() {
        Core.LATEST_VERSION = 0;
        // Settings fields are static, so the minimum view time is fixed here; the change-log test
        // idles the looper just past it before the tap that closes the screen.
        Settings.anyViewMinViewTime = 800;
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
    }

    @Test
    public void startShowsHeadlineAndVersionLine() {
        assertEquals("\nBATTLE OF LUZON 1945\n", text(main, R.id.main_headline));
        String version = text(main, R.id.main_version);
        // With no username file yet the name after @ is NoName followed by digits; the pattern
        // allows any run of spaces between the three parts.
        assertTrue(version, version.matches("v1\\.6\\.1\\.0 +@NoName\\d+ +\\(tap to change\\)"));
        assertTrue(main.findViewById(R.id.main_play).isEnabled());
    }

    @Test
    public void playOpensGameWhichOpensSettingsAndUnitList() {
        Intent play = tap(main, R.id.main_play);
        ActivityController<Game> game = Robolectric.buildActivity(Game.class, play).setup();
        // The game screen's buttons are found by their text, since they are built in code and have
        // no ids.
        assertEquals(SettingsView.class.getName(), tapLabel(game.get(), "SETTINGS").getComponent().getClassName());

        Intent units = tapLabel(game.get(), "UNITS");
        AnyList anyList = Robolectric.buildActivity(AnyList.class, units).setup().get();
        ListView list = anyList.getListView();
        // performItemClick needs a row view, so the adapter builds the first row directly; Game
        // lists that unit with a bracketed place after it, yet gUID must hold the bare name.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("US Infantry Division", Core.gUID);
        assertTrue(anyList.isFinishing());

        // Pausing and resuming runs onResume again, which rereads Core.gUID into the unit line;
        // without it the line still shows the value from creation.
        game.pause().resume();
        assertFalse(labelled(game.get(), "Unit: US Infantry Division").isEmpty());
    }

    @Test
    public void usernameIsCleanedSavedAndShown() throws Exception {
        AlertDialog dialog = usernameDialog("Tank_99 crap");
        assertEquals("USERNAME", shadowOf(dialog).getTitle().toString());
        // The underscore and digits are removed and the second word is replaced by ccc before the
        // name is written to username.txt.
        assertEquals("Tank ccc", new String(Files.readAllBytes(new File(main.getFilesDir(), "username.txt").toPath())));
        // The version line is read only after window focus is delivered, the event after which the
        // new name is expected there.
        controller.windowFocusChanged(true);
        assertTrue(text(main, R.id.main_version).endsWith("@Tank ccc"));
    }

    @Test
    public void usernameTooShortOrTooLongGivesPopUpAndSavesNothing() {
        usernameDialog("7!");
        // Each rejected name, here two characters and then 21 letters, starts an Anyview pop-up
        // instead of saving.
        assertTrue(shownText(shadowOf(main).getNextStartedActivity()).startsWith("USERNAME\n\nToo short username"));
        usernameDialog("Abcdefghijklmnopqrstu");
        assertTrue(shownText(shadowOf(main).getNextStartedActivity()).startsWith("USERNAME\n\nToo long username"));
        // Neither rejected name may leave a username file behind.
        assertFalse(new File(main.getFilesDir(), "username.txt").exists());
    }

    @Test
    public void changeLogShowsInAnyviewWhichClosesAfterMinimumViewTime() {
        Intent log = tap(main, R.id.main_recentchanges);
        Anyview anyview = Robolectric.buildActivity(Anyview.class, log).setup().get();
        TextView shown = anyview.findViewById(R.id.anyview_text);
        assertTrue(shown.getText().toString().startsWith("CHANGE LOG & CAMPAIGN NOTES\n\nv1.6.1"));

        shown.performClick();
        assertFalse(anyview.isFinishing());
        // Idling the looper one millisecond past the minimum view time advances Robolectric's
        // clock, so the second tap is allowed to close the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.anyViewMinViewTime + 1));
        shown.performClick();
        assertTrue(anyview.isFinishing());
    }

    @Test
    public void sendFeedbackStartsEmailOrGivesPopUpWithoutEmailApp() {
        Intent email = sendFeedback();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@wargames.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback: Luzon 1945 (full)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body ends with the version as bare digits, 1610 for v1.6.1.0.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nv1610"));

        // checkActivities(true) makes starting an activity that no app handles throw, so the send
        // fails and the app falls back to its Anyview pop-up.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent popUp = sendFeedback();
        assertEquals("EMAIL\n\nThere are no email clients installed on your device.", shownText(popUp));
    }

    /**
     * Opens the developer dialog, presses its positive button and returns the screen that started;
     * the tap itself must start nothing, because the dialog comes first.
     */
    private Intent sendFeedback() {
        assertNull(tap(main, R.id.main_developer));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("MEET THE DEVELOPER", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Opens the username dialog from the version line, types the name and confirms; the cast
     * requires the dialog's view to be the EditText itself.
     */
    private AlertDialog usernameDialog(String name) {
        tap(main, R.id.main_version);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** waits until the tasks that the app started have run: AsyncTask runs them one after another */
    static void waitForTasks() throws Exception {
        // A no-op task on the serial executor finishes only after every task queued before it; get
        // throws a TimeoutException after 60 seconds instead of blocking a hung test.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(60, TimeUnit.SECONDS);
    }

    /** taps the view and returns the intent of the screen that it started, or null */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling first lets click work posted to the main looper run, so the activity it starts is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent from the shadow's queue, so a second call
        // returns the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Taps the first view whose text contains the label and returns the started intent; unlike tap
     * it does not idle the looper, and an absent label makes get(0) throw.
     */
    static Intent tapLabel(Activity activity, String label) {
        labelled(activity, label).get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static ArrayList<View> labelled(Activity activity, String label) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case, anywhere in
        // the window's view tree.
        activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the text of the pop-up (Anyview) that the intent opens */
    static String shownText(Intent intent) {
        // A null intent throws here, and any screen other than Anyview fails the test.
        assertEquals(Anyview.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("iiString");
    }
}
