package com.lanbelor.susi.core.service;

import java.io.Serializable;
import java.time.Instant;

import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;

/**
 * Base of the runtime's services: start and stop run the service's own serviceStart and
 * serviceStop, and alive tells the service's key and since when it runs.
 */
public abstract class SusiBaseServiceImpl implements SusiService, Serializable {

	private static final long serialVersionUID = 1L;

	/** The alive status of a service: its key and since when it runs. */
	public static class StatusAliveRsp implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String key;
		private final Instant since;

		public StatusAliveRsp(final String key, final Instant since) {
			this.key = key;
			this.since = since;
		}

		@Override
		public String toString() {
			return "{\"key\":\"" + key + "\",\"since\":\"" + since + "\"}";
		}
	}

	private String key;
	private Instant since;

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(final String key) {
		this.key = key;
	}

	@Override
	public void start(final STL log) throws SException {
		try {
			serviceStart(log);
		} catch (Throwable t) {
			throw new SException("service " + key + " did not start", t);
		}
		since = Instant.now();
		log.info("service " + key + " started");
	}

	@Override
	public void stop(final STL log) throws SException {
		try {
			serviceStop(log);
		} catch (Throwable t) {
			throw new SException("service " + key + " did not stop", t);
		}
		log.info("service " + key + " stopped");
	}

	/** What the service does when it starts; nothing unless a service says so. */
	protected void serviceStart(final STL log) throws Throwable {
	}

	/** What the service does when it stops; nothing unless a service says so. */
	protected void serviceStop(final STL log) throws Throwable {
	}

	/**
	 * @param service the service asking, or null when no service asks
	 */
	public StatusAliveRsp alive(final STL log, final SusiService service) throws SException {
		return new StatusAliveRsp(key, since);
	}
}
