/*
 * Share destinations. shareTo switches on the ordinal, so the order matters.
 */
package com.almetra.detail.share;

enum ShareTarget {
    FACEBOOK,
    TWITTER,
    EMAIL,
    WALLET
}
