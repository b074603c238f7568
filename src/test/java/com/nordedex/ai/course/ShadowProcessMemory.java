/*
 * Replaces ActivityManager.getProcessMemoryInfo, whatever pids are asked for, with a one-element
 * result whose otherPrivateDirty is privateDirtyKb.
 */
package com.nordedex.ai.course;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** Robolectric answers getProcessMemoryInfo with null; this gives the host's part instead. */
@Implements(ActivityManager.class)
public class ShadowProcessMemory extends ShadowActivityManager {
    static int privateDirtyKb;

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        // Only otherPrivateDirty is set; the other counters keep their default of zero.
        info.otherPrivateDirty = privateDirtyKb;
        return new Debug.MemoryInfo[] {info};
    }
}
