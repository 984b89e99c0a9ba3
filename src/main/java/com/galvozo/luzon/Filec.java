/*
 * Helpers for files in the app's private storage, reached through a Context. removeFile goes
 * through ifFileExists before deleting.
 */
package com.galvozo.luzon;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class Filec
{

	public boolean ifFileExists(Context con, String fName)
	{
		// True only when the name is longer than five characters and the file opens. A failed
		// close turns the result back to false.
		boolean ok = false;
		FileInputStream fis = null;
		if (fName != null)
			if (fName.length() > 5)
				try
				{
					fis = con.openFileInput(fName);
					ok = true;
				} catch (IOException e)
				{
					;
				} finally
				{
					try
					{
						if (fis != null)
						{
							fis.close();
						}
					} catch (IOException e)
					{
						ok = false;
					}
				}
		return (ok);
	}

	public void renameFile(Context con, String currentName, String newName)
	{
		File current = con.getFileStreamPath(currentName);

		// Any existing file with the new name is deleted first, so the rename can take its place.
		File tmp = new File(current.getParent(), newName);
		if (tmp.exists())
			con.deleteFile(newName);
		current.renameTo(tmp);
	}

	public void removeFile(Context con, String fName)
	{
		// Names of five characters or fewer fail this check, so such files are never removed here.
		if (ifFileExists(con, fName))
		{
			con.deleteFile(fName);
		}
	}
}
