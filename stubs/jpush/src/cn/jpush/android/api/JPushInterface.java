// Stand-in for the JPush push SDK: push is not rebuilt; alias calls only log and remember the
// alias for this process.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static volatile String alias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        Log.i(TAG, "setAlias(" + sequence + "): " + newAlias + " (push service not available)");
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias(" + sequence + "): " + alias + " (push service not available)");
        alias = null;
    }
}
