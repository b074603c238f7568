// Stand-in for the LeLink casting SDK, which drives receivers on the network.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int state);

    void onDisconnect(LelinkServiceInfo info, int errorCode, int extra);
}
