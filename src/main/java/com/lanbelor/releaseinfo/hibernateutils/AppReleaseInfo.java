/*
 * Supplies fixed build and release metadata by overriding the ReleaseInfo getters, each of which
 * returns a private static field set when the class loads. A main method opens a
 * JReleaseInfoViewer on this class, either as text or as the viewer's info display.
 */
package com.lanbelor.releaseinfo.hibernateutils;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import java.util.Date;

public class AppReleaseInfo
		extends
			com.lanbelor.releaseinfo.ReleaseInfo {
	/**
	 * Returns a static field declared further down. Static initializers run at class load, before
	 * any call, so declaration order does not matter.
	 */
	@Override
	public String getBuildTimeStamp() {
		return buildTimeStamp;
	}

	private static Date buildDate = new Date(1741476591801L);

	@Override
	public Date getBuildDate() {
		return buildDate;
	}

	private static String project = "HibernateUtils";

	@Override
	public String getProject() {
		return project;
	}

	private static String buildTimeStamp = "2025-03-08T23:06:59Z";

	@Override
	public String getCopyright() {
		return copyright;
	}

	private static String copyright = "Example GmbH.";

	@Override
	public String getMail() {
		return mail;
	}

	private static String mail = "office@company.example";

	@Override
	public String getVersion() {
		return version;
	}

	private static String version = "TRUNK-SNAPSHOT";

	@Override
	public String getCompany() {
		return company;
	}

	private static String company = "Example GmbH.";

	@Override
	public String getBuildHost() {
		return buildHost;
	}

	private static String buildHost = "build-host.example 203.0.113.187";

	@Override
	public String getBuildNumber() {
		return buildNumber;
	}

	private static String buildNumber = "7343";

	@Override
	public String getHome() {
		return home;
	}

	private static String home = "http://www.company.example";

	/**
	 * Shows the release info of AppReleaseInfo.
	 * 
	 * @param args execution parameters; "-t" as first argument shows the info as text.
	 * @throws Exception if the release info viewer fails.
	 */
	public static void main(String[] args) throws Exception {
		// The length check runs first so that args[0] is never read from an empty array. Any other
		// first argument falls through to showInfo.
		if (args.length != 0
				&& args[0].equals("-t")) {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showText();
		} else {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showInfo();
		}
	}
}
