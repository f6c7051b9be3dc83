/*
 * Supplies fixed release metadata by overriding each ReleaseInfo getter to return a static field.
 * Its main method hands this class to a JReleaseInfoViewer and shows the metadata as text when the
 * first argument is "-t", otherwise through showInfo.
 */
package com.lanbelor.releaseinfo.audittrailutils;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo {

  /**
   * Milliseconds since the epoch; the trailing l makes the literal a long, as the value exceeds
   * the int range.
   */
  private static Date buildDate = new Date(1741478690156l);
  @Override
  public Date getBuildDate() { return buildDate; }

  private static String project = "AuditTrailUtils";
  @Override
  public String getProject() { return project; }

  /**
   * A separate string: nothing here derives it from buildDate or checks that the two agree.
   */
  private static String buildTimeStamp = "2025-03-08T23:06:59Z";
  @Override
  public String getBuildTimeStamp() { return buildTimeStamp; }

  private static String copyright = "Example Corp.";
  @Override
  public String getCopyright() { return copyright; }

  private static String mail = "office@example-corp.example";
  @Override
  public String getMail() { return mail; }

  private static String version = "TRUNK-SNAPSHOT";
  @Override
  public String getVersion() { return version; }

  private static String company = "Example Corp.";
  @Override
  public String getCompany() { return company; }

  private static String buildHost = "build-host.example 203.0.113.10";
  @Override
  public String getBuildHost() { return buildHost; }

  private static String buildNumber = "7343";
  @Override
  public String getBuildNumber() { return buildNumber; }

  private static String home = "http://www.example-corp.example";
  @Override
  public String getHome() { return home; }

  public static void main(String[] args) throws Exception {
    // The length check runs first, so starting with no arguments never indexes args[0]; only an
    // exact "-t" picks the text view, and any other first argument falls through to showInfo.
    if (args.length != 0 && args[0].equals("-t")) {
      JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
      view.showText();
    } else {
      JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
      view.showInfo();
    }
  }
}
