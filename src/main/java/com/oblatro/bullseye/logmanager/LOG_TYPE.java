package com.oblatro.bullseye.logmanager;

/**
 * option to specify log type.
 *
 */
public enum LOG_TYPE {
	/**
	 * Ordered from most to least verbose; each level admits itself and the levels after it.
	 */
	INFO,	//everything will be logged
	DEBUG,	//debug level and above logs will be logged
	WARNING,//warning and error level logs only will be logged
	ERROR	//error level logs only will be logged
}
