// Facebook SDK stand-in: what a share dialog shares.
package com.facebook.share.model;

public abstract class ShareContent {
    ShareContent() {
    }
}
