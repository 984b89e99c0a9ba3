/*
 * Keeps the game's user settings as static ints and stores them in one private app file as a
 * single line of pipe-terminated integers. saveSettings acts only when the shared counter
 * Core.UNSAVED_DATA_IN_SETTINGS is positive. If every setting equals its declared default, it
 * deletes settings.txt. Otherwise it writes a version number, the caller's iHEXX value and every
 * setting to settings.tmp, renames that to settings.txt and clears the counter. loadSettings reads
 * the line back field by field only when the version matches, then resets out-of-range values and
 * bumps the counter for most corrections so the next save rewrites the file. Fields carry no
 * names, so the write order in saveSettings and the read order in loadSettings must stay
 * identical.
 */
package com.galvozo.luzon;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Instances hold only the version constant and the file helper; all setting values are static, so
 * every instance reads and writes the same process-wide values.
 */
public class Settings {

	/**
	 * The initial values here are the defaults in three places: saveSettings compares against them
	 * when deciding to delete the file, loadSettings keeps them when no matching file is read, and
	 * they are the reset target for most checks after loading. Changing a default here also means
	 * updating the comparison in saveSettings. Declaration order is unrelated to file order, which
	 * is fixed by the concatenation in saveSettings.
	 */
	public static int
	combat = 1,
			vibCombat = 3,
			foSize = 28,
			cityIcon = 5,
			scaSize = 3,
			misClick = 1,
			scaOn = 5,
			arrows = 2,
			FoSwaHo = -123,
			SelUnitSize = 3,
			moveOver = 0,
			selCen = 0,
			diffLevel = 0,
			terrain = 1,
			SCC = 1,
			amoled = 2,
			MMS = 0,
			fatLimit = 80,
			hwAcc = 1,
			iconSet = 1,
			MPC = 4,
			moveBack = 1,
			unitshadow = 2,
			unseen = 0,
			BGP = 21,
			genOrHQ = 0,
			autoNext = 0,
			uDepot = 0,
			storms = 0,
			cloud = 0,
			shNear = 0,
			shortUN = 0,
			vibMove = 1,
			volBut = 0,
			autoRestDone = 0,
			riverC = 1,
			darkDa = 3,
			borEmp = 4,
			textVa = 0,
			animation = 900,
			immMode = 0,
			generals = 1,
			scaTrans = 3,
			riverY = 1,
			tacLine = 3,
			eRed = 5,
			bombard = 1,
			genRange = 1,
			unitSelection = 0,
			hiNotes = 1,
			unitNotes = 1,
			unSelMP = 1,
			negMP = 1,
			quo = 0,
			mostMarkers = 1,
			frontDir = 0,
			MpHpAlpha = 255,
			markerSize = 2,
			lessUnits = 1,
			WS_NegMP = -1,
			WS_MoCoPro = 1,
			airforce = 1,
			artillery = 1,
			mountainIco = 4,
			TMP = 1,
			roadMarker = 1,
			cityMarker = 1,
			minefield = 1,
			miniRails = 0,
			PR_MMAP = 1,
			resSpeOrd = 1,
			resFirAid = 1,
			resC4S = 1,
			dugouts = 1,
			anyViewMinViewTime = 800,
			allowMovingUnselectedUnit = 1,
			hpColorWhite = 0,
			mechFuel = -123,
			resATG = 1,
			antiboatfire = -123,
			unitHistory = 1,
			arrowSize = 0,
			fatiguePer = 0,
			mortar = 1,
			minimapTerrain = 1,
			minimaphospitals = -123,
			bataanlanding = 1,
			nasugbulanding = 1;

	/**
	 * Written as the first field of every saved line. loadSettings parses nothing unless that
	 * field equals this number, so changing it makes every older file be ignored.
	 */
	private final int LOAD_SAVE_VERSION = 1001;
	/**
	 * Used by saveSettings to delete settings.txt when everything is default and to move
	 * settings.tmp over settings.txt after a write.
	 */
	private final Filec fileCleaner = new Filec();

