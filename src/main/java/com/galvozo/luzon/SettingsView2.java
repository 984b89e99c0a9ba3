/*
 * Full-screen Android screen that lists game options as buttons and changes one option per tap.
 * Each button's label and text colour show the current value of a static field in Settings.
 * onCreate may reload those fields through Core.SET.loadSettings into Core.HEXX, then gives every
 * button this activity as its click listener. onClick bumps Core.UNSAVED_DATA_IN_SETTINGS, steps
 * the tapped option to its next value, redraws only that button and saves through
 * Core.SET.saveSettings; onPause and onDestroy save again. Many on/off options store -123 for off
 * and 1 for on, others use 0 and 1, and a few cycle through a range of levels.
 */
package com.galvozo.luzon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Implementing View.OnClickListener lets one onClick method serve all the buttons, which it tells
 * apart by view id; the Button fields at the end of the class hold the views that onCreate finds
 * so that onClick can relabel them later.
 */
public class SettingsView2 extends Activity implements View.OnClickListener {




	/**
	 * Builds the screen from the current Settings values: each option gets the same block of steps
	 * (find the view, attach the listener, choose white or grey text, set a label that reports the
	 * value).
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {  
	    // Window features must be requested before setContentView adds content, so this call and
	    // the fullscreen flags come ahead of the layout inflation further down.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // Settings are reloaded from storage only while the unsaved counter is below 1; onClick
	    // increments that counter on each tap and nothing in this class resets it, so once an
	    // option has been changed, reopening this screen keeps the values already in memory
	    // instead of reading them back.
	    if (Core.UNSAVED_DATA_IN_SETTINGS < 1) Core.HEXX = Core.SET.loadSettings(this);
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.settingsview2);
	    
	    // place settings/options buttons to the layout
	    nasugbuLandingButton = findViewById(R.id.nasugbulanding);
	    // The text is set to white first and then greyed when the option is off; the same two-step
	    // pattern is repeated for the other buttons so a single condition decides the dim state.
	    nasugbuLandingButton.setOnClickListener(this);
	    nasugbuLandingButton.setTextColor(Color.argb(255, 255, 255, 255));
	    // For this option -123 means off and 1 means on; onOff treats any value below 1 as OFF, so
	    // -123 reads " OFF" and 1 reads " ON".
	    if (Settings.nasugbulanding == -123) nasugbuLandingButton.setTextColor(Color.argb(255, 150, 150, 150));
	    // onOff returns its word with a leading space, so with nasugbulanding at 1 the first line
	    // reads "+ Nasugbu Landing:  ON", with two spaces after the colon.
	    nasugbuLandingButton.setText("+ Nasugbu Landing: " + onOff(Settings.nasugbulanding) 
	    		+ "\n   (off=moved to initial landing beach)");
	    
	    bBATAAN = findViewById(R.id.bataanlanding);
	    bBATAAN.setOnClickListener(this);
	    bBATAAN.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.bataanlanding == -123) bBATAAN.setTextColor(Color.argb(255, 150, 150, 150));
	    bBATAAN.setText("+ Bataan Landing: " + onOff(Settings.bataanlanding) 
	    		+ "\n   (off=moved to initial landing beach)");
	    
	    unitHistoryButton = findViewById(R.id.unithistory);
	    unitHistoryButton.setOnClickListener(this);
	    unitHistoryButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.unitHistory == -123) unitHistoryButton.setTextColor(Color.argb(255, 150, 150, 150));
	    unitHistoryButton.setText("+ Unit History: " + onOff(Settings.unitHistory)
			+ "\n   (OFF disables saving text history per unit)"
			+ "\n   (if low on storage space turn OFF)"); 
		
	    // Unlike its neighbours, this label has no leading "+" and its grey is 159 rather than
	    // 150; onClick repeats the same label and colour.
	    antiBoatFireButton = findViewById(R.id.antiboatfire);
	    antiBoatFireButton.setOnClickListener(this);
	    antiBoatFireButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.antiboatfire == -123) antiBoatFireButton.setTextColor(Color.argb(255, 159, 159, 159));
	    antiBoatFireButton.setText("Antiboat Fire: " + onOff(Settings.antiboatfire)
			+ "\n   (HP losses during the approach)"); 

	    antiTankGunsButton = findViewById(R.id.atguns);
	    antiTankGunsButton.setOnClickListener(this);
	    antiTankGunsButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.resATG == -123) antiTankGunsButton.setTextColor(Color.argb(255, 150, 150, 150));
	    antiTankGunsButton.setText("+ Anti-Tank Guns: " + onOff(Settings.resATG)); 	    
	    
		
	    // Fuel issues use -123 for off and 1 to 5 for a strength level, shown through getStrength.
	    bMEFU = findViewById(R.id.mechoutoffuel);
	    bMEFU.setOnClickListener(this);
	    bMEFU.setTextColor(Color.argb(255, 255, 255, 255));
	    // Exactly one of the two following setText calls runs, since the conditions are opposites;
	    // the -123 case spells out OFF directly and the other case names the level, for example
	    // mechFuel 3 gives "Medium".
	    if (Settings.mechFuel == -123) bMEFU.setTextColor(Color.argb(255, 159, 159, 159));
	    if (Settings.mechFuel == -123) bMEFU.setText("+ Mechanized units: Fuel issues: OFF"
	    		+ "\n   (tank/motorized units might lose MPs)" 
	    		+ "\n   (due to being low on fuel)");
	    if (Settings.mechFuel != -123) bMEFU.setText("+ Mechanized units: Fuel issues: " 
	    		+ getStrength(Settings.mechFuel)
	    		+ "\n   (tank/motorized units might lose MPs)" 
		    	+ "\n   (due to being low on fuel)");
	    
	    // This button has no grey state; the minimum display time is shown as a raw number of
	    // milliseconds, which onClick steps by 100 between 600 and 1400.
	    bANY = findViewById(R.id.anyviewmintime);
	    bANY.setOnClickListener(this);
	    bANY.setTextColor(Color.argb(255, 255, 255, 255));
	    bANY.setText("+ Minimum time to show pop-up message: " + Settings.anyViewMinViewTime + "ms"
			+ "\n   (increase if you discard messages)"
			+ "\n   (too quickly once they pop up)");
	    
	    allowMoveUnselectedButton = findViewById(R.id.allowmovingunselectedunit);
	    allowMoveUnselectedButton.setOnClickListener(this);
	    allowMoveUnselectedButton.setTextColor(Color.argb(255, 255, 255, 255));
	    // This option uses 0 for off rather than -123, so the grey test checks for 0 while onOff
	    // still reports any value below 1 as OFF.
	    if (Settings.allowMovingUnselectedUnit == 0)  allowMoveUnselectedButton.setTextColor(Color.argb(255, 150, 150, 150));
	    allowMoveUnselectedButton.setText("+ Allow moving of NON-selected unit: " + onOff(Settings.allowMovingUnselectedUnit)
		+ "\n   (swipe starting from over)"
		+ "\n   (a non-selected unit moves it)");
	    
	    
	    
	    immersiveModeButton = findViewById(R.id.immersivemode);
	    immersiveModeButton.setOnClickListener(this);
	    immersiveModeButton.setTextColor(Color.argb(255, 255, 255, 255));
	    // Here off is any value below 1, so 0 (the value onClick writes for off) and any negative
	    // value both dim the button.
	    if (Settings.immMode < 1) immersiveModeButton.setTextColor(Color.argb(255, 150, 150, 150));
	    immersiveModeButton.setText("+ Immersive Mode: " + onOff(Settings.immMode)
			+ "\n   (hides back, home, etc buttons)"); 
	     
	    // The screen-type button is never greyed; getAmoled turns values below 2 into "LCD" and
	    // the rest into "AMOLED".
	    amoledButton = findViewById(R.id.amoled);
	    amoledButton.setOnClickListener(this);
	    amoledButton.setTextColor(Color.argb(255, 255, 255, 255));
	    amoledButton.setText("+ My Screen Is: " + getAmoled(Settings.amoled) 
	    		+ "\n   (cannot be detected, set manually)");
	    
	    shortenUnitsButton = findViewById(R.id.shortenwarstatus);
	    shortenUnitsButton.setOnClickListener(this);
	    shortenUnitsButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.shortUN < 1) shortenUnitsButton.setTextColor(Color.argb(255, 150, 150, 150));
	    shortenUnitsButton.setText("+ Abbreviate Units in War Status: " + onOff(Settings.shortUN) 
	    		+ "\n   (Infantry=Inf, Division=Div, etc)");
	    
	    shortenLocationButton = findViewById(R.id.shortenoutskirts);
	    shortenLocationButton.setOnClickListener(this);
	    shortenLocationButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.shNear < 1) shortenLocationButton.setTextColor(Color.argb(255, 150, 150, 150));
	    shortenLocationButton.setText("+ Abbreviate Location: " + onOff(Settings.shNear) 
	    		+ "\n   ('on the outskirts of'='near', 'North'='N')");
	    
	    textVariationButton = findViewById(R.id.textvariation);
	    textVariationButton.setOnClickListener(this);
	    textVariationButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.textVa < 1) textVariationButton.setTextColor(Color.argb(255, 150, 150, 150));
	    textVariationButton.setText("+ Text Variation: " + onOff(Settings.textVa) 
	    		+ "\n   (OFF=just use 'scatter', 'encircled', etc)"
	    		+ "\n   (ON=vary 'scatter' with 'give up')"
	    		+ "\n   ('conceded defeat', 'surrender', etc)"); 
	    
	    hardwareAccelButton = findViewById(R.id.hwacc);
	    hardwareAccelButton.setOnClickListener(this);
	    hardwareAccelButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.hwAcc < 1) hardwareAccelButton.setTextColor(Color.argb(255, 150, 150, 150));
	    hardwareAccelButton.setText("+ Hardware Acceleration: " + onOff(Settings.hwAcc) 
	    		+ "\n   (faster, but can cause issues)"); 

	    mortarButton = findViewById(R.id.mortar);
	    mortarButton.setOnClickListener(this);
	    mortarButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.mortar == -123) mortarButton.setTextColor(Color.argb(255, 150, 150, 150));
	    mortarButton.setText("+ Mortars: " + onOff(Settings.mortar)); 

	    dugoutsButton = findViewById(R.id.dugouts);
	    dugoutsButton.setOnClickListener(this);
	    dugoutsButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.dugouts == -123) dugoutsButton.setTextColor(Color.argb(255, 150, 150, 150));
	    dugoutsButton.setText("+ Dugouts (player side): " + onOff(Settings.dugouts)); 

	    firstAidButton = findViewById(R.id.firstaid);
	    firstAidButton.setOnClickListener(this);
	    firstAidButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.resFirAid == -123) firstAidButton.setTextColor(Color.argb(255, 150, 150, 150));
	    firstAidButton.setText("+ First Aid: " + onOff(Settings.resFirAid));

	    specialOrdersButton = findViewById(R.id.specialorder);
	    specialOrdersButton.setOnClickListener(this);
	    specialOrdersButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.resSpeOrd == -123) specialOrdersButton.setTextColor(Color.argb(255, 150, 150, 150));
	    specialOrdersButton.setText("+ Special Orders: " + onOff(Settings.resSpeOrd));

	    callForSupportButton = findViewById(R.id.call4support);
	    callForSupportButton.setOnClickListener(this);
	    callForSupportButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.resC4S == -123) callForSupportButton.setTextColor(Color.argb(255, 150, 150, 150));
	    callForSupportButton.setText("+ Call for Support: " + onOff(Settings.resC4S));
	    
	    // The tap-tolerance level runs from 0 to 5; getStrength shows 0 as "OFF" and 1 to 5 as
	    // Weakest through Strongest, and only 0 or less dims the button.
	    misclickButton = findViewById(R.id.misclick);
	    misclickButton.setOnClickListener(this);
	    misclickButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.misClick < 1) misclickButton.setTextColor(Color.argb(255, 150, 150, 150));
	    misclickButton.setText("+ Ignore tap between hexagons: " + getStrength(Settings.misClick) 
	    		+ "\n   (prevents accidental mistouches)");

	    bTMP = findViewById(R.id.TMP);
	    bTMP.setOnClickListener(this);
	    bTMP.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.TMP < 1) bTMP.setTextColor(Color.argb(255, 150, 150, 150));
	    bTMP.setText("+ TMP system: " + onOff(Settings.TMP)
	    		+ "\n   (switch for TMP-component: tactical)" 
	    		+ "\n   (routes, move points, locations)"
	    		+ "\n   (starting a new game is required)");
	    
	    // getVolumeSTR supplies its own leading space, which is why the label has none after the
	    // colon; 1 is zoom, 2 is select next unit, and anything else reads OFF.
	    volumeKeysButton = findViewById(R.id.volumebutton);
	    volumeKeysButton.setOnClickListener(this);
	    volumeKeysButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.volBut < 1) volumeKeysButton.setTextColor(Color.argb(255, 150, 150, 150));
	    volumeKeysButton.setText("+ Volume buttons:" + getVolumeSTR(Settings.volBut)
	    		+ "\n   (options: zoom, select next unit, off)");
	    
	    bGEN = findViewById(R.id.generals);
	    bGEN.setOnClickListener(this);
	    bGEN.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.generals == -123) bGEN.setTextColor(Color.argb(255, 150, 150, 150));
	    bGEN.setText("+ Generals: " + onOff(Settings.generals)
	    		+ "\n   (once removed Generals cannot)" 
	    		+ "\n   (be restored back in mid-game)"
	    		+ "\n   (and starting a new game is required)");
	    
	    airforceButton = findViewById(R.id.airforce);
	    airforceButton.setOnClickListener(this);
	    airforceButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.airforce == -123) airforceButton.setTextColor(Color.argb(255, 150, 150, 150));
	    airforceButton.setText("+ Airforce: " + onOff(Settings.airforce)
	    		+ "\n   (once removed aerial unit cannot)" 
	    		+ "\n   (be restored back in mid-game)"
	    		+ "\n   (and starting a new game is required)");

	    bMINE = findViewById(R.id.minefield);
	    bMINE.setOnClickListener(this);
	    bMINE.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.minefield == -123) bMINE.setTextColor(Color.argb(255, 150, 150, 150));
	    bMINE.setText("+ Minefields: " + onOff(Settings.minefield));

	    artilleryButton = findViewById(R.id.artillery);
	    artilleryButton.setOnClickListener(this);
	    artilleryButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.artillery == -123) artilleryButton.setTextColor(Color.argb(255, 150, 150, 150));
	    artilleryButton.setText("+ Artillery: " + onOff(Settings.artillery)
	    		+ "\n   (once removed artillery cannot)" 
	    		+ "\n   (be restored back in mid-game)"
	    		+ "\n   (and starting a new game is required)"
	    		+ "\n   (AI artillery is not removed)");

	    historicalNotesButton = findViewById(R.id.historynotes);
	    historicalNotesButton.setOnClickListener(this);
	    historicalNotesButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.hiNotes < 1) historicalNotesButton.setTextColor(Color.argb(255, 150, 150, 150));
	    historicalNotesButton.setText("+ Historical Notes: " + onOff(Settings.hiNotes)
	    		+ "\n   (added at the end of War Status)"
	    		+ "\n   (related to the current campaign)");
	    
	    quotationsButton = findViewById(R.id.quotations);
	    quotationsButton.setOnClickListener(this);
	    quotationsButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.quo < 1) quotationsButton.setTextColor(Color.argb(255, 150, 150, 150));
	    quotationsButton.setText("+ Quotations: " + onOff(Settings.quo)
	    		+ "\n   (added at the end of various dialogs)"
	    		+ "\n   (in total 1400 military-history quotes)");
	    // The quotations button is labelled and wired like the others but then removed from layout
	    // with GONE, so it cannot be tapped and its onClick branch is not reached from the screen.
	    quotationsButton.setVisibility(View.GONE);

	    unitDepotsButton = findViewById(R.id.unitdepot);
	    unitDepotsButton.setOnClickListener(this);
	    unitDepotsButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.uDepot < 1) unitDepotsButton.setTextColor(Color.argb(255, 150, 150, 150));
	    unitDepotsButton.setText("+ Unit Depots: " + onOff(Settings.uDepot) 
	    		+ "\n   (unit leaves depot in previous hexagon)"
	    		+ "\n   (lost depot increases fatigue)"
	    		+ "\n   (General can reset depots)");
	    
	    stormsButton = findViewById(R.id.storms);
	    stormsButton.setOnClickListener(this);
	    stormsButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.storms < 1) stormsButton.setTextColor(Color.argb(255, 150, 150, 150));
	    stormsButton.setText("+ Storms: " + onOff(Settings.storms)
	    		+ "\n   (Move Into: 66% change of losing 1 MP)"
	    		+ "\n   (Turn begins, in storm: varied MP loss)");

	    // lessUnits runs from 1 to 5 and is greyed only at 1, the setting that adds all units.
	    lessUnitsButton = findViewById(R.id.lessunits);
	    lessUnitsButton.setOnClickListener(this);
	    lessUnitsButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.lessUnits < 2) lessUnitsButton.setTextColor(Color.argb(255, 150, 150, 150));
	    // The percentage uses integer division: lessUnits 2 gives 100 - 50 = 50%, 3 gives 100 - 33
	    // = 67%, 4 gives 100 - 25 = 75%, 5 gives 100 - 20 = 80%.
	    lessUnitsButton.setText("+ Less Units: Add % of Units: " + (100 - (100 / Settings.lessUnits)) + "%"
	    		+ "\n   (less units, quicker turns)" 
	    		+ "\n   (varies each game, affects both sides)"
	    		+ "\n   (applies to new games only)");
	    // At lessUnits 1 the formula above would show 100 - 100 = 0%, so the label is replaced
	    // with a fixed "100%" text; this must come after the general setText to take effect.
	    if (Settings.lessUnits == 1) lessUnitsButton.setText("+ Less Units: Add % of Units: " + "100%"
	    		+ "\n   (less units, quicker turns)" 
	    		+ "\n   (varies each game, affects both sides)"
	    		+ "\n   (applies to new games only)");
	    
	    vibrateMoveButton = findViewById(R.id.vibratemove);
	    vibrateMoveButton.setOnClickListener(this);
	    vibrateMoveButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.vibMove < 1) vibrateMoveButton.setTextColor(Color.argb(255, 150, 150, 150));
	    vibrateMoveButton.setText("+ Vibrate when moving unit: " 
	    		+ getStrength(Settings.vibMove));	    
	    
	    // Difficulty is stored in steps of ten from -30 to 30, with 0 as NORMAL; only NORMAL is
	    // greyed, so any harder or easier level stands out in white.
	    bDiff = findViewById(R.id.difficulty_level);
	    bDiff.setOnClickListener(this);
	    bDiff.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.diffLevel == 0) bDiff.setTextColor(Color.argb(255, 150, 150, 150));
	    bDiff.setText("+ Difficulty Level: " + GetDiffLevelSTR(Settings.diffLevel) +
	    	"\n   (only applies to new games)"
	 	+  "\n   (started after any changes made)"
	 	+  "\n   (level on War Status is real if mismatch)");
	    
	    // getVib adds both the mode name and an explanation on a second line, so this label grows
	    // by one line whenever vibration is on.
	    vibrateCombatButton = findViewById(R.id.vibratecombat);
	    vibrateCombatButton.setOnClickListener(this);
	    vibrateCombatButton.setTextColor(Color.argb(255, 255, 255, 255));
	    if (Settings.vibCombat < 1) vibrateCombatButton.setTextColor(Color.argb(255, 150, 150, 150));
	    vibrateCombatButton.setText("+ Vibrate during combat:" + getVib(Settings.vibCombat));

	}
    
    /**
     * Saves the in-memory settings to storage before the platform tears the activity down, passing
     * Core.HEXX as loaded in onCreate.
     */
    @Override 
    protected void onDestroy() { 
        Core.SET.saveSettings(this, Core.HEXX); super.onDestroy();
    }  
    
