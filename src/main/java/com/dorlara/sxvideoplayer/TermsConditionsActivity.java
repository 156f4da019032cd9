/*
 * Shows a fixed web page in a WebView with JavaScript enabled. Links using http or https stay
 * inside the WebView, and any other scheme is handed to the system as a view intent. Load errors
 * appear as a short toast holding the error description.
 */
package com.dorlara.sxvideoplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class TermsConditionsActivity extends AppCompatActivity {
    /**
     * This is loaded once, at the end of onCreate.
     */
    public  String homeUrl="https://privacy-policy.example/";
    public WebView webView;

    /**
     * Back closes the screen directly rather than stepping back through the WebView's page
     * history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(TermsConditionsActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("http:") || url.startsWith("https:")){
                    return false;
                }
                // Any other scheme is handed to the system as a view intent, and the WebView does
                // not load it. A scheme that no app handles is dropped.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.loadUrl(homeUrl);

    }
}
