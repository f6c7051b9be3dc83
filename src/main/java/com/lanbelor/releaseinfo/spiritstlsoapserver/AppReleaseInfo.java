/*
 * Holds one build's release metadata as static values and exposes each through an instance getter
 * on this ReleaseInfo subclass. The main method hands the class to a JReleaseInfoViewer, which
 * displays the metadata in one of two modes.
 */
package com.lanbelor.releaseinfo.spiritstlsoapserver;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo 
{
  /**
   * The constructor argument is milliseconds since the epoch, the unit Date(long) takes.
   */
  private static Date buildDate = new Date(1676295267051L);
  
  public Date getBuildDate()
  {
    return buildDate;
  }
  
  private static String project = "SpiritSTLSoapServer";
  
  public String getProject()
  {
    return project;
  }
  
  private static String buildTimeStamp = "2023-02-13T13:34:14Z";
  
  public String getBuildTimeStamp()
  {
    return buildTimeStamp;
  }
  
  private static String copyright = "pending...";
  
  public String getCopyright()
  {
    return copyright;
  }
  
  private static String mail = "office@vendor.example";
  
  public String getMail()
  {
    return mail;
  }
  
  private static String version = "6.0.0";
  
  public String getVersion()
  {
    return version;
  }
  
  private static String company = "Example Vendor GmbH.";
  
  public String getCompany()
  {
    return company;
  }
  
  private static String buildHost = "build-host.example 203.0.113.10";
  
  public String getBuildHost()
  {
    return buildHost;
  }
  
  private static String buildNumber = "46";
  
  public String getBuildNumber()
  {
    return buildNumber;
  }
  
  private static String home = "http://www.vendor.example";
  
  public String getHome()
  {
    return home;
  }
  
  /**
   * Declares Exception, so any failure from the viewer ends the program with that exception.
   */
  public static void main(String[] args)
    throws Exception
  {
    // The length check runs first, so args[0] is read only when an argument exists. For example,
    // "-t" selects showText, while "-x" or no argument selects showInfo.
    if ((args.length != 0) && (args[0].equals("-t")))
    {
      // Passes the class object, not an instance.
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
