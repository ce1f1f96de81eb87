// Facebook SDK stand-in: Open Graph content. The app builds none; the share handlers only test
// for it.
package com.facebook.share.model;

public final class ShareOpenGraphContent extends ShareContent {
    private ShareOpenGraphContent() {
    }
}
