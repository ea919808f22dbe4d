/*
 * Shows one fixed web page in a WebView when the connectivity check passes, and an error text
 * instead of the page when it fails. The view is built in onCreate, again on every onResume, and
 * the WebView is destroyed on every pause. Links to the same host over https stay in the WebView,
 * and everything else opens in an external app. Back steps through the WebView history first, then
 * switches Main to tab 0.
 */
package no.cyvaren.apps.forstehjelpsviseren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class Web extends Activity {

    /**
     * Its host is the only host, over https, that loads inside the WebView.
     */
    protected static String appUrl = "https://www.firstaidvendor.example/Forstehjelp.aspx";
    private boolean isShowingWeb;
    protected WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeView();
    }

    private void initializeView(){
        if (Main.doConnectivityCheck()) {
            setContentView(R.layout.act_web);
            isShowingWeb = true;
            TextView errormsg = (TextView) findViewById(R.id.txtMapErrorMsg);
            errormsg.setVisibility(View.GONE);
            webview = (WebView)findViewById(R.id.webview);
            webview.setWebViewClient(new MyWebViewClient());

            webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webview.setScrollbarFadingEnabled(false);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);

            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setPluginsEnabled(true);
            webview.loadUrl(appUrl);
        } else {
            isShowingWeb = false;
            // On the offline path the layout is set only when no WebView was found before, so that
            // view can then be hidden and the error text shown.
            if (webview == null) {
                setContentView(R.layout.act_web);
                webview = (WebView)findViewById(R.id.webview);
            }
            webview.setVisibility(View.GONE);
            TextView errormsg = (TextView) findViewById(R.id.txtMapErrorMsg);
            errormsg.setVisibility(View.VISIBLE);
        }
    }
    
    
    
    @Override
    protected void onResume(){
        super.onResume();
        initializeView();
    }
    // Ødelegger webview når aktiviteten pauses
    @Override
    protected void onPause(){
        super.onPause();
         
        webview.destroy();
    }
    
    @Override
    public void onBackPressed(){
        if(isShowingWeb){
            if(webview.canGoBack()){
                webview.goBack();
            }else{
                this.webview.destroy();
                Main.setActiveTab(0);
            }
        }else{
            this.webview.destroy();
            Main.setActiveTab(0);
        }
    }
    
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri target = Uri.parse(url);
            String host = target.getHost();
            boolean override = true;
            if (host != null && host.equals(Uri.parse(appUrl).getHost())
                    && "https".equalsIgnoreCase(target.getScheme())) {
                override = false;
            }
            if(override){
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(in);
            }
            // False = lastes i webview, true = åpnes eksternt
            return override;
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }
}
