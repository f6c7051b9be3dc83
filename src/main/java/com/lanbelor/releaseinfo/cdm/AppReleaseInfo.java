/*
 * Holds fixed build and project metadata as static values and returns each one through an override
 * of a ReleaseInfo getter. The main method passes this class to JReleaseInfoViewer, which shows it
 * either as text or as an info message, depending on the first argument.
 */
package com.lanbelor.releaseinfo.cdm;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo {

/**
 * The value is in epoch milliseconds, and every call to getBuildDate returns this one shared Date
 * instance.
 */
private static Date buildDate = new Date(1742213734916L);
@Override
public Date getBuildDate() { return buildDate; }

private static String project = "CDM";
@Override
public String getProject() { return project; }

private static String buildTimeStamp = "2025-03-17T11:51:09Z";
@Override
public String getBuildTimeStamp() { return buildTimeStamp; }

private static String copyright = "Example Company Ltd.";
@Override
public String getCopyright() { return copyright; }

private static String mail = "office@company.example";
@Override
public String getMail() { return mail; }

private static String version = "TRUNK-SNAPSHOT";
@Override
public String getVersion() { return version; }

private static String company = "Example Company Ltd.";
@Override
public String getCompany() { return company; }

private static String buildHost = "build-host.example 203.0.113.187";
@Override
public String getBuildHost() { return buildHost; }

private static String buildNumber = "3128";
@Override
public String getBuildNumber() { return buildNumber; }

private static String home = "http://www.company.example";
@Override
public String getHome() { return home; }


/**
 * Main method of AppReleaseInfo.
 *
 * @param args String[]
 * @throws Exception if any.
 */
public static void main(String args[]) throws Exception {
  // The length check runs first, so an empty argument list skips reading args[0] and falls to the
  // info branch. Any other first argument, such as "-x", also shows the info message.
  if (args.length != 0 && args[0].equals("-t")) {
    // show text of the AppReleaseInfo
    JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
    view.showText();

  } else {
    // show info message of AppReleaseInfo
    JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
    view.showInfo();
  }
}

}
