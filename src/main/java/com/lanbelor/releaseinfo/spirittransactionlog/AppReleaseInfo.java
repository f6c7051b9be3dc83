/*
 * Supplies fixed release metadata for this application by overriding each getter of the base
 * release-info class to return a private static constant, with no computation or lookup. A main
 * method hands this class to JReleaseInfoViewer so the same metadata can be shown from the command
 * line.
 */
package com.lanbelor.releaseinfo.spirittransactionlog;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo {

	/**
	 * The build instant is stored as epoch milliseconds, and every call to getBuildDate returns
	 * this same mutable Date instance.
	 */
	private static java.util.Date buildDate = new java.util.Date(1741482330812L);

	@Override
	public Date getBuildDate() {
		return AppReleaseInfo.buildDate;
	}

	private static java.lang.String project = "STLSoapServer";

	@Override
	public String getProject() {
		return AppReleaseInfo.project;
	}

	private static java.lang.String buildTimeStamp = "2025-03-09T01:05:03Z";

	@Override
	public String getBuildTimeStamp() {
		return AppReleaseInfo.buildTimeStamp;
	}

	private static java.lang.String copyright = "Vendor GmbH.";

	@Override
	public String getCopyright() {
		return AppReleaseInfo.copyright;
	}

	private static java.lang.String mail = "office@vendor.example";

	@Override
	public String getMail() {
		return AppReleaseInfo.mail;
	}

	private static java.lang.String version = "TRUNK-SNAPSHOT";

	@Override
	public String getVersion() {
		return AppReleaseInfo.version;
	}

	private static java.lang.String company = "Vendor GmbH.";

	@Override
	public String getCompany() {
		return AppReleaseInfo.company;
	}

	private static java.lang.String buildHost = "development.vendor.example 127.0.0.1";

	@Override
	public String getBuildHost() {
		return AppReleaseInfo.buildHost;
	}

	private static java.lang.String buildNumber = "4885";

	@Override
	public String getBuildNumber() {
		return AppReleaseInfo.buildNumber;
	}

	private static java.lang.String home = "http://www.vendor.example";

	@Override
	public String getHome() {
		return AppReleaseInfo.home;
	}

	public static void main(String[] args) throws Exception {
		// The length check keeps args[0] from throwing when no arguments are given; only an exact
		// "-t" first argument selects showText.
		if (args.length != 0 && args[0].equals("-t")) {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showText();
		} else {
			// Any other first argument, or none, falls through to showInfo.
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showInfo();
		}
	}
}
