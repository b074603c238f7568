/*
 * Checks the Android services that MainActivity offers Unity: its start-up view, messages to
 * Unity, toasts, runtime permissions, the settings screen, the camera and memory figures. Each
 * test calls a method directly and reads its effect through Robolectric shadows or through the
 * Unity messages in the log. A temporary folder gives the camera a place for its file.
 */
package com.nordedex.ai.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

public class MainActivityTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startShowsTheUnityView() {
        // AppTest's setup() has taken the activity through to resumed; the Unity view must be the
        // first, visible child of the content frame.
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(0).isShown());
    }

    @Test
    public void unitySendMessageKeepsColonsInTheMessage() {
        // The expected text is the method name, a colon, then "a:b" unchanged, so only the first
        // colon separates method from message.
        activity.UnitySendMessage("LeLinkBrowseResult", "a:b");
        assertEquals(Collections.singletonList("LeLinkBrowseResult:a:b"), unity());
    }

    @Test
    public void unityCallAndroidToastsAndCallsUnityBack() {
        activity.UnityCallAndroid();
        assertEquals("unity调用android成功", ShadowToast.getTextOfLatestToast());
        // This message goes to a different Unity object, receiveObj, so unity() leaves its full
        // object/method prefix in place.
        assertEquals(Collections.singletonList("receiveObj/UnityMethod/11111111111111"), unity());
    }

    @Test
    public void checkPermissionFollowsTheGrant() {
        // -1 and 0 are PackageManager's PERMISSION_DENIED and PERMISSION_GRANTED, so the helper
        // returns the raw check result.
        assertEquals(-1, MainActivity.checkPermission(activity, Manifest.permission.CAMERA));
        assertFalse(MainActivity.CheackPermissionShouldShow(activity, Manifest.permission.CAMERA));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals(0, MainActivity.checkPermission(activity, Manifest.permission.CAMERA));
        assertTrue(MainActivity.CheackPermissionShouldShow(activity, Manifest.permission.CAMERA));
    }

    @Test
    public void requirePermissionSplitsOnTheGivenExpression() {
        // The separator is a regular expression, so '|' must be escaped; the pieces are requested
        // as given, and made-up names like a.CAMERA are requested too.
        assertTrue(MainActivity.RequirePermission(activity, "a.CAMERA|b.RECORD_AUDIO", "\\|"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList("a.CAMERA", "b.RECORD_AUDIO"), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void openSettingShowsThisAppsDetails() {
        activity.OpenSetting(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        // The data URI is "package:" followed by this app's package name, so the details page
        // shown is the app's own.
        assertEquals(Uri.parse("package:com.nordedex.ai.course"), intent.getData());
    }

    @Test
    public void openCameraCapturesIntoTheFileAndReportsTheResult() {
        // The file is created before the camera is started, and its file URI is passed as the
        // capture output under request code 7.
        activity.OpenCamera(7, folder.getRoot().getPath(), "shot.jpg");
        File file = new File(folder.getRoot(), "shot.jpg");
        assertTrue(file.exists());

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(Uri.fromFile(file), started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(7, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Even a cancelled capture is reported to Unity as request code and result code joined by
        // a colon; RESULT_CANCELED is 0.
        assertEquals(Collections.singletonList("7:0"), unity());
    }

    @Test
    public void memoryFiguresAreConvertedAndJoined() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2147483648 bytes is 2 GiB, shown as 2.00GB; 153600 kB of private dirty memory divided by
        // 1024 is 150.00MB.
        memory.availMem = 2147483648L;
        ShadowActivityManager host = shadowOf(activity.getSystemService(ActivityManager.class));
        host.setMemoryInfo(memory);
        ShadowProcessMemory.privateDirtyKb = 153600;
        // The total comes from the host's /proc/meminfo, whose first line is taken as MemTotal in
        // kB. The expected value is that number divided by 1024 twice, with two decimals.
        String[] memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+");
        String total = String.format("%.2fGB", Integer.parseInt(memTotal[1]) / 1024f / 1024f);

        // The three figures are joined with '-' in this order: total, available, then the
        // process's private dirty memory.
        assertEquals(total + "-2.00GB-150.00MB", activity.getMemoryInfo());

        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = "com.example.other";
        // With only another app's process listed, the current process is not found, and the method
        // returns its failure text instead of a figure.
        host.setProcesses(Collections.singletonList(other));
        assertEquals("获取失败", activity.GetCurrentProcessMemory());
    }
}
