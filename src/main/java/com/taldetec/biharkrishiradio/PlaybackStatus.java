/*
 * String constants naming playback states, each prefixed PlaybackStatus_ so no two values are
 * equal.
 */
package com.taldetec.biharkrishiradio;

public class PlaybackStatus {
    public static final String LOADING = "PlaybackStatus_LOADING",
            ERROR = "PlaybackStatus_ERROR",
            IDLE ="PlaybackStatus_IDLE",
            PLAYING = "PlaybackStatus_PLAYING",
            PAUSED ="PlaybackStatus_PAUSED",
            STOPPED ="PlaybackStatus_STOPPED";
}
