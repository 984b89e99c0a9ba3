/*
 * Holds app-wide state as static fields shared by the activities. AnyList writes gUID from a
 * tapped row, and Guidemenu reads SERIES_LOG_TEXT, whose paragraphs are separated by "##".
 */
package com.galvozo.luzon;

class Core
{
	public final static int	GAME_ID		= 46;
	public static long		CORE_ID;
	public static int		DB_ID;

	/**
	 * Empty until a row containing "(" is picked in AnyList.
	 */
	public static String	gUID		= "";
	public static String	HUB_URL		= "https://game-hub.example";
	public static String	STATS_URL	= "https://game-stats.example";
	public static Settings	SET			= new Settings();


	 public static int UNSAVED_DATA_IN_SETTINGS = 0;
	 public static int NEW_GAME_CC=0;
	 public static int FU_TUC = -1, FU_VAL1 = -1, FU_VAL2 = -1, FU_VAL3 = -1, FU_VP = -1, FU_AREA = -1, FU_TYPE = -1;

     public static int HEXX=143;

	public static int LATEST_VERSION = 0;
	public static int SERIES_LOG_VERSION=0;
	public static int SERIES_ALERT_VERSION=0;
	public static String SERIES_LOG_TEXT = "";
	public static String SERIES_ALERT_TEXT = "";

	public static int SERIES_ALERT_SHOWN=0;

}
