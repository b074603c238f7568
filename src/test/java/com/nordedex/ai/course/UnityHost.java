/*
 * Runs a scripted series of MainActivity calls from the command line and prints each result.
 * Memory figures are taken from the host's /proc files, and all log output goes to standard
 * output. After each call, every activity started for a result is printed, and camera captures are
 * answered. The main looper is then run so that posted work finishes before the next call.
 */
package com.nordedex.ai.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The example: does the Unity game's part. AppTest starts MainActivity as Android does; this
 * makes each call of -Dcalls="Name,arg,...;Name,..." by name, as Unity's C# calls Java, and
 * answers a camera request with RESULT_OK. Run: mvn -q test -Dtest=UnityHost -Dcalls="..."
 */
public class UnityHost extends AppTest {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // The host process's anonymous resident memory, in kB, becomes the private dirty figure
        // that ShadowProcessMemory returns.
        ShadowProcessMemory.privateDirtyKb = (int) procKb("/proc/self/status", "RssAnon:");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // MemAvailable is in kB, so it is multiplied by 1024 to give availMem in bytes.
        memory.availMem = procKb("/proc/meminfo", "MemAvailable:") * 1024;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);

        // With no property set, the split gives one empty call, which finds no method named "" and
        // prints "no such method".
        for (String call : System.getProperty("calls", "").split(";")) {
            // The limit -1 keeps trailing empty fields, so "Name," passes one empty string rather
            // than no argument.
            String[] parts = call.split(",", -1);
            Method method = null;
            // Overloads are not told apart: the last public match in getDeclaredMethods order
            // wins, and the JDK does not fix that order.
            for (Method m : MainActivity.class.getDeclaredMethods()) {
                if (m.getName().equals(parts[0]) && Modifier.isPublic(m.getModifiers())) {
                    method = m;
                }
            }
            if (method == null) {
                System.out.println(call + " -> no such method");
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            // i walks the parameters and text walks the comma fields. A Context parameter takes
            // the activity and uses up no field, so "InitWechatAPI,wx123" becomes
            // InitWechatAPI(activity, "wx123").
            for (int i = 0, text = 1; i < types.length; i++) {
                if (Context.class.isAssignableFrom(types[i])) {
                    args[i] = activity;
                } else {
                    // A missing field becomes "". For an int this makes parseInt throw
                    // NumberFormatException, which is not caught and ends the whole run.
                    String value = text < parts.length ? parts[text] : "";
                    text++;
                    // Boolean fields are true only for "true" in any case; byte[] takes the
                    // field's bytes in the default charset. Any other type gets the String, which
                    // invoke rejects unless the parameter accepts a String.
                    args[i] = types[i] == int.class ? Integer.parseInt(value)
                            : types[i] == boolean.class ? Boolean.parseBoolean(value)
                            : types[i] == byte[].class ? value.getBytes() : value;
                }
            }
            try {
                // A void method prints null as its result.
                System.out.println(call + " -> " + method.invoke(activity, args));
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside the called method are printed, and the run goes on with
                // the next call.
                System.out.println(call + " threw " + e.getCause());
            }
            ShadowActivity.IntentForResult started;
            // Each pending start is drained from the shadow's queue, so none is answered twice.
            while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                Intent intent = started.intent;
                System.out.println("started " + intent.getAction() + " " + intent.getData() + " "
                        + intent.getExtras() + " for request " + started.requestCode);
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                    // Only camera captures are answered, with RESULT_OK and no data; other starts
                    // are only printed.
                    shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first whitespace-separated number after the key, taken from the first line that
     * starts with it, or 0 if no line does. For the two files used here, the unit is kB.
     */
    private static long procKb(String file, String key) throws Exception {
        for (String line : Files.readAllLines(Paths.get(file))) {
            if (line.startsWith(key)) {
                return Long.parseLong(line.split("\\s+")[1]);
            }
        }
        return 0;
    }
}