	/** save all current settings to the file located at the given context. */
	public void saveSettings(Context con, int iHEXX) {
		// A zero or negative counter means nothing changed since the last successful save, so the
		// file is left as it is. loadSettings raises this counter when it corrects a value, and a
		// successful write below sets it back to 0.
		if (Core.UNSAVED_DATA_IN_SETTINGS < 1)
			return;
		// nothing is written while every setting still has its default value, and no saved file is kept
		if (hiNotes == 1 && unitNotes == 1 && shortUN == 0 && shNear == 0 && combat == 1 && vibCombat == 3
				&& foSize == 28 && terrain == 1 && selCen == 0 && cityIcon == 5 && scaSize == 3 && fatLimit == 80
				&& negMP == 1 && iconSet == 1 && vibMove == 1 && unseen == 0 && moveOver == 0 && SelUnitSize == 3
				&& borEmp == 4 && unSelMP == 1 && diffLevel == 0 && riverC == 1 && darkDa == 3 && genRange == 1
				&& BGP == 21 && genOrHQ == 0 && arrows == 2 && immMode == 0 && uDepot == 0 && SCC == 1 && hwAcc == 1
				&& tacLine == 3 && quo == 0 && autoRestDone == 0 && minefield == 1 && minimapTerrain == 1
				&& minimaphospitals == -123 && autoNext == 0 && MPC == 4 && volBut == 0 && misClick == 1
				&& animation == 900 && cloud == 0 && scaTrans == 3 && moveBack == 1 && eRed == 5 && riverY == 1
				&& scaOn == 5 && amoled == 2 && frontDir == 0 && generals == 1 && MMS == 0 && storms == 0 && textVa == 0
				&& roadMarker == 1 && cityMarker == 1 && bombard == 1 && mostMarkers == 1 && unitSelection == 0
				&& MpHpAlpha == 255 && markerSize == 2 && lessUnits == 1 && WS_NegMP == -1 && WS_MoCoPro == 1
				&& airforce == 1 && artillery == 1 && mountainIco == 4 && TMP == 1 && miniRails == 0 && PR_MMAP == 1
				&& resSpeOrd == 1 && resFirAid == 1 && resC4S == 1 && dugouts == 1 && anyViewMinViewTime == 800
				&& allowMovingUnselectedUnit == 1 && hpColorWhite == 0 && mechFuel == -123 && resATG == 1
				&& antiboatfire == -123 && unitHistory == 1 && arrowSize == 0 && mortar == 1 && unitshadow == 2
				&& fatiguePer == 0 && FoSwaHo == -123 && bataanlanding == 1 && nasugbulanding == 1) {
			// The counter is not cleared on this path, so later calls repeat the default test. The
			// iHEXX argument is not part of that test, so it is dropped with the file, and the
			// next loadSettings returns its own start value of 143.
			fileCleaner.removeFile(con, "settings.txt");
			return;
		}
		// Declared outside the try so the finally block can tell whether the stream was ever
		// opened.
		OutputStreamWriter outputStreamWriter = null;
		try {
			// the old file is replaced once the new one is written
			outputStreamWriter = new OutputStreamWriter(con.openFileOutput("settings.tmp",
					Context.MODE_PRIVATE));
			// Every field, including the last setting, gets its own trailing '|', because
			// loadSettings finds each value by searching for the next separator. For example,
			// combat at 1 becomes "1|".
			String iHEXXTxt = iHEXX + "|";
			String combatTxt = combat + "|";
			String vibCombatTxt = vibCombat + "|";
			String diffLevelTxt = diffLevel + "|";
			String foSizeTxt = foSize + "|";
			String scaOnTxt = scaOn + "|";
			String cityIconTxt = cityIcon + "|";
			String arrowsTxt = arrows + "|";
			String iconSetTxt = iconSet + "|";
			String unSelMPTxt = unSelMP + "|";
			String SCCTxt = SCC + "|";
			String textVaTxt = textVa + "|";
			String amoledTxt = amoled + "|";
			String MPCTxt = MPC + "|";
			String moveBackTxt = moveBack + "|";
			String unitshadowTxt = unitshadow + "|";
			String autoNextTxt = autoNext + "|";
			String MMSTxt = MMS + "|";
			String terrainTxt = terrain + "|";
			String moveOverTxt = moveOver + "|";
			String selCenTxt = selCen + "|";
			String BGPTxt = BGP + "|";
			String vibMoveTxt = vibMove + "|";
			String hwAccTxt = hwAcc + "|";
			String volButTxt = volBut + "|";
			String misClickTxt = misClick + "|";
			String fatiguePerTxt = fatiguePer + "|";
			String tacLineTxt = tacLine + "|";
			String scaSizeTxt = scaSize + "|";
			String animationTxt = animation + "|";
			String riverCTxt = riverC + "|";
			String darkDaTxt = darkDa + "|";
			String immModeTxt = immMode + "|";
			String cloudTxt = cloud + "|";
			String generalsTxt = generals + "|";
			String scaTransTxt = scaTrans + "|";
			String riverYTxt = riverY + "|";
			String bombardTxt = bombard + "|";
			String genRangeTxt = genRange + "|";
			String borEmpTxt = borEmp + "|";
			String unitSelectionTxt = unitSelection + "|";
			String hiNotesTxt = hiNotes + "|";
			String eRedTxt = eRed + "|";
			String unitNotesTxt = unitNotes + "|";
			String genOrHQTxt = genOrHQ + "|";
			String fatLimitTxt = fatLimit + "|";
			String negMPTxt = negMP + "|";
			String quoTxt = quo + "|";
			String mostMarkersTxt = mostMarkers + "|";
			String shortUNTxt = shortUN + "|";
			String shNearTxt = shNear + "|";
			String stormsTxt = storms + "|";
			String frontDirTxt = frontDir + "|";
			String uDepotTxt = uDepot + "|";
			String unseenTxt = unseen + "|";
			String dugoutsTxt = dugouts + "|";
			String MpHpAlphaTxt = MpHpAlpha + "|";
			String markerSizeTxt = markerSize + "|";
			String lessUnitsTxt = lessUnits + "|";
			String WS_NegMPTxt = WS_NegMP + "|";
			String WS_MoCoProTxt = WS_MoCoPro + "|";
			String airforceTxt = airforce + "|";
			String artilleryTxt = artillery + "|";
			String FoSwaHoTxt = FoSwaHo + "|";
			String mountainIcoTxt = mountainIco + "|";
			String autoRestDoneTxt = autoRestDone + "|";
			String TMPTxt = TMP + "|";
			String roadMarkerTxt = roadMarker + "|";
			String cityMarkerTxt = cityMarker + "|";
			String SelUnitSizeTxt = SelUnitSize + "|";
			String minefieldTxt = minefield + "|";
			String resSpeOrdTxt = resSpeOrd + "|";
			String resFirAidTxt = resFirAid + "|";
			String resC4STxt = resC4S + "|";
			String anyViewMinViewTimeTxt = anyViewMinViewTime + "|";
			String allowMovingUnselectedUnitTxt = allowMovingUnselectedUnit + "|";
			String hpColorWhiteTxt = hpColorWhite + "|";
			String mechFuelTxt = mechFuel + "|";
			String resATGTxt = resATG + "|";
			String antiboatfireTxt = antiboatfire + "|";
			String unitHistoryTxt = unitHistory + "|";
			String miniRailsTxt = miniRails + "|";
			String arrowSizeTxt = arrowSize + "|";
			String PR_MMAPTxt = PR_MMAP + "|";
			String mortarTxt = mortar + "|";
			String minimapTerrainTxt = minimapTerrain + "|";
			String minimaphospitalsTxt = minimaphospitals + "|";
			String bataanlandingTxt = bataanlanding + "|";
			String nasugbulandingTxt = nasugbulanding + "|";

			// A run of extra fields after the last setting that loadSettings never reads. They
			// keep a separator after nasugbulanding, so the reader's guarded lookups still find
			// one for the last field.
			String endSetting = "87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|";
			// The order here is the file format. With defaults and iHEXX of 143, the line begins
			// "1001|143|1|3|0|28|", which is the version, iHEXX, combat, vibCombat, diffLevel and
			// foSize. Moving, adding or removing a field here needs the same change in the read
			// sequence in loadSettings.
			outputStreamWriter.write(LOAD_SAVE_VERSION + "|" + iHEXXTxt + combatTxt + vibCombatTxt + diffLevelTxt
					+ foSizeTxt + scaOnTxt + cityIconTxt + arrowsTxt + iconSetTxt + unSelMPTxt + SCCTxt
					+ textVaTxt + amoledTxt + MPCTxt + moveBackTxt + unitshadowTxt + autoNextTxt + MMSTxt
					+ terrainTxt + moveOverTxt + selCenTxt + BGPTxt + vibMoveTxt + hwAccTxt
					+ volButTxt + misClickTxt + fatiguePerTxt + tacLineTxt + scaSizeTxt + animationTxt + riverCTxt
					+ darkDaTxt + immModeTxt + cloudTxt + generalsTxt + scaTransTxt + riverYTxt + bombardTxt
					+ genRangeTxt + borEmpTxt + unitSelectionTxt + hiNotesTxt + eRedTxt + unitNotesTxt + genOrHQTxt
					+ fatLimitTxt + negMPTxt + quoTxt + mostMarkersTxt + shortUNTxt + shNearTxt + stormsTxt
					+ frontDirTxt + uDepotTxt + unseenTxt + dugoutsTxt + MpHpAlphaTxt + markerSizeTxt + lessUnitsTxt
					+ WS_NegMPTxt + WS_MoCoProTxt + airforceTxt + artilleryTxt + FoSwaHoTxt + mountainIcoTxt
					+ autoRestDoneTxt + TMPTxt + roadMarkerTxt + cityMarkerTxt + SelUnitSizeTxt + minefieldTxt
					+ resSpeOrdTxt + resFirAidTxt + resC4STxt + anyViewMinViewTimeTxt + allowMovingUnselectedUnitTxt
					+ hpColorWhiteTxt + mechFuelTxt + resATGTxt + antiboatfireTxt + unitHistoryTxt + miniRailsTxt
					+ arrowSizeTxt + PR_MMAPTxt + mortarTxt + minimapTerrainTxt + minimaphospitalsTxt
					+ bataanlandingTxt + nasugbulandingTxt
					+ endSetting);
			// Pushes buffered characters into the file before the rename.
			outputStreamWriter.flush();
			fileCleaner.renameFile(con, "settings.tmp", "settings.txt");
			// Reached only when the open, write and flush raised no IOException. On failure the
			// handler below swallows the error and the counter stays positive, so a later call
			// tries again.
			Core.UNSAVED_DATA_IN_SETTINGS = 0;
		} catch (IOException ignored) {
		} finally {
			// Runs on success and failure alike. Errors from the final flush and close are
			// ignored, so saveSettings never throws IOException to its caller.
			if (outputStreamWriter != null)
				try {
					outputStreamWriter.flush();
					outputStreamWriter.close();
				} catch (IOException ignored) {
				}
		}
	}

