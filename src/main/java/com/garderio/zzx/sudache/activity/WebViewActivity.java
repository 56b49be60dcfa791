/*
 * Shows a web page whose address and purpose arrive as the "url" and "flag" extras; flag chooses
 * the title and, for sharing, adds the login id and a share button. Links the page opens load in
 * the same view, except Alipay scheme links, which are turned into an Intent and started outside.
 * The back key and the toolbar arrow step back through the page history before closing. The share
 * button opens a dialog, built once, that sends the page to WeChat chat or Moments through the
 * Umeng share API and reports the outcome through shareListener.
 */
package com.garderio.zzx.sudache.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.dialog.ShareDialog;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.rlRight)
    RelativeLayout rlRight;

    private String url;
    private int flag = 0;//0.注册协议 1.详情 2.分享 3.支付 4.保险说明

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initView() {
        // Only getBundleExtras sets url and flag, so this branch and the load below depend on it
        // having run. A flag outside 0 to 4 gets no setTitle call here.
        if (flag == 0) {
            setTitle("注册协议");
        } else if (flag == 1) {
            setTitle("详情");

        } else if (flag == 2) {
            setTitle("分享");
            // Appends the login id as a query string, so a url of .../share becomes
            // .../share?loginId=<id>. The share link built later uses this extended url.
            url += "?loginId=" + AppContext.getInstance().getLoginCallback().getLoginId();
            imgRight.setBackgroundResource(R.mipmap.img_share);
            rlRight.setVisibility(View.VISIBLE);
        } else if (flag == 3) {
            setTitle("支付");
        } else if (flag == 4) {
            setTitle("保险说明");
        }
        initWebViewSettings();
        // Each JavaScript dialog hook defers to the default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never navigates on its own: payment scheme
                // links leave the app, and every other link is loaded into this view explicitly.
                // The second check, which applies only above API 23, accepts the two words
                // anywhere in the url rather than as a single path piece.
                if (url.contains("platformapi/startapp")) {
                    /**
                     * 从这个URL来判断是否为"支付宝的URL Scheme"
                     */
                    startAlipayActivity(url);
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
                    /**
                     * 从这个URL来判断是否为"支付宝的URL Scheme"
                     */
                    startAlipayActivity(url);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.loadUrl(url);

        // The toolbar arrow behaves the same way as the back key in onBackPressed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * Parses the url as an intent: URI, marks it BROWSABLE and clears any explicit component and
     * selector, so the system resolves it only by its action, data and categories. Any failure,
     * whether bad syntax or no app to handle it, ends in a toast instead of a crash.
     */
    private void startAlipayActivity(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("无法打开支付宝!");
        }
    }

    /**
     * Turns on JavaScript, DOM storage, cookies and file access; LOAD_NO_CACHE makes every load go
     * to the network.
     */
    private void initWebViewSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true); //允许接受 cookies
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存,每次都从网络加载
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "flag" reads as 0, which gives the registration agreement title;
        // Welcome1Activity opens this screen with only a url.
        url = extras.getString("url");
        flag = extras.getInt("flag");
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private ShareDialog shareDialog;
    private UMWeb umWeb;
    private UMImage shareImage;

    @OnClick(R.id.rlRight)
    public void onClick() {
        showShareDialog();
    }

    /**
     * The dialog, share content and thumbnail are built on first use only, so umWeb keeps the url
     * as it was at that moment, including the login id added for flag 2. Both choices check for
     * WeChat, share the same page to chat or Moments, and dismiss the dialog either way.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
            umWeb = new UMWeb(url);
            shareImage = new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            umWeb.setTitle("速搭车");//标题
            umWeb.setDescription("推荐有奖，点开链接注册吧");//描述
            umWeb.setThumb(shareImage);
            shareDialog.setClick(new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         if (isWeixinAvilible(mContext)) {
                                             new ShareAction(WebViewActivity.this)
                                                     .setPlatform(SHARE_MEDIA.WEIXIN)
                                                     .withMedia(umWeb)
                                                     .setCallback(shareListener)
                                                     .share();
                                         } else {
                                             showToast("请安装微信客户端!");
                                         }
                                         shareDialog.dismiss();
                                     }
                                 },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isWeixinAvilible(mContext)) {
                                new ShareAction(WebViewActivity.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(umWeb)
                                        .setCallback(shareListener)
                                        .share();
                            } else {
                                showToast("请安装微信客户端!");
                            }
                            shareDialog.dismiss();
                        }
                    });
        }
        shareDialog.show();
    }

    /**
     * Reports whether WeChat is installed by scanning every installed package for its package
     * name. A null package list counts as not installed.
     */
    private boolean isWeixinAvilible(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 判断是否包含微信
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives callbacks for every share started from the dialog. Only the result, error and
     * cancel cases show a toast, and the error toast shows the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            platform.toString();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showTextToast(mContext, "分享成功!");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showTextToast(mContext, t.getMessage().toString());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showTextToast(mContext, "分享已取消!");
        }
    };
}
