/*
 * Supplies fixed build and release metadata through the ReleaseInfo getters, each returning a
 * private static value set at compile time. The main method lets the same metadata be shown from
 * the command line with JReleaseInfoViewer, either as text or in its default view.
 */
package com.lanbelor.releaseinfo.spiritpap;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

public class AppReleaseInfo extends ReleaseInfo
{
	/**
	 * Epoch-millisecond constant, fixed at class load; nothing here keeps it in step with
	 * buildTimeStamp.
	 */
	private static java.util.Date   buildDate       = new java.util.Date(1580381132887L);

	@Override
	public java.util.Date getBuildDate()
	{
		return buildDate;
	}

	private static String project = "SpiritPAP";

	@Override
	public String getProject()
	{
		return project;
	}

	private static String buildTimeStamp = "2020-01-30T10:45:06Z";

	@Override
	public String getBuildTimeStamp()
	{
		return buildTimeStamp;
	}

	private static String copyright = "Example Vendor GmbH.";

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

	private static String company = "Example Vendor GmbH.";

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

	private static String buildNumber = "1073";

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

	/**
	 * Is used for displaying the release information.
	 * 
	 * @param args
	 *            the commandline arguments<br>
	 *            -t : display releaseinfo as text only
	 * @throws Exception
	 *             if an exception occurs
	 */
	public static void main(String[] args) throws Exception
	{
		JReleaseInfoViewer view;
		// Only an exact first argument of -t picks text output. The length check stops an empty
		// array from throwing, and any other argument falls through to showInfo.
		if (args.length != 0 && args[0].equals("-t"))
		{
			view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showText();
		}
		else
		{
			view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showInfo();
		}
	}
}
