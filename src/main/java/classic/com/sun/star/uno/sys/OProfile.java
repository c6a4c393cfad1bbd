package classic.com.sun.star.uno.sys;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;

/** The utility function encapsulating reading of profiles and repositories.
*/
public class OProfile
{
	protected String m_profileName;
	protected Hashtable m_sections;
	
	/** Open a profile file and read all of its sections.
	<p>
	@param profileName	path of the profile file.
	@return boolean		true if at least one section was read.
	*/
	public boolean open(String profileName)
	{
		boolean br;
		Object obj;
		BufferedReader reader;
		
		br = false;
		// Cleared first so that a failed open leaves no sections from a previous call.
		m_sections = null;
		m_profileName = profileName;
		
		if (profileName != null)
		{
			obj = new File(profileName);
			
			if ((obj != null) && (((File)obj).canRead()))
			{
				try
				{
					obj = new FileInputStream( (File) obj );
					reader = new BufferedReader (new InputStreamReader((InputStream)obj) );
					br = readAllSections(reader);
					// When readAllSections throws, this close is skipped and the reader stays
					// open.
					reader.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return br;
	}
	
	/** Close and delete all internal structures.
	*/
	public void close()
	{
		m_sections = null;
	}
	
	/** Retrieve string value for a given key from a given section.
	<p>
	@param section		name of the section.
	@param entry		name of the key.
	@return String 		value of the entry at the section.
	@exception IOException	no profile read or section not found.
	*/
	public String readString(String section, String entry)
	throws IOException
	{
		Object obj;
		String str;
		str = null;
		
		if (m_sections != null)
		{
			obj = m_sections.get(section);
			if (obj != null)
			{
				// A missing key in an existing section yields null, not an exception.
				str = (String) ((Hashtable)obj).get(entry);
			}
			else
			{
				throw new IOException();
			}
		}
		else
		{
			throw new IOException();
		}
		return str;
	}
	
	/** Retrieve string value for a given key from a given section.
	<p>
	@param section		name of the section.
	@param entry		name of the key.
	@param def			value returned when the section cannot be read.
	@return String 		value of the entry at the section.
	*/
	public String readString(String section, String entry, String def)
	{
		String str;
		str = def;
		
		try
		{
			str = readString(section, entry);
		}
		catch (IOException e)
		{
		}
		return str;
	}
	
	/** Retrieve an integer for a given key from a given section.
	<p>
	@param section		name of the section.
	@param entry		name of the key.
	@return int 		value of the entry at the section.
	@exception IOException	no profile read or section not found.
	*/
	public int readInt(String section, String entry)
	throws IOException
	{
		Object obj;
		int i;
		String str;
		
		i = 0;
		
		if (m_sections != null)
		{
			obj = m_sections.get(section);
			if (obj != null)
			{
				str = (String) ((Hashtable)obj).get(entry);
				// A missing key gives a null string here, which makes the Integer constructor
				// throw NumberFormatException; the defaulting overload catches it too.
				i = (new Integer(str)).intValue();
			}
			else
			{
				throw new IOException();
			}
		}
		else
		{
			throw new IOException();
		}
		return (i);
	}
	
	/** Retrieve an integer for a given key from a given section.
	<p>
	@param section		name of the section.
	@param entry		name of the key.
	@param def			value returned when the section cannot be read or the entry is no number.
	@return int 		value of the entry at the section.
	*/
	public int readInt(String section, String entry, int def)
	{
		int i;
		i = def;
		
		try
		{
			i = readInt(section, entry);
		}
		catch (IOException e)
		{
		}
		catch (NumberFormatException e)
		{
		}
		return (i);
	}
	
	/** Retrieve a long for a given key from a given section.
	<p>
	@param section		name of the section.
	@param entry		name of the key.
	@return long 		value of the entry at the section.
	@exception IOException	no profile read or section not found.
	*/
	public long readLong(String section, String entry)
	throws IOException
	{
		Object obj;
		long l;
		String str;
		
		l = 0;
		
		if (m_sections != null)
		{
			obj = m_sections.get(section);
			if (obj != null)
			{
				str = (String) ((Hashtable)obj).get(entry);
				// As with readInt, a missing or non-numeric value throws NumberFormatException,
				// which the defaulting overload catches.
				l = (new Long(str)).longValue();
			}
			else
			{
				throw new IOException();
			}
		}
		else
		{
			throw new IOException();
		}
		return (l);
	}
	
	/** Retrieve a long for a given key from a given section.
	<p>
	@param section		name of the section.
	@param entry		name of the key.
	@param def			value returned when the section cannot be read or the entry is no number.
	@return long 		value of the entry at the section.
	*/
	public long readLong(String section, String entry, long def)
	{
		long l;
		l = def;
		
		try
		{
			l = readLong(section, entry);
		}
		catch (IOException e)
		{
		}
		catch (NumberFormatException e)
		{
		}
		return (l);
	}
	
	/** Get all entries for a given section.
	<p>
	@param section		the name of the section.
	@return String[] 	all entries for a given section, null when the section does not exist.
	*/
	public String[] getSectionEntries(String section)
	{
		Object obj;
		String[] strarr;
		int idx;
		Enumeration keys;
		
		strarr = null;
		
		if (m_sections != null)
		{
			obj = m_sections.get(section);
			if (obj != null)
			{
				keys = ((Hashtable)obj).keys();
				// The array is sized before the keys are enumerated, so the section must not
				// change while this loop runs.
				strarr = new String[ ((Hashtable)obj).size() ];
				
				for (idx = 0; keys.hasMoreElements(); idx++)
				{
					strarr[ idx ] = (String) keys.nextElement();
				}
			}
		}
		return strarr;
	}
	
	/** Get the name of the profile file.
	@return String the name of the profile file.
	*/
	public String getName()
	{
		return m_profileName;
	}
	
	/** Read all sections and there entries from a given text file.
	<p>
	The data contained in this file is stored into a hashtable
	structure. Each section is stored as a hashtable with key names
	 relative to this section. This hashtable is inserted into
	 a "overall" hashtable with the name of this section as
	 a key name. So there are different key level - the
	 section level and key level.
	The same key names for different section will not conflict.
	<p>
	@param reader 		reader to read a file from
	@return boolean 	true if at least one section was found.
	*/
	protected boolean readAllSections(BufferedReader reader)
	throws IOException
	{
		Object obj;
		String str;
		String sect;
		String key;
		String val;
		boolean br;
		
		br = false;
		obj = null;
		sect = null;
		key = null;
		val = null;
		
		// Each call replaces the whole table, so a reopened profile never keeps sections from an
		// earlier file.
		m_sections = new Hashtable();
		
		for (;;)
		{
			str = reader.readLine();
			if (str == null) break;
			
			str = str.trim();
			
			// A line such as "[Server]" opens section "Server"; the brackets are cut off and the
			// inner text is kept untrimmed.
			if ((str.startsWith("[")) && (str.endsWith("]")))
			{
				br = true;
				sect = str.substring(1, str.length() - 1);
				
				obj = m_sections.get(sect);
				// A section header seen twice reuses the first table, so later entries merge into
				// it and a repeated key keeps the last value.
				if (obj == null)
				{
					obj = new Hashtable();
					m_sections.put(sect, obj);
				}
			}
			else
			{
				// Lines before the first section header, and lines without '=', are ignored.
				if (obj != null)
				{
					int equal = str.indexOf('=');
					if (equal >= 0)
					{
						// Only the first '=' splits: "a=b=c" gives key "a" and value "b=c". Key
						// and value keep any spaces around '='.
						key = str.substring(0, equal);
						val = str.substring(equal + 1);
						((Hashtable)obj).put(key, val);
					}
				}
			}
		}
		
		// A file with only entries and no section header returns false even though m_sections is
		// not null.
		return br;
	}
}
