package com.tordeno.core.util;

/*
 * An enumeration of the log levels.
 */
public enum LogLevel {
	I, D, E, W;
}
