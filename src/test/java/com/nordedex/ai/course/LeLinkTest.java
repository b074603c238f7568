/*
 * Exercises MainActivity's LeLink casting calls against the LelinkSourceSDK class on the test
 * classpath, which builds its receiver list from the lelink.receivers property on every browse.
 * Each test checks the messages sent to Unity or the values the calls return. LeLinkQuit runs
 * after each test so that a connection made in one test is gone before the next, as
 * quitLetsGoOfTheConnection checks.
 */
package com.nordedex.ai.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The casting jobs, through the casting SDK's stand-in and two receivers set for it. */
public class LeLinkTest extends AppTest {

    @Before
    public void receivers() {
        // Two receivers in name@ip@types form, separated by ';'; it is set before each test
        // because the SDK reads the property afresh on every browse.
        System.setProperty("lelink.receivers", "Living Room@127.0.0.1@Lelink;Study@127.0.0.2@DLNA");
    }

    @After
    public void quit() {
        activity.LeLinkQuit();
    }

    /**
     * Browsing first fills the list, so index 0 is Living Room, the first entry of
     * lelink.receivers.
     */
    private void connectToLivingRoom() {
        activity.LeLinkStartBrowse();
        activity.LeLinkStartConnect(0);
    }

    @Test
    public void bindNeedsAnIdAndASecret() {
        activity.LeLinkInit(activity, "id", "secret");
        activity.LeLinkInit(activity, "id", "");
        // An empty secret makes the bind report failure, so the second init gives failed.
        assertEquals(Arrays.asList("LeLinkBindResult:success", "LeLinkBindResult:failed"), unity());
    }

    @Test
    public void quitLetsGoOfTheConnection() {
        connectToLivingRoom();
        activity.LeLinkQuit();
        // An empty string, not null, means there is no connected receiver.
        assertEquals("", activity.GetLeLinkConnectedInfo());
    }

    @Test
    public void browseListsTheReceiversAndRefusesABadIndex() {
        assertEquals(0, activity.GetLeLinkBrowserListCount());
        activity.LeLinkStartBrowse();
        activity.LeLinkStopBrowse();

        // The browse result is 1 although two receivers were found, so it is not a count.
        assertEquals(Collections.singletonList("LeLinkBrowseResult:1"), unity());
        assertEquals(2, activity.GetLeLinkBrowserListCount());
        // Receiver info is name, ip and types joined by underscores; index 1 is the second entry,
        // Study.
        assertEquals("Study_127.0.0.2_DLNA", activity.GetLeLinkBrowserInfoByIndex(1));
        // Indexes past the end or below zero give an empty string instead of throwing.
        assertEquals("", activity.GetLeLinkBrowserInfoByIndex(2));
        assertEquals("", activity.GetLeLinkBrowserInfoByIndex(-1));
    }

    @Test
    public void connectAndDisconnectAreReported() {
        connectToLivingRoom();
        assertEquals("Living Room_127.0.0.1_Lelink", activity.GetLeLinkConnectedInfo());
        assertTrue(activity.LeLinkStopConnect(0));
        // The receiver is already gone, so this stop returns false, and the expected list shows
        // that no second disconnect message is sent.
        assertFalse(activity.LeLinkStopConnect(0));
        // Index 9 is past the two browsed receivers, so it ends in a Failed connect result with no
        // device name, not an exception.
        activity.LeLinkStartConnect(9);

        assertEquals(Arrays.asList("LeLinkBrowseResult:1", "LeLinkConnectResult:Success_Living Room连接成功",
                "LeLinkConnectResult:Failed_Living Room连接断开", "LeLinkConnectResult:Failed_设备不在线"), unity());
        assertEquals("", activity.GetLeLinkConnectedInfo());
    }

    @Test
    public void disconnectCodesBecomeMessages() {
        LelinkServiceInfo tv = new LelinkServiceInfo("TV", "127.0.0.1", "Lelink");
        // Each pair is an errorCode and an extra for onDisconnect. 212012 alone, 212000 with
        // 212013, 212014 or 212015, and 212010 with 212018 or with 0 each map to their own message
        // after the device name, while an unknown code such as 1 gives Failed_null.
        int[][] codes = {{212012, 0}, {212000, 212013}, {212000, 212014}, {212000, 212015}, {212010, 212018},
                {212010, 0}, {1, 0}};
        for (int[] code : codes) {
            // The listener is called directly because the SDK's own disconnect only ever sends
            // 212000 with extra 0.
            activity.mConnectListener.onDisconnect(tv, code[0], code[1]);
        }
        assertEquals(Arrays.asList("LeLinkConnectResult:Failed_TV等待用户确认", "LeLinkConnectResult:Failed_TV连接被拒绝",
                "LeLinkConnectResult:Failed_TV防骚扰响应超时", "LeLinkConnectResult:Failed_TV已被加入投屏黑名单",
                "LeLinkConnectResult:Failed_TV不在线", "LeLinkConnectResult:Failed_TV连接失败",
                "LeLinkConnectResult:Failed_null"), unity());
    }

    @Test
    public void castingLoadsAndStarts() {
        connectToLivingRoom();
        activity.LeLinkStartPlayer("http://example.invalid/v.mp4", 10, false);
        activity.LeLinkFastStartPlayer(1, "http://example.invalid/w.mp4", 0, true);
        // Both start calls make the SDK fire onLoading and then onStart, so the pair appears
        // twice.
        assertEquals(Arrays.asList("onLoading", "onStart", "onLoading", "onStart"), player());
    }

    @Test
    public void playerControlsAreReported() {
        connectToLivingRoom();
        activity.LeLinkStartPlayer("http://example.invalid/v.mp4", 0, true);
        activity.PausePlayer();
        activity.ResumePlayer();
        activity.SeekPlayer(3000);
        activity.SetVolume(true);
        activity.SetVolume(false);
        activity.StopPlayer();
        // Resume fires onStart again. Each SetVolume call moves the volume by the SDK's step of 10
        // from 50, up to 60 and back to 50, and the float value prints as 60.0.
        assertEquals(Arrays.asList("onLoading", "onStart", "onPause", "onStart", "onSeekComplete_3000",
                "onVolumeChanged_60.0", "onVolumeChanged_50.0", "onStop"), player());
    }

    /**
     * Keeps only player-listener messages, without their prefix, so browse and connect results
     * stay out of the comparison.
     */
    private static List<String> player() {
        List<String> events = new ArrayList<>();
        for (String message : unity()) {
            if (message.startsWith("LeLinkPlayerListener:")) {
                events.add(message.substring("LeLinkPlayerListener:".length()));
            }
        }
        return events;
    }
}
