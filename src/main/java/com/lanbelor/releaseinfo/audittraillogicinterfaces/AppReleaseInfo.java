package com.lanbelor.releaseinfo.audittraillogicinterfaces;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
 * All values are static, so every instance reports the same release data through the overridden
 * ReleaseInfo getters.
 */
public class AppReleaseInfo extends ReleaseInfo {
    /**
     * The constant is in milliseconds since the epoch.
     */
    private static Date buildDate = new Date(1741478665641L);

    /**
     * @return Returns the buildDate.
     */
    @Override
    public Date getBuildDate() {
        return buildDate;
    }

    private static String project = "AuditTrailLogicInterfaces";

    /**
     * @return Returns the project.
     */
    @Override
    public String getProject() {
        return project;
    }

    /**
     * This string is kept independently of buildDate, so editing one does not update the other.
     */
    private static String buildTimeStamp = "2025-03-08T23:06:59Z";

    /**
     * @return Returns the buildTimeStamp.
     */
    @Override
    public String getBuildTimeStamp() {
        return buildTimeStamp;
    }

    private static String copyright = "Example Vendor GmbH.";

    /**
     * @return Returns the copyright.
     */
    @Override
    public String getCopyright() {
        return copyright;
    }

    private static String mail = "office@vendor.example";

    /**
     * @return Returns the mail.
     */
    @Override
    public String getMail() {
        return mail;
    }

    private static String version = "TRUNK-SNAPSHOT";

    /**
     * @return Returns the version.
     */
    @Override
    public String getVersion() {
        return version;
    }

    private static String company = "Example Vendor GmbH.";

    /**
     * @return Returns the company.
     */
    @Override
    public String getCompany() {
        return company;
    }

    private static String buildHost = "build.vendor.example 203.0.113.187";

    /**
     * @return Returns the buildHost.
     */
    @Override
    public String getBuildHost() {
        return buildHost;
    }

    private static String buildNumber = "7343";

    /**
     * @return Returns the buildNumber.
     */
    @Override
    public String getBuildNumber() {
        return buildNumber;
    }

    private static String home = "http://www.vendor.example";

    /**
     * @return Returns the home.
     */
    @Override
    public String getHome() {
        return home;
    }

    /**
     * invokes {@link JReleaseInfoViewer} for any Resource.
     * 
     * @param args command line args:
     * <dl>
     * <dt>-t</dt>
     * <dd>output is just text</dd>
     * </dl>
     * @throws Exception any exception
     */
    public static void main(String[] args) throws Exception {
        // Only an exact, case-sensitive "-t" as the first argument selects text output. No
        // arguments, or any other first argument, opens the viewer, and later arguments are
        // ignored.
        if (args.length == 0 || !args[0].equals("-t")) {
        
            JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
            view.showInfo();
            return;
        }
        JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
        view.showText();
    }
}
