/*
 * Holds fixed build metadata in static fields and returns each value through the matching
 * ReleaseInfo getter override. The main method lets this class be run directly to display the same
 * metadata with the release info viewer, as plain text or in the viewer's default display.
 */
package com.lanbelor.releaseinfo.spirithpdadmin;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo
extends ReleaseInfo
{
	/**
	 * Built once at class load from a fixed millisecond count; it is not derived from
	 * buildTimeStamp, so nothing keeps the two values in step.
	 */
	private static Date buildDate = new Date( 1618625558243l ); 

	/**
	 * All getters return shared static values, so every instance reports the same data.
	 */
	@Override public Date getBuildDate()
	{
		return buildDate;
	}


	private static String project = "SpiritHPDAdmin";

	@Override public String getProject()
	{
		return project;
	}


	private static String buildTimeStamp = "2021-04-17T02:12:03Z";

	@Override public String getBuildTimeStamp()
	{
		return buildTimeStamp;
	}


	private static String copyright = "Example Vendor Ltd.";

	@Override public String getCopyright()
	{
		return copyright;
	}


	private static String mail = "office@vendor.example";

	@Override public String getMail()
	{
		return mail;
	}


	private static String version = "5.4.0-SNAPSHOT";

	@Override public String getVersion()
	{
		return version;
	}


	private static String company = "Example Vendor Ltd.";

	@Override public String getCompany()
	{
		return company;
	}


	private static String buildHost = "build-agent.example 203.0.113.71";

	@Override public String getBuildHost()
	{
		return buildHost;
	}


	private static String buildNumber = "1587";

	@Override public String getBuildNumber()
	{
		return buildNumber;
	}


	private static String home = "http://www.vendor.example";

	@Override public String getHome()
	{
		return home;
	}


	public static void main( String[] args )
	throws Exception
	{
		// The length check comes first so that running with no arguments does not index an empty
		// array; any first argument other than "-t" falls through to the default display.
		if ( args.length != 0 && args[ 0 ].equals( "-t" ) )
		{
			JReleaseInfoViewer view = new JReleaseInfoViewer( AppReleaseInfo.class );
			view.showText();
		}
		else
		{
			JReleaseInfoViewer view = new JReleaseInfoViewer( AppReleaseInfo.class );
			view.showInfo();
		}
	}
}
