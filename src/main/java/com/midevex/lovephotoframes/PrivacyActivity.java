/*
 * Displays a web-hosted privacy policy in a WebView under a toolbar whose up arrow closes the
 * screen. Connectivity is checked once in onCreate. Only when connected does loadPage install a
 * WebViewClient and start loading; otherwise a toast is shown and the WebView stays empty. The
 * client shows a progress dialog from the first resource load until the page finishes and keeps
 * link navigation inside the WebView. Back presses step through that history before leaving.
 */
package com.midevex.lovephotoframes;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.midevex.lovephotoframes.utils.ConnectionDetector;

public class PrivacyActivity extends AppCompatActivity {

    Toolbar toolbar;
    ConnectionDetector connectionDetector;
    boolean connected;
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        connectionDetector = new ConnectionDetector(PrivacyActivity.this);
        connected = connectionDetector.isConnectingToInternet();
        toolbar = (Toolbar) findViewById(R.id.toolbar_web);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Privacy - Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webvw_show);
        webView.setHorizontalScrollBarEnabled(false);
        if (connected) {
            loadPage("http://policy.example/privacy.html");
        } else {
            Toast.makeText(getApplicationContext(), "Please check your Internet Connection", Toast.LENGTH_LONG).show();
        }

        webView.setOnTouchListener(null);
        // Long presses are consumed and haptics turned off, so the WebView's own long-press
        // handling does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);

    }

    private void loadPage(String url) {

        // The client is installed before loadUrl so that the first page's events reach it.
        webView.setWebViewClient(new WebViewClient() {
            // Created lazily on the first resource load and cleared when a page finishes. The null
            // check keeps later resources of the same page from opening more dialogs.
            private ProgressDialog progressDialog = null;

            @Override
            public void onLoadResource(WebView view, String url) {
                if (progressDialog == null) {
                    try {
                        progressDialog = new ProgressDialog(PrivacyActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog = new ProgressDialog(PrivacyActivity.this);
                    }
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // Loading each requested URL in this same WebView and returning true keeps navigation
            // inside it, so onBackPressed can walk back through those pages.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // JavaScript enabled on the WebView
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView history first; the activity closes only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

}
