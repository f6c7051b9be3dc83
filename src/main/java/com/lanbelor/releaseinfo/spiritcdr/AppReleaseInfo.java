/*
 * Supplies fixed build and release metadata through the ReleaseInfo getters, each returning a
 * static value set when the class loads, and offers a main entry point that shows this metadata
 * through a JReleaseInfoViewer.
 */
package com.lanbelor.releaseinfo.spiritcdr;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo
{
	
	public AppReleaseInfo()
	{
		super();
	}

	/**
	 * The build date is stored as milliseconds since the epoch, so its value does not depend on
	 * the time zone the class is loaded in.
	 */
	private static java.util.Date buildDate = new java.util.Date(1580381704261L);
				                      
	@Override 
	public java.util.Date getBuildDate() 
	{ 
		return buildDate; 
	}

	private static String project = "SpiritCDR";
		
	@Override 
	public String getProject() 
	{ 
		return project; 
	}
		
	private static String buildTimeStamp = "2020-01-30T10:53:55Z";
	
	@Override 
	public String getBuildTimeStamp() 
	{ 
		return buildTimeStamp; 
	}
	
	private static String copyright = "Example Vendor Ltd.";
	
	@Override 
	public String getCopyright() 
	{ 
		return copyright; 
	}
	
	private static String mail = "office@vendor.example";
	 
	@Override 
	public String getMail() 
	{ 
		return mail; 
	}
	
	private static String version = "5.4.0-SNAPSHOT";
	 
	@Override 
	public String getVersion() 
	{ 
		return version; 
	}
	
	private static String company = "Example Vendor Ltd.";
	 
	@Override 
	public String getCompany() 
	{ 
		return company; 
	}
	
	private static String buildHost = "jenkins-slave 10.10.8.71";
	 
	@Override 
	public String getBuildHost() 
	{ 
		return buildHost; 
	}
	
	private static String buildNumber = "1066";
	 
	@Override 
	public String getBuildNumber() 
	{ 
		return buildNumber; 
	}
	
	private static String home = "http://www.vendor.example";
	 
	@Override 
	public String getHome() 
	{ 
		return home; 
	}
	
	public static void main( String[] args ) throws Exception
	{
		                           
		// Checking the length first means a run with no arguments goes to the else branch instead
		// of failing on args[0]; only an exact "-t" selects text output, and any other first
		// argument, such as "-T", opens the info view.
		if ( (args.length != 0) && ((args[0].equals("-t"))) )
		{
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showText();
		}
		else
		{
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);		
			view.showInfo();
			
		} // if (...) else ...
		
	} // main(...)
    
}
