package co.telnofen.bxsdkdemo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import co.bxvip.skin.utils.L;
import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseActivity;
import co.telnofen.bxsdkdemo.net.NetUtils;
import co.telnofen.bxsdkdemo.util.ProgressDialogUtil;

public class WebActivity4 extends BaseActivity {


    private WebView mWebView;
    private   long exitTime=0;
    private WebSettings mSettings;
    private  TextView mTv_title;
    private  String mUrl ;
    private static final  String DownUrl = "https://download.example/";

    private static final String url1="https://m.icaile.com/";
    private static final String url2="http://lotto.sina.cn/";
    private static final String url3="https://i.7y7.com/";
    private static final String url4="https://m.km28.com/";
    private static final String url5="https://m.1680268.com/html/public/home.html";
    private static final String url6="https://www.qiyuange.com/";
    private static final String url7="http://msports.eastday.com/";
    private static final String url8="https://m.cubegoal.com/";
    private static final String url9="https://m.sohu.com/c/28/?pvid=000115_3w_c";
    private static final String url10="https://m.yw11.com/xiaomingdaquan/";
    private static final String url11="https://3g.d1xz.net/yunshi/";
    private static final String url12="http://m.live.qq.com/match";
    private static final String url13="https://m.meiguoshenpo.com/dashi/";
    private static final String url14="https://m.meiguoshenpo.com/baike/";
    private static final String url15="http://m.woaihuahua.com/jiaocheng/ertong/";
    private static final String url16="https://m.kmxtp.com/t/119300.html";


    private static String QQSERVICE = "123456789";
    @Override
        protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected int layoutInit() {
        return R.layout.activity_web_1;
    }

    boolean isfinish = false;
    @Override
    protected void bindEvent() {
        if (!NetUtils.isConnected(this)) {
            Toast.makeText(this, "咦? 好像断网了, 请确定网络是否正常连接", Toast.LENGTH_SHORT).show();
        } else {
            //显示对话框
            ProgressDialogUtil.showLoading();
            mWebView = findViewById(R.id.web_interface);
            mSettings = mWebView.getSettings();
            //设置WebView是否支持js交互
            mSettings.setJavaScriptEnabled(true);
            //使用localStorage则必须打开
            mSettings.setDomStorageEnabled(true);
            //开启 database storage API 功能
            mSettings.setDatabaseEnabled(true);
            //开启 Application Caches 功能
            mSettings.setAppCacheEnabled(true);
            String appCaceDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            mSettings.setAppCachePath(appCaceDir);


            //设置是否阻塞加载网络图片
            mSettings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            //缩放至屏幕的大小
            mSettings.setUseWideViewPort(true);
            //设置是否支持缩放
            mSettings.setSupportZoom(true);
            //设置内置的缩放控件。若为false，则该WebView不可缩放
            mSettings.setBuiltInZoomControls(true);
            //不显示缩放控件
            mSettings.setDisplayZoomControls(false);
            //设置WebView的排版引擎的算法：
            /**
             * NARROW_COLUMNS: 重新组织排列页面上的元素，使他们适合screen的宽度，没有水平方向的滚动条。
             * NORMAL: 正常
             * SINGLE_COLUMN: 和NARROW_COLUMNS相似，改算法不考虑图片的缩放。
             */
            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mSettings.setLoadWithOverviewMode(true);
            //关闭滚动条
            mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
            mWebView.setVerticalScrollBarEnabled(false); //垂直不显示

            mWebView.loadUrl(url16);
            mHandler.sendEmptyMessageDelayed(0, 100);
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            //WebView接收返回键
            mWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();//返回上一个页面
                            return true;
                        } else
                            exit();
                        return true;
                    }
                    return false;
                }

            });


            //WebViewClient主要帮助WebView处理各种通知，请求事件的
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    L.e("qqqqqqqqqqqqqqqqqq" + url);
                    if (url.equals("http://appxz.023cq.cn/") || url.equals("http://m.ttyingqiu.com/#/login;backUrl=http:%2F%2Fm.ttyingqiu.com%2F%23%2FtjInterpretation%2F409948")) {
                        return true;
                    }

                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    ProgressDialogUtil.dismiss();

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    mWebView.setVisibility(View.GONE);
                    Toast.makeText(WebActivity4.this, "咦? 好像断网了, 请确定网络是否正常连接", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    handler.cancel();
                }
            });
        }
    }

    //页面加载期间定时隐藏页面中的指定元素，直到界面销毁
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isfinish) {
                remove(mWebView);
                mHandler.sendEmptyMessageDelayed(0, 80);
            }
        }
    };
    private void remove(WebView webView) {
            String javaScript = "javascript:function hideOther() {document.getElementById('cambrian0').style.display=\"none\";}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");


            javaScript = "javascript:function hideOther() {document.getElementsByClassName('header')[0].style.display='none'}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");

            javaScript = "javascript:function hideOther() {document.getElementsByClassName('topnav')[0].style.display='none'}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");

            javaScript = "javascript:function hideOther() {document.getElementsByTagName('')[0].style.display=\"none\";}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");

            javaScript = "javascript:function hideOther() {document.getElementsByTagName('footer')[0].style.display=\"none\";}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");

            javaScript = "javascript:function hideOther() {document.getElementsByClassName('nav')[0].getElementsByTagName('li')[8].style.display=\"none\";}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");

            javaScript = "javascript:function hideOther() {document.getElementsByClassName('qq')[1].style.display='none'}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");

            javaScript = "javascript:function hideOther() {document.getElementsByClassName('wx display1')[0].style.display='none'}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");

            javaScript = "javascript:function hideOther() {document.getElementsByClassName('wx display1')[1].style.display='none'}";
            webView.loadUrl(javaScript);
            webView.loadUrl("javascript:hideOther();");

//隐藏页面中所有的iframe
        javaScript = "javascript:function hideOther() {var a = document.getElementsByTagName('iframe');\n" +
                "                for(var i = 0; i < a.length; i++) {\n" +
                "                \t   a[i].style.display='none';\n" +
                "                 }\n" +
                "}";
        webView.loadUrl(javaScript);
        webView.loadUrl("javascript:hideOther();");
        }


    private boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 一秒内连按两次返回键退出程序
     */
    private void exit() {
        if ((System.currentTimeMillis() - exitTime) > 1000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            this.finish();
            System.exit(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isfinish = true;
    }
}
