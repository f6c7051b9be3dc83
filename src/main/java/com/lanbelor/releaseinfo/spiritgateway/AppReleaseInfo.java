package com.lanbelor.releaseinfo.spiritgateway;

import ch.oscg.jreleaseinfo.JReleaseInfoViewer;

/**
 * Release info of the gateway build.
 */
public class AppReleaseInfo extends com.lanbelor.releaseinfo.ReleaseInfo {

	// BUILD date
	private static java.util.Date buildDate = new java.util.Date(1623403523948l);

	// BUILD date
	@Override
	public java.util.Date getBuildDate() {
		// All getters return class-wide static values, so every instance reports the same release
		// data.
		return buildDate;
	}

	// PROJECT name
	private static String project = "SpiritGateway";

	// PROJECT name
	@Override
	public String getProject() {
		return project;
	}

	// BUILD TIMESTAMP
	private static String buildTimeStamp = "2021-06-11T09:25:11Z";

	// BUILD TIMESTAMP
	@Override
	public String getBuildTimeStamp() {
		return buildTimeStamp;
	}

	// BUILD copyright
	private static String copyright = "Northwind Health Ltd.";

	// BUILD copyright
	@Override
	public String getCopyright() {
		return copyright;
	}

	// BUILD mail
	private static String mail = "office@northwind.example";

	// BUILD mail
	@Override
	public String getMail() {
		return mail;
	}

	// BUILD version
	private static String version = "4.0.0";

	// BUILD version
	@Override
	public String getVersion() {
		return version;
	}

	// BUILD company
	private static String company = "Northwind Health Ltd.";

	// BUILD company
	@Override
	public String getCompany() {
		return company;
	}

	// BUILD host
	private static String buildHost = "jenkins 203.0.113.68";

	// BUILD host
	@Override
	public String getBuildHost() {
		return buildHost;
	}

	// Jenkins BUILD number
	private static String buildNumber = "2136";

	// Jenkins BUILD number
	@Override
	public String getBuildNumber() {
		return buildNumber;
	}

	// HOME url
	private static String home = "http://www.northwind.example";

	// HOME url
	@Override
	public String getHome() {
		return home;
	}

	/**
	 *
	 * @param args the command line arguments
	 */
	public static void main(String[] args) throws Exception {
		// The length check comes first so an empty argument list goes to showInfo instead of
		// throwing ArrayIndexOutOfBoundsException; only an exact "-t" as first argument selects
		// text output.
		if ((args.length != 0) && args[0].equals("-t")) {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showText();
		}
		else {
			// Any other first argument, or none, opens the info view.
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showInfo();
		}
	}

}
