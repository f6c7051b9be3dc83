/*
 * Supplies fixed release metadata for one project by overriding the ReleaseInfo getters, each
 * returning a private static value set at class load; main passes this class to a
 * JReleaseInfoViewer to display it.
 */
package com.lanbelor.releaseinfo.spiritsts;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo
{
		
	/**
	 * Created once from a fixed millisecond count, so every call returns the same mutable Date,
	 * and changes made by one caller show up for all later callers.
	 */
	private static Date  buildDate  		= new Date(1745497970690L);
    @Override
    public Date     	 getBuildDate()     {  return buildDate;  }
	
	private static String project = "SpiritSTS";
	@Override
	public String getProject()
	{
		return project;
	}

	private static String buildTimeStamp = "2025-04-24T12:32:42Z";
	@Override
	public String getBuildTimeStamp()
	{
		return buildTimeStamp;
	}
	
	private static String copyright = "Example Software GmbH.";
	@Override
	public String getCopyright()
	{
		return copyright;
	}
	
	private static String mail = "office@examplesoftware.example";
	@Override
	public String getMail()
	{
		return mail;
	}
	
	private static String version = "6.0.0";
	@Override
	public String getVersion()
	{
		return version;
	}
	
	private static String company = "Example Software GmbH.";
	@Override
	public String getCompany()
	{
		return company;
	}

	private static String buildHost = "build-host.example 203.0.113.57";
	@Override
	public String getBuildHost()
	{
		return buildHost;
	}

	private static String buildNumber = "94";
	@Override
	public String getBuildNumber()
	{
		return buildNumber;
	}

	private static String home = "http://www.examplesoftware.example";
	@Override
	public String getHome()
	{
		return home;
	}
	
    public static void main(String[] args)
    throws Exception 
    {
		// Only an exact first argument of -t picks showText; the length check runs first, so an
		// empty argument array goes to showInfo instead of throwing.
		if( (args.length != 0) && (args[0].equals("-t")) ){
			JReleaseInfoViewer view	= new JReleaseInfoViewer( AppReleaseInfo.class );
			view.showText();
		}else{
			JReleaseInfoViewer view	= new JReleaseInfoViewer( AppReleaseInfo.class );
			view.showInfo();
		}
	}
	
}
