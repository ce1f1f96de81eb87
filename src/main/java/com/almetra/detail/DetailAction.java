package com.almetra.detail;

/**
 * The actions handleAction runs for a logged-in user: the share targets, a message and the wallet.
 */
public enum DetailAction {
	FACEBOOK, TWITTER, MESSAGE, WALLET
}
