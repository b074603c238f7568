// Stand-in for the LeLink casting SDK, which drives receivers on the network.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
