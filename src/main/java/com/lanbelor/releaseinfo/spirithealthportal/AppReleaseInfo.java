/*
 * Stores fixed release details for one build in static fields and returns each through an instance
 * getter. The main method passes this class to a JReleaseInfoViewer, which shows the details as
 * text or in its viewer.
 */
package com.lanbelor.releaseinfo.spirithealthportal;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo 
{
  /**
   * Holds epoch milliseconds; the getter returns this same mutable Date, not a copy, so every
   * caller shares it.
   */
  private static Date   buildDate =
     new Date(1735605347130L);
  public Date           getBuildDate()
                        { return buildDate; }

  private static String project         = "SpiritHealthPortal";
  public String         getProject()    { return project; }

  /**
   * Kept apart from buildDate, so nothing here keeps the two in step.
   */
  private static String buildTimeStamp  = "2024-12-31T00:35:10Z";
  public String         getBuildTimeStamp()
                        { return buildTimeStamp; }

  private static String copyright       = "Example Vendor Ltd.";
  public String         getCopyright()  { return copyright; }

  private static String mail            = "office@vendor.example";
  public String         getMail()       { return mail; }

  private static String version         = "6.1.0";
  public String         getVersion()    { return version; }

  private static String company         = "Example Vendor Ltd.";
  public String         getCompany()    { return company; }

  private static String buildHost       = "build-host.example 203.0.113.10";
  public String         getBuildHost()  { return buildHost; }

  private static String buildNumber     = "370";
  public String         getBuildNumber(){ return buildNumber; }

  private static String home            = "http://www.vendor.example";
  public String         getHome()       { return home; }


  // "-t" prints the release info as text, otherwise it is shown in the viewer
  public static void main(String[] args) throws Exception
  {
    JReleaseInfoViewer view = null;
    // The length check runs first so an empty argument array never reaches args[0]; any other
    // first argument, or none, opens the viewer.
    if(args.length != 0 && args[0].equals("-t")) {
      view = new JReleaseInfoViewer(AppReleaseInfo.class);
      view.showText();
    } else {
      view = new JReleaseInfoViewer(AppReleaseInfo.class);
      view.showInfo();
    }
  }
}
