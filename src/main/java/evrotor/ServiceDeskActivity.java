/*
 * Shows the service desk web site in a WebView, but only when the value from
 * Globals.getCurrentSsid contains WIS_Secure; otherwise it shows an error alert. onCreate opens a
 * progress dialog. It then loads the login page, or, when UserManager holds saved cookies, puts
 * those cookies into the WebView and loads the new-ticket page. myWebClient keeps navigation
 * inside the WebView and, after each page finishes, saves or clears the cookie string in
 * UserManager and dismisses the dialog. loaderTask runs once, 15 seconds after loading starts, and
 * shows a load error if the dialog is still up.
 */
package evrotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

import evrotor.managers.UserManager;

public class ServiceDeskActivity extends Activity {

    /**
     * Loaded when UserManager holds no saved cookies, after the WebView cookie store has been
     * emptied.
     */
    public static String kLoginServiceDeskUrl = "https://servicedesk.example:8050/mobile/login.html";
    /**
     * Used both as the URL the saved cookies are set for and as the page loaded when saved cookies
     * exist.
     */
    public static String kNewTicketServiceDeskUrl = "https://servicedesk.example:8050/mobile/employee/new_in.html";

    MyListener listener;
    WebView web;
    boolean timeout = true;
    final Activity mcontex = this;

    private ProgressDialog progressBar;


    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_desk_activity);
        Utils.addActivityToAnalytics(this);

        // Cancelling the dialog, for example with back, dismisses it and calls onBackPressed,
        // which leaves the activity. onPageFinished and loaderTask read this same field later.
        progressBar = new ProgressDialog(this);
        progressBar.setMessage(getString(R.string.loading));
        progressBar.setCancelable(true);
        progressBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressBar.dismiss();
                onBackPressed();
            }
        });

        progressBar.show();

        // The SSID is checked only once, at creation. The WebView is looked up and configured only
        // inside the matching branch, so in the other branch web stays null.
        String currentSsid = Globals.getCurrentSsid(this);

        // if WIS_Secure Allow to show the site
        if (currentSsid != null && currentSsid.contains("WIS_Secure"))
        {
            web = findViewById(R.id.webViewServiceDesk);
            web.setWebViewClient(new myWebClient());
            WebSettings webSettings  = web.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            web.setWebChromeClient(new WebChromeClient());
            web.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            // An empty string means no saved session. onPageFinished is what writes this value.
            String cookies = UserManager.getInstance(ServiceDeskActivity.this).getServiceDeskCookies();

            if (cookies.equals(""))
            {
                // Both branches first wipe every cookie in the WebView store, so nothing from an
                // earlier session survives. Here the empty store is synced before the login page
                // loads.
                CookieSyncManager.createInstance(ServiceDeskActivity.this);

                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                CookieSyncManager.getInstance().sync();

                web.loadUrl(kLoginServiceDeskUrl);
            } else {

                CookieSyncManager.createInstance(ServiceDeskActivity.this);

                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();

                // Each ';'-separated piece must contain '=', or value[1] throws
                // ArrayIndexOutOfBoundsException; the value is all after the first '=', maybe
                // empty. Example: "sid=abc; lang=en" sets "sid=abc" and "lang=en", each with the
                // fixed Expires attribute.
                String[] arrCookies = cookies.split(";");
                for (int i = 0; i < arrCookies.length; i++) {
                    String[] value   = arrCookies[i].split("=", 2);
                    Log.d("arrCookies[i]", "arrCookies[i]:" + value[0].trim());
                    cookieManager.setCookie(kNewTicketServiceDeskUrl, value[0].trim() + "=" + value[1].trim() + "; Expires=Wed, 31 Dec 2025 23:59:59 GMT");
                }

                // After the per-name cookies are set, the whole saved string is also passed in one
                // setCookie call. Everything is synced before the new-ticket page loads.
                cookieManager.setCookie(kNewTicketServiceDeskUrl, cookies);
                CookieManager.setAcceptFileSchemeCookies(true);
                CookieSyncManager.getInstance().sync();
                web.loadUrl(kNewTicketServiceDeskUrl);
            }
            // The timer runs its task once, on its own background thread. The 15000 ms delay is
            // the load deadline that loaderTask checks.
            Timer timer=new Timer();

            timer.schedule(new loaderTask(), 15000);
        }
        else
        {
            // Reached when the SSID is null or lacks WIS_Secure. The dialog is dismissed and
            // nulled. The alert cannot be cancelled, and its OK button only closes the alert, so
            // the activity stays open with no page loaded.
            if (progressBar.isShowing())
            {
                progressBar.dismiss();
                progressBar = null;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(ServiceDeskActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.Error));
                        builder.setMessage(getString(R.string.loading_page_only_from_wis_secure));
                        builder.setPositiveButton(getString(R.string.OK), null);
                        builder.show();
                    }});
            }
        }

    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation, link clicks included, loads in this same WebView. Returning true
            // keeps the system from handing the URL to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            CookieManager cookieManager = CookieManager.getInstance();
            // getCookie gives null when the store holds no cookies for this URL.
            String cookie = cookieManager.getCookie(url);

            Log.d("Cookies", "All the cookies in a string:" + (cookie != null));

            // Null clears the saved cookies, so the next launch shows the login page. Non-null
            // cookies are saved only when the finished page is the employee main page; any other
            // page leaves the saved value unchanged. Example: cookies present when the new-ticket
            // page finishes change nothing.
            if (cookie == null)
            {

                Log.d("Cookies Null", "All the cookies " + cookie);
                UserManager.getInstance(ServiceDeskActivity.this).setServiceDeskCookies("");

            } else if (url.equals("https://servicedesk.example:8050/mobile/employee/main.html")){

                Log.d("Cookies Saved", "All the cookies in main");

                UserManager.getInstance(ServiceDeskActivity.this).setServiceDeskCookies(cookie);

            } else {

                Log.d("Cookies Other URL", "Cookies Other URL");

            }


            // the timeout task may already have cleared the dialog
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
        }



    }


    /**
     * Answers a page's alert() with a cancelable native dialog and confirms the JsResult at once,
     * so the script continues without waiting for the user.
     */
    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.d("ERROR", message);


            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setCancelable(true)
                    .show();
            result.confirm();
            return true;
        }
    }

    /**
     * Runs on the Timer's background thread, so the WebView and the dialog are handled through
     * runOnUiThread.
     */
    class loaderTask extends TimerTask {

        @Override
        public void run() {
            System.out.println("Times Up");
            // onPageFinished dismisses the dialog but does not null it, so if a page finished in
            // time, isShowing is false here and no error appears. Otherwise the task dismisses and
            // nulls the dialog, then posts the error alert.
            if(progressBar.isShowing())
            {
                progressBar.dismiss();
                progressBar = null;

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        web.setEnabled(true);
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(ServiceDeskActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.Error));
                        builder.setMessage(getString(R.string.problem_loading_page));
                        builder.setPositiveButton(getString(R.string.OK), null);
                        builder.show();
                    }});
            }
        }
    }


    /**
     * Instantiate the interface and set the context
     */
    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }


        public void closeMyActivity()
        {

            // Closes the enclosing activity; mContext plays no part in it.
            finish();

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.return_to_main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home item is handled here; every other item goes to the default handling.
        if (id == R.id.action_home) {

            onHomePressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    public void onHomePressed() {

        // Any receiver registered for this custom action is notified before the activity finishes.
        Intent intent = new Intent("ServicesPopToHome");
        sendBroadcast(intent);

        finish();
    }
}
