/*
 * Shows a full-screen Hall of Fame built from the app's private file hof.txt. loadHOF reads up to
 * 900 raw '|'-separated lines, and fromStringToTableHOF parses the accepted ones into eight
 * parallel arrays. loadHOF then sorts those arrays, groups the rows by difficulty and writes one
 * text block into the TextView. After loading, onCreate starts an UpdateHOF task, which onDestroy
 * cancels if it is still running. Any tap closes the view.
 */
package com.galvozo.luzon;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Hof extends Activity implements View.OnClickListener
{
	private UpdateHOF updateTask = null;
	/**
	 * Capacity of every parallel array and the most lines read from the file; later lines are
	 * ignored.
	 */
	private final int MAX_ENTRIES = 900;
	private final int minGameVersion = 1459;
	private String summary = "";
	private String formattedNumber = "";
	private String lastLine = "";
	private int lastSwapValue;
	private String lastSwapText;
	private String[] scoreMonth = new String[MAX_ENTRIES];
	private String[] rawEntries = new String[MAX_ENTRIES];
	private int[] turnCounts = new int[MAX_ENTRIES];
	private int rank = 0;
	private int entryCount = 0;
	private int averageTurns = 0;
	private int validCount = 0;
	private int[] unitPercent = new int[MAX_ENTRIES];
	private int[] victoryPoints = new int[MAX_ENTRIES];
	private int[] encircleScore = new int[MAX_ENTRIES];
	private int[] gameVersion = new int[MAX_ENTRIES];
	private int[] difficultyLevel = new int[MAX_ENTRIES];
	private int currentDifficulty;
	private TextView tView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hof);
		tView = findViewById(R.id.hof_content);//initialize the text box
		tView.setOnClickListener(this);
		// Empty slots keep turn count 0 and version 0, so the display filters later drop them.
		for(int i=0; i<MAX_ENTRIES; i++)
		{ 
			turnCounts[i] = 0; 
			unitPercent[i] = 0;
			victoryPoints[i] = 0;
			encircleScore[i] = 0;
			gameVersion[i] = 0;
			difficultyLevel[i] = 0;
			scoreMonth[i] = "---";
			rawEntries[i] = "---";			
		}			
		loadHOF();//reads values to memory and shows them
		updateTask = new UpdateHOF();
		updateTask.execute(this);	
	}
		
	/**
	 * Compacts accepted entries towards index 0 with j never ahead of i, so each write to a slot j
	 * lands on a line already parsed. Field layout after the split on '|': skipped, serial (must
	 * be 1003), turns, victory points, encircle, three skipped fields, game version, difficulty,
	 * units-%, skipped, month, name. A rejected entry can leave partly written values in slot j.
	 * Its gameVersion there is below minGameVersion, so the display loop skips it until a later
	 * entry overwrites the slot.
	 */
	private void fromStringToTableHOF() //have the old data in rawstring format, need it in variables/tables
	{
		int j = 0;
		int startNum;
		int endNum;
		int versionMark = 0;		
		for(int i= 0; i < entryCount; i++)
		{
			if(rawEntries[i].length() > 5)//not trying to save zero residuals "---"
			{
				startNum = rawEntries[i].indexOf("|",0);//skip the first field
				versionMark = Integer.parseInt(rawEntries[i].substring(startNum+1,rawEntries[i].indexOf("|",startNum+1)));
				if(versionMark == 1003)//only entries with serial version 1003 are read
				{
					startNum = rawEntries[i].indexOf("|",startNum+1);
					endNum = rawEntries[i].indexOf("|",startNum+1);//now we get the turncount. the value between
					turnCounts[j] = Integer.parseInt(rawEntries[i].substring(startNum+1, endNum));	
					startNum = endNum;
					endNum = rawEntries[i].indexOf("|",startNum+1);
					victoryPoints[j] = Integer.parseInt(rawEntries[i].substring(startNum+1, endNum));	
					startNum = endNum;
					endNum = rawEntries[i].indexOf("|",startNum+1);					
					encircleScore[j] = Integer.parseInt(rawEntries[i].substring(startNum+1, endNum));
					// Integer division: a stored 127 becomes 12.
					encircleScore[j] /= 10;
					//skip the next three fields
					endNum = rawEntries[i].indexOf("|",endNum+1);
					endNum = rawEntries[i].indexOf("|",endNum+1);
					endNum = rawEntries[i].indexOf("|",endNum+1);					
					startNum = endNum;
					endNum = rawEntries[i].indexOf("|",startNum+1);	
					gameVersion[j] = Integer.parseInt(rawEntries[i].substring(startNum+1, endNum));
					
					if(gameVersion[j] >= minGameVersion)//no point reading data from older versions
					{
						startNum = endNum;
						endNum = rawEntries[i].indexOf("|",startNum+1);	
						difficultyLevel[j] = Integer.parseInt(rawEntries[i].substring(startNum+1, endNum));
						startNum = endNum;
						endNum = rawEntries[i].indexOf("|",startNum+1);
						int percentRaw = Integer.parseInt(rawEntries[i].substring(startNum+1, endNum));
						unitPercent[j] = fixLessUnits(percentRaw);

						// Searching from endNum+1 skips one more field before the month field.
						startNum = rawEntries[i].indexOf("|",endNum+1);
						endNum = rawEntries[i].indexOf("|",startNum+1);
						scoreMonth[j] = rawEntries[i].substring(startNum+1, endNum-3);//drop the last 3 characters
						startNum = endNum;
						endNum = rawEntries[i].indexOf("|",startNum+1);
						// Only the name field is kept, so the stored line is replaced by it.
						rawEntries[j] = rawEntries[i].substring(startNum+1, endNum);//all good, finalize the data																			
						// Sums the turns of accepted entries across all difficulties; loadHOF
						// divides the sum by validCount.
						averageTurns += turnCounts[j];
						j++; 
						validCount++;
					}				
				}
				
			}
		}
	}
	
	
	private void loadHOF()//reads the scores to dynamic storage Reads whole object and writes it into an array
	{
		FileInputStream fIn = null;
		try
		{ 		
			// A missing file raises FileNotFoundException, which is an IOException and is
			// swallowed below. entryCount then stays 0 and the "No scores" note is shown.
			fIn = openFileInput("hof.txt");//opens and reads input, make sure it exists.
			if (fIn != null)
			{
				InputStreamReader isr = new InputStreamReader(fIn);
			    BufferedReader buffreader = new BufferedReader(isr, 120000);
			    while ((lastLine  = buffreader.readLine()) != null) //get all the data from the file
			    {
			    	if(entryCount < MAX_ENTRIES )
			    	{ 
			    		rawEntries[entryCount] = lastLine;
			    		entryCount  += 1;   
			    	}
			    }
			}
		}
		catch (IOException e) {}
		finally
		{
			if (fIn != null)
			{
				try { fIn.close(); } 
				catch (IOException e) {}    			
			}
		}
		
		fromStringToTableHOF();//data is in rawString format so now we extract the important data and load it into arrays

		// Runs 900 passes of 899 comparisons over every slot, empty ones included. Empty slots
		// have 0 turns, so they sort to the front, and the turns > 9 check hides them. Example:
		// (25 turns, enc 30) lands above (25 turns, enc 12), and both land above (31 turns, any
		// enc).
		for(int i= 0; i < MAX_ENTRIES; i++)//simple bubble sort 
		{
			for(int j= 1; j < MAX_ENTRIES; j++)
			{
				if(turnCounts[j] < turnCounts[j-1] || (turnCounts[j] == turnCounts[j-1] && encircleScore[j] > encircleScore[j-1]))//ties on turns are broken by the higher encircle score
				{
					switchData(j,j-1);	//move the better entry one step towards the top
				}
			}
		}

		if(validCount > 0)//avoid div by zero
			averageTurns /= validCount;

		// Visits levels in the order 3, 6, 5, 4, 222, 2, 1, 0. Normal is shown first, and the
		// value 222 at step i = 3 stops it from being listed twice.
		for(int i = 7; i > -1; i--) //navigate through the players difficulty levels 7,6,5,4,3,2,1,0
		{
			currentDifficulty = i;
			if(i == 3) currentDifficulty = 222; //222 is a dummy number, 3 = normal difficulty level
			if(i == 7) currentDifficulty = 3;//the normal level is listed first

			// Ranks restart for each level, and each header is added only with a level's first
			// qualifying row. A level with no qualifying rows gets no header at all.
			rank = 0;
			for(int j= 0; j < MAX_ENTRIES; j++)
			{
				if(gameVersion[j] >= minGameVersion)
				{
					if(difficultyLevel[j] == currentDifficulty && turnCounts[j] > 9 && victoryPoints[j] > 99)//require at least 10 turns and 100 victory points
					{
						if(currentDifficulty == 0 && rank == 0)//ultra easy
							summary = summary + "\n\n:::::::::::::::ULTRA EASY:::::::::::::::\n:::::Rank:Turns:Enc:Units-%:::::\n";
						if(currentDifficulty == 1 && rank == 0)//very easy
							summary = summary + "\n\n::::::::::::::::VERY EASY::::::::::::::::\n:::::Rank:Turns:Enc:Units-%:::::\n";
						if(currentDifficulty == 2 && rank == 0)//easy
							summary = summary + "\n\n::::::::::::::::::::::EASY:::::::::::::::::::::\n:::::Rank:Turns:Enc:Units-%:::::\n";
						if(currentDifficulty == 3 && rank == 0)//normal
							summary = summary + "\n\n::::Rank:Turns:Enc:Units-%:AVG-turns:" + averageTurns + "::::";
						if(currentDifficulty == 4 && rank == 0)//hard
							summary = summary + "\n\n:::::::::::::::::::::HARD:::::::::::::::::::::\n:::::Rank:Turns:Enc:Units-%:::::\n";
						if(currentDifficulty == 5 && rank == 0)//very hard
							summary = summary + "\n\n::::::::::::::::VERY HARD:::::::::::::::\n:::::Rank:Turns:Enc:Units-%:::::\n";
						if(currentDifficulty == 6 && rank == 0)//ultra hard
							summary = summary + "\n\n:::::::::::::::ULTRA HARD::::::::::::::\n:::::Rank:Turns:Enc:Units-%:::::\n";
						
						rank+=1;//starting from rank 1

						// Each row has zero-padded rank, turns, encircle and units-%, then the
						// month and at most 16 characters of the name.
						summary = summary + "\n" + formatThreeDigits(rank)+":"+formatThreeDigits(turnCounts[j])+":"+formatThreeDigits(encircleScore[j])+":"+formatThreeDigits(unitPercent[j])+"%  " + scoreMonth[j] + "  " + rawEntries[j].substring(0, getSmaller(rawEntries[j].length()));
						// Adds a blank line after every tenth rank.
						if(rank % 10 == 0)
						{
							summary = summary + "\n";
						}
					}
				}
			}
		}

		// Tests the number of raw lines read, not the number of parsed entries.
		if(entryCount < 1)
		{
			summary = summary + "\n\nNo scores available. Usually this means that the download process is running on the background, wait couple of seconds and then re-open the Hall of Fame to see the top scores.";		
		}

		tView.setText("HALL OF FAME: BATTLE OF LUZON 1945" + summary + "\n\nThe Hall of Fame (HOF) will be periodically cleared from the oldest scores to even out the playing field as the campaign gets tweaked and new features are added. Only limited number of top entries per difficulty level will be downloaded, in addition some reduction of repeating usernames, to limit the server load, reduce data usage, and make the experience smoothly.\n\nLess Units [Units-%]: Only certain percentage of units are in play\n\nEncircle-score [enc]: Each turn an enemy unit spends out of supply encircle-score increases by a number which is related to HP and strength of the encircled unit type.\n\nDifficulty Level can be changed via Settings View (MAIN) which can be accessed by tapping the dice icon on the lower right corner of the first screen (play-hof-guide).");	
	}

	/**
	 * Swaps slots a and b in all eight parallel arrays so each row stays intact while sorting.
	 */
	private void switchData(int a, int b)	
	{
		lastSwapValue = turnCounts[a];
		turnCounts[a] = turnCounts[b];
		turnCounts[b] = lastSwapValue;
		
		lastSwapValue = unitPercent[a];
		unitPercent[a] = unitPercent[b];
		unitPercent[b] = lastSwapValue;
		
		lastSwapValue = victoryPoints[a];
		victoryPoints[a] = victoryPoints[b];
		victoryPoints[b] = lastSwapValue;
		
		lastSwapValue = encircleScore[a];
		encircleScore[a] = encircleScore[b];
		encircleScore[b] = lastSwapValue;
		
		lastSwapValue = gameVersion[a];
		gameVersion[a] = gameVersion[b];
		gameVersion[b] = lastSwapValue;
		
		lastSwapText = scoreMonth[a];
		scoreMonth[a] = scoreMonth[b];
		scoreMonth[b] = lastSwapText;	
		
		lastSwapText = rawEntries[a];
		rawEntries[a] = rawEntries[b];
		rawEntries[b] = lastSwapText;
		
		lastSwapValue = difficultyLevel[a];
		difficultyLevel[a] = difficultyLevel[b];
		difficultyLevel[b] = lastSwapValue;
		
	}

	/**
	 * Left-pads to at least three digits: 7 gives "007" and 42 gives "042", while 1234 stays
	 * "1234".
	 */
	private String formatThreeDigits(int i)
	{
		formattedNumber = "" + i;	
		if(formattedNumber.length() < 3) formattedNumber = "0"+formattedNumber;
		if(formattedNumber.length() < 3) formattedNumber = "0"+formattedNumber;

		return formattedNumber;
	}

	
	@Override
	protected void onDestroy() 
	{	
		// cancel(true) may interrupt the task's worker thread.
		if(updateTask != null && updateTask.getStatus() != AsyncTask.Status.FINISHED)
			updateTask.cancel(true);	

		super.onDestroy();
	}
	
	@Override
	public void onClick(View v)//any touch quits the view
	{
		finish();	
	}
	
	/**
	 * For example, 66 stays 66 and 90 becomes 100.
	 */
	private int fixLessUnits(int value)//any value other than 50, 66, 75 or 80 is shown as 100
	{
		if(value == 50 || value == 66 || value == 75 || value == 80)
			return value;
		return 100;
	}
	
	/**
	 * Caps the name length used in substring at 16 characters.
	 */
	private int getSmaller(int textlen)
	{
		if(16 <= textlen)
			return 16;
		return textlen;
	}
}
