/*
 * Holds fixed build and release details for the CdaFormsCfg project as static fields, each
 * returned by a matching instance getter. The main method passes this class to JReleaseInfoViewer
 * and shows the details either as text or through showInfo, depending on the first argument.
 */
package com.lanbelor.releaseinfo.cdaformscfg;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo
{
    /**
     * Stored as milliseconds since the Unix epoch and wrapped in a Date.
     */
    private static Date buildDate = new java.util.Date(1742212531220L);
    public Date getBuildDate() { return buildDate; }

    private static String project = "CdaFormsCfg";
    public String getProject() { return project; }

    private static String buildTimeStamp = "2025-03-17T11:51:09Z";
    public String getBuildTimeStamp() { return buildTimeStamp; }

    private static String copyright = "Example Corp.";
    public String getCopyright() { return copyright; }

    private static String mail = "office@company.example";
    public String getMail() { return mail; }

    private static String version = "TRUNK-SNAPSHOT";
    public String getVersion() { return version; }

    private static String company = "Example Corp.";
    public String getCompany() { return company; }

    private static String buildHost = "build.example 203.0.113.10";
    public String getBuildHost() { return buildHost; }

    private static String buildNumber = "3128";
    public String getBuildNumber() { return buildNumber; }

    private static String home = "http://www.company.example";
    public String getHome() { return home; }

    public static void main(String[] args) throws Exception
    {
	// The length check runs first, so starting with no arguments cannot index past the array. Only
	// an exact, case-sensitive "-t" selects text output.
	if (args.length != 0 && args[0].equals("-t"))
	{
	    JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
	    view.showText();
	}
	else
	{
	    // Reached with no arguments or any other first argument, such as "-T" or "-x".
	    JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
	    view.showInfo();
	}
    }
}
