/*
 * Supplies fixed release metadata for one application by overriding each ReleaseInfo getter with a
 * value held in a private static field, so every instance reports the same data. The static main
 * passes this class to JReleaseInfoViewer to display that metadata either as plain text or through
 * the viewer's info display.
 */
package com.lanbelor.releaseinfo.gwtlogin;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;
import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
 * Basisinformationen der Anwendung.
 */
public class AppReleaseInfo extends ReleaseInfo {
	/**
	 * Build Date.
	 */
	private static Date buildDate = new Date(1742213203008L);

	/**
	 * The build date is stored as milliseconds since the epoch and is created once, when the class
	 * loads.
	 */
	@Override
	public Date getBuildDate() {
		return buildDate;
	}

	/**
	 * Project.
	 */
	private static String project = "GwtLogin";

	@Override
	public String getProject() {
		return project;
	}

	/**
	 * Build Time Stamp.
	 */
	private static String buildTimeStamp = "2025-03-17T11:51:09Z";

	/**
	 * Returns a fixed ISO-8601 UTC string, kept separately from the Date returned by getBuildDate.
	 */
	@Override
	public String getBuildTimeStamp() {
		return buildTimeStamp;
	}

	/**
	 * Copyright.
	 */
	private static String copyright = "Example Corp.";

	@Override
	public String getCopyright() {
		return copyright;
	}

	/**
	 * Mail.
	 */
	private static String mail = "office@examplecorp.example";

	@Override
	public String getMail() {
		return mail;
	}

	/**
	 * Version.
	 */
	private static String version = "TRUNK-SNAPSHOT";

	@Override
	public String getVersion() {
		return version;
	}

	/**
	 * Company.
	 */
	private static String company = "Example Corp.";

	@Override
	public String getCompany() {
		return company;
	}

	/**
	 * Build Host.
	 */
	private static String buildHost = "build-host.example 203.0.113.187";

	@Override
	public String getBuildHost() {
		return buildHost;
	}

	/**
	 * Build Number.
	 */
	private static String buildNumber = "3128";

	@Override
	public String getBuildNumber() {
		return buildNumber;
	}

	/**
	 * Home.
	 */
	private static String home = "http://www.examplecorp.example";

	@Override
	public String getHome() {
		return home;
	}

	/**
	 * Main Method.
	 * @param args Programmparameter
	 * @throws Exception Schwerwiegender Fehler
	 */
	public static void main(String[] args) throws Exception {
		// The length check runs first, so an empty argument array selects the info display instead
		// of throwing on args[0]. Only an exact, case-sensitive "-t" as the first argument selects
		// text output, and any further arguments are ignored.
		if ((args.length != 0) && args[0].equals("-t")) {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showText();
		} else {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showInfo();
		}
	}
}
