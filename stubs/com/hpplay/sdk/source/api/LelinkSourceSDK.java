// Stand-in for the LeLink casting SDK, which drives receivers on the network. The receivers are
// read from the system property "lelink.receivers": "name@ip@types" entries separated by ";".
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real LeLink SDK, which finds and drives receivers over the network, this stub does no
 * network work and answers each call at once through the registered listeners. Binding succeeds
 * whenever appId and appSecret are non-empty. Playback calls only fire the matching callbacks.
 * Volume is kept locally, starts at 50, and moves in steps of 10 clamped to 0–100.
 */
public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private static final int VOLUME_STEP = 10;

    private IBindSdkListener bindListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;
    private String appId;
    private String appSecret;
    private final List<LelinkServiceInfo> connected = new ArrayList<>();
    private int volume = 50;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindListener = listener;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        return this;
    }

    public void bindSdk() {
        if (bindListener != null) {
            bindListener.onBindCallback(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret));
        }
    }

    public void unBindSdk() {
        connected.clear();
        playListener = null;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void startBrowse() {
        List<LelinkServiceInfo> found = new ArrayList<>();
        for (String receiver : System.getProperty("lelink.receivers", "").split(";")) {
            String[] parts = receiver.split("@", -1);
            if (parts.length == 3) {
                found.add(new LelinkServiceInfo(parts[0], parts[1], parts[2]));
            }
        }
        if (browseListener != null) {
            browseListener.onBrowse(1, found);
        }
    }

    public void stopBrowse() {
        // A browse answers at once with all receivers, so nothing is left running to stop.
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void connect(LelinkServiceInfo info) {
        if (!connected.contains(info)) {
            connected.add(info);
        }
        if (connectListener != null) {
            connectListener.onConnect(info, 1);
        }
    }

    public boolean disconnect(LelinkServiceInfo info) {
        boolean wasConnected = connected.remove(info);
        if (wasConnected && connectListener != null) {
            connectListener.onDisconnect(info, 212000, 0);
        }
        return wasConnected;
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        playListener = listener;
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        play(info.url, info.startPosition, info.loopMode == 1);
    }

    public void startPlayMediaImmed(LelinkServiceInfo info, String url, int startPos, boolean isLoop) {
        play(url, startPos, isLoop);
    }

    private void play(String url, int startPos, boolean isLoop) {
        Log.i("LelinkSourceSDK", "play " + url + " from " + startPos + (isLoop ? " looping" : " once"));
        if (playListener != null) {
            playListener.onLoading();
            playListener.onStart();
        }
    }

    public void pause() {
        if (playListener != null) {
            playListener.onPause();
        }
    }

    public void resume() {
        if (playListener != null) {
            playListener.onStart();
        }
    }

    public void stopPlay() {
        if (playListener != null) {
            playListener.onStop();
        }
    }

    public void seekTo(int ms) {
        if (playListener != null) {
            playListener.onSeekComplete(ms);
        }
    }

    public void addVolume() {
        changeVolume(VOLUME_STEP);
    }

    public void subVolume() {
        changeVolume(-VOLUME_STEP);
    }

    private void changeVolume(int step) {
        volume = Math.max(0, Math.min(100, volume + step));
        if (playListener != null) {
            playListener.onVolumeChanged(volume);
        }
    }
}
