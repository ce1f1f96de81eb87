/*
 * Steps a FastScroller's fade animation. On each message it reads the scroller's state and alpha
 * directly, moves alpha toward 1 or 0, redraws the list and queues the next tick. The state values
 * are 0 hidden, 1 fading in, 2 showing and 3 hiding.
 */
package com.android.tu.listview;

import android.os.Handler;
import android.os.Message;

class FadeHandler extends Handler {
    final FastScroller scroller;

    FadeHandler(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (scroller.state) {
            case 1:
                // Closes 20% of the remaining gap each tick, so alpha goes 0 → 0.2 → 0.36 → 0.488.
                // It passes 0.9 on the 11th tick and then snaps to 1.
                scroller.alpha += (1.0f - scroller.alpha) * 0.2;
                if (scroller.alpha > 0.9) {
                    scroller.alpha = 1;
                    scroller.setState(2);
                }
                scroller.listView.invalidate();
                scroller.scheduleUpdate(10);
                break;

            case 2:
                // Reached one tick after fade-in ends, because the scheduleUpdate above still
                // queues a tick. Entering state 3 restarts the 3-second hold at full alpha.
                scroller.setState(3);
                break;

            case 3:
                // Loses 20% per tick, so starting from 1 it drops below 0.1 after 11 ticks; the
                // last queued tick then finds state 0 and does nothing.
                scroller.alpha -= scroller.alpha * 0.2;
                if (scroller.alpha < 0.1) {
                    scroller.alpha = 0;
                    scroller.setState(0);
                }
                scroller.listView.invalidate();
                scroller.scheduleUpdate(10);
                break;

            default:
                break;
        }
    }
}
