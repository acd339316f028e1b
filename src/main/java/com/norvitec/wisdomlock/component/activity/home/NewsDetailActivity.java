/*
 * Shows one news item. onCreate reads the item id from the launching intent, sizes the image
 * header and posts the id to the server. On success the parsed bean fills the title, date and
 * image views, and its HTML content is wrapped in a fixed page shell and loaded into the WebView.
 * A custom WebViewClient turns JavaScript on as pages start and finish, then injects a script that
 * walks the page's images once loading completes.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.HomeMessageBean;
import com.norvitec.wisdomlock.utils.DensityUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * describe 消息详情
 */
public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.iv)
    SimpleDraweeView iv;
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        // A missing extra gives id 0, which is still sent to the server.
        mId=getIntent().getIntExtra("id",0);
        // The image height is 3/5 of the screen width less 30dp of margins, which gives a 5:3 box.
        // With a width of 1080 and dip2px returning 90, the height is (1080-90)*3/5 = 594, using
        // integer division.
        int w=(DensityUtil.getScreenWidth()-DensityUtil.dip2px(this,30.0F))*3/5;
        iv.getLayoutParams().height=w;
        setTitle("详情");
        loadDetail();
    }

    private void loadDetail() {
        Map<String,Object> map=new HashMap<>();
        map.put("id",mId);
        RequestUtil.getInstance().requestWWWPOST(this, "homeList/selectInfoById", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonResult) {
                try {
                    String resultJson = jsonResult.optString("data");
                    Log.e("resultJson11->",resultJson);
                    HomeMessageBean bean= JsonUtil.parseJsonToBean(resultJson,HomeMessageBean.class);
                    // A null bean, or any exception inside the try block, leaves the views as laid
                    // out and shows no message.
                    if(bean!=null) {
                        titleTv.setText(bean.getTitle());
                        dateTv.setText(bean.getCreateDate());
                        iv.setImageURI(bean.getPic());
                        initWebView(bean.getContent());
                    }
                }catch (Exception ignored){}
            }
            @Override
            public void onWebFailed(String failedCode, String failedResult) {
            }
        });
    }

    private void initWebView(String content) {
        //获取WebSetting对象
        WebSettings webSettings =webView.getSettings();
        //支持viewport属性
        webSettings.setUseWideViewPort(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缩放页面,当页面宽度大于WebView宽度时,缩小使页面宽度等于WebView宽度
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        //设置是否可缩放(上面那行缩放的变的时候这行就不需要了，不然放大缩小功能不起作用)
        webSettings.setBuiltInZoomControls(false);
        //设置默认字符集UTF-8
        webSettings.setDefaultTextEncodingName("UTF-8");
        //允许加载网络中的图片
        webSettings.setBlockNetworkImage(false);
        //设置按照单一列显示网页
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //禁用垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        //垂直滚动条
        webView.setVerticalScrollbarOverlay(false);
        //禁用水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //水平滚动条
        webView.setHorizontalScrollbarOverlay(false);
        //隐藏缩放工具
        webSettings.setDisplayZoomControls(false);
        String newContent = getHtmlData(content);
        // Loads the wrapped string directly with no base URL, declaring it as HTML in UTF-8 to
        // match the default encoding set above.
        webView.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);
        webView.setWebViewClient(new MyTextViewWebViewClient());
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width with scaling off, and the img rule
        // caps each image at the container width while keeping its aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        // A null body becomes the literal text null through string concatenation.
        bodyHTML = head + bodyHTML + end;
        return bodyHTML;
    }
    /**
     * JavaScript is off in a fresh WebView, so both callbacks switch it on before the injected
     * javascript: URL has to run.
     */
    public class MyTextViewWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // 这句话必须添加,js在使用loadUrl时不开启js
            view.getSettings().setJavaScriptEnabled(true);
            //Html加载完后添加点击图片放大支持
            super.onPageFinished(view, url);
            //添加图片点击事件
            addImageClickListener(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 这句话必须添加,js在使用loadUrl时不开启js
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Runs only from onPageFinished, once the img elements exist. The script loops over every
         * img and assigns each one a function that passes its src to
         * window.imagelistener.openImage.
         */
        private void addImageClickListener(WebView webView) {
            //注意:前面的onClick是js的方法名，function后面跟的是Android代码里的方法名，必须一致，不然点击无反应
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    "{ objs[i].\u03bfnclick=function()  " +
                    "{   window.imagelistener.openImage(this.src);  " +
                    "} }" +
                    "})()");
        }
    }
}
