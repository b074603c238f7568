// Stand-in for the Unity engine: the game's view is a plain black frame, and every message sent
// to Unity is written to the Android log under the tag "UnitySendMessage" as "object/method/message".
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnitySendMessage", gameObject + "/" + method + "/" + message);
    }
}
