package com.lanbelor.gwt.logger.client;

/**
 * Log levels, lowest first.
 */
public enum Level {
    TRACE, DEBUG, INFO, WARN, ERROR, OFF;

    /**
     * The level of that name in any letter case; DEBUG for null or an unknown name.
     */
    public static Level getLevelForName(String name) {
        if (name != null) {
            for (Level level : values()) {
                if (level.name().equalsIgnoreCase(name.trim())) {
                    return level;
                }
            }
        }
        return DEBUG;
    }
}
