// Stand-in for the media player engine (served only as an AAR): the playback state that its listeners read.
package player;

import media.PlayerHandle;

public class PlayerEngine implements PlayerHandle {
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState = 1;
    public boolean playWhenReady;
    private final Thread thread = Thread.currentThread();

    /** The player may only be used on the thread that made it. */
    public void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int getPlaybackState() {
        checkThread();
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        checkThread();
        return playWhenReady;
    }
}
