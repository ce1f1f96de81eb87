/*
 * Five choices for a login screen, ordered from SKIP to FORGET_PASSWORD.
 */
package com.almetra.login;

enum LoginPrompt {
    SKIP,
    CONNECT_FACEBOOK,
    LOGIN,
    SIGNUP,
    FORGET_PASSWORD
}
