/*
 * Shows a fullscreen list of display and gameplay options and lets the user step through them.
 * Each option is a static field on Settings, and this screen only reads and writes those fields.
 * onCreate finds each row's view, sets its text white or grey by whether the value counts as off,
 * and builds its label with small formatting helpers. onClick advances the tapped option's value
 * through a fixed cycle, redraws only that row, bumps Core.UNSAVED_DATA_IN_SETTINGS and ends with
 * Core.SET.saveSettings(this, Core.HEXX). onPause and onDestroy repeat that save call. Each label
 * is written in both onCreate and onClick, so the two copies must be kept matching by hand.
 */
package com.galvozo.luzon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * The activity is its own click listener, so the single onClick below handles every option row.
 * onCreate registers it on each view one by one, and a row with no setOnClickListener call there
 * would never reach onClick.
 */
public class SettingsView extends Activity implements View.OnClickListener {

    /**
     * A TextView rather than a Button, but it is registered with the same listener. Tapping it
     * steps Settings.foSize just like the button rows.
     */
    private TextView titleFontSize;
    /**
     * Each button reference is filled once in onCreate by findViewById and read again in onClick
     * to rewrite the label of the option just changed. The fields stay null until onCreate has
     * run, so onClick depends on running after it, which Android's lifecycle gives for a visible
     * activity.
     */
    private Button bScaO;
    private Button bSelUSize;
    private Button bMMT;
    private Button bCiI;
    private Button bSkSi;
    private Button bSkTr;
    private Button bWSNegMP;
    private Button bWSMoCoPro;
    private Button bFatPer;
    private Button bNegMP;
    private Button bUnNo;
    private Button bAni;
    private Button bAuto;
    private Button bUSEL;
    private Button bARD;
    private Button bMON;
    private Button bDaD;
    private Button bMarkSi;
    private Button bPR_MMAP;
    private Button bMiHo;
    private Button bRiC;
    private Button bWhM;
    private Button bGeRa;
    private Button bIcS;
    private Button bArr;
    private Button bArrSize;
    private Button bBGP;
    private Button bHpMpAlpha;
    private Button bUNS;
    private Button bFaL;
    private Button bFoSwaHo;
    private Button bMoO;
    private Button bClo;
    private Button bCen;
    private Button bTer;
    private Button bRiY;
    private Button bMMS;
    private Button bTacL;
    private Button bBat;
    private Button bBor;
    private Button bSCC;
    private Button bMoBa;
    private Button bRoMar;
    private Button bCiMar;
    private Button bORD;
    private Button bBom;
    private Button bUnitShadow;
    private Button bGeHQ;
    /**
     * Unlike most rows, this one's text color is never switched to grey. Zero selects the
     * changing-color mode rather than an off state, so every value is a real choice.
     */
    private Button nHPCW;
    private Button bMoMa;
    private Button bRed;
    private Button bMiRA;

    /**
     * Makes the same save call as onPause and the end of onClick. Whatever Settings holds when the
     * screen is torn down is passed to Core.SET.saveSettings before the superclass finishes
     * destruction.
     */
    @Override
    protected void onDestroy() {
        Core.SET.saveSettings(this, Core.HEXX);

        super.onDestroy();
    }

    /**
     * Saving here as well as in onDestroy matters because Android may end a paused activity's
     * process without ever calling onDestroy. Without this call, changes made just before leaving
     * the screen could depend on that later callback.
     */
    @Override
    protected void onPause() {
        Core.SET.saveSettings(this, Core.HEXX);
        super.onPause();

    }


