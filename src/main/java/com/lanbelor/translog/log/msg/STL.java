package com.lanbelor.translog.log.msg;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLLevel;

/**
 * The transaction log of one unit of work: messages go to log4j under the log's name, and the
 * exceptions added to it are kept for the caller.
 */
public class STL {

	/** Tells which levels are enabled, so that costly messages are only built when logged. */
	public class ShouldLog {
		public boolean debug() {
			return logger.isDebugEnabled();
		}
	}

	private final Logger logger;
	private final List<STLException> exceptions = new ArrayList<>();

	public STL(String name) {
		logger = LogManager.getLogger(name);
	}

	public ShouldLog shouldLog() {
		return new ShouldLog();
	}

	public void trace(String msg) {
		logger.trace(msg);
	}

	public void debug(String msg) {
		logger.debug(msg);
	}

	public void info(String msg) {
		logger.info(msg);
	}

	public void warn(String msg) {
		logger.warn(msg);
	}

	public void addException(STLLevel level, STLException e) {
		exceptions.add(e);
		logger.log(Level.valueOf(level.name()), "exception added to the transaction log", e.getCause());
	}

	public List<STLException> getExceptions() {
		return exceptions;
	}
}
