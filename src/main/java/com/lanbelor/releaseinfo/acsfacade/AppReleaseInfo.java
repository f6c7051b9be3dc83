/*
 * Release metadata for the facade application, kept in private static fields. These cover project,
 * version, build number, build date and timestamp, build host and vendor contact details. Instance
 * getters return the fields unchanged. The main method passes this class to JReleaseInfoViewer to
 * display the metadata.
 */
package com.lanbelor.releaseinfo.acsfacade;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
 * ReleaseInfo class for com.lanbelor.acs.facade (top level).
 */
public class AppReleaseInfo extends ReleaseInfo
{
   /**
    * Stored as milliseconds since the epoch, so it is a fixed instant whatever the runtime time
    * zone.
    */
   private static Date buildDate = new Date(1626335652996L);

   public Date getBuildDate() {
      return buildDate;
   }

   private static String project = "ACSFacade";

   public String getProject() {
      return project;
   }

   /**
    * Text form of the build time, returned as is; no code here derives it from buildDate.
    */
   private static String buildTimeStamp = "2021-07-15T07:54:04Z";
   
   public String getBuildTimeStamp() {
      return buildTimeStamp;
   }

   private static String copyright = "Example Vendor GmbH.";

   public String getCopyright() {
      return copyright;
   }

   private static String mail = "office@vendor.example";

   public String getMail() {
      return mail;
   }

   private static String version = "4.0.0";

   public String getVersion() {
      return version;
   }

   private static String company = "Example Vendor GmbH.";

   public String getCompany() {
      return company;
   }

   private static String buildHost = "jenkins 10.10.8.68";
   
   public String getBuildHost() {
      return buildHost;
   }

   private static String buildNumber = "1876";

   public String getBuildNumber() {
      return buildNumber;
   }  

   private static String home = "http://www.vendor.example";

   public String getHome() {
      return home;
   }
    
   /**
    * main method:
    * Shows information based on the compile time properties at this models
    * ReleaseInfo class.
    */
   public static void main(String[] args) throws Exception
   {
      // The length check runs first, so an empty args array takes the else branch instead of
      // throwing. Only an exact first argument "-t" selects text output.
      if(args.length != 0 && args[0].equals("-t")) {
         JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
         view.showText();
      }      
      else {
         // Reached with no arguments or any first argument other than "-t"; shows the info view
         // instead of text.
         JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
         view.showInfo();
      }
   }      
}