    /**
     * Saving on pause covers cases where the activity is left without being destroyed; when the
     * screen is closed, onPause runs before onDestroy, so the same values are written twice.
     */
    @Override
    protected void onPause() { 
        Core.SET.saveSettings(this, Core.HEXX); super.onPause();
    }
    
	/**
	 * Handles a tap on any option button: the branches test view ids one by one, and since each id
	 * is distinct only the matching branch changes its field and relabels its button.
	 */
	@Override
	public void onClick(View v){
		// The counter goes up before the id is checked, so any tap routed here counts as a change
		// and stops onCreate from reloading settings later.
		++Core.UNSAVED_DATA_IN_SETTINGS;
		if (v.getId() == R.id.nasugbulanding){
			// Toggle between -123 and 1: only -123 turns on, and any other stored value, such as 0
			// or 1, becomes -123.
			if (Settings.nasugbulanding == -123) Settings.nasugbulanding = 1;
			else Settings.nasugbulanding = -123;
		    // Resetting to white first is needed here because the button may still be grey from
		    // its previous state; without it, turning an option on would leave it dimmed.
		    nasugbuLandingButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.nasugbulanding == -123) nasugbuLandingButton.setTextColor(Color.argb(255, 150, 150, 150));
		    nasugbuLandingButton.setText("+ Nasugbu Landing: " + onOff(Settings.nasugbulanding) 
		    		+ "\n   (off=moved to initial landing beach)");
		}
		if (v.getId() == R.id.bataanlanding){
			if (Settings.bataanlanding == -123) Settings.bataanlanding = 1;
			else Settings.bataanlanding = -123;
		    bBATAAN.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.bataanlanding == -123) bBATAAN.setTextColor(Color.argb(255, 150, 150, 150));
		    bBATAAN.setText("+ Bataan Landing: " + onOff(Settings.bataanlanding) 
		    		+ "\n   (off=moved to initial landing beach)");
		}
		if (v.getId() == R.id.atguns) {
		    if (Settings.resATG == -123) Settings.resATG = 1;
		    else Settings.resATG = -123;
		    antiTankGunsButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.resATG == -123) antiTankGunsButton.setTextColor(Color.argb(255, 150, 150, 150));
		    antiTankGunsButton.setText("+ Anti-Tank Guns: " + onOff(Settings.resATG)); 
		}
		if (v.getId() == R.id.antiboatfire) {
		    // This toggle tests the opposite value from its neighbours: only 1 turns off, and
		    // anything else, for example 0, becomes 1 and reads ON.
		    if (Settings.antiboatfire == 1) Settings.antiboatfire = -123;
		    else Settings.antiboatfire = 1;
			antiBoatFireButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.antiboatfire == -123) antiBoatFireButton.setTextColor(Color.argb(255, 159, 159, 159));
			antiBoatFireButton.setText("Antiboat Fire: " + onOff(Settings.antiboatfire)
				+ "\n   (HP losses during the approach)"); 
		}		
		if (v.getId() == R.id.mechoutoffuel){
			// Fuel levels cycle -123 to 0 then straight to 1 on the next line, through 2, 3, 4 and
			// 5; from 5 the increment gives 6, which wraps to -123, so the sequence shown is OFF,
			// Weakest, Weak, Medium, Strong, Strongest, OFF.
			if (Settings.mechFuel == -123) Settings.mechFuel = 0;
			++Settings.mechFuel;
			// This wrap must follow the increment so the value 6 never survives into the labels
			// below.
			if (Settings.mechFuel == 6) Settings.mechFuel = -123;
			bMEFU.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.mechFuel == -123) bMEFU.setTextColor(Color.argb(255, 159, 159, 159));
		    if (Settings.mechFuel == -123) bMEFU.setText("+ Mechanized units: Fuel issues: OFF"
		    		+ "\n   (tank/motorized units might lose MPs)" 
		    		+ "\n   (due to being low on fuel)");
		    if (Settings.mechFuel != -123) bMEFU.setText("+ Mechanized units: Fuel issues: " 
		    		+ getStrength(Settings.mechFuel)
		    		+ "\n   (tank/motorized units might lose MPs)" 
			    	+ "\n   (due to being low on fuel)");
		}
		if (v.getId() == R.id.anyviewmintime){
			// Each tap adds 100 ms; going past 1400 (that is, reaching 1500) resets to 600, so
			// from 600 the cycle is 700, 800 ... 1400, 600.
			Settings.anyViewMinViewTime += 100;
			if (Settings.anyViewMinViewTime > 1400) Settings.anyViewMinViewTime = 600;
		    bANY.setText("+ Minimum time to show pop-up message: " + Settings.anyViewMinViewTime + "ms"
			+ "\n   (increase if you discard messages)"
			+ "\n   (too quickly once they pop up)");
		}
		if (v.getId() == R.id.allowmovingunselectedunit) {
		    // Only 0 turns on; any other value becomes 0, so this option alternates between 0 and
		    // 1.
		    if (Settings.allowMovingUnselectedUnit == 0) Settings.allowMovingUnselectedUnit = 1;
		    else Settings.allowMovingUnselectedUnit = 0;
		    allowMoveUnselectedButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.allowMovingUnselectedUnit == 0) allowMoveUnselectedButton.setTextColor(Color.argb(255, 150, 150, 150));
			allowMoveUnselectedButton.setText("+ Allow moving of NON-selected unit: " + onOff(Settings.allowMovingUnselectedUnit)
				+ "\n   (swipe starting from over)"
				+ "\n   (a non-selected unit moves it)");
		}
		if (v.getId() == R.id.unithistory) {
		    if (Settings.unitHistory == -123) Settings.unitHistory = 1;
		    else Settings.unitHistory = -123;
			unitHistoryButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.unitHistory == -123) unitHistoryButton.setTextColor(Color.argb(255, 150, 150, 150));
			unitHistoryButton.setText("+ Unit History: " + onOff(Settings.unitHistory)
				+ "\n   (OFF disables saving text history per unit)"
				+ "\n   (if low on storage space turn OFF)"); 
		}	
		if (v.getId() == R.id.textvariation) {
		    // Text variation toggles 0 and 1 the same way, and its grey test counts any value
		    // below 1 as off.
		    if (Settings.textVa == 0) Settings.textVa = 1;
		    else Settings.textVa = 0;
			textVariationButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.textVa < 1) textVariationButton.setTextColor(Color.argb(255, 150, 150, 150));
			textVariationButton.setText("+ Text Variation: " + onOff(Settings.textVa) 
		    		+ "\n   (OFF=just use 'scatter', 'encircled', etc)"
		    		+ "\n   (ON=vary 'scatter' with 'give up')"
		    		+ "\n   ('conceded defeat', 'surrender', etc)"); 
		}	
		if (v.getId() == R.id.dugouts) {
		    if (Settings.dugouts == -123) Settings.dugouts = 1;
		    else Settings.dugouts = -123;
			dugoutsButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.dugouts == -123) dugoutsButton.setTextColor(Color.argb(255, 150, 150, 150));
			dugoutsButton.setText("+ Dugouts (player side): " + onOff(Settings.dugouts)); 
		}
		if (v.getId() == R.id.firstaid) {
		    if (Settings.resFirAid == -123) Settings.resFirAid = 1;
		    else Settings.resFirAid = -123;
			firstAidButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.resFirAid == -123) firstAidButton.setTextColor(Color.argb(255, 150, 150, 150));
			firstAidButton.setText("+ First Aid: " + onOff(Settings.resFirAid));
		}
		if (v.getId() == R.id.specialorder) {
		    if (Settings.resSpeOrd == -123) Settings.resSpeOrd = 1;
		    else Settings.resSpeOrd = -123;
			specialOrdersButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.resSpeOrd == -123) specialOrdersButton.setTextColor(Color.argb(255, 150, 150, 150));
			specialOrdersButton.setText("+ Special Orders: " + onOff(Settings.resSpeOrd));
		}
		if (v.getId() == R.id.call4support) {
		    if (Settings.resC4S == -123) Settings.resC4S = 1;
		    else Settings.resC4S = -123;
			callForSupportButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.resC4S == -123) callForSupportButton.setTextColor(Color.argb(255, 150, 150, 150));
			callForSupportButton.setText("+ Call for Support: " + onOff(Settings.resC4S));
		}
		// Less-units level steps 1, 2, 3, 4, 5 and then wraps to 1; the label is rebuilt with the
		// same percentage formula and special case as in onCreate.
		if (v.getId() == R.id.lessunits) {
			++Settings.lessUnits;
			if (Settings.lessUnits > 5) Settings.lessUnits = 1;
			lessUnitsButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.lessUnits < 2) lessUnitsButton.setTextColor(Color.argb(255, 150, 150, 150));
		    lessUnitsButton.setText("+ Less Units: Add % of Units: " + (100 - (100 / Settings.lessUnits)) + "%"
		    		+ "\n   (less units, quicker turns)" 
		    		+ "\n   (varies each game, affects both sides)"
		    		+ "\n   (applies to new games only)");
		    
		    // Overrides the 0% that the formula above yields at level 1, so this must stay after
		    // the general setText.
		    if (Settings.lessUnits == 1) lessUnitsButton.setText("+ Less Units: Add % of Units: " + "100%"
		    		+ "\n   (less units, quicker turns)" 
		    		+ "\n   (varies each game, affects both sides)"
		    		+ "\n   (applies to new games only)");
		}
		if (v.getId() == R.id.historynotes) {
			// Historical notes alternate between 0 and 1 by incrementing and wrapping anything
			// above 1 back to 0.
			++Settings.hiNotes;
			if (Settings.hiNotes > 1) Settings.hiNotes = 0;
			historicalNotesButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.hiNotes < 1) historicalNotesButton.setTextColor(Color.argb(255, 150, 150, 150));
		    historicalNotesButton.setText("+ Historical Notes: " + onOff(Settings.hiNotes)
		    		+ "\n   (added at the end of War Status)"
		    		+ "\n   (related to the current campaign)");
		}
		if (v.getId() == R.id.vibratemove) {
			// Vibrate-on-move cycles 0 to 5 and wraps back to 0 after 5; getStrength labels 0 as
			// OFF.
			++Settings.vibMove;
			if (Settings.vibMove > 5) Settings.vibMove = 0;
			vibrateMoveButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.vibMove < 1) vibrateMoveButton.setTextColor(Color.argb(255, 150, 150, 150));
		    vibrateMoveButton.setText("+ Vibrate when moving unit: " + getStrength(Settings.vibMove));
		}	
		// Same 0 and 1 cycle as the historical notes; this branch runs only if the hidden
		// quotations button receives a click.
		if (v.getId() == R.id.quotations) {
			++Settings.quo;
			if (Settings.quo > 1) Settings.quo = 0;
			quotationsButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.quo < 1) quotationsButton.setTextColor(Color.argb(255, 150, 150, 150));
		    quotationsButton.setText("+ Quotations: " + onOff(Settings.quo)
		    		+ "\n   (added at the end of various dialogs)"
		    		+ "\n   (in total 1400 military-history quotes)");
		}	 
		if (v.getId() == R.id.difficulty_level) {
	        // Any value that is not one of the seven levels from -30 to 30 in steps of ten is
	        // first reset to 0, so the increment below turns it into 10 (HARD) instead of an
	        // unnamed level.
	        if (Settings.diffLevel != -30 && 
	        Settings.diffLevel != -20 &&
	        Settings.diffLevel != -10 &&
	        Settings.diffLevel != 0 &&
	        Settings.diffLevel != 10 &&
	        Settings.diffLevel != 20 &&
	        Settings.diffLevel != 30) Settings.diffLevel = 0;
	        // Cycle order is -30, -20, -10, 0, 10, 20, 30; from 30 the step gives 40, which is
	        // above 30 and wraps to -30, so ULTRA HARD is followed by ULTRA EASY.
	        Settings.diffLevel += 10;
	        if (Settings.diffLevel > 30) Settings.diffLevel = -30;
			bDiff.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.diffLevel == 0) bDiff.setTextColor(Color.argb(255, 150, 150, 150));
		    bDiff.setText("+ Difficulty Level: " + GetDiffLevelSTR(Settings.diffLevel)
			 + "\n   (only applies to new games)"
			 + "\n   (started after any changes made)"
			 + "\n   (level on War Status is real if mismatch)");
		}
		if (v.getId() == R.id.unitdepot) {
			// Unit depots toggle between 0 and 1; any non-zero value turns off.
			if (Settings.uDepot == 0) Settings.uDepot = 1;
			else Settings.uDepot = 0;
			unitDepotsButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.uDepot < 1) unitDepotsButton.setTextColor(Color.argb(255, 150, 150, 150));
		    unitDepotsButton.setText("+ Unit Depots: " + onOff(Settings.uDepot) 
		    		+ "\n   (unit leaves depot in previous hexagon)"
		    		+ "\n   (lost depot increases fatigue)"
		    		+ "\n   (General can reset depots)");
		}
	  	if (v.getId() == R.id.TMP) {
			// The TMP switch toggles 0 and 1 in the same way.
			if (Settings.TMP == 0) Settings.TMP = 1;
			else Settings.TMP = 0;
			bTMP.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.TMP < 1) bTMP.setTextColor(Color.argb(255, 150, 150, 150));
		    bTMP.setText("+ TMP system: " + onOff(Settings.TMP)
		    		+ "\n   (switch for TMP-component: tactical)" 
		    		+ "\n   (routes, move points, locations)"
		    		+ "\n   (starting a new game is required)");
		}
		if (v.getId() == R.id.storms) {
			// Storms toggle 0 and 1 in the same way.
			if (Settings.storms == 0) Settings.storms = 1;
			else Settings.storms = 0;
			stormsButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.storms < 1) stormsButton.setTextColor(Color.argb(255, 150, 150, 150));
		    stormsButton.setText("+ Storms: " + onOff(Settings.storms)
		    		+ "\n   (Move Into: 66% change of losing 1 MP)"
		    		+ "\n   (Turn begins, in storm: varied MP loss)");
		}
		if (v.getId() == R.id.generals) {
		    // Generals use the -123 and 1 pair, like the other on/off game features.
		    if (Settings.generals == -123) Settings.generals = 1;
		    else Settings.generals = -123;
			bGEN.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.generals == -123) bGEN.setTextColor(Color.argb(255, 150, 150, 150));
		    bGEN.setText("+ Generals: " + onOff(Settings.generals)
		    		+ "\n   (once removed Generals cannot)" 
		    		+ "\n   (be restored back in mid-game)"
		    		+ "\n   (and starting a new game is required)");
		}

		if (v.getId() == R.id.minefield) {
		    // Minefields use the -123 and 1 pair.
		    if (Settings.minefield == -123) Settings.minefield = 1;
		    else Settings.minefield = -123;
			bMINE.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.minefield == -123) bMINE.setTextColor(Color.argb(255, 150, 150, 150));
		    bMINE.setText("+ Minefields: " + onOff(Settings.minefield));
		}
		if (v.getId() == R.id.airforce) {
		    // Airforce uses the -123 and 1 pair.
		    if (Settings.airforce == -123) Settings.airforce = 1;
		    else Settings.airforce = -123;
			airforceButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.airforce == -123) airforceButton.setTextColor(Color.argb(255, 150, 150, 150));
		    airforceButton.setText("+ Airforce: " + onOff(Settings.airforce)
		    		+ "\n   (once removed aerial unit cannot)" 
		    		+ "\n   (be restored back in mid-game)"
		    		+ "\n   (and starting a new game is required)");
		}
		if (v.getId() == R.id.shortenoutskirts){
			// The test here is on 1 rather than 0: 1 becomes 0 and any other value becomes 1, so
			// for 0 and 1 the result matches the other toggles.
			if (Settings.shNear == 1) Settings.shNear = 0;
			else Settings.shNear = 1;
			shortenLocationButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.shNear < 1) shortenLocationButton.setTextColor(Color.argb(255, 150, 150, 150));
			shortenLocationButton.setText("+ Abbreviate Location: " + onOff(Settings.shNear) 
					+ "\n   ('on the outskirts of'='near', 'North'='N')");
		}
		if (v.getId() == R.id.shortenwarstatus){
			// Same inverted test as the location option: 1 becomes 0 and anything else becomes 1.
			if (Settings.shortUN == 1) Settings.shortUN = 0;
			else Settings.shortUN = 1;
			shortenUnitsButton.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.shortUN < 1) shortenUnitsButton.setTextColor(Color.argb(255, 150, 150, 150));
			shortenUnitsButton.setText("+ Abbreviate Units in War Status: " + onOff(Settings.shortUN) 
					+ "\n   (Infantry=Inf, Division=Div, etc)");
		}
		if (v.getId() == R.id.artillery) {
		    // Artillery uses the -123 and 1 pair.
		    if (Settings.artillery == -123) Settings.artillery = 1;
		    else Settings.artillery = -123;
			artilleryButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.artillery == -123) artilleryButton.setTextColor(Color.argb(255, 150, 150, 150));
		    artilleryButton.setText("+ Artillery: " + onOff(Settings.artillery)
		    		+ "\n   (once removed artillery cannot)" 
		    		+ "\n   (be restored back in mid-game)"
		    		+ "\n   (and starting a new game is required)"
		    		+ "\n   (AI artillery is not removed)");
		}		
		if (v.getId() == R.id.vibratecombat) {
			// Combat vibration cycles 0, 1, 2, 3 and wraps back to 0 after 3, which matches the
			// modes getVib names.
			++Settings.vibCombat;
			if (Settings.vibCombat > 3) Settings.vibCombat = 0;
			vibrateCombatButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.vibCombat < 1) vibrateCombatButton.setTextColor(Color.argb(255, 150, 150, 150));
		    vibrateCombatButton.setText("+ Vibrate during combat:" + getVib(Settings.vibCombat));
		}	
		if (v.getId() == R.id.immersivemode) {
		    // Immersive mode toggles 0 and 1.
		    if (Settings.immMode == 0) Settings.immMode = 1;
		    else Settings.immMode = 0;
			immersiveModeButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.immMode < 1) immersiveModeButton.setTextColor(Color.argb(255, 150, 150, 150));
			immersiveModeButton.setText("+ Immersive Mode: " + onOff(Settings.immMode)
				+ "\n   (hides back, home, etc buttons)"); 
		}	
		if (v.getId() == R.id.amoled) {
			// Values below 2 become 2 (AMOLED) and the rest become 1 (LCD), so taps alternate
			// between 1 and 2 and a stored 0 moves straight to 2.
			if (Settings.amoled < 2) Settings.amoled = 2;
			else Settings.amoled = 1;
			amoledButton.setText("+ My Screen Is: " + getAmoled(Settings.amoled)
					+ "\n   (cannot be detected, set manually)");
		}				
		if (v.getId() == R.id.hwacc) {
		    // Hardware acceleration toggles 0 and 1.
		    if (Settings.hwAcc == 0) Settings.hwAcc = 1;
		    else Settings.hwAcc = 0;
			hardwareAccelButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.hwAcc < 1) hardwareAccelButton.setTextColor(Color.argb(255, 150, 150, 150));
			hardwareAccelButton.setText("+ Hardware Acceleration: " + onOff(Settings.hwAcc) 
					+ "\n   (faster, but can cause issues)"); 
		}			
	  	if (v.getId() == R.id.mortar) {
			// Mortars use the -123 and 1 pair.
			if (Settings.mortar == -123) Settings.mortar = 1;
			else Settings.mortar = -123;
			mortarButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.mortar == -123) mortarButton.setTextColor(Color.argb(255, 150, 150, 150));
		    mortarButton.setText("+ Mortars: " + onOff(Settings.mortar));
		}
		if (v.getId() == R.id.misclick){
			// Tap tolerance cycles 0 to 5 and wraps to 0 after 5, like the move vibration.
			++Settings.misClick;
			if (Settings.misClick > 5) Settings.misClick = 0;
		    misclickButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.misClick < 1) misclickButton.setTextColor(Color.argb(255, 150, 150, 150));
		    misclickButton.setText("+ Ignore tap between hexagons: " + getStrength(Settings.misClick)
		    		+ "\n   (prevents accidental mistouches)");
		}
		if (v.getId() == R.id.volumebutton){
			// Volume key mode cycles 0, 1, 2 and wraps to 0, matching getVolumeSTR's two named
			// modes plus OFF.
			++Settings.volBut;
			if (Settings.volBut > 2) Settings.volBut = 0;
		    volumeKeysButton.setTextColor(Color.argb(255, 255, 255, 255));
		    if (Settings.volBut < 1) volumeKeysButton.setTextColor(Color.argb(255, 150, 150, 150));
		    volumeKeysButton.setText("+ Volume buttons:" + getVolumeSTR(Settings.volBut)
		    		+ "\n   (options: zoom, select next unit, off)");
		}		
		// Each tap is written out at once, so a change survives even if the activity is killed
		// before onPause or onDestroy runs.
		Core.SET.saveSettings(this, Core.HEXX);
		}
    
   /**
    * Maps the seven difficulty steps to names; 0 and any value other than plus or minus 10, 20 or
    * 30 (for example 15) fall through to "NORMAL".
    */
   private String GetDiffLevelSTR(int level){
    if (level == -30) return "ULTRA EASY";
    if (level == -20) return "VERY EASY";
    if (level == -10) return "EASY";
    if (level == 30) return "ULTRA HARD";
    if (level == 20) return "VERY HARD";
    if (level == 10) return "HARD";
    return "NORMAL";
    	
    }
    
    /**
     * Only values of 2 or more count as AMOLED, so 0 and 1 both read "LCD".
     */
    private String getAmoled(int amoled){
    	if (amoled < 2) return "LCD";
    	return "AMOLED";
    }
    
    /**
     * Names levels 1 to 5; 0, -123 and any other value read "OFF", which is why it serves both the
     * 0-based and the -123-based options.
     */
    private String getStrength(int value){
    	if (value == 1) return "Weakest";
    	if (value == 2) return "Weak";
    	if (value == 3) return "Medium";
    	if (value == 4) return "Strong";
    	if (value == 5) return "Strongest";
    	return "OFF";
    }
    
    /**
     * Returns the mode name with a leading space plus a second indented line explaining what the
     * vibration length means; values outside 0 to 3 return "ERROR" with no leading space.
     */
    private String getVib(int vib){
    	if (vib == 0) return " OFF";
    	if (vib == 1) return " Strength\n   (Length: Strength of combatants)";
    	if (vib == 2) return " HPs\n   (Length: HPs your unit has left)";
    	if (vib == 3) return " Result\n   (Length: Battle result, long=loss)";
    	return "ERROR";
    }
    /**
     * Only 1 and 2 have names; 0 and any other value read " OFF".
     */
    private String getVolumeSTR(int volume){
    	if (volume == 1) return " Zoom in/out";
    	if (volume == 2) return " Select next unit";
    	return " OFF";
    }
    
	/**
	 * The threshold is below 1, so both the 0 and the -123 encodings of off read " OFF" and any
	 * positive value reads " ON"; the leading space is part of the returned text.
	 */
	private String onOff(int bYesNo){
		if (bYesNo < 1) return " OFF";
		return " ON";
	}

	
	/**
	 * The button fields are assigned in onCreate and read in onClick, which depends on onCreate
	 * having run first, as the activity lifecycle ensures for taps on this screen.
	 */
	private Button nasugbuLandingButton;
	private Button airforceButton;
	private Button antiBoatFireButton;
	private Button bGEN;
	private Button bBATAAN;
	private Button bANY;
	private Button bTMP;
	private Button bMINE;
	private Button vibrateMoveButton;
	private Button quotationsButton;
	private Button hardwareAccelButton;
	private Button lessUnitsButton;
	private Button unitDepotsButton;
	private Button historicalNotesButton;
	private Button shortenLocationButton;
	private Button shortenUnitsButton;
	private Button textVariationButton;
	private Button artilleryButton;
	private Button immersiveModeButton;
	private Button stormsButton;
	private Button amoledButton;
	private Button unitHistoryButton;
	private Button vibrateCombatButton;
	private Button antiTankGunsButton;
	private Button mortarButton;
	private Button dugoutsButton;
	private Button firstAidButton;
	private Button callForSupportButton;
	private Button specialOrdersButton;
	private Button allowMoveUnselectedButton;
	private Button misclickButton;
	private Button volumeKeysButton;
	private Button bMEFU;
	private Button bDiff;
}
