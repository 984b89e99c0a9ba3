/*
 * Opens the guide menu from the main screen and checks what each of its buttons starts. Text
 * buttons open the Anyview pop-up with a string resource or the privacy policy. Link buttons start
 * a VIEW intent while a network is present, and show an internet-connection dialog once the
 * shadowed connectivity manager reports none. Every tap goes through MainTest.tap, so the looper
 * is idled and the started intent is taken from the shadow's queue.
 */
package com.galvozo.luzon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private Guidemenu guide;

    @Before
    public void openGuide() {
        // LATEST_VERSION is a static Core field, so it is set before Main starts instead of
        // keeping whatever an earlier test left there.
        Core.LATEST_VERSION = 0;
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The guide is built from the intent that the main screen's guide button started, so it
        // gets exactly the extras Main passes.
        guide = Robolectric.buildActivity(Guidemenu.class, MainTest.tap(main, R.id.main_guide_button)).setup().get();
    }

    @Test
    public void textButtonsShowTheirTextsInAnyview() {
        assertEquals(guide.getString(R.string.guide_text), shown(R.id.guide_text_button));
        assertEquals(guide.getString(R.string.guide_terms), shown(R.id.guide_ut_button));
        assertEquals(guide.getString(R.string.guide_battlesupport), shown(R.id.guide_battletext_button));
        assertTrue(shown(R.id.privacypolicy).startsWith("PRIVACY POLICY\n\nThis privacy policy governs"));
    }

    @Test
    public void linksOpenWhenOnlineAndDialogWhenOffline() {
        assertEquals("https://www.gamesite.example/faq.html", link(R.id.guide_faq));
        assertEquals("https://gamesite.example/battlesupport.png", link(R.id.guide_battlesupport_button));
        assertEquals("https://www.facebook.com/example.page/", link(R.id.main_fb_button));

        // With no active network info the app sees itself as offline, so each link button must
        // start nothing and open a dialog instead.
        shadowOf((ConnectivityManager) guide.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.guide_faq, R.id.guide_battlesupport_button, R.id.main_fb_button}) {
            // Reset on each pass so getLatestAlertDialog returns this button's dialog, not the one
            // from the previous pass.
            ShadowAlertDialog.reset();
            assertNull(MainTest.tap(guide, id));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Internet connection", shadowOf(dialog).getTitle().toString());
        }
    }

    /**
     * Returns the text that the tapped button hands to the pop-up; shownText fails if the started
     * screen is not Anyview.
     */
    private String shown(int id) {
        return MainTest.shownText(MainTest.tap(guide, id));
    }

    /**
     * Returns the address of the VIEW intent the tap started; a tap that starts nothing gives null
     * here and throws, which is why the offline loop taps directly.
     */
    private String link(int id) {
        Intent view = MainTest.tap(guide, id);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }
}
