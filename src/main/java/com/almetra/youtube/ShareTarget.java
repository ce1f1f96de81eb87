/*
 * Lists the share actions that YoutubeActivity.shareTo switches on.
 */
package com.almetra.youtube;

enum ShareTarget {
	FACEBOOK,
	TWITTER,
	EMAIL,
	WALLET
}
