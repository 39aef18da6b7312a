// Stand-in for the BX SDK's log helper (co.bxvip), which is not available: it logs through android.util.Log.
package co.bxvip.skin.utils;

import android.util.Log;

public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
