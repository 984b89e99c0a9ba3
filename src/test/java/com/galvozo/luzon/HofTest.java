/*
 * Writes a Hall of Fame file into the app's private storage, opens the Hall of Fame from the main
 * screen and checks the text it shows. Scores are grouped by difficulty with the normal level
 * first and ranked within each group, and some rows are left out. A tap on the content closes the
 * screen. With no file only the heading and a no-scores line appear.
 */
package com.galvozo.luzon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HofTest {

    @Before
    public void noSyncOnStart() {
        Core.LATEST_VERSION = 0;
        // DB_ID holds the id of the last Hall of Fame entry downloaded, as ServerTest's sync test
        // shows by expecting it to equal the server's entry count.
        Core.DB_ID = 9;
    }

    // |1003|TC|VP|ES|SR|DL|HBS|VA|FP (difficulty)|PT (units-%)|LO|PVM (date)|UN|
    private static final String SCORES = ""
            + "|1003|30|200|500|0|0|1|1610|3|100|0|2026-11-01|Alpha|\n"
            + "|1003|25|210|100|0|0|1|1610|3|75|0|2026-10-02|Bravo|\n"
            + "|1003|25|220|900|0|0|1|1610|3|42|0|2026-09-03|Charlie|\n"
            + "|1003|20|230|300|0|0|1|1610|5|100|0|2026-08-04|Delta|\n"
            + "|1003|9|240|300|0|0|1|1610|3|100|0|2026-07-05|Echo|\n"
            + "|1003|40|99|300|0|0|1|1610|3|100|0|2026-06-06|Foxtrot|\n"
            + "|1003|11|250|300|0|0|1|1458|3|100|0|2026-05-07|Golf|\n";

    @Test
    public void hallOfFameSortsGroupsAndFiltersScores() throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("hof.txt", Context.MODE_PRIVATE)) {
            out.write(SCORES.getBytes());
        }
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Hof hof = Robolectric.buildActivity(Hof.class, MainTest.tap(main, R.id.main_hof_button)).setup().get();
        String shown = MainTest.text(hof, R.id.hof_content);

        // the normal level first, with the average turns of the scores of supported versions
        int normal = shown.indexOf("::::Rank:Turns:Enc:Units-%:AVG-turns:" + (30 + 25 + 25 + 20 + 9 + 40) / 6 + "::::");
        // Rows read rank, turns, encounters, units-% and the year and month of PVM; the encounter
        // column shows ES divided by ten, so 900 gives 090, 100 gives 010 and 500 gives 050.
        int charlie = shown.indexOf("\n001:025:090:100%  2026-09  Charlie");
        int bravo = shown.indexOf("\n002:025:010:075%  2026-10  Bravo");
        int alpha = shown.indexOf("\n003:030:050:100%  2026-11  Alpha");
        int veryHard = shown.indexOf("VERY HARD");
        int delta = shown.indexOf("\n001:020:030:100%  2026-08  Delta");
        // The header average takes all six scores of version 1610, Echo and Foxtrot included, so
        // it is 149 / 6 = 24 by integer division; normal > 0 also fails when the header is missing
        // and indexOf gives -1.
        assertTrue(shown, normal > 0 && normal < charlie && charlie < bravo && bravo < alpha && alpha < veryHard && veryHard < delta);
        // Echo (9 turns) and Foxtrot (VP 99) count toward the average above but get no row, and
        // Golf (version 1458) counts toward neither.
        assertFalse(shown.contains("Echo") || shown.contains("Foxtrot") || shown.contains("Golf"));

        hof.findViewById(R.id.hof_content).performClick();
        assertTrue(hof.isFinishing());
    }

    @Test
    public void noFileGivesNoScoresAvailable() {
        // No intent is passed and no hof.txt is written in this test, so the content must begin
        // with the heading followed by the no-scores line.
        Hof hof = Robolectric.buildActivity(Hof.class).setup().get();
        String shown = MainTest.text(hof, R.id.hof_content);
        assertEquals(0, shown.indexOf("HALL OF FAME: BATTLE OF LUZON 1945\n\nNo scores available."));
    }
}
