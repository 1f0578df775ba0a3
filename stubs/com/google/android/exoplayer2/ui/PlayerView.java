// Stand-in for the video player library's view: an empty frame that keeps its player; draws nothing.
package com.google.android.exoplayer2.ui;

import a.o.b.b.p1;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    private p1 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(p1 player) {
        this.player = player;
    }

    public p1 getPlayer() {
        return player;
    }

    /**
     * Ignored in this stub; the real view rescales its video by mode.
     */
    public void setResizeMode(int resizeMode) {}

    public void setUseArtwork(boolean useArtwork) {}
}
