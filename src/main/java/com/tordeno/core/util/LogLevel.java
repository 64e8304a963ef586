package com.tordeno.core.util;

/*
 * An enumeration of the log levels.
 */
public enum LogLevel {
	INFO, DEBUG, ERROR, WARN;
}
