// Stand-in for the LeLink casting SDK, which drives receivers on the network.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int result, List<LelinkServiceInfo> list);
}
