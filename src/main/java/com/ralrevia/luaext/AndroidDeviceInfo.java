package com.ralrevia.luaext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Facts about the device that the BI reports carry. */
public class AndroidDeviceInfo
{
	/** MemTotal of /proc/meminfo in kB, or 0 when it cannot be read. */
	public static long GetMemTotal()
	{
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo")))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("MemTotal:"))
				{
					return Long.parseLong(line.replaceAll("[^0-9]", ""));
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return 0;
	}
}
