package com.oblatro.bullseye.logmanager;

/**
 * all possible dump places.
 *
 */
public enum DUMP_TO {
	/**
	 * Declaration order fixes the ordinal values, from 0 for NONE to 4 for ALL.
	 */
	NONE,
	CONSOLE,
	FILE,
	CONSOLE_AND_FILE,
	ALL
}
