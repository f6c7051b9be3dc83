package com.lanbelor.audit.abnf.parser;

import org.joda.time.DateTime;

/**
 * A syslog message (RFC 5424) taken apart: the header fields and the audit trail XML it carries.
 */
public class DecodedSyslogMessage {

	private final Priority priority;
	private final int version;
	private final DateTime date;
	private final String hostname;
	private final String applicationName;
	private final String procID;
	private final String msgID;
	private final String auditTrail;

	public DecodedSyslogMessage(Priority priority, int version, DateTime date, String hostname,
			String applicationName, String procID, String msgID, String auditTrail) {
		this.priority = priority;
		this.version = version;
		this.date = date;
		this.hostname = hostname;
		this.applicationName = applicationName;
		this.procID = procID;
		this.msgID = msgID;
		this.auditTrail = auditTrail;
	}

	/**
	 * @return The priority, or null when the message had none.
	 */
	public Priority getPriority() {
		return priority;
	}

	public int getVersion() {
		return version;
	}

	public DateTime getDate() {
		return date;
	}

	public String getHostname() {
		return hostname;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getProcID() {
		return procID;
	}

	public String getMsgID() {
		return msgID;
	}

	/**
	 * @return The message body: the audit trail XML.
	 */
	public String getAuditTrail() {
		return auditTrail;
	}

}
