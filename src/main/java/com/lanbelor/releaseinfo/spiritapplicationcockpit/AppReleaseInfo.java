/*
 * Supplies fixed release metadata for the application through getters that each return a static
 * field. The main entry point hands this class to the JReleaseInfoViewer, which prints the values
 * as text when the first argument is "-t" and otherwise calls showInfo.
 */
package com.lanbelor.releaseinfo.spiritapplicationcockpit;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo 
{

/**
 * Stored as milliseconds since the epoch; each call returns the same shared Date, so a caller that
 * mutates it changes what later calls see.
 */
private static Date buildDate = new Date(1706025110106L);
public Date getBuildDate()
{
	return buildDate;
}

private static String project = "SpiritApplicationCockpit";
public String getProject() 
{
	return project;
}

/**
 * Kept as text independently of buildDate; nothing in this class keeps the two in agreement.
 */
private static String buildTimeStamp = "2024-01-23T15:51:39Z";
public String getBuildTimeStamp() 
{
	return buildTimeStamp;
}

private static String copyright = "Example Company GmbH.";
public String getCopyright() 
{
	return copyright;
}

private static String mail = "office@company.example";
public String getMail() 
{
	return mail;
}

private static String version = "6.0.0";
public String getVersion() 
{
	return version;
}

private static String company = "Example Company GmbH.";
public String getCompany() 
{
	return company;
}

private static String buildHost = "build-host.example 203.0.113.10";
public String getBuildHost() 
{
	return buildHost;
}

private static String buildNumber = "85";
public String getBuildNumber() 
{
	return buildNumber;
}

private static String home = "http://www.company.example";
public String getHome() 
{
	return home;
}

/**
 * The length check runs first, so starting with no arguments takes the showInfo path instead of
 * reading an empty array.
 */
public static void main(String[] args) throws Exception
{
	// "-t" prints the release info as text instead of showing it
	if ((args.length != 0) && args[0].equals("-t"))
	{
		JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
		view.showText();
	}
	else
	{
		JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
		view.showInfo();
	}
}

}
