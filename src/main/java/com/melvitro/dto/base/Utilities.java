package com.melvitro.dto.base;

import java.util.UUID;

public class Utilities {

	public static final Boolean TRUE = Boolean.TRUE;

	/**
	 * A new 32-character key (a random UUID without dashes), fitting the char(32) key columns. The
	 * object is not read.
	 */
	public static String generateGUID(Object o) {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
