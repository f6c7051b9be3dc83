package com.lanbelor.releaseinfo.userauthorization;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
    Extends the ReleaseInfo class with the release information of this project.
*/
public class AppReleaseInfo
    extends ReleaseInfo
{
  /**
   * Milliseconds since the epoch. Nothing here ties this value to buildTimeStamp.
   */
  private static Date buildDate = new Date(1742213238537L);
  
  /**
   * All values are static, so every instance returns the same data.
   */
  public Date getBuildDate () 
  { return buildDate; }

  private static String project = "UserAuthorization";
  
  public String getProject () 
  { return project; }

  private static String buildTimeStamp = "2025-03-17T11:51:09Z";
  
  public String getBuildTimeStamp () 
  { return buildTimeStamp; }

  private static String copyright = "Sample Corp.";
  
  public String getCopyright () 
  { return copyright; }

  private static String mail = "office@samplecorp.example";
  
  public String getMail () 
  { return mail; }

  private static String version = "TRUNK-SNAPSHOT";
  
  public String getVersion () 
  { return version; }

  private static String company = "Sample Corp.";
  
  public String getCompany () 
  { return company; }

  private static String buildHost = "buildhost.example 203.0.113.187";
  
  public String getBuildHost () 
  { return buildHost; }

  /**
   * Kept as a string, not a number.
   */
  private static String buildNumber = "3128";
  
  public String getBuildNumber () 
  { return buildNumber; }

  private static String home = "http://www.samplecorp.example";
  
  public String getHome () 
  { return home; }


  
  /**
      You can run this class as an application to show the release info in a Dialog or Log the Info
        
       <pre>
       {@code
        
        
        // show the release info in a Dialog
        java AppReleaseInfo
        
        // log the release info 
        java AppReleaseInfo -t
       
       }
       </pre>
  */
  
  public static void main (String[] args)
       throws Exception
  {
    // Only the first argument is checked. '-t' prints the info as text, and any other argument or
    // none opens the dialog.
    if (args.length!=0 && args[0].equals("-t"))
    {
      JReleaseInfoViewer view=new JReleaseInfoViewer(com.lanbelor.releaseinfo.userauthorization.AppReleaseInfo.class);
      view.showText();

    }
    else
    {
      JReleaseInfoViewer  view=new JReleaseInfoViewer(com.lanbelor.releaseinfo.userauthorization.AppReleaseInfo.class);
      view.showInfo();
      
    }
  }  
    
  
}
