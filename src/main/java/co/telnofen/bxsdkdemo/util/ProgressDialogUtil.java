/*
 * Keeps at most one loading dialog, attached to the screen last given to setActivity. showLoading
 * needs setActivity to have been called first, as BaseActivity.onCreate does.
 */
package co.telnofen.bxsdkdemo.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtil {
    private static Activity activity;
    private static ProgressDialog dialog;

    /**
     * BaseActivity 传入当前界面
     */
    public static void setActivity(Activity current) {
        activity = current;
    }

    public static void showLoading() {
        // Closing any earlier dialog first keeps repeated calls from stacking dialogs.
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showLoading starts fresh.
        dialog = null;
    }
}
