/*
 * Form actions: SIGNUP submits the signup form, CANCEL navigates back.
 */
package com.almetra.login;

enum FormAction {
    CANCEL,
    SIGNUP
}