	/** load static setting */
	public int loadSettings(Context con) {
		// second field of the file; returned to the caller, at least 56
		int hexx = 143;
		// Declared outside the try so the finally block can close whatever was opened.
		FileInputStream fileInputStream = null;
		try {
			// A missing file makes openFileInput throw FileNotFoundException, an IOException
			// caught below. Every static then keeps its current value and the method returns 143.
			fileInputStream = con.openFileInput("settings.txt");
			if (fileInputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
				// The whole record is one line, so only the first line is read. A buffer of 4000
				// characters is sized for that one line.
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 4000);
				String appending = bufferedReader.readLine();
				// An empty file gives null here, and nothing is parsed.
				if (appending != null) {
					// s marks the start of the current field and e the index of its closing '|'.
					// Each step below moves s just past e and searches for the next '|'.
					int s = 0, e = 0;
					e = appending.indexOf("|", e);
					// The condition e > 0 requires a nonempty first field followed by a separator.
					// Because of short-circuiting, nothing is parsed when the separator is
					// missing. With any other version number, all statics keep their current
					// values.
					if (e > 0 && Integer.parseInt((String) appending.subSequence(s, e)) == LOAD_SAVE_VERSION) {
						s = e + 1;
						e = appending.indexOf("|", s);
						// For a line starting "1001|150|", the first search gives e = 4, s becomes
						// 5, the next '|' is at 8, and "150" is parsed into hexx.
						hexx = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						combat = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						vibCombat = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						diffLevel = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						foSize = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						scaOn = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						cityIcon = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						arrows = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						iconSet = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						unSelMP = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						SCC = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						textVa = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						amoled = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						MPC = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						moveBack = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						// The parse is skipped only when indexOf finds no further '|' and returns
						// -1. The cursors still advance, so later fields continue from s = e + 1.
						if (e > 0) {
							unitshadow = Integer.parseInt((String) appending.subSequence(s, e));
						}
						s = e + 1;
						e = appending.indexOf("|", s);
						autoNext = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						MMS = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						terrain = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						moveOver = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						selCen = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						BGP = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						vibMove = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						hwAcc = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						volBut = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						misClick = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						// Guarded in the same way as unitshadow. The value is checked against 0
						// and 1 after reading.
						if (e > 0)
							fatiguePer = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						tacLine = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						scaSize = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						animation = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						riverC = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						darkDa = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						immMode = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						cloud = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						generals = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						scaTrans = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						riverY = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						bombard = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						genRange = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						borEmp = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						unitSelection = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						hiNotes = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						eRed = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						unitNotes = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						genOrHQ = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						fatLimit = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						negMP = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						quo = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						mostMarkers = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						shortUN = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						shNear = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						storms = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						frontDir = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						uDepot = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						unseen = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						// Guarded like unitshadow. After reading, only -123 and 1 are kept.
						if (e > 0)
							dugouts = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						MpHpAlpha = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						markerSize = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						lessUnits = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						WS_NegMP = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						WS_MoCoPro = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						airforce = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						artillery = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						// Guarded like unitshadow. After reading, only 1 and -123 are kept.
						if (e > 0)
							FoSwaHo = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						mountainIco = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						autoRestDone = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						TMP = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						roadMarker = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						cityMarker = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						// From this field to the end of the line, every field is parsed only when
						// another separator is found.
						if (e > 0)
							SelUnitSize = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							minefield = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							resSpeOrd = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							resFirAid = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							resC4S = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							anyViewMinViewTime = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							allowMovingUnselectedUnit = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							hpColorWhite = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							mechFuel = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							resATG = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							antiboatfire = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							unitHistory = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							miniRails = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							arrowSize = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							PR_MMAP = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							mortar = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							minimapTerrain = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							minimaphospitals = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							bataanlanding = Integer.parseInt((String) appending.subSequence(s, e));
						s = e + 1;
						e = appending.indexOf("|", s);
						if (e > 0)
							nasugbulanding = Integer.parseInt((String) appending.subSequence(s, e));
					}
				}
			}
		} catch (IOException ignore) {
		} finally {
			if (fileInputStream != null)
				try {
					fileInputStream.close();
				} catch (IOException ignored) {
				}
		}
		// From here on, each value loaded from the file, or still at its current value, is
		// checked. Out-of-range values are replaced and the counter is incremented, so the next
		// saveSettings writes the corrected line. For example, FoSwaHo read as 7 becomes -123 and
		// the counter rises by 1.
		if (FoSwaHo != 1 && FoSwaHo != -123) {
			FoSwaHo = -123;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (fatiguePer != 1 && fatiguePer != 0) {
			fatiguePer = 0;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Accepts 0 through 5 and resets to 1. For example, a value of 9 becomes 1.
		if (unitshadow < 0 || unitshadow > 5) {
			unitshadow = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (nasugbulanding != 1 && nasugbulanding != -123) {
			nasugbulanding = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (bataanlanding != 1 && bataanlanding != -123) {
			bataanlanding = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (minimaphospitals != 1 && minimaphospitals != -123) {
			minimaphospitals = -123;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Accepts exactly 0 through 5 and resets to 1.
		if (minimapTerrain != 1 && minimapTerrain != 2 && minimapTerrain != 3 && minimapTerrain != 4
				&& minimapTerrain != 5 && minimapTerrain != 0) {
			minimapTerrain = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (mortar != 1 && mortar != -123) {
			mortar = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (PR_MMAP != 1 && PR_MMAP != -123) {
			PR_MMAP = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Unlike most checks, this reset leaves the counter unchanged, so it alone does not cause
		// a rewrite on the next save.
		if (miniRails != 0 && miniRails != 1) {
			miniRails = 0;
		}
		// Accepts -2 through 3 and resets to 0. For example, -3 becomes 0.
		if (arrowSize < -2 || arrowSize > 3) {
			arrowSize = 0;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (unitHistory !=-123 && unitHistory != 1) {
			unitHistory = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (antiboatfire != 1 && antiboatfire != -123) {
			antiboatfire = -123;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (resATG !=-123 && resATG != 1) {
			resATG = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Accepts 1 through 5 or -123. Anything else becomes -123.
		if (mechFuel != 1 && mechFuel != 2 && mechFuel != 3 && mechFuel != 4 && mechFuel != 5 && mechFuel != -123) {
			mechFuel = -123;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (hpColorWhite < 0 || hpColorWhite > 5) {
			hpColorWhite = 0;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Accepts 600 through 1400 inclusive. For example, 500 or 1500 becomes 800, while 600
		// stays.
		if (anyViewMinViewTime < 600 || anyViewMinViewTime > 1400) {
			anyViewMinViewTime = 800;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Accepts only 0 or 1 and resets to 1.
		if (allowMovingUnselectedUnit < 0 || allowMovingUnselectedUnit > 1) {
			allowMovingUnselectedUnit = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (dugouts != -123 && dugouts != 1) {
			dugouts = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (resSpeOrd !=-123 && resSpeOrd != 1) {
			resSpeOrd = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (resFirAid !=-123 && resFirAid != 1) {
			resFirAid = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		if (resC4S !=-123 && resC4S != 1) {
			resC4S = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Like the miniRails check, this reset leaves the counter unchanged.
		if (minefield !=-123 && minefield != 1) {
			minefield = 1;
		}

		// Applies to the parsed value and also to the start value. A saved 40 is returned as 56,
		// and 200 is returned unchanged.
		if (hexx < 56)
			hexx = 56;
		// Set on every load whatever the file held. Since 0 is its default, it never blocks the
		// all-default test in saveSettings.
		quo = 0;
		// The caller receives the stored iHEXX value, or 143 when nothing matching was read, and
		// is expected to pass it back to saveSettings.
		return hexx;
	}

}
