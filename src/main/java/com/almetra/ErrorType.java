package com.almetra;

/**
 * What failed during start-up: the config feed or the resource images. Passed on to the retry
 * dialog.
 */
enum ErrorType {
	FEED_ERROR, RESOURCE_ERROR
}
