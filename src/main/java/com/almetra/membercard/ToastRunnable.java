/*
 * Shows a given message as a short toast from the wallet activity's context, meant to be posted to
 * the main thread.
 */
package com.almetra.membercard;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final MemberCardRewardActivity2 wallet;
    final String message;
    ToastRunnable(MemberCardRewardActivity2 activity, String msg) { wallet = activity; message = msg; }
    public void run() {
        Toast.makeText(wallet.getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }
}
