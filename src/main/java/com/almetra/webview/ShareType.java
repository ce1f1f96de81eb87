/*
 * Share targets that FacebookBrandPageActivity.handleShare switches on.
 */
package com.almetra.webview;

enum ShareType {

	FACEBOOK, TWITTER, EMAIL, WALLET;
}
