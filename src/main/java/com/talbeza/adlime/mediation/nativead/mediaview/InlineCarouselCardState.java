package com.talbeza.adlime.mediation.nativead.mediaview;

/**
 * The playback state of a native ad's media card.
 */
public class InlineCarouselCardState {

    public enum MuteState {
        MUTED, UNMUTED
    }

    private MuteState muteState = MuteState.UNMUTED;

    public MuteState getMuteState() {
        return muteState;
    }

    public void setMuteState(MuteState muteState) {
        this.muteState = muteState;
    }
}
