/*
 * Declares no methods; CommentAdapter's constructor takes one as a parameter.
 */
package com.almetra.adapter;

public interface CommentCallback {

}
