package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.OEnvironment;
import classic.com.sun.star.uno.OServer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** The class ORepository looks up UNO servers in the configuration file
	and registers them in an environment.
*/
public class ORepository
{
	/** start a UNO server by configuration.
	<p>
	@param environment	the environment where the server is to be registered
	@param section			section name where the information is found
	@return OServer			the registered server
	*/
	public static OServer registerServerForObject( OEnvironment environment , String section )
	{
		OServer server;
		Process process;
		OProfile profile;
		String strURL;
		String strExe;
		int iTimeout;
		int iRetry;
		int iRep;
	
	    // enables file access
		try
		{
			Method enablePrivilege;
			Object[] args;
			
			// The privilege manager is only present in some browser runtimes; everywhere else the
			// lookup fails and the catches below let execution continue without it.
			Class PrivilegeManager = Class.forName ("netscape.security.PrivilegeManager");
			if (PrivilegeManager != null)
			{
				Class[] arr = new Class[1];
				arr[0] = Class.forName ("java.lang.String");
				enablePrivilege = PrivilegeManager.getMethod ("enablePrivilege", arr);
				if (enablePrivilege != null)
				{
					args = new Object[1];
					args[0] = new String ("UniversalFileRead");			
					enablePrivilege.invoke (null, args);
                
					args[0] = new String ("UniversalExecAccess");			
					enablePrivilege.invoke (null, args);
				}
			}
		}
		catch (ClassNotFoundException e) {}
		catch (SecurityException e) {}
		catch (NoSuchMethodException e) {}
		catch (IllegalAccessException e) {}
		catch (InvocationTargetException e) {}
		catch (IllegalArgumentException e) {}
		
		server=null;
		profile=new OProfile();
		
		// The profile path is fixed; the named section must provide URL and Executable,
		// while Timeout and Retry default to 0.
		if( profile.open("c:\\uno.cfg") )
		{
			try
			{
				strURL=profile.readString(section,"URL");
				strExe=profile.readString(section,"Executable");
				iTimeout=profile.readInt(section,"Timeout",0);
				iRetry=profile.readInt(section,"Retry",0);
				iRep=0;
				
				server=environment.registerServer(strURL);
				// The executable is started only when the first registration fails. Then the code
				// retries Retry times, waiting Timeout seconds before each try; with Timeout 2 and
				// Retry 3 that is at most three tries over about 6 seconds.
				if( server == null )
				{
					process=Runtime.getRuntime().exec(strExe);
					if (process != null)
					{
						while( server == null && iRep < iRetry )
						{
							try
							{
								Thread.sleep(1000 * iTimeout);
							}
							catch( java.lang.InterruptedException ie ){}
							server=environment.registerServer(strURL);
							iRep++;
						}
					}
				}
			}
			catch( IOException e ) {}
			catch( SecurityException se ){}
		}
		return server;
	}
	
    /**
     * Returns the URL entry of the given section, or null when the profile or the section cannot
     * be read.
     */
    public static String getServerUrl( String section )
    {
		OProfile profile;
        String url=null;
		
	    // enables file access
		try
		{
			Method enablePrivilege;
			Object[] args;
			
			Class PrivilegeManager = Class.forName ("netscape.security.PrivilegeManager");
			if (PrivilegeManager != null)
			{
				Class[] arr = new Class[1];
				arr[0] = Class.forName ("java.lang.String");
				enablePrivilege = PrivilegeManager.getMethod ("enablePrivilege", arr);
				if (enablePrivilege != null)
				{
					args = new Object[1];
					args[0] = new String ("UniversalFileRead");			
					enablePrivilege.invoke (null, args);
                
				}
			}
		}
		catch (ClassNotFoundException e) {}
		catch (SecurityException e) {}
		catch (NoSuchMethodException e) {}
		catch (IllegalAccessException e) {}
		catch (InvocationTargetException e) {}
		catch (IllegalArgumentException e) {}
		
        profile=new OProfile();
        if( profile.open("c:\\uno.cfg") )
		{
			try
			{
				url=profile.readString(section,"URL");
                
			}
			catch( IOException e ) {}
		}
		return url;
	}
    

}
