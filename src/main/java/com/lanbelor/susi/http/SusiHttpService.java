package com.lanbelor.susi.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.translog.log.msg.STL;
import com.sun.net.httpserver.HttpServer;

/**
 * A service reachable over HTTP: while it runs, GET /alive answers its alive status. The bind
 * address and port are the settings susi.http.host (default localhost) and susi.http.port
 * (default 8080).
 */
public class SusiHttpService extends SusiBaseServiceImpl {

	private static final long serialVersionUID = 1L;

	private transient HttpServer server;

	@Override
	public void start(final STL log) throws SException {
		final String host = System.getProperty("susi.http.host", "localhost");
		final int port = Integer.getInteger("susi.http.port", 8080);
		try {
			server = HttpServer.create(new InetSocketAddress(host, port), 0);
		} catch (IOException e) {
			throw new SException("service " + getKey() + " cannot listen on " + host + ":" + port, e);
		}
		server.createContext("/alive", exchange -> {
			final byte[] body;
			try {
				// no service asks: the request comes over HTTP
				body = alive(new STL(getKey()), null).toString().getBytes(StandardCharsets.UTF_8);
			} catch (SException e) {
				throw new IOException(e);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		super.start(log);
		server.start();
		log.info("service " + getKey() + " answers alive at http://" + host + ":" + port + "/alive");
	}

	@Override
	public void stop(final STL log) throws SException {
		server.stop(0);
		super.stop(log);
	}
}
