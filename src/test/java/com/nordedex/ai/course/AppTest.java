/*
 * Base for the Robolectric tests. Before each test it creates and resumes a MainActivity, with
 * ShadowProcessMemory in force for every subclass, and unity() reads back the messages sent to
 * Unity from the log.
 */
package com.nordedex.ai.course;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as Android does; unity() is what reached Unity's _PluginWrap.HandleMessage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProcessMemory.class)
public abstract class AppTest {
    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            // Only a leading plugin prefix is stripped, so "_PluginWrap/HandleMessage/X" becomes
            // "X", while a message to another object, such as "receiveObj/UnityMethod/...", keeps
            // its full object/method/message form.
            messages.add(item.msg.replaceFirst("^_PluginWrap/HandleMessage/", ""));
        }
        return messages;
    }
}
