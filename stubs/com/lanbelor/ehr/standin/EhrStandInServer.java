package com.lanbelor.ehr.standin;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EHR server (not part of this product): serves the GWT-compiled portal
 * applications of a war folder with the stand-in RPC services under /ehr/ and the stand-in
 * identity provider at /idp, on localhost. Arguments: GWT modules to compile into the war folder
 * first (the class path must then hold the source folders). Settings: ehr.port (default 8080),
 * ehr.war (default target/war).
 */
public class EhrStandInServer {

    public static void main(String[] args) throws Exception {
        Path war = Path.of(System.getProperty("ehr.war", "target/war"));
        if (args.length > 0) {
            compile(System.getProperty("java.class.path"), war, args);
        }
        Server server = start(Integer.getInteger("ehr.port", 8080), war);
        System.out.println("Serving " + war.toAbsolutePath() + " at http://localhost:" + server.getURI().getPort() + "/");
        server.join();
    }

    /**
     * GWT-compiles the modules (draft, one permutation) into the war folder in a child JVM.
     */
    public static void compile(String classPath, Path war, String... modules) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Xmx2g",
                "-cp", classPath, "com.google.gwt.dev.Compiler", "-draftCompile", "-optimize", "0", "-setProperty", "user.agent=safari",
                "-localWorkers", "1", "-logLevel", "WARN", "-war", war.toString()));
        command.addAll(List.of(modules));
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("GWT compile of " + List.of(modules) + " failed");
        }
    }

    /**
     * Starts serving on the port (0: a free one) of localhost.
     */
    public static Server start(int port, Path war) throws Exception {
        Server server = new Server(new java.net.InetSocketAddress("localhost", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        context.setResourceBase(war.toAbsolutePath().toString() + File.separator);
        context.addServlet(new ServletHolder(new ApplicationConfigServlet()), "/ehr/applicationconfig");
        context.addServlet(new ServletHolder(new LoginServlet()), "/ehr/login");
        context.addServlet(new ServletHolder(new LanguageServlet()), "/ehr/language");
        context.addServlet(new ServletHolder(new SettingsServlet()), "/ehr/settings");
        context.addServlet(new ServletHolder(new AuthorizationServlet()), "/ehr/authorization");
        context.addServlet(new ServletHolder(new PdqServlet()), "/ehr/pdq");
        context.addServlet(new ServletHolder(new IdentityProviderServlet()), "/idp");
        context.addServlet(new ServletHolder(new DefaultServlet()), "/");
        server.setHandler(context);
        server.start();
        return server;
    }
}
