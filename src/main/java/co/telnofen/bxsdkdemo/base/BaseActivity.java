/*
 * Template for screens. onCreate sets the layout from layoutInit and tints the status bar only
 * when setStatusBarColor gives a nonzero color resource. It then points ProgressDialogUtil at this
 * screen and calls bindEvent last, so the views already exist when bindEvent runs.
 */
package co.telnofen.bxsdkdemo.base;

import android.app.Activity;
import android.os.Bundle;

import co.telnofen.bxsdkdemo.util.ProgressDialogUtil;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutInit());
        //0: 状态栏保持不变
        int color = setStatusBarColor();
        if (color != 0) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
        //加载对话框显示在当前界面
        ProgressDialogUtil.setActivity(this);
        bindEvent();
    }

    /**
     * @return 状态栏颜色的资源id, 0 表示不设置
     */
    protected abstract int setStatusBarColor();

    protected abstract int layoutInit();

    protected abstract void bindEvent();
}