    /**
     * Builds every option row from the current Settings values and changes none of them. The order
     * of rows in this method does not set the on-screen order, which comes from the settingsview
     * layout. Only the calls on each row's own view decide how it looks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after content has been added. The fullscreen flag hides the
        // status bar while this screen is open.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsview);

        // Most rows follow one pattern. Set white text, then replace it with grey (150,150,150)
        // when the value is below 1, so white reads as on and grey as off or zero. unitshadow runs
        // 0 to 5, and getStrength shows 0 as OFF.
        bUnitShadow = findViewById(R.id.unitshadow);
        bUnitShadow.setOnClickListener(this);
        bUnitShadow.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.unitshadow < 1) {
            bUnitShadow.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bUnitShadow.setText("+ Shadow on units: " + getStrength(Settings.unitshadow)
                + "\n   (turn OFF for ancient devices)");

        // A two-state option. onClick toggles it between 0 and 1, and onOff prints ON for any
        // value of 1 or more, so a stored 1 shows " ON".
        bFatPer = findViewById(R.id.fatigue_percent);
        bFatPer.setOnClickListener(this);
        bFatPer.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.fatiguePer < 1) {
            bFatPer.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bFatPer.setText("+ Show Red Fatigue Number " + onOff(Settings.fatiguePer)
                + "\n   (instead of red FA-marker)\n   (when fatigue over set limit)" +
                "\n   (Red XX-marker if 100%)");

        // Off is stored as -123 rather than 0 by onClick. Both the grey test (below 1) and onOff
        // treat every value under 1 as off, so -123 and 0 look the same here.
        bFoSwaHo = findViewById(R.id.foswaho);
        bFoSwaHo.setOnClickListener(this);
        bFoSwaHo.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.FoSwaHo < 1) {
            bFoSwaHo.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bFoSwaHo.setText("+ Use |||, ==, HO markers " + onOff(Settings.FoSwaHo)
                + "\n   (Forest, Swamp, Hospital)");


        // Uses the same -123 off value as FoSwaHo. The grey test and onOff only check for values
        // below 1, so the exact off value does not matter to this row.
        bMiHo = findViewById(R.id.minimaphospitals);
        bMiHo.setOnClickListener(this);
        bMiHo.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.minimaphospitals < 1) {
            bMiHo.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bMiHo.setText("+ Draw Hospitals " + onOff(Settings.minimaphospitals)
                + "\n   (only affects what is drawn on minimap)");

        // A five-level option with 0 as off. getStrength turns 1 to 5 into Weakest to Strongest,
        // so a value of 3 shows "Medium" in white.
        bMMT = findViewById(R.id.minimapterrain);
        bMMT.setOnClickListener(this);
        bMMT.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.minimapTerrain < 1) {
            bMMT.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bMMT.setText("+ Show Terrains on minimap: " + getStrength(Settings.minimapTerrain) +
                "\n   (different shade, green forest etc)");

        // A plain two-state option. onClick flips it between 0 and 1.
        bMiRA = findViewById(R.id.minirails);
        bMiRA.setOnClickListener(this);
        bMiRA.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.miniRails < 1) {
            bMiRA.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bMiRA.setText("+ Include roads-railways " + onOff(Settings.miniRails) +
                "\n   (black lines on minimap)");

        // No grey state. arrowSize runs from -2 to 3 through onClick, every value is a size, and
        // it is printed as a raw number, so 0 shows as "0".
        bArrSize = findViewById(R.id.arrowsize);
        bArrSize.setOnClickListener(this);
        bArrSize.setTextColor(Color.argb(255, 255, 255, 255));
        bArrSize.setText("+ Arrow Size: " + Settings.arrowSize + "\n   (zero: the old default, -2 - 3)");


        // Zero selects the changing-color text, while 1 to 5 show a brightness of hpColorWhite
        // times 20; for example, 3 gives "White 60% brightness". The two conditions cover every
        // int between them, so exactly one of them sets the text.
        nHPCW = findViewById(R.id.hp_color_or_white);
        nHPCW.setOnClickListener(this);
        nHPCW.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.hpColorWhite < 1) {
            nHPCW.setText("+ HP marker: Changing Color" +
                    "\n   (Green=high HP, yellow=medium HP, red=low HP)");
        }
        if (Settings.hpColorWhite > 0) {
            int WhiteV = Settings.hpColorWhite * 20;
            nHPCW.setText("+ HP marker: White " + WhiteV + "% brightness" +
                    "\n   (White background which never changes)");
        }

        // Stored as 0 or 1. onClick turns 1 into 0 and any other value into 1.
        bBom = findViewById(R.id.bombarddialog);
        bBom.setOnClickListener(this);
        bBom.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.bombard < 1) {
            bBom.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bBom.setText("+ Bombard dialog:" + onOff(Settings.bombard)
                + "\n   (shows air force, artillery, etc)" +
                "\n   (bombardment, barrage dialog)");

        bMoMa = findViewById(R.id.mostmarkers);
        bMoMa.setOnClickListener(this);
        bMoMa.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.mostMarkers < 1) {
            bMoMa.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bMoMa.setText("+ ** Markers: " + onOff(Settings.mostMarkers)
                + "\n   (unit with most/least battles)");

        // Both values are modes rather than on and off, so the text stays white. As with the HP
        // row, the pair of conditions covers every int, so exactly one label is written.
        bORD = findViewById(R.id.unitselection);
        bORD.setOnClickListener(this);
        bORD.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.unitSelection > 0) {
            bORD.setText("+ Unit selection: Loop nearby units" +
                    "\n   (until all are marked done)");
        }
        if (Settings.unitSelection < 1) {
            bORD.setText("+ Unit selection: Loop all units" +
                    "\n   (until all are marked done)");
        }

        // onClick only lets this run 0 and 1, with 1 showing ON and 0 greyed out.
        bMoO = findViewById(R.id.moveover);
        bMoO.setOnClickListener(this);
        bMoO.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.moveOver < 1) {
            bMoO.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bMoO.setText("+ Confirm moving unit over unit: "
                + onOff(Settings.moveOver)
                + "\n   (confirm moving into a hexagon)" +
                "\n   (which already has units in it)");

        // Here the grey test is an exact match on -123, the off value onClick stores. onOff
        // separately prints OFF for any value below 1.
        bPR_MMAP = findViewById(R.id.pr_mmap);
        bPR_MMAP.setOnClickListener(this);
        bPR_MMAP.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.PR_MMAP == -123) {
            bPR_MMAP.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bPR_MMAP.setText("+ AI movement phase: Show minimap "
                + onOff(Settings.PR_MMAP)
                + "\n   (if animation lags turn OFF to boost performance)");

        // A five-level option with 0 as off, printed through getStrength. The label itself says a
        // restart is needed for the change to take effect.
        bUNS = findViewById(R.id.unseen);
        bUNS.setOnClickListener(this);

        bUNS.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.unseen < 1) {
            bUNS.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bUNS.setText("+ Intensity of Black cloud: " + getStrength(Settings.unseen) +
                "\n   (ON: shown on unseen enemy area)" +
                "\n   (OFF: unseen area is just darkened)" +
                "\n   (requires restarting the app)");


        // Printed as a raw number in the range 1 to 5 that onClick keeps it in. There is no grey
        // state, because every size is a valid choice.
        bSelUSize = findViewById(R.id.selectedunitsize);
        bSelUSize.setOnClickListener(this);
        bSelUSize.setTextColor(Color.argb(255, 255, 255, 255));
        bSelUSize.setText("+ Selected Unit Size: " + Settings.SelUnitSize +
                "\n   (1=smallest, 3=default, 5=biggest)");


        // Three states cycled by onClick: 0 is OFF and greyed, 1 is the selected general, and 2 is
        // all generals. getGenRange turns the number into the label text.
        bGeRa = findViewById(R.id.generalrange);
        bGeRa.setOnClickListener(this);

        bGeRa.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.genRange < 1) {
            bGeRa.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bGeRa.setText("+ Show range of support: " + getGenRange(Settings.genRange)
                + "\n   (combat support shown as green circle)" +
                "\n   (if ALL option is selected then circles)" +
                "\n   (are also shown on full screen map)");

        // The text is set to white with no grey branch. onClick cycles tacLine 1 to 5 and never
        // returns it to 0, so taps cannot produce getStrength's OFF label here.
        bTacL = findViewById(R.id.tacline);
        bTacL.setOnClickListener(this);

        bTacL.setTextColor(Color.argb(255, 255, 255, 255));
        bTacL.setText("+ Brightness of Tactical Route: " + getStrength(Settings.tacLine) +
                "\n   (green line between hexagons, which)" +
                "\n   (allows movement using TMPs)" +
                "\n   (instead of regular MPs)");


        // On is stored as 77 rather than 1. onOff and the grey test only compare against 1, so 77
        // shows " ON" in white.
        bSCC = findViewById(R.id.supplycitycircle);
        bSCC.setOnClickListener(this);
        bSCC.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.SCC < 1) {
            bSCC.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bSCC.setText("+ Yellow Circle on Supply Cities: "
                + onOff(Settings.SCC) + "\n   (only shown on active supply cities)");


        // Stored as a positive count from 0 to 5, with a minus sign added only in the text. A
        // value of 3 reads "-3", and 0 reads "-0".
        bNegMP = findViewById(R.id.negmp_limit);
        bNegMP.setOnClickListener(this);

        bNegMP.setTextColor(Color.argb(255, 255, 255, 255));
        bNegMP.setText("+ Show Red MP marker if MPs under: -" + Settings.negMP +
                "\n   (options range from zero to minus five)" +
                "\n   (if you want to avoid excess MP warnings)");

        bMoBa = findViewById(R.id.moveback);
        bMoBa.setOnClickListener(this);
        bMoBa.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.moveBack < 1) {
            bMoBa.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bMoBa.setText("+ Confirm moving unit back: " + onOff(Settings.moveBack)
                + "\n   (to where it just came from)");


        // Three states from getGenOrHQ: 0 is Default, 1 is General and 2 is HQ. There is no off
        // state, so the row stays white.
        bGeHQ = findViewById(R.id.general_or_hq);
        bGeHQ.setOnClickListener(this);
        bGeHQ.setTextColor(Color.argb(255, 255, 255, 255));
        bGeHQ.setText("+ General or HQ Icon: " + getGenOrHQ(Settings.genOrHQ)
                + "\n   (override Unit Icon Set selection)\n   (for this particular unit type)");

        // Toggled between 0 and 1. This label has no second line, unlike most rows.
        bRoMar = findViewById(R.id.roadmarker);
        bRoMar.setOnClickListener(this);
        bRoMar.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.roadMarker < 1) {
            bRoMar.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bRoMar.setText("+ Road/Railway Marker [Grey ##]: " + onOff(Settings.roadMarker));

        bCiMar = findViewById(R.id.citymarker);
        bCiMar.setOnClickListener(this);
        bCiMar.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.cityMarker < 1) {
            bCiMar.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bCiMar.setText("+ City Marker [Grey CC]: " + onOff(Settings.cityMarker));

        // Printed as the raw percentage number. onClick steps it by 10 through 50 to 90.
        bFaL = findViewById(R.id.fatigue_limit);
        bFaL.setOnClickListener(this);
        bFaL.setTextColor(Color.argb(255, 255, 255, 255));

        bFaL.setText("+ Show FA marker if fatigue over: " + (Settings.fatLimit) +
                "\n   (options: 50/60/70/80/90 percent)");

        // A two-state option toggled between 0 and 1, greyed when 0.
        bUnNo = findViewById(R.id.unitnotes);
        bUnNo.setOnClickListener(this);
        bUnNo.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.unitNotes < 1) {
            bUnNo.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bUnNo.setText("+ Unit notes/tags/labels: " + onOff(Settings.unitNotes)
                + "\n   (Off hides all +1 MP, Storm -1 MP, etc)" +
                "\n   (Unit Note is reset when unit moves)");

        // Printed raw. onClick keeps it cycling through 1, 2 and 3 with a post-increment test.
        bMarkSi = findViewById(R.id.markersize);
        bMarkSi.setOnClickListener(this);
        bMarkSi.setTextColor(Color.argb(255, 255, 255, 255));
        bMarkSi.setText("+ Size: " + Settings.markerSize + "\n   (1=tiny, 2=default, 3=big)");

        // onClick cycles this from 1 to 5, so the row is not given a grey state. getStrength names
        // each level.
        bRed = findViewById(R.id.redintensity);
        bRed.setOnClickListener(this);
        bRed.setTextColor(Color.argb(255, 255, 255, 255));
        bRed.setText("+ Intensity of red enemy area : " + getStrength(Settings.eRed)
                + "\n   (different displays handle transparent)" +
                "\n   (color shading differently so test this)");

        // Unlike the buttons, this header has no color handling. Its listener is registered after
        // the text is set, which makes no difference because nothing runs until a tap.
        titleFontSize = findViewById(R.id.title_fontsize);
        titleFontSize.setText("Map Font Size = " + Settings.foSize + " px (tap to chance)");
        titleFontSize.setOnClickListener(this);

        // A five-level option through getStrength, with 0 as OFF and greyed.
        bBor = findViewById(R.id.border);
        bBor.setOnClickListener(this);
        bBor.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.borEmp < 1) {
            bBor.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bBor.setText("+ Border between sides: " + getStrength(Settings.borEmp));


        // A raw number from 1 to 5 as cycled by onClick, with no grey state.
        bSkSi = findViewById(R.id.skullsize);
        bSkSi.setOnClickListener(this);
        bSkSi.setTextColor(Color.argb(255, 255, 255, 255));
        bSkSi.setText("+ Marker Size: " + Settings.scaSize);

        // Toggled between 0 and 1 by onClick, greyed when 0.
        bRiY = findViewById(R.id.rivercrossingyesno);
        bRiY.setOnClickListener(this);
        bRiY.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.riverY < 1) {
            bRiY.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bRiY.setText("+ River Crossing confirmation: " + onOff(Settings.riverY));


        // A five-level option whose onClick cycle starts at 1, so getStrength's OFF label is not
        // reached by tapping.
        bSkTr = findViewById(R.id.skulltrans);
        bSkTr.setOnClickListener(this);
        bSkTr.setTextColor(Color.argb(255, 255, 255, 255));
        bSkTr.setText("+ Marker Transparency: " + getStrength(Settings.scaTrans));

        // Hidden with GONE below API level 23, which also removes the row's space from the layout.
        // The listener and label are still set first, so the row is ready if the check is ever
        // removed, but a hidden row cannot be tapped.
        bDaD = findViewById(R.id.darkendamaged);
        bDaD.setOnClickListener(this);
        bDaD.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.darkDa < 1) {
            bDaD.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bDaD.setText("+ Darken damaged units: " + getStrength(Settings.darkDa)
                + "\n   (The less HPs the darker the unit)");
        if (Build.VERSION.SDK_INT < 23) bDaD.setVisibility(View.GONE);


        // A five-level option hidden on API levels below 23 in the same way as the damaged-units
        // row. The label warns that a restart is needed.
        bClo = findViewById(R.id.battlecloud);
        bClo.setOnClickListener(this);
        bClo.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.cloud < 1) {
            bClo.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bClo.setText("+ Battle Clouds: " + getStrength(Settings.cloud)
                + "\n   (red or blue cloud on hexagons)\n"
                + "   (in which combat has taken place)   \n(requires restarting the app)");
        if (Build.VERSION.SDK_INT < 23) bClo.setVisibility(View.GONE);



        // Toggled between 0 and 1. onClick turns 1 into 0 and anything else into 1.
        bRiC = findViewById(R.id.rivercrossing);
        bRiC.setOnClickListener(this);
        bRiC.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.riverC < 1) {
            bRiC.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bRiC.setText("+ River Crossing information: " + onOff(Settings.riverC));


        // First writes the generic label with a two-digit number, then lets later ifs overwrite it
        // for the four named values: -1 is grey off, 0 is green off, and 1 and 22 get
        // descriptions. For example, BGP 7 shows "#07" and BGP 15 shows "#15". The named cases
        // must come after the generic one, or they would be replaced.
        bBGP = findViewById(R.id.backgroundpattern);
        bBGP.setOnClickListener(this);
        bBGP.setTextColor(Color.argb(255, 255, 255, 255));
        bBGP.setText("+ Background pattern: #" + padTwoDigits(Settings.BGP)
                + "\n   (patterns 1-22, Off Grey, Off Green)");
        if (Settings.BGP == -1) {
            bBGP.setText("+ Background pattern: OFF: Grey"
                    + "\n   (patterns 1-22, Off Grey, Off Green)");
        }
        if (Settings.BGP == 0) {
            bBGP.setText("+ Background pattern: OFF: Green"
                    + "\n   (patterns 1-22, Off Grey, Off Green)");
        }
        if (Settings.BGP == 1) {
            bBGP.setText("+ Background pattern: #01 (basic dark green)"
                    + "\n   (patterns 1-22, Off Grey, Off Green)");
        }
        if (Settings.BGP == 22) {
            bBGP.setText("+ Background pattern: #22 (yellow old map)"
                    + "\n   (patterns 1-22, Off Grey, Off Green)");
        }

        // getCityIcon names values 1, 2, 3 and 5 and gives "Hexagons" for everything else,
        // including 4.
        bCiI = findViewById(R.id.cityicon);
        bCiI.setOnClickListener(this);
        bCiI.setTextColor(Color.argb(255, 255, 255, 255));
        bCiI.setText("+ City Icon: " + getCityIcon(Settings.cityIcon)
                + "\n   (shield, circle, square, hexagon, houses)"
                + "\n   (circle & square are transparent)");

        // selCen is a distance in hexagons; getNumber prints the number or OFF. A value of 2 reads
        // "(if it is over 2 hexagons)", and 0 greys the row.
        bCen = findViewById(R.id.centering);
        bCen.setOnClickListener(this);
        bCen.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.selCen < 1) {
            bCen.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bCen.setText("+ Center map to the selected unit\n   "
                + "(if it is over " + getNumber(Settings.selCen) + " hexagons)\n"
                + "   (away from the center of the screen)");

        // Two themes picked by getTerrain: any positive value is the red enemy area, and 0 or
        // below is a solid color.
        bTer = findViewById(R.id.terrain);
        bTer.setOnClickListener(this);
        bTer.setTextColor(Color.argb(255, 255, 255, 255));
        bTer.setText("+ Terrain color theme: " + getTerrain(Settings.terrain));

        // Printed as stored. onClick keeps it from -5 to 0, so the label shows the minus sign
        // itself, for example "-3".
        bWSNegMP = findViewById(R.id.negmpalerts);
        bWSNegMP.setOnClickListener(this);
        bWSNegMP.setTextColor(Color.argb(255, 255, 255, 255));
        bWSNegMP.setText("+ Negative MPs alert if MPs under: " + Settings.WS_NegMP);

        // Only 0, 1 and 2 get a label, each set by its own if. A value outside that range keeps
        // whatever text the layout gave the button, while still being greyed if below 1.
        bWSMoCoPro = findViewById(R.id.mostcombatprovinces);
        bWSMoCoPro.setOnClickListener(this);
        bWSMoCoPro.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.WS_MoCoPro < 1) {
            bWSMoCoPro.setTextColor(Color.argb(255, 150, 150, 150));
        }
        if (Settings.WS_MoCoPro == 0) {
            bWSMoCoPro.setText("+ Most Combat in Province Z: OFF");
        }
        if (Settings.WS_MoCoPro == 1) {
            bWSMoCoPro.setText("+ Most Combat in Province Z: Some");
        }
        if (Settings.WS_MoCoPro == 2) {
            bWSMoCoPro.setText("+ Most Combat in Province Z: Always");
        }


        // Toggled between 0 and 1, greyed when 0.
        bARD = findViewById(R.id.automarkrestdone);
        bARD.setOnClickListener(this);
        bARD.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.autoRestDone < 1) {
            bARD.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bARD.setText("+ Resting units marked done: " + onOff(Settings.autoRestDone)
                + "\n   (Automatically set DONE for the turn)");


        // scaOn picks the marker symbol. 0 is OFF and greyed, and 1 to 5 are named by getSkull.
        bScaO = findViewById(R.id.skulls);
        bScaO.setOnClickListener(this);
        bScaO.setTextColor(Color.argb(255, 255, 255, 255));

        if (Settings.scaOn < 1) {
            bScaO.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bScaO.setText("+ Mark on map with:" + getSkull(Settings.scaOn));

        // Each of the six values 0 to 5 has its own label line, and no grey state is used. A value
        // outside that range writes no text, leaving the layout's default.
        bMON = findViewById(R.id.mountain);
        bMON.setOnClickListener(this);
        bMON.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.mountainIco == 0) bMON.setText("+ Mountain Icon: Weak Black Outline");
        if (Settings.mountainIco == 1) bMON.setText("+ Mountain Icon: Medium Black Outline");
        if (Settings.mountainIco == 2) bMON.setText("+ Mountain Icon: Intense Black Outline");
        if (Settings.mountainIco == 3) bMON.setText("+ Mountain Icon: Weak Satellite View");
        if (Settings.mountainIco == 4) bMON.setText("+ Mountain Icon: Medium Satellite View");
        if (Settings.mountainIco == 5) bMON.setText("+ Mountain Icon: Intense Satellite View");

        // Zero means animation is off and is greyed. Any positive value is a delay in milliseconds
        // printed raw, for example "700ms". The two label conditions cover every int, so exactly
        // one runs.
        bAni = findViewById(R.id.animation);
        bAni.setOnClickListener(this);
        bAni.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.animation < 1) {
            bAni.setTextColor(Color.argb(255, 150, 150, 150));
        }
        if (Settings.animation < 1) {
            bAni.setText("+ Animate movement of AI units: OFF"
                    + "\n   (OFF or wait 600ms-1400ms between moves)"
                    + "\n   (higher number = slower animation speed)"
                    + "\n   (old device: use high number to avoid issues)");
        }
        if (Settings.animation > 0) {
            bAni.setText("+ Animate movement of AI units: "
                    + Settings.animation + "ms\n   (OFF or wait 600ms-1400ms between moves)"
                    + "\n   (higher number = slower animation speed)\n   "
                    + "(old device: use high number to avoid issues)");
        }

        // MpHpAlpha holds an alpha value, while the label shows the matching transparency. 100 is
        // shown as 60% and 255 as 00%, with 140, 180 and 220 in between. Only these five values
        // write text, so any other stored value leaves the layout's default label.
        bHpMpAlpha = findViewById(R.id.mphpalpha);
        bHpMpAlpha.setOnClickListener(this);
        bHpMpAlpha.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.MpHpAlpha == 100) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 60%");
        if (Settings.MpHpAlpha == 140) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 45%");
        if (Settings.MpHpAlpha == 180) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 30%");
        if (Settings.MpHpAlpha == 220) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 15%");
        if (Settings.MpHpAlpha == 255) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 00%");

        // A five-level option through getStrength, with 0 as OFF and greyed.
        bArr = findViewById(R.id.arrows);
        bArr.setOnClickListener(this);
        bArr.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.arrows < 1) {
            bArr.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bArr.setText("+ Leave arrows on move path: " + getStrength(Settings.arrows
        ) + "\n   (visualize where from unit moved)"
                + "\n   (disable to optimize performance)");


        // No setTextColor call here, so this row keeps whatever color the layout gives it.
        // getIconSetName shows ERROR for any value other than 1 or 2.
        bIcS = findViewById(R.id.icon_set);
        bIcS.setOnClickListener(this);
        bIcS.setText("+ Icon-Set for units:" + getIconSetName(Settings.iconSet)
                + "\n   (Options: NATO or REAL)");

        // getMPColorName names values 0 to 5. No grey state, because 0 (white) is a real color
        // choice.
        bWhM = findViewById(R.id.white_mp);
        bWhM.setOnClickListener(this);
        bWhM.setTextColor(Color.argb(255, 255, 255, 255));
        bWhM.setText("+ MP color:" + getMPColorName(Settings.MPC)
                + "\n   (White, Grey, Blue, Bright Blue)\n   (Combat or Support)");


        // Toggled between 0 and 1, greyed when 0.
        bBat = findViewById(R.id.battledialog);
        bBat.setOnClickListener(this);
        bBat.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.combat < 1) {
            bBat.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bBat.setText("+ Battle dialog:" + onOff(Settings.combat)
                + "\n   (shows terrain/etc bonuses and)" +
                "\n   (supporting nearby units)");


        // autoNext is a delay in milliseconds. 0 greys the row, and getAutoSelectString turns 1000
        // to 3000 into text, so 1500 reads " after 1.5 seconds".
        bAuto = findViewById(R.id.autoselect);
        bAuto.setOnClickListener(this);
        bAuto.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.autoNext < 1) {
            bAuto.setTextColor(Color.argb(255, 150, 150, 150));
        }
        bAuto.setText("+ Auto select next unit:" + getAutoSelectString(Settings.autoNext) +
                "\n   (After unit is deselected, the next unit)" +
                "\n   (with MPs will automatically be selected)" +
                "\n   (after the chosen length of time has passed)" +
                "\n   (using BACK key to deselect unit stops process)");


        // Toggled between 0 and 1, greyed when 0.
        bUSEL = findViewById(R.id.unselect);
        bUSEL.setOnClickListener(this);
        bUSEL.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.unSelMP < 1) {
            bUSEL.setTextColor(Color.argb(255, 150, 150, 150));
        }

        bUSEL.setText("+ Auto unselect units without MPs:" + onOff(Settings.unSelMP) +
                "\n   (speeds up playing as the selected)\n   (unit is automatically deselected)");


        // -3 stands for OFF, which is why the grey test is "below -2" rather than "below 1". Sizes
        // -2 to 20 are shown as numbers, and the numeric label is written first, then replaced for
        // -3.
        bMMS = findViewById(R.id.minimapsize);
        bMMS.setOnClickListener(this);
        bMMS.setTextColor(Color.argb(255, 255, 255, 255));
        if (Settings.MMS < -2) {
            bMMS.setTextColor(Color.argb(255, 150, 150, 150));
        }

        bMMS.setText("+ Minimap size: " + Settings.MMS + "\n   (Sizes from -2 to 20, OFF)" +
                "\n   (do not cover zoom etc buttons)");
        if (Settings.MMS == -3) bMMS.setText("+ Minimap size: OFF" +
                "\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");
    }

    /**
     * Compares the tapped view's id against each option with independent ifs. Because ids are
     * distinct, at most one branch runs; it advances that Settings field through its cycle and
     * rewrites the row with the same text onCreate uses. The counter bump before the checks and
     * the save after them run on every call.
     */
    @Override
    public void onClick(View v) {
        // Incremented before any id test, so it grows even for a click that matches no branch.
        // This screen adds to it but does not read it.
        Core.UNSAVED_DATA_IN_SETTINGS = Core.UNSAVED_DATA_IN_SETTINGS + 1;

        if (v.getId() == R.id.fatigue_percent) {
            // Toggle: 0 becomes 1, and any other value, including a negative one, becomes 0.
            if (Settings.fatiguePer == 0) {
                Settings.fatiguePer = 1;
            } else {
                Settings.fatiguePer = 0;
            }
            // The text is reset to white before the grey test, so the color matches the new value
            // whatever color the row had before. Every greyable branch below repeats this two-step
            // order.
            bFatPer.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.fatiguePer < 1) {
                bFatPer.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bFatPer.setText("+ Show Red Fatigue Number " + onOff(Settings.fatiguePer)
                    + "\n   (instead of red FA-marker)" +
                    "\n   (when fatigue over set limit)" +
                    "\n   (Red XX-marker if 100%)");
        }


        if (v.getId() == R.id.unitshadow) {
            // Cycle 0 to 5: 5 goes to 6 and wraps back to 0, the OFF state. A negative value would
            // climb by one per tap until it reaches 0.
            Settings.unitshadow = Settings.unitshadow + 1;
            if (Settings.unitshadow > 5) {
                Settings.unitshadow = 0;
            }
            bUnitShadow.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.unitshadow < 1) {
                bUnitShadow.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bUnitShadow.setText("+ Shadow on units: " + getStrength(Settings.unitshadow)
                    + "\n   (turn OFF for ancient devices)");
        }


        if (v.getId() == R.id.foswaho) {
            // 1 becomes the off value -123; every other value, including 0, becomes 1. Two taps
            // always return it to 1.
            if (Settings.FoSwaHo == 1) Settings.FoSwaHo = -123;
            else Settings.FoSwaHo = 1;
            bFoSwaHo.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.FoSwaHo < 1) {
                bFoSwaHo.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bFoSwaHo.setText("+ Use |||, ==, HO markers " + onOff(Settings.FoSwaHo)
                    + "\n   (Forest, Swamp, Hospital)");
        }

        if (v.getId() == R.id.minimaphospitals) {
            // The reverse of the FoSwaHo test: only -123 becomes 1, and any other value, such as 0
            // or 1, becomes -123.
            if (Settings.minimaphospitals == -123) Settings.minimaphospitals = 1;
            else Settings.minimaphospitals = -123;
            bMiHo.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.minimaphospitals < 1) {
                bMiHo.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bMiHo.setText("+ Draw Hospitals " + onOff(Settings.minimaphospitals)
                    + "\n   (only affects what is drawn on minimap)");
        }


        if (v.getId() == R.id.minimapterrain) {
            // Cycle 0 to 5 with wrap to 0, the same scheme as the other five-level options.
            Settings.minimapTerrain = Settings.minimapTerrain + 1;
            if (Settings.minimapTerrain > 5) {
                Settings.minimapTerrain = 0;
            }
            bMMT.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.minimapTerrain < 1) {
                bMMT.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bMMT.setText("+ Show Terrains on minimap: " + getStrength(Settings.minimapTerrain)
                    + "\n   (different shade, green forest etc)");
        }

        if (v.getId() == R.id.arrowsize) {
            // Steps -2, -1, 0, 1, 2, 3, then 3 goes to 4 and wraps to -2. There is no grey state,
            // so the white reset is the only color call.
            Settings.arrowSize = Settings.arrowSize + 1;
            if (Settings.arrowSize > 3) Settings.arrowSize = -2;
            bArrSize.setTextColor(Color.argb(255, 255, 255, 255));
            bArrSize.setText("+ Arrow Size: " + Settings.arrowSize
                    + "\n   (zero: the old default, -2 - 3)");
        }


        if (v.getId() == R.id.minirails) {
            // Toggle: 0 becomes 1, any other value becomes 0.
            if (Settings.miniRails == 0) Settings.miniRails = 1;
            else Settings.miniRails = 0;
            bMiRA.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.miniRails < 1) {
                bMiRA.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bMiRA.setText("+ Include roads-railways " + onOff(Settings.miniRails)
                    + "\n   (black lines on minimap)");
        }


        if (v.getId() == R.id.hp_color_or_white) {
            // Cycle 0 to 5 with wrap to 0. There is no color call in this branch, because the row
            // is never greyed.
            Settings.hpColorWhite = Settings.hpColorWhite + 1;
            if (Settings.hpColorWhite > 5) Settings.hpColorWhite = 0;

            if (Settings.hpColorWhite < 1) {
                nHPCW.setText("+ HP marker: Changing Color" +
                        "\n   (Green=high HP, yellow=medium HP, red=low HP)");
            }
            if (Settings.hpColorWhite > 0) {
                int WhiteV = Settings.hpColorWhite * 20;
                nHPCW.setText("+ HP marker: White " + WhiteV +
                        "% brightness\n   (White background which never changes)");
            }
        }

        if (v.getId() == R.id.mountain) {
            // Cycle 0 to 5 with wrap to 0. One of the six label lines below then matches the new
            // value.
            Settings.mountainIco = Settings.mountainIco + 1;
            if (Settings.mountainIco > 5) {
                Settings.mountainIco = 0;
            }
            if (Settings.mountainIco == 0) bMON.setText("+ Mountain Icon: Weak Black Outline");
            if (Settings.mountainIco == 1) bMON.setText("+ Mountain Icon: Medium Black Outline");
            if (Settings.mountainIco == 2) bMON.setText("+ Mountain Icon: Intense Black Outline");
            if (Settings.mountainIco == 3) bMON.setText("+ Mountain Icon: Weak Satellite View");
            if (Settings.mountainIco == 4) bMON.setText("+ Mountain Icon: Medium Satellite View");
            if (Settings.mountainIco == 5) bMON.setText("+ Mountain Icon: Intense Satellite View");
        }

        if (v.getId() == R.id.automarkrestdone) {
            // Toggle: 0 becomes 1, any other value becomes 0.
            if (Settings.autoRestDone == 0) {
                Settings.autoRestDone = 1;
            } else {
                Settings.autoRestDone = 0;
            }
            bARD.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.autoRestDone < 1) {
                bARD.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bARD.setText("+ Resting units marked done: " + onOff(Settings.autoRestDone)
                    + "\n   (Automatically set DONE for the turn)");
        }

        if (v.getId() == R.id.bombarddialog) {
            // Toggle tested the other way round: 1 becomes 0, and any other value becomes 1.
            if (Settings.bombard == 1) {
                Settings.bombard = 0;
            } else {
                Settings.bombard = 1;
            }
            bBom.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.bombard < 1) {
                bBom.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bBom.setText("+ Bombard dialog:" + onOff(Settings.bombard)
                    + "\n   (shows air force, artillery, etc)" +
                    "\n   (bombardment, barrage dialog)");
        }

        if (v.getId() == R.id.mphpalpha) {
            // Steps by 40: 100, 140, 180, 220, then 260 is clamped to 255. From 255 the next step
            // is 295, which is over 260 and returns to 100. A value off this grid, such as 120,
            // moves 160, 200, 240, 280 and then to 100, getting no label until it lands on one.
            Settings.MpHpAlpha = Settings.MpHpAlpha + 40;
            if (Settings.MpHpAlpha == 260) {
                Settings.MpHpAlpha = 255;
            }
            if (Settings.MpHpAlpha > 260) {
                Settings.MpHpAlpha = 100;
            }
            if (Settings.MpHpAlpha == 100) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 60%");
            if (Settings.MpHpAlpha == 140) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 45%");
            if (Settings.MpHpAlpha == 180) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 30%");
            if (Settings.MpHpAlpha == 220) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 15%");
            if (Settings.MpHpAlpha == 255) bHpMpAlpha.setText("+ MP/HP/Marker Transparency: 00%");
        }

        if (v.getId() == R.id.pr_mmap) {
            // -123 becomes 1; any other value becomes -123. The grey check right after matches
            // that exact off value.
            if (Settings.PR_MMAP == -123) {
                Settings.PR_MMAP = 1;
            } else {
                Settings.PR_MMAP = -123;
            }
            bPR_MMAP.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.PR_MMAP == -123) {
                bPR_MMAP.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bPR_MMAP.setText("+ AI movement phase: Show minimap "
                    + onOff(Settings.PR_MMAP)
                    + "\n   (if animation lags turn OFF to boost performance)");
        }

        if (v.getId() == R.id.selectedunitsize) {

            // Cycle 1 to 5: 5 goes to 6 and wraps to 1. A value of 0 or below would climb one step
            // per tap until it enters the range.
            Settings.SelUnitSize++;
            if (Settings.SelUnitSize > 5) Settings.SelUnitSize = 1;
            bSelUSize.setText("+ Selected Unit Size: " + Settings.SelUnitSize +
                    "\n   (1=smallest, 3=default, 5=biggest)");
        }

        if (v.getId() == R.id.markersize) {
            // The post-increment compares the old value and then adds one. From 1 it becomes 2,
            // from 2 it becomes 3, and from 3 the test passes, so the value becomes 4 and is then
            // set to 1. The cycle is 1, 2, 3.
            if (Settings.markerSize++ >= 3) Settings.markerSize = 1;
            bMarkSi.setText("+ Size: " + Settings.markerSize + "\n   (1=tiny, 2=default, 3=big)");
        }

        if (v.getId() == R.id.roadmarker) {
            // Toggle: 0 becomes 1, any other value becomes 0.
            if (Settings.roadMarker == 0) Settings.roadMarker = 1;
            else Settings.roadMarker = 0;
            bRoMar.setTextColor(Color.argb(255, 255, 255, 255));

            if (Settings.roadMarker < 1) {
                bRoMar.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bRoMar.setText("+ Road/Railway Marker [Grey ##]: " + onOff(Settings.roadMarker));
        }

        if (v.getId() == R.id.citymarker) {
            // Toggle: 0 becomes 1, any other value becomes 0.
            if (Settings.cityMarker == 0) Settings.cityMarker = 1;
            else Settings.cityMarker = 0;
            bCiMar.setTextColor(Color.argb(255, 255, 255, 255));

            if (Settings.cityMarker < 1) {
                bCiMar.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bCiMar.setText("+ City Marker [Grey CC]: " + onOff(Settings.cityMarker));
        }

        if (v.getId() == R.id.unitselection) {
            // Any positive value becomes 0, and 0 or below becomes 1. The label switches between
            // looping nearby units and looping all units.
            if (Settings.unitSelection > 0) Settings.unitSelection = 0;
            else Settings.unitSelection = 1;
            if (Settings.unitSelection > 0) bORD.setText("+ Unit selection: Loop nearby units" +
                    "\n   (until all are marked done)");
            if (Settings.unitSelection < 1) bORD.setText("+ Unit selection: Loop all units" +
                    "\n   (until all are marked done)");
        }


        if (v.getId() == R.id.mostmarkers) {
            // Any positive value becomes 0, and 0 or below becomes 1.
            if (Settings.mostMarkers > 0) Settings.mostMarkers = 0;
            else Settings.mostMarkers = 1;
            bMoMa.setTextColor(Color.argb(255, 255, 255, 255));

            if (Settings.mostMarkers < 1) {
                bMoMa.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bMoMa.setText("+ ** Markers: " + onOff(Settings.mostMarkers)
                    + "\n   (unit with most/least battles)");
        }


        if (v.getId() == R.id.moveover) {
            // Counts up and wraps above 1: 0 goes to 1, and 1 goes to 2, which resets to 0. A
            // negative value only climbs one step per tap.
            Settings.moveOver = Settings.moveOver + 1;
            if (Settings.moveOver > 1) Settings.moveOver = 0;
            bMoO.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.moveOver < 1) {
                bMoO.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bMoO.setText("+ Confirm moving unit over unit: " + onOff(Settings.moveOver)
                    + "\n   (confirm moving into a hexagon)" +
                    "\n   (which already has units in it)");
        }


        if (v.getId() == R.id.unseen) {
            // Cycle 0 to 5 with wrap to 0. The label notes that the new level needs a restart.
            Settings.unseen = Settings.unseen + 1;
            if (Settings.unseen > 5) {
                Settings.unseen = 0;
            }
            bUNS.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.unseen < 1) {
                bUNS.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bUNS.setText("+ Intensity of Black cloud: " + getStrength(Settings.unseen) +
                    "\n   (ON: shown on unseen enemy area)" +
                    "\n   (OFF: unseen area is just darkened)" +
                    "\n   (requires restarting the app)");
        }

        if (v.getId() == R.id.generalrange) {
            // Cycle 0, 1, 2, then back to 0, which is greyed as OFF.
            Settings.genRange = Settings.genRange + 1;
            if (Settings.genRange > 2) {
                Settings.genRange = 0;
            }
            bGeRa.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.genRange < 1) {
                bGeRa.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bGeRa.setText("+ Show range of support: " + getGenRange(Settings.genRange)
                    + "\n   (combat support shown as green circle)" +
                    "\n   (if ALL option is selected then circles)" +
                    "\n   (are also shown on full screen map)");
        }

        if (v.getId() == R.id.tacline) {
            // Wraps to 1, not 0, so taps move only through Weakest to Strongest. The row gets no
            // color calls in this branch.
            Settings.tacLine = Settings.tacLine + 1;
            if (Settings.tacLine > 5) Settings.tacLine = 1;
            bTacL.setText("+ Brightness of Tactical Route: " + getStrength(Settings.tacLine) +
                    "\n   (green line between hexagons, which)" +
                    "\n   (allows movement using TMPs)" +
                    "\n   (instead of regular MPs)");
        }

        if (v.getId() == R.id.supplycitycircle) {
            // Toggle between 0 and the on value 77. Any non-zero value, including 1, becomes 0.
            if (Settings.SCC == 0) {
                Settings.SCC = 77;
            } else {
                Settings.SCC = 0;
            }
            bSCC.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.SCC < 1) {
                bSCC.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bSCC.setText("+ Yellow Circle on Supply Cities: " + onOff(Settings.SCC)
                    + "\n   (only shown on active supply cities)");
        }

        if (v.getId() == R.id.negmp_limit) {
            // Cycle 0 to 5 with wrap to 0. The label adds the minus sign, so 5 reads "-5".
            Settings.negMP = Settings.negMP + 1;
            if (Settings.negMP > 5) {
                Settings.negMP = 0;
            }
            bNegMP.setText("+ Show Red MP marker if MPs under: -" + Settings.negMP +
                    "\n   (options range from zero to minus five)" +
                    "\n   (if you want to avoid excess MP warnings)");
        }

        if (v.getId() == R.id.fatigue_limit) {
            // Steps by 10 and wraps above 90 to 50: 90 goes to 100 and then to 50. An off-grid
            // value such as 55 moves 65, 75, 85, 95 and then to 50, which puts it back on the
            // tens.
            Settings.fatLimit = Settings.fatLimit + 10;
            if (Settings.fatLimit > 90) Settings.fatLimit = 50;

            bFaL.setText("+ Show FA marker if fatigue over: " + (Settings.fatLimit) +
                    "\n   (options: 50/60/70/80/90 percent)");
        }

        if (v.getId() == R.id.general_or_hq) {
            // Cycle 0, 1, 2, then back to 0. The row stays white.
            Settings.genOrHQ = Settings.genOrHQ + 1;
            if (Settings.genOrHQ > 2) {
                Settings.genOrHQ = 0;
            }
            bGeHQ.setText("+ General or HQ Icon: " + getGenOrHQ(Settings.genOrHQ) +
                    "\n   (override Unit Icon Set selection)" +
                    "\n   (for this particular unit type)");
        }

        if (v.getId() == R.id.unitnotes) {
            // Toggle: 0 becomes 1, any other value becomes 0.
            if (Settings.unitNotes == 0) {
                Settings.unitNotes = 1;
            } else {
                Settings.unitNotes = 0;
            }
            bUnNo.setTextColor(Color.argb(255, 255, 255, 255));

            if (Settings.unitNotes < 1) {
                bUnNo.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bUnNo.setText("+ Unit notes/tags/labels: " + onOff(Settings.unitNotes)
                    + "\n   (Off hides all +1 MP, Storm -1 MP, etc)" +
                    "\n   (Unit Note is reset when unit moves)");
        }

        if (v.getId() == R.id.redintensity) {
            // Cycle 1 to 5 with wrap to 1, so the OFF label of getStrength is skipped.
            Settings.eRed = Settings.eRed + 1;
            if (Settings.eRed > 5) {
                Settings.eRed = 1;
            }
            bRed.setText("+ Intensity of red enemy area : " + getStrength(Settings.eRed) +
                    "\n   (different displays handle transparent color)" +
                    "\n   (shading wildly differently so test this)");
        }

        if (v.getId() == R.id.moveback) {
            // Same scheme as moveOver: 0 goes to 1, and 1 goes to 2, which wraps to 0.
            Settings.moveBack = Settings.moveBack + 1;
            if (Settings.moveBack > 1) Settings.moveBack = 0;
            bMoBa.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.moveBack < 1) {
                bMoBa.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bMoBa.setText("+ Confirm moving unit back: " + onOff(Settings.moveBack)
                    + "\n   (to where it just came from)");
        }


        if (v.getId() == R.id.negmpalerts) {
            // Counts up and wraps past 0 to -5: -5, -4, -3, -2, -1, 0, then 1 resets to -5. A
            // value below -5 climbs until it reaches the cycle.
            Settings.WS_NegMP = Settings.WS_NegMP + 1;
            if (Settings.WS_NegMP > 0) Settings.WS_NegMP = -5;
            bWSNegMP.setText("+ Negative MPs alert if MPs under: " + Settings.WS_NegMP);
        }

        if (v.getId() == R.id.mostcombatprovinces) {
            // Cycle 0, 1, 2, then back to 0. Each of the three values then has its own label line.
            Settings.WS_MoCoPro = Settings.WS_MoCoPro + 1;
            if (Settings.WS_MoCoPro > 2) Settings.WS_MoCoPro = 0;

            bWSMoCoPro.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.WS_MoCoPro < 1) {
                bWSMoCoPro.setTextColor(Color.argb(255, 150, 150, 150));
            }
            if (Settings.WS_MoCoPro == 0) {
                bWSMoCoPro.setText("+ Most Combat in Province Z: OFF");
            }
            if (Settings.WS_MoCoPro == 1) {
                bWSMoCoPro.setText("+ Most Combat in Province Z: Some");
            }
            if (Settings.WS_MoCoPro == 2) {
                bWSMoCoPro.setText("+ Most Combat in Province Z: Always");
            }
        }


        if (v.getId() == R.id.border) {
            // Cycle 0 to 5 with wrap to 0, greyed at 0.
            Settings.borEmp = Settings.borEmp + 1;
            if (Settings.borEmp > 5) {
                Settings.borEmp = 0;
            }
            bBor.setTextColor(Color.argb(255, 255, 255, 255));

            if (Settings.borEmp < 1) {
                bBor.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bBor.setText("+ Border between sides: " + getStrength(Settings.borEmp));
        }


        if (v.getId() == R.id.rivercrossingyesno) {
            // Toggle: 1 becomes 0, any other value becomes 1.
            if (Settings.riverY == 1) Settings.riverY = 0;
            else Settings.riverY = 1;
            bRiY.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.riverY < 1) {
                bRiY.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bRiY.setText("+ River Crossing confirmation: " + onOff(Settings.riverY));
        }


        if (v.getId() == R.id.skullsize) {
            // Cycle 1 to 5 with wrap to 1. The label prints the raw size.
            Settings.scaSize = Settings.scaSize + 1;
            if (Settings.scaSize > 5) {
                Settings.scaSize = 1;
            }
            bSkSi.setText("+ Marker Size: " + Settings.scaSize);
        }


        if (v.getId() == R.id.skulltrans) {
            // Cycle 1 to 5 with wrap to 1, shown through getStrength.
            Settings.scaTrans = Settings.scaTrans + 1;
            if (Settings.scaTrans > 5) {
                Settings.scaTrans = 1;
            }
            bSkTr.setText("+ Marker Transparency: " + getStrength(Settings.scaTrans));
        }

        if (v.getId() == R.id.darkendamaged) {
            // Cycle 0 to 5 with wrap to 0. Below API level 23 this row is GONE, so no tap can
            // reach this branch there.
            Settings.darkDa = Settings.darkDa + 1;
            if (Settings.darkDa > 5) {
                Settings.darkDa = 0;
            }
            bDaD.setTextColor(Color.argb(255, 255, 255, 255));

            if (Settings.darkDa < 1) {
                bDaD.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bDaD.setText("+ Darken damaged units: " + getStrength(Settings.darkDa)
                    + "\n   (The less HPs the darker the unit)");
        }

        if (v.getId() == R.id.battlecloud) {
            // Cycle 0 to 5 with wrap to 0. Like the damaged-units row, it is hidden below API
            // level 23, and its label asks for a restart.
            Settings.cloud = Settings.cloud + 1;
            if (Settings.cloud > 5) {
                Settings.cloud = 0;
            }
            bClo.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.cloud < 1) {
                bClo.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bClo.setText("+ Battle Clouds: " + getStrength(Settings.cloud)
                    + "\n   (red or blue cloud on hexagons)\n"
                    + "   (in which combat has taken place)   \n"
                    + "(requires restarting the app)");
        }

        if (v.getId() == R.id.rivercrossing) {
            // Toggle: 1 becomes 0, any other value becomes 1.
            if (Settings.riverC == 1) Settings.riverC = 0;
            else Settings.riverC = 1;
            bRiC.setTextColor(Color.argb(255, 255, 255, 255));

            if (Settings.riverC < 1) {
                bRiC.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bRiC.setText("+ River Crossing information: " + onOff(Settings.riverC));
        }

        if (v.getId() == R.id.cityicon) {
            // Cycle 1 to 5 with wrap to 1. Value 4 has no case of its own in getCityIcon and shows
            // through its "Hexagons" fallback.
            Settings.cityIcon = Settings.cityIcon + 1;
            if (Settings.cityIcon > 5) {
                Settings.cityIcon = 1;
            }

            bCiI.setText("+ City Icon: " + getCityIcon(Settings.cityIcon)
                    + "\n   (shield, circle, square, hexagon, houses)"
                    + "\n   (circle & square are transparent)");
        }

        if (v.getId() == R.id.backgroundpattern) {
            // Cycle -1, 0, 1 up to 22, then back to -1. The label is written as a padded number
            // first and then overwritten for the four named values, in the same order as in
            // onCreate.
            Settings.BGP = Settings.BGP + 1;
            if (Settings.BGP > 22) {
                Settings.BGP = -1;
            }
            bBGP.setText("+ Background pattern: #" + padTwoDigits(Settings.BGP)
                    + "\n   (patterns 1-22, Off Grey, Off Green)");
            if (Settings.BGP == -1) {
                bBGP.setText("+ Background pattern: OFF: Grey"
                        + "\n   (patterns 1-22, Off Grey, Off Green)");
            }
            if (Settings.BGP == 0) {
                bBGP.setText("+ Background pattern: OFF: Green"
                        + "\n   (patterns 1-22, Off Grey, Off Green)");
            }
            if (Settings.BGP == 1) {
                bBGP.setText("+ Background pattern: #01 (basic dark green)"
                        + "\n   (patterns 1-22, Off Grey, Off Green)");
            }
            if (Settings.BGP == 22) {
                bBGP.setText("+ Background pattern: #22 (yellow old map)"
                        + "\n   (patterns 1-22, Off Grey, Off Green)");
            }
        }


        if (v.getId() == R.id.centering) {
            // Cycle 0 to 5 with wrap to 0. 0 greys the row and getNumber prints it as OFF.
            Settings.selCen = Settings.selCen + 1;
            if (Settings.selCen > 5) {
                Settings.selCen = 0;
            }

            bCen.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.selCen < 1) {
                bCen.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bCen.setText("+ Center map to the selected unit\n   "
                    + "(if it is over " + getNumber(Settings.selCen) + " hexagons)\n"
                    + "   (away from the center of the screen)");
        }

        if (v.getId() == R.id.terrain) {
            // Toggle: 0 becomes 1, any other value becomes 0. getTerrain treats any positive value
            // as the red-area theme.
            if (Settings.terrain == 0) {
                Settings.terrain = 1;
            } else {
                Settings.terrain = 0;
            }
            bTer.setText("+ Terrain color theme: " + getTerrain(Settings.terrain));
        }


        if (v.getId() == R.id.animation) {
            // Adds 100 and wraps above 1400 to 0. The step from 0 lands on 100, which is replaced
            // with a floor of 500 on API levels above 27 or 600 otherwise. On a newer device the
            // cycle is 0, 500, 600 up to 1400; on an older one it is 0, 600 up to 1400.
            Settings.animation = Settings.animation + 100;
            if (Settings.animation > 1400) {
                Settings.animation = 0;
            }
            if (Settings.animation == 100) {
                if (Build.VERSION.SDK_INT > 27) {
                    Settings.animation = 500;
                } else Settings.animation = 600;
            }
            bAni.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.animation < 1) {
                bAni.setTextColor(Color.argb(255, 150, 150, 150));
            }
            if (Settings.animation < 1)
                bAni.setText("+ Animate movement of AI units: OFF" +
                        "\n   (OFF or wait 600ms-1400ms between moves)" +
                        "\n   (higher number = slower animation speed)" +
                        "\n   (old device: use high number to avoid issues)");
            if (Settings.animation > 0)
                bAni.setText("+ Animate movement of AI units: " + Settings.animation +
                        "ms\n   (OFF or wait 600ms-1400ms between moves)" +
                        "\n   (higher number = slower animation speed)" +
                        "\n   (old device: use high number to avoid issues)");
        }

        if (v.getId() == R.id.autoselect) {
            // Adds 500, and if that gives exactly 500 (that is, it started at 0), adds another
            // 500, so OFF jumps straight to 1000. The value then runs 1500, 2000, 2500 and 3000;
            // 3500 is over 3001 and returns to 0.
            Settings.autoNext = Settings.autoNext + 500;
            if (Settings.autoNext == 500) Settings.autoNext = Settings.autoNext + 500;
            if (Settings.autoNext > 3001) {
                Settings.autoNext = 0;
            }
            bAuto.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.autoNext < 1) {
                bAuto.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bAuto.setText("+ Auto select next unit:" + getAutoSelectString(Settings.autoNext)
                    + "\n   (After unit is deselected, the next unit)" +
                    "\n   (with MPs will automatically be selected)" +
                    "\n   (after the chosen length of time has passed)" +
                    "\n   (using BACK key to deselect unit stops process)");
        }

        if (v.getId() == R.id.unselect) {
            // Toggle: 1 becomes 0, any other value becomes 1.
            if (Settings.unSelMP == 1) Settings.unSelMP = 0;
            else Settings.unSelMP = 1;
            bUSEL.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.unSelMP < 1) {
                bUSEL.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bUSEL.setText("+ Auto unselect units without MPs:" + onOff(Settings.unSelMP) +
                    "\n   (speeds up playing as the selected)" +
                    "\n   (unit is automatically deselected)");
        }

        if (v.getId() == R.id.minimapsize) {
            // Cycle -3 (OFF) up to 20; 21 wraps back to -3. Greying uses the same "below -2" test
            // as onCreate, so only -3 is greyed.
            Settings.MMS++;
            if (Settings.MMS > 20) {
                Settings.MMS = -3;
            }
            bMMS.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.MMS < -2) {
                bMMS.setTextColor(Color.argb(255, 150, 150, 150));
            }

            bMMS.setText("+ Minimap size: " + Settings.MMS
                    + "\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");
            if (Settings.MMS == -3) bMMS.setText("+ Minimap size: OFF"
                    + "\n   (Sizes from -2 to 20, OFF)\n   (do not cover zoom etc buttons)");
        }

        if (v.getId() == R.id.title_fontsize) {
            // Steps one pixel at a time from 8 to 36, then wraps back to 8. A value below 8 climbs
            // until it reaches the range.
            Settings.foSize++;
            if (Settings.foSize > 36) Settings.foSize = 8;
            titleFontSize.setText("Map Font Size = " + Settings.foSize + " px");
        }


        if (v.getId() == R.id.skulls) {
            // Cycle 0 to 5 with wrap to 0. getSkull names 1 to 5, and 0 is shown as OFF and
            // greyed.
            Settings.scaOn = Settings.scaOn + 1;
            if (Settings.scaOn > 5) {
                Settings.scaOn = 0;
            }

            bScaO.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.scaOn < 1) {
                bScaO.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bScaO.setText("+ Mark on map with:" + getSkull(Settings.scaOn));
        }


        if (v.getId() == R.id.arrows) {
            // Cycle 0 to 5 with wrap to 0, greyed at 0.
            Settings.arrows = Settings.arrows + 1;
            if (Settings.arrows > 5) {
                Settings.arrows = 0;
            }
            bArr.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.arrows < 1) {
                bArr.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bArr.setText("+ Leave arrows on move path: " + getStrength(Settings.arrows
            ) + "\n   (visualize where from unit moved)"
                    + "\n   (disable to optimize performance)");
        }


        if (v.getId() == R.id.icon_set) {
            // Alternates 1 and 2: 2 goes to 3 and wraps to 1. A value of 0 or below climbs until
            // it reaches 1.
            Settings.iconSet = Settings.iconSet + 1;
            if (Settings.iconSet > 2) {
                Settings.iconSet = 1;
            }


            bIcS.setText("+ Icon-Set for units:" + getIconSetName(Settings.iconSet)
                    + "\n   (Options: NATO or REAL)");
        }


        if (v.getId() == R.id.white_mp) {
            // Cycle 0 to 5 with wrap to 0. Each value has its own getMPColorName text.
            Settings.MPC = Settings.MPC + 1;
            if (Settings.MPC > 5) {
                Settings.MPC = 0;
            }

            bWhM.setText("+ MP color:" + getMPColorName(Settings.MPC) +
                    "\n   (White, Grey, Blue, Bright Blue)\n   (Combat or Support)");
        }


        if (v.getId() == R.id.battledialog) {
            // Toggle: 1 becomes 0, any other value becomes 1.
            if (Settings.combat == 1) {
                Settings.combat = 0;
            } else {
                Settings.combat = 1;
            }
            bBat.setTextColor(Color.argb(255, 255, 255, 255));
            if (Settings.combat < 1) {
                bBat.setTextColor(Color.argb(255, 150, 150, 150));
            }
            bBat.setText("+ Battle dialog:" + onOff(Settings.combat)
                    + "\n   (shows terrain/etc bonuses and)" +
                    "\n   (supporting nearby units)");
        }

        // Runs after every tap, so each change is handed to Core.SET.saveSettings before the next
        // tap is handled. This includes taps that matched no branch.
        Core.SET.saveSettings(this, Core.HEXX);


    }

    /**
     * Any positive value is printed as its decimal digits, and 0 or a negative value gives "OFF".
     * So 3 gives "3" and -1 gives "OFF".
     */
    private String getNumber(int i) {
        if (i > 0) return i + "";
        return "OFF";
    }

    /**
     * Adds one leading zero when the decimal string is shorter than two characters. So 7 gives
     * "07", 12 stays "12" and 123 stays "123"; -1 is already two characters ("-1") and is left as
     * is.
     */
    private String padTwoDigits(int iInt) {
        String is = iInt + "";
        if (is.length() < 2) {
            is = "0" + is;
        }
        return is;
    }


    /**
     * Matches only the exact millisecond steps onClick produces. 0 and any other number, such as
     * 500 or 3500, give " OFF". Each result starts with a space because callers append it straight
     * after a colon.
     */
    private String getAutoSelectString(int i) {
        if (i == 1000) {
            return " after 1 second";
        }
        if (i == 1500) {
            return " after 1.5 seconds";
        }
        if (i == 2000) {
            return " after 2 seconds";
        }
        if (i == 2500) {
            return " after 2.5 seconds";
        }
        if (i == 3000) {
            return " after 3 seconds";
        }
        return " OFF";
    }


    /**
     * Checks 1, 2, 3 and 5 in turn and returns "Hexagons" for everything else. That makes 4 the
     * hexagon setting, while 0 or 9 would also show "Hexagons".
     */
    private String getCityIcon(int i) {
        if (i == 1) {
            return "Shields";
        }
        if (i == 2) {
            return "Circles";
        }
        if (i == 3) {
            return "Squares";
        }
        if (i == 5) {
            return "Group of Black Houses";
        }
        return "Hexagons";
    }


    /**
     * 1 and 2 name the icon override, and any other value, including the 0 that onClick uses,
     * reads "Default".
     */
    private String getGenOrHQ(int i) {
        if (i == 1) {
            return "General (REAL)";
        }
        if (i == 2) {
            return "HQ (NATO)";
        }
        return "Default";
    }

    /**
     * 1 and 2 name whose support range is drawn, and 0 or any other value reads "OFF".
     */
    private String getGenRange(int i) {
        if (i == 1) {
            return "Selected General";
        }
        if (i == 2) {
            return "All Generals";
        }
        return "OFF";
    }


    /**
     * Shared by every five-level option. 1 to 5 map to Weakest through Strongest, while 0,
     * negative values and anything above 5 map to "OFF". So 4 gives "Strong" and 6 gives "OFF".
     */
    private String getStrength(int i) {
        if (i == 1) {
            return "Weakest";
        }
        if (i == 2) {
            return "Weak";
        }
        if (i == 3) {
            return "Medium";
        }
        if (i == 4) {
            return "Strong";
        }
        if (i == 5) {
            return "Strongest";
        }
        return "OFF";
    }


    /**
     * Only 1 and 2 have names, and any other value, such as 0 or 3, returns "ERROR". onClick keeps
     * the value in 1 to 2.
     */
    private String getIconSetName(int pIS) {
        if (pIS == 1) {
            return " Real";
        }
        if (pIS == 2) {
            return " NATO";
        }
        return "ERROR";
    }


    /**
     * Covers exactly the 0 to 5 cycle that onClick uses. Anything outside it returns "ERROR".
     */
    private String getMPColorName(int pIS) {
        if (pIS == 0) {
            return " White: all units, including support";
        }
        if (pIS == 1) {
            return " Grey: all units, including support";
        }
        if (pIS == 2) {
            return " Color: only combat units, white support";
        }
        if (pIS == 3) {
            return " Color: only combat units, grey support";
        }
        if (pIS == 4) {
            return " Color: all units, including support";
        }
        if (pIS == 5) {
            return " Bright Color: all units, incl support";
        }
        return "ERROR";
    }


    /**
     * 1 to 5 pick a marker name, and 0 or any other value gives " OFF". Like getAutoSelectString,
     * each string starts with a space because the label appends it right after the colon.
     */
    private String getSkull(int i) {
        if (i == 1) {
            return " Skull (w bones)";
        }
        if (i == 2) {
            return " Skull (simple)";
        }
        if (i == 3) {
            return " Skull (strange)";
        }
        if (i == 4) {
            return " Skull (normal)";
        }
        if (i == 5) {
            return " White Flag";
        }
        return " OFF";
    }

    /**
     * Any positive value gives the red enemy area, and 0 or below gives a solid color.
     */
    private String getTerrain(int i) {
        if (i > 0) {
            return "Red Enemy Area";
        }
        return "Solid Color";
    }


    /**
     * The cut-off is 1: the off markers -123 and 0 both give " OFF", while 1 and the 77 stored for
     * supply cities give " ON". This matches the "below 1" grey test used by most rows.
     */
    private String onOff(int bYesNo) {
        if (bYesNo < 1) {
            return " OFF";
        } else {
            return " ON";
        }
    }


}
