package com.lanbelor.releaseinfo.spiritadmincentregwtmodulelicensing;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

/**
 * Release data is held in static fields, so every instance returns the same values.
 */
public class AppReleaseInfo extends ReleaseInfo {
    /**
     * Milliseconds since the epoch; the l suffix is required because the literal exceeds int
     * range.
     */
    private static java.util.Date buildDate = new java.util.Date(1669137541522l);
        
    public java.util.Date getBuildDate() {
        return buildDate;
    }
    private static String project = "SpiritAdminCentreGwtModuleLicensing";    
    // Return compiled project name
    public String getProject() {
     return project;
    }    // end getProject()
    /**
     * Stored as text independently of buildDate; changing one does not update the other.
     */
    private static String buildTimeStamp = "2022-11-22T17:18:12Z";    
    // Return compiled time stemp
    public String getBuildTimeStamp() {
     return buildTimeStamp;
    }    // end getBuildTimeStamp()
        
    private static String copyright = "Example Vendor GmbH.";    
    // Return copyright string
    public String getCopyright() {
     return copyright;
    }    // end getCopyright()
    
    private static String mail = "office@vendor.example";    
    // Return mail of the issuer
    public String getMail() {
     return mail;
    }    // end getMail()
    
    private static String version = "6.0.0";    
    // Return version of the application
    public String getVersion() {
     return version;
    }    // end getVersion()
    
    private static String company = "Example Vendor GmbH.";    
    // Return copyright owner of the application
    public String getCompany() {
     return company;
    }    // end getCompany()
    
    private static String buildHost = "jenkins 10.10.8.68";    
    // Return the host name of the compilation computer
    public String getBuildHost() {
     return buildHost;
    }    // end getBuildHost()
    
    private static String buildNumber = "792";    
    // Return the build number
    public String getBuildNumber() {
     return buildNumber;
    }    // end getBuildNumber()
    
    private static String home = "http://www.vendor.example";    
    // Return the home page
    public String getHome() {
     return home;
    }    // end getHome()
    
    
    /**
     * Passing -t as the first argument selects showText, anything else showInfo. The length check
     * keeps an empty argument list from failing on args[0].
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 0 && args[0].equals("-t")) {
            JReleaseInfoViewer view = new JReleaseInfoViewer( AppReleaseInfo.class );            
            view.showText();
        } else {
            JReleaseInfoViewer view = new JReleaseInfoViewer( AppReleaseInfo.class );
            view.showInfo();
        }
    }        

}
