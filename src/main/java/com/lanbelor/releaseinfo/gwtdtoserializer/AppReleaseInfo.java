/*
 * Supplies fixed build and release metadata by overriding each ReleaseInfo getter to return a
 * private static constant. It also gives a command-line entry point that shows that metadata
 * through JReleaseInfoViewer. The constants are declared after their getters, but static
 * initialization finishes before any getter can run, so their order does not matter.
 */
package com.lanbelor.releaseinfo.gwtdtoserializer;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo
{
	@Override
	public Date getBuildDate()
	{
		return buildDate;
	}

	/**
	 * Built from a millisecond count since the epoch; the getter hands out this one shared Date
	 * object rather than a new one per call.
	 */
	private static Date buildDate = new Date(1742213077421L);
	@Override
	public String getProject()
	{
		return project;
	}

	private static String project = "GwtDtoSerializer";
	@Override
	public String getBuildTimeStamp()
	{
		return buildTimeStamp;
	}

	private static String buildTimeStamp = "2025-03-17T11:51:09Z";
	@Override
	public String getCopyright()
	{
		return copyright;
	}

	private static String copyright = "Sample Software Ltd.";
	@Override
	public String getMail()
	{
		return mail;
	}

	private static String mail = "office@vendor.example";
	@Override
	public String getVersion()
	{
		return version;
	}

	private static String version = "TRUNK-SNAPSHOT";
	@Override
	public String getCompany()
	{
		return company;
	}

	private static String company = "Sample Software Ltd.";
	@Override
	public String getBuildHost()
	{
		return buildHost;
	}

	private static String buildHost = "buildhost.example 203.0.113.187";
	@Override
	public String getBuildNumber()
	{
		return buildNumber;
	}

	private static String buildNumber = "3128";
	@Override
	public String getHome()
	{
		return home;
	}

	private static String home = "http://www.vendor.example";

	public static void main (String[] args) throws Exception
	{
		// Only an exact first argument "-t" picks showText; no arguments, or anything else such as
		// "-T", falls through to showInfo.
		if (args.length==0 || !args[0].equals ("-t"))
		{
			JReleaseInfoViewer view = new JReleaseInfoViewer (AppReleaseInfo.class);
			view.showInfo ();
		}
		else
		{
			JReleaseInfoViewer view = new JReleaseInfoViewer (AppReleaseInfo.class);
			view.showText ();
		}
	}
}
