// Stand-in for the LeLink casting SDK, which drives receivers on the network.
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {
    String url;
    int startPosition;
    int loopMode;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }
}
