/*
 * Supplies fixed release metadata through getters that each return a private static constant, and
 * lets the class be run on its own to display that metadata. The main method passes the class
 * itself to JReleaseInfoViewer, which reads the values from it.
 */
package com.lanbelor.releaseinfo.spiritclearingmanager;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo
{
  /**
   * The Date is built from a count of milliseconds since the epoch, as the java.util.Date
   * constructor takes it.
   */
  private static Date buildDate = new Date(1709217714884L);

  @Override
  public Date getBuildDate()
  {
    return buildDate;
  }

  private static String project = "SpiritClearingManager";

  @Override
  public String getProject()
  {
    return project;
  }

  /**
   * The timestamp is kept as its own ISO 8601 string in UTC, marked by the trailing Z, and is not
   * computed from buildDate.
   */
  private static String buildTimeStamp = "2024-02-29T14:41:44Z";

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

  private static String buildHost = "build-host.example 203.0.113.10";

  @Override
  public String getBuildHost()
  {
    return buildHost;
  }

  /**
   * The build number is held as a String, so callers needing a number must parse it.
   */
  private static String buildNumber = "38";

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

  public static void main(String[] args) throws Exception
  {
    // Only a first argument exactly equal to "-t" selects showText; with no arguments, with "-T",
    // or with "-x" this branch runs showInfo, and any arguments after the first are ignored.
    if (args.length == 0 || !args[0].equals("-t"))
    {
      JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
      view.showInfo();
    }
    else
    {
      JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
      view.showText();
    }
  }
}
