package com.lanbelor.releaseinfo.spiritwayf;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
 * This class provides the version number, company name, build time stamp
 * and other release information of the application.
 **/
public class AppReleaseInfo extends ReleaseInfo
{
	/** Date object, when class was generated*/
	private static Date buildDate = new Date(1566260368490L); 
	/** Returns the date of this revision of the program */
	@Override
	public Date getBuildDate() { 
		// This is the one shared static instance, so a change a caller makes to it is seen by
		// every later call.
		return buildDate; 
	} 

	/** Project name */
	private static String project = "SpiritWAYF"; 
	/** Returns the project name of this revision of the program */		
	@Override
	public String getProject() { 
		return project; 
	} 

	/** Date and time stamp, when class was generated.*/
	private static String buildTimeStamp = "2019-08-20T00:19:08Z"; 
	/** Returns the date of this revision of the program */
	@Override
	public String getBuildTimeStamp() { 
		// Kept as its own literal in ISO 8601 UTC form (trailing Z), not computed from buildDate.
		return buildTimeStamp; 
	} 

        /** Company copyright */
	private static String copyright = "Acme Imaging GmbH."; 
	/** Returns the copyright of this revision of the program */		
	@Override
	public String getCopyright() { 
		return copyright; 
	} 

	/** Company mail adress */
	private static String mail = "office@acme-imaging.example"; 
	/** Returns the company mail address of this revision of the program */		
	@Override
	public String getMail() { 
		return mail; 
	} 

	/** Version number of this application component*/
	private static String version = "TRUNK-SNAPSHOT"; 
	/** Returns the version number of this revision of the program */
	@Override
	public String getVersion() { 
		return version; 
	} 

	/** Company name */
	private static String company = "Acme Imaging GmbH."; 
	/** Returns the company brand name of this revision of the program */		
	@Override
	public String getCompany() { 
		return company; 
	} 

	/** Build username + host, which generates this file */
	private static String buildHost = "jenkins" + " 10.10.8.68"; 
	/** Returns the build host of this revision of the program */		
	@Override
	public String getBuildHost() { 
		// Username and host, joined by one space.
		return buildHost; 
	} 

	/** Build number */
	private static String buildNumber = "503"; 
	/** Returns the build number of this revision of the program */		
	@Override
	public String getBuildNumber() { 
		return buildNumber; 
	} 

	/** Company home */
	private static String home = "http://www.acme-imaging.example"; 
	/** Returns the company home page of this revision of the program */		
	@Override
	public String getHome() { 
		return home; 
	} 

        /** Shows the release information properties; "-t" shows them as text. */
	public static void main(String[] args) throws Exception 
	{
		// The length check must come first so args[0] is never read from an empty array. Only an
		// exact, case-sensitive "-t" selects text output; any other first argument, or none, opens
		// the viewer, and later arguments are ignored.
		if (args.length == 0 || ! args[0].equals("-t")) 
		{
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showInfo();
		}
		else 
		{ 
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			// Same viewer setup as above; only the output call differs.
			view.showText();
		}
	}
}
