// Stand-in for the OneTarget analytics SDK's (com.g1.onetargetsdk, obfuscated) tracker: a_4 is its instance and f() tracks
// an event. Nothing is sent here; the event is only logged to logcat and no callback is called.
package com.g1.onetargetsdk.core;

import android.util.Log;

import com.g1.onetargetsdk.model.MonitorEvent;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class d_2 {
    public static final d_2 a_4 = new d_2();

    public void f(HashMap<String, Object> inputParams, List<HashMap<String, Object>> standardParams, String eventName,
                  HashMap<String, Object> customParams, Function1<MonitorEvent, Unit> onMonitor,
                  Function3<Boolean, Integer, Object, Unit> onResult, Function1<Throwable, Unit> onError) {
        Log.d("OneTarget", eventName + " " + inputParams + " " + standardParams + " " + customParams);
    }
}
