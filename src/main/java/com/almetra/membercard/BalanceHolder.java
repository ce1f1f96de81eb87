/*
 * Empty holder type; createBalanceHeader makes a fresh one for each header.
 */
package com.almetra.membercard;

class BalanceHolder {
    ;
}
