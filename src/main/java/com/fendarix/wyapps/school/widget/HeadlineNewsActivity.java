/*
 * Shows the web page named by the launching Intent's "url" extra in a WebView, with a progress bar
 * and a title bar that follows the page title. If the Intent also carries a student whose summary
 * has a number, a JavaScript snippet is built that fills a search form's ID, car type, number and
 * phone fields and clicks its search button; it runs once, the first time the page reaches full
 * progress. The back key and the back button step back through web history only when no student
 * was supplied, and otherwise close the screen. A menu popup dims the window and offers refresh,
 * sharing through OnekeyShare, and close.
 */
package com.fendarix.wyapps.school.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.mob.MobSDK;
import com.fendarix.wyapps.school.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;

@SuppressLint("SetJavaScriptEnabled")
public class HeadlineNewsActivity extends Activity implements ThreadCallBack {

    private WebSettings webSettings;
    private String url;
    private ProgressBar progressBar;
    private TextView mTopText;
    private StudentRecord student;
    /**
     * Set in onCreate only when a student with a non-null summary number is present; in every
     * other case it stays null.
     */
    private String js;
    /**
     * The latest title from onReceivedTitle, used as the share title and text; it is null until
     * the page reports a title.
     */
    private String title;
    private WebView headline;
    /**
     * Guards the autofill so the snippet runs at most once per activity; later reloads that reach
     * 100 again do not run it a second time.
     */
    private boolean isClick = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline_news);
        MobSDK.init(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        student = (StudentRecord) intent.getSerializableExtra("student");

        // 新闻咨询WebView
        headline = (WebView) findViewById(R.id.webview_headline);
        // Called before any setting or load, so each opening starts with an emptied cache and
        // history and with session cookies removed.
        clearWebView();
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        //顶部标题
        mTopText = (TextView) findViewById(R.id.setting_about_toptext);

        // WebView设置
        webSettings = headline.getSettings();
        webSettings.setJavaScriptEnabled(true);// WebView支持JavaScript
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);// 开启JS DOM存储
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);// 开启数据库
        webSettings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load fetch from the network, which matches the cache clearing
        // done above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        //支持缩放
        headline.getSettings().setBuiltInZoomControls(true);
        headline.getSettings().setDisplayZoomControls(false);
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //给程序注入一个js接口
        headline.addJavascriptInterface(new JavascriptBridge(this), "android");
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        headline.loadUrl(url);
        headline.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded again in this same WebView instead of being handed to
                // another app; returning true tells WebView the navigation was handled here.
                view.loadUrl(url);
                return true;
            }
        });

        // Each value goes through jsEscape so that quotes or backslashes in the student data
        // cannot end the single-quoted JS string early, e.g. O'Neil is inserted as O\'Neil.
        if (student != null) {//自动填充学员报名信息
            if(student.getSummary().getTmNumber()!=null) {
                js = "javascript:document.getElementById('txt_sfzh_search').value = '" + jsEscape(student.getIdentificationNumber()) + "';document.getElementById('drop_cx').value='" + jsEscape(student.getApplyAllowDriveCarType().getDesc()) +
                        "';document.getElementById('txt_xybh_search').value='" + jsEscape(student.getSummary().getTmNumber()) + "';document.getElementById('txt_lxdh').value='" +
                        jsEscape(student.getPhone()) + "';document.getElementById('btn_search').click();";
            }
        }
        headline.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar and, the first time only, runs the autofill snippet;
                // any lower value shows the bar again and updates it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    if (student != null) {//自动填充学员报名信息
                        if (isClick) {
                            isClick = false;
                            view.evaluateJavascript(js, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    }
                } else {
                    // The bar comes back when a later navigation starts after an earlier one had
                    // hidden it.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                // The top bar is refreshed on every progress tick from view.getTitle(), not only
                // when onReceivedTitle fires.
                mTopText.setText(view.getTitle());
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                HeadlineNewsActivity.this.title = title;
            }
        });
    }

    // 转义单引号字符串中的值，避免破坏注入的js
    private static String jsEscape(Object value) {
        // Backslashes are doubled before quotes are escaped; the reverse order would double the
        // backslash just added in front of each quote. Example: a'b\c becomes a\'b\\c. A null
        // value becomes the text "null" through String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    //注入到网页的js接口
    public class JavascriptBridge {
        public Context context;

        public JavascriptBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void setPhone(String phone) {

        }
    }

    @Override
    public void onCallbackFromThread(int what, Map<String, String> params, ResultData pageResult) {
    }

    @Override
    public void onCallbackFromThreadWithFail(int what, Map<String, String> params, AppException err) {
    }


    // 按返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // With a student, back finishes the activity; without one it walks back through web
        // history first. Only the goBack path returns true, while the finish paths still fall
        // through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (student != null) {
                finish();
            } else {
                if (headline.canGoBack()) {
                    headline.goBack();                            //设置WebView可以返回
                    return true;
                }else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode,keyEvent);
    }

    /**
     * Turns cookie acceptance on, removes session cookies and then syncs. createInstance must run
     * before CookieSyncManager.getInstance can be used.
     */
    public static void synCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Applies the same rule as the back key. The View parameter lets it serve as a click handler
     * for the top bar's back button.
     */
    public void settingAboutBackBtn(View v) {
        if (student != null) {
            finish();
        } else {
            if (headline.canGoBack()) {
                    //为true表示goBack能用。即可后退
                headline.goBack();                            //设置WebView可以返回
            }else {
                finish();
            }
        }
    }
    /*设置背景颜色变暗*/
    public void darkenBackground(Float bgcolor){
        // alpha sets the window's opacity. A value of exactly 1 clears FLAG_DIM_BEHIND and
        // anything else sets it; moreMenu passes 0.8 when the popup opens and 1 when it is
        // dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        if(bgcolor==1){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /*右上角三个点*/
    public void moreMenu(View v) {
        // Inflated with a null root, so the popup's own WRAP_CONTENT size decides the layout.
        View menuView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share_close,null);
        final LinearLayout mShare =(LinearLayout) menuView.findViewById(R.id.share);
        LinearLayout mClose =(LinearLayout) menuView.findViewById(R.id.close);
        LinearLayout mRefresh =(LinearLayout) menuView.findViewById(R.id.refresh);
        //设置宽和高
        final PopupWindow pop = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.setFocusable(true);
        //弹出窗后背景色变暗 此处值设置成设置透明度
        darkenBackground(0.8f);
        //点击其他地方消失
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup dismiss it and are consumed; returning false for the
                // rest lets them reach the menu items.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return true;
                }
                return false;
            }
        });
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                headline.reload();

            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                showShare();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                finish();
            }
        });

        // A background drawable together with outside-touchable lets taps outside the popup close
        // it.
        pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(v);
        //消失的时候背景色恢复
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

    }

    //定义关于分享的方法
    public void showShare() {
        // The share link is the WebView's current URL, so after in-page navigation the share
        // points to the page shown now, not the one in the Intent extra.
        String urlString = headline.getUrl();//分享的地址
        OnekeyShare oks = new OnekeyShare();
        oks.setAddress("");
        //关闭SSO授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(urlString);
        // text是分享文本
        oks.setText(title+urlString);
        // imageUrl是图片的网络路径
        oks.setImageUrl("");
        // url是分享的链接
        oks.setUrl(urlString);
        // comment是我对这条分享的评论
        oks.setComment("示例驾校，轻松学驾驶！");
        // site是分享此内容的网站名称
        oks.setSite("示例驾校");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.school.example/apps/student.html");
        oks.setSilent(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //判断判断是否是微信好友分享
                if ("Wechat".equals(platform.getName())) {
                    Bitmap imageData = BitmapFactory.decodeResource(HeadlineNewsActivity.this.getResources(), R.drawable.ic_launcher);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(imageData);
                }
                //判断是否是朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    Bitmap imageData = BitmapFactory.decodeResource(HeadlineNewsActivity.this.getResources(), R.drawable.ic_launcher);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(imageData);
                }
            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                // One toast for each outcome of the share: success, error or cancel.
                Toast.makeText(HeadlineNewsActivity.this,"分享成功！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(HeadlineNewsActivity.this,"分享失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(HeadlineNewsActivity.this,"取消分享！",Toast.LENGTH_SHORT).show();
            }
        });
        oks.show(this);
    }


    /**
     * Needs headline to be assigned already, which is why onCreate calls it right after
     * findViewById.
     */
    private void clearWebView() {
        headline.clearCache(true);
        headline.clearHistory();
        //清除cookie
        synCookies(this);
    }

    /*清除缓存*/
    private int clearCacheFolder(File dir, long numDays) {
        // Counts only files whose delete succeeds, including those found in subdirectories.
        int deletedFiles = 0;
        if (dir!= null && dir.isDirectory()) {
            try {
                // Subdirectories are emptied first because File.delete cannot remove a directory
                // that still has children. If listFiles returns null, the exception is caught and
                // the count so far is returned.
                for (File child:dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < numDays) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }
}
