/*
 * Each service test starts a separate JVM with the test class path and a chosen HTTP port, polls
 * its /alive endpoint, stops the process, and then reads its log for start, stop and
 * coded-instance deployment lines. The deployer test instead runs in-process: child services
 * registered in COBClassModel record their start and stop in Child.calls so the order can be
 * checked.
 */
package com.lanbelor.susi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.lanbelor.codesystem.COBMainInstanceDeployer;
import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.SusiMain;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.susi.http.SusiWAR;
import com.lanbelor.translog.log.msg.STL;

/** Starts each service in its own process on a free port, asks it alive over HTTP and stops it. */
class SusiServicesTest {

	@Test
	void spiritGatewayRunsFromItsMain() throws Exception {
		assertRuns("SGW", true, "com.lanbelor.sgw.SGWMain");
	}

	@Test
	void acsFacadeRunsFromTheGenericMain() throws Exception {
		assertRuns("ACSFacade", true, SusiMain.class.getName(), "com.lanbelor.acs.facade.ACSFacadeCfgImpl", "ACSFacade");
	}

	@Test
	void cdrRunsFromTheGenericMain() throws Exception {
		assertRuns("SpiritCDR", true, SusiMain.class.getName(), "com.lanbelor.cdr.CDRAppImpl", "SpiritCDR");
	}

	@Test
	void papRunsFromTheGenericMain() throws Exception {
		// false: PAP must log no coded-instance deployment.
		assertRuns("SpiritPAP", false, SusiMain.class.getName(), "com.lanbelor.papwar.PAPCfgImpl", "SpiritPAP");
	}

	@Test
	void unknownKeyEndsInAnSExceptionNamingIt() {
		SException e = assertThrows(SException.class,
				() -> SusiMain.main(new String[] { "com.lanbelor.papwar.PAPCfgImpl", "NoSuchService" }));
		assertTrue(e.getMessage().contains("NoSuchService"), e.getMessage());
	}

	/** A coded child service that notes its start and stop. */
	public static class Child extends SusiBaseServiceImpl {
		private static final long serialVersionUID = 1L;
		/**
		 * Static and shared by every Child instance, so the order across services can be asserted.
		 */
		static final List<String> calls = new ArrayList<>();

		@Override
		protected void serviceStart(STL log) {
			calls.add("start " + getKey());
		}

		@Override
		protected void serviceStop(STL log) {
			calls.add("stop " + getKey());
		}
	}

	@Test
	void deployerRunsTheCodedChildServicesButNoHttpService() throws Exception {
		COBClassModel.instance().addClassDef("TestChildA", Child.class, "a child service");
		COBClassModel.instance().addClassDef("TestWeb", SusiWAR.class, "an HTTP service");
		COBClassModel.instance().addClassDef("TestChildB", Child.class, "another child service");
		// As asserted below, the two child services start in definition order, the SusiWAR service
		// is not among them, and undeploy stops them in reverse.
		COBMainInstanceDeployer.deploy();
		COBMainInstanceDeployer.undeploy();
		assertEquals(List.of("start TestChildA", "start TestChildB", "stop TestChildB", "stop TestChildA"), Child.calls);
	}

	private static void assertRuns(String key, boolean deploys, String... mainAndArgs) throws Exception {
		int port;
		// Port 0 makes the system pick a free port; the socket is closed again so the child
		// process can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		File out = File.createTempFile("susi", ".log");
		out.deleteOnExit();
		List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Dsusi.http.port=" + port));
		cmd.addAll(List.of(mainAndArgs));
		Process process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
		try {
			HttpResponse<String> alive = null;
			// Tries up to 300 times, 100 ms apart, stopping early if the process has exited; an
			// IOException means nothing listens on the port yet.
			for (int i = 0; alive == null && i < 300 && process.isAlive(); i++) {
				try {
					alive = HttpClient.newHttpClient().send(
							HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/alive")).build(),
							HttpResponse.BodyHandlers.ofString());
				} catch (IOException notYetListening) {
					Thread.sleep(100);
				}
			}
			// The child's log goes into the failure message to show why it did not answer.
			assertTrue(alive != null, "no alive answer:\n" + Files.readString(out.toPath()));
			assertEquals(200, alive.statusCode());
			assertTrue(alive.body().contains("\"key\":\"" + key + "\""), alive.body());
		} finally {
			process.destroy();
			// The process must exit within 30 seconds of destroy so that its log is complete.
			assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		}
		String log = Files.readString(out.toPath());
		assertTrue(log.contains("service " + key + " started") && log.contains("service " + key + " stopped"), log);
		// deploys decides whether the deployer lines must or must not appear; both cases are
		// checked.
		assertEquals(deploys, log.contains("- deployed 0 coded instances"), log);
		assertEquals(deploys, log.contains("- undeployed 0 coded instances"), log);
	}
}
