/*
 * Shows the page named by the wistart_url string in a WebView with JavaScript, DOM storage, file
 * access and zoom controls turned on. A ServerManager progress dialog opens whenever a page starts
 * loading and is hidden when the page first becomes visible and again when it finishes. If the
 * main page fails to load, a dialog that must be dismissed with its button shows the error;
 * failures of a page's sub-resources are ignored.
 */
package evrotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import evrotor.managers.ServerManager;

public class WIStrartActivity extends Activity {

    public WebView webView;
    public Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wistrart);
        // The anonymous WebViewClient below builds its dialogs from this field, because inside
        // that class "this" is the client, not the activity.
        mContext = this;
        initWebView();
    }

    private void initWebView(){
        // Declared final so the anonymous client can capture it; the same manager shows and hides
        // the dialog for every page.
        final ServerManager serverManager = new ServerManager(this);

        this.webView = findViewById(R.id.web_view_wistarts);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.loadUrl(getString(R.string.wistart_url));

        // all pages are served in the WebView and not an external application.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // Hides the dialog as soon as the new page is first drawn, before onPageFinished
                // calls hide again.
                serverManager.hideProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                // Runs for each page the WebView starts to load, including links followed inside
                // it.
                serverManager.showProgressDialog(getString(R.string.loading),false);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                serverManager.hideProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, final WebResourceRequest request, WebResourceError error) {
                // A failed image or script of a page that loads is not the page failing.
                if (!request.isForMainFrame())
                    return;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(mContext.getString(R.string.Error));
                // The system's error description is shown on API 23 and later; older versions get
                // the fixed unable_load_page text.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    alertDialogBuilder.setMessage(error.getDescription());
                else
                    alertDialogBuilder.setMessage(mContext.getString(R.string.unable_load_page));
                alertDialogBuilder.setPositiveButton(mContext.getString(R.string.OK),null);
                alertDialogBuilder.show();
            }
        });
    }


}
