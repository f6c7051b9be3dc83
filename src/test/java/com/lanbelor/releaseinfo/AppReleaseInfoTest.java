/*
 * Runs the SpiritGateway release info main with -t and checks that its standard output holds each
 * expected key: value line.
 */
package com.lanbelor.releaseinfo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class AppReleaseInfoTest {

	@Test
	void textOptionPrintsThePartsReleaseInfo() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Output is captured as UTF-8, and standard out is restored in finally even if main
		// throws.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			com.lanbelor.releaseinfo.spiritgateway.AppReleaseInfo.main(new String[] { "-t" });
		} finally {
			System.setOut(out);
		}
		String text = buf.toString("UTF-8");
		// The buildDate line is built with Date.toString, so it matches in the JVM's default time
		// zone.
		for (String line : new String[] { "project: SpiritGateway", "version: 4.0.0", "buildNumber: 2136",
				"buildTimeStamp: 2021-06-11T09:25:11Z", "buildHost: jenkins 203.0.113.68", "company: Northwind Health Ltd.",
				"copyright: Northwind Health Ltd.", "mail: office@northwind.example", "home: http://www.northwind.example",
				"buildDate: " + new java.util.Date(1623403523948L) }) {
			assertTrue(text.contains(line), line + " missing in:\n" + text);
		}
	}
}
