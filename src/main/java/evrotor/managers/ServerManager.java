/*
 * Wraps one AsyncHttpClient that sends form-encoded, basic-auth requests and turns the answers
 * into calls on a SuccessFailureActions. connectToServer picks get, post, put or delete by
 * protocol name and may open a progress dialog first. JSON replies pass through decodeResponse to
 * handleSuccessResponse, and failures go to handleError, which maps status codes to localized
 * messages and may show an alert. mProgressDialog is the one piece of shared UI state, and every
 * success or error closes it. Callbacks are posted to the Activity's UI thread, so they fire only
 * when the constructor received an Activity.
 */
package evrotor.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.WindowManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evrotor.EventsActivity;
import evrotor.LoginActivity;
import evrotor.MainActivity;
import evrotor.R;
import evrotor.RegistrationActivity;
import evrotor.SuccessFailureActions;
import evrotor.Utils;

public class ServerManager {

    public static String kBaseServerUrl = "https://www.institute.example";
    public static String kContactsServerUrl = "https://www.institute.example";
    /**
     * Built once when the class loads from kBaseServerUrl, so a later change to kBaseServerUrl
     * does not alter this value.
     */
    public static String kServerUrl = ServerManager.kBaseServerUrl + "/api/v1/";
    public static String kUserDependentServerUrl = "https://push.institute.example/v1/";
    public static String kRestaurantsServerUrl = "https://www.campus.example";

    /**
     * Sent as HTTP basic-auth credentials by the shared client on every get, post, put and delete;
     * the separate client in getXML does not carry them.
     */
    public static String kServerBAUserName = "YOUR_USERNAME";
    public static String kServerBAPassword = "YOUR_PASSWORD";

    /**
     * Protocol names are compared case-insensitively in connectToServer; kGetXml is not an HTTP
     * verb but selects a GET whose body is passed on as raw text.
     */
    public static String kGet = "GET";
    public static String kPut = "PUT";
    public static String kPost = "POST";
    public static String kDelete = "DELETE";
    public static String kGetXml = "GETXML";

    //url's
    public static String kActionSession = "session";
    public static String kActionLogin = "login";
    public static String kActionCreate = "create";
    public static String kActionHistory = "history";
    public static String kActionInvited = "invited";
    public static String kActionSend = "send";
    public static String kActionNudge = "nudge";
    public static String kStatus = "status";

    //response keys
    public static String kResponseState = "responseCode";
    public static String kResponseCode = "code";
    public static String kResponseDesc = "desc";

    public static String kResponseIsOK = "1";
    public static String kResponseRecordExists = "2";
    public static String kResponseRecordDoesNotExist = "3";

    public static String kResponseError = "ConnectionError";
    public static String kDidNotRespond = "ConnectionTimeout";

    public static String kData = "data";
    /**
     * The single dialog currently shown, or null. showProgressDialog replaces it,
     * hideProgressDialog dismisses and clears it, and the write-request handler updates its
     * percentage.
     */
    ProgressDialog mProgressDialog = null;
    /**
     * Set only when the constructor's context is an Activity; dialogs, alerts and every result
     * callback depend on it being non-null.
     */
    Activity mActivity;
    Context mContext;//for non - activity

    private AsyncHttpClient client;

    /**
     * Configures the shared client once. The headers and credentials set here travel with every
     * request sent through it, while the timeout is reset separately by each request kind.
     */
    public ServerManager(Context cntxt) {
        if (cntxt instanceof Activity) {
            mActivity = (Activity) cntxt;
        }
        mContext = cntxt;
        client = new AsyncHttpClient();
        // Lets a redirect chain revisit a URL it has already seen instead of failing with a
        // circular-redirect error.
        client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        // Clears any default headers before adding the language, authorization and content-type
        // ones, so each manager starts from the same header set.
        client.removeAllHeaders();
        client.addHeader("Accept-Language", Utils.getLanguage());
        client.setBasicAuth(ServerManager.kServerBAUserName, ServerManager.kServerBAPassword);
        client.addHeader("Content-Type",  "application/x-www-form-urlencoded");
    }

    //send request to server and get additional reactions to success and failure.
    public void connectToServer(final String protocol, final String path, final RequestParams params, final boolean showProgress, String progressText, final boolean showError, final SuccessFailureActions successFailureActions) {

        final String progressTextFinal = progressText;
        // The dispatch runs on the UI thread when an Activity is known, because it may open
        // dialogs, and on a new thread otherwise. A null progressText falls back to the loading
        // string only with an Activity; without one it stays null, and no dialog is opened anyway.
        Runnable connectToServerThread = new Runnable() {
            final String url = path;

            @Override
            public void run() {
                try {
                    String progressText = progressTextFinal;
                    if (progressText == null && mActivity != null) {
                        progressText = mActivity.getApplicationContext().getText(R.string.loading).toString();
                    }
                    // Both GET kinds share get; its last argument decides whether the body is
                    // parsed as JSON (kGet) or handed on as a raw string (kGetXml).
                    if (protocol.equalsIgnoreCase(kGet)) {
                        if (showProgress)
                            showProgressDialog(progressText, false);
                        get(url, params, showError, successFailureActions, true);
                    } else if (protocol.equalsIgnoreCase(kGetXml)) {
                        if (showProgress)
                            showProgressDialog(progressText, false);
                        get(url, params, showError, successFailureActions, false);
                    } else if (protocol.equalsIgnoreCase(kPost)) {
                        if (showProgress) {
                            // A form whose text contains FILE gets a horizontal 0 to 100 bar,
                            // which the write handler's onProgress fills; any other form gets a
                            // plain spinner dialog.
                            if (params.toString().contains("FILE"))
                                showProgressDialog(progressText, true);
                            else
                                showProgressDialog(progressText, false);
                        }
                        post(url, params, getPutPostAndDeleteResponseHandler(protocol, url, params, showError, successFailureActions));
                    } else if (protocol.equalsIgnoreCase(kPut)) {
                        // The dialog is opened here regardless of showProgress, using the same
                        // FILE test as the POST branch.
                        if (params.toString().contains("FILE"))
                            showProgressDialog(progressText, true);
                        else
                            showProgressDialog(progressText, false);
                        put(url, params, getPutPostAndDeleteResponseHandler(protocol, url, params, showError, successFailureActions));
                    } else if (protocol.equalsIgnoreCase(kDelete)) {
                        if (showProgress)
                            showProgressDialog(progressText, false);
                        // DELETE sends no body; params reaches the handler only for its log lines.
                        delete(url, getPutPostAndDeleteResponseHandler(protocol, url, params, showError, successFailureActions));
                    } else {
                        // Any other protocol fails at once through the caller's onFailure, without
                        // a dialog and without handleError, so no alert is shown.
                        Throwable th = new Throwable("no support in " + protocol + " for now");
                        successFailureActions.onFailure(th);
                    }
                } catch (IOException e) {
                    // The IOException declared by get, post, put and delete is reported straight
                    // to the caller, bypassing handleError and its alert.
                    successFailureActions.onFailure(e);
                    e.printStackTrace();
                }
            }
        };
        if (mActivity != null) {
            mActivity.runOnUiThread(connectToServerThread);
        } else {
            // no activity: run on a background thread
            Thread connect = new Thread(connectToServerThread);
            connect.start();
        }
    }

    /**
     * Fetches serverURL, with params appended after a question mark, through a fresh client that
     * has none of the shared client's headers or credentials and a 15-second timeout. The raw body
     * text is passed on without JSON parsing.
     */
    public void getXML(final String serverURL, final RequestParams params, final boolean showProgress, final boolean showError, final SuccessFailureActions successFailureActions) {
        Runnable getXmlThread = new Runnable() {

            @Override
            public void run() {
                // The progress branch reads mActivity directly, so showProgress should be true
                // only when an Activity was given.
                if (showProgress) {
                    String progressText = mActivity.getApplicationContext().getText(R.string.loading).toString();
                    showProgressDialog(progressText, false);
                }
                try {
                    String url = "";
                    if (params != null) {
                        url = "?" + params.toString();
                    }
                    AsyncHttpClient clientOfXML = new AsyncHttpClient();
                    clientOfXML.setTimeout(15000);
                    clientOfXML.get("" + serverURL + url, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            handleSuccessResponse(new String(responseBody), successFailureActions);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            handleError(statusCode, responseBody, error, showError, successFailureActions);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions raised while building or starting the request are reported as
                    // status -1, which handleError words as a problem reading the server.
                    handleError(-1, null, e, showError, successFailureActions);
                }
            }
        };
        if (mActivity != null) {
            mActivity.runOnUiThread(getXmlThread);
        } else {
            // no activity: run on a background thread
            Thread connect = new Thread(getXmlThread);
            connect.start();
        }
    }

    /**
     * Sends a GET through the shared client with a 15-second timeout, appending params as a query
     * string when present. Setting the timeout before every call keeps the 500-second value used
     * by post, put and delete from carrying over.
     */
    private void get(final String serverURL, final RequestParams params, final boolean showError, final SuccessFailureActions successFailureActions, final boolean decode) throws IOException {
        client.setTimeout(15000);
        String url = serverURL;
        if (params != null) {
            Log.d("netlog", "GET request from server with " + serverURL + "?" + params.toString());
            url = serverURL + "?" + params.toString();
        }
        // Debug log of the current wall-clock second only; it has no effect on the request.
        Log.d("get current second", String.valueOf(Calendar.getInstance().get(Calendar.SECOND)));
        try {
            client.get("" + url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String respose = new String(responseBody);
                    if (params != null)
                        Log.d("netlog", "GET success response from server to url " + serverURL + "?" + params.toString() + " response: " + respose);
                    // Decoded replies go through decodeResponse; a body that is neither a JSON
                    // object nor a JSON array ends in handleError with status -1.
                    if (decode) {
                        try {
                            decodeResponse(respose, showError, successFailureActions);
                        } catch (Exception e1) {
                            handleError(-1, null, e1, showError, successFailureActions);
                        }
                    } else {
                        // Raw mode rebuilds the string from the bytes and skips all parsing.
                        handleSuccessResponse(new String(responseBody), successFailureActions);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (params != null)
                        Log.e("netlog", "GET failure from server to url " + serverURL + "?" + params.toString() + " failure: " + error.getMessage());
                    Log.e("netlog", String.valueOf(error.getLocalizedMessage()));
                    handleError(statusCode, responseBody, error, showError, successFailureActions);
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (Exception e) {
            // Covers failures thrown synchronously while starting the request; failures that
            // happen later arrive in onFailure above.
            handleError(-1, null, e, showError, successFailureActions);
        }
    }

    /**
     * Builds the handler shared by POST, PUT and DELETE. It resets and fills the progress bar
     * during the upload, decodes a successful body as JSON and routes failures to handleError.
     * params must not be null, since every log line calls its toString.
     */
    private AsyncHttpResponseHandler getPutPostAndDeleteResponseHandler(final String protocol, final String serverURL, final RequestParams params, final boolean showError, final SuccessFailureActions successFailureActions) {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Resets the bar when the request begins; with no dialog open this does nothing.
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress(0);
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                if (mProgressDialog != null && totalSize != 4096) {
                    // Integer percentage, truncated. For example, 1024 of 4000 bytes gives 25.6,
                    // which becomes 25.
                    int progress = (int) ((float) (bytesWritten * 100) / totalSize);
                    Log.d("netlog", "progress" + progress);
                    mProgressDialog.setProgress(progress);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A response without a body (204 No Content) reads as an empty JSON object.
                String respose = responseBody == null ? "{}" : new String(responseBody);
                Log.d("netlog", protocol + " success response from server to url " + serverURL + "?" + params.toString() + " response: " + respose);
                try {
                    // A parse failure is reported as status -1 instead of being delivered as raw
                    // text.
                    decodeResponse(respose, showError, successFailureActions);
                } catch (Exception e1) {
                    handleError(-1, null, e1, showError, successFailureActions);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("netlog", protocol + " failure from server to url " + serverURL + "?" + params.toString() + " failure: " + error.toString());
                handleError(statusCode, responseBody, error, showError, successFailureActions);
            }

            @Override
            public void onFinish() {
            }

            // Returning false asks the library to post callbacks through a handler instead of
            // running them directly on its worker thread.
            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        };
    }

    /**
     * The three write verbs share a timeout of 500000 ms, that is 500 seconds, on the shared
     * client; get sets its own 15 seconds before each call.
     */
    private void post(final String serverURL, final RequestParams params, AsyncHttpResponseHandler handler) throws IOException {
        client.setTimeout(500000);
        Log.d("netlog", "POST request from server with " + serverURL + "?" + params.toString());
        client.post(serverURL, params, handler);
    }

    private void put(final String serverURL, final RequestParams params, AsyncHttpResponseHandler handler) throws IOException {
        client.setTimeout(500000);
        Log.d("netlog", "PUT request from server with " + serverURL + "?" + params.toString());
        client.put(serverURL, params, handler);
    }

    private void delete(final String serverURL, AsyncHttpResponseHandler handler) throws IOException {
        client.setTimeout(500000);
        Log.d("netlog", "Delete request from server with " + serverURL);
        client.delete(serverURL, handler);
    }

    /**
     * Delivers a parsed JSONObject, JSONArray or raw String on the UI thread after closing the
     * progress dialog. With no Activity nothing runs, so callers built with a plain Context get no
     * success callback.
     */
    protected void handleSuccessResponse(final Object res, final SuccessFailureActions successFailureActions) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (successFailureActions != null) {
                        successFailureActions.onSuccess(res);
                    }
                }
            });
        }
    }

    /**
     * Closes the dialog, then, if showError is set, picks a user-facing message by status code and
     * shows it in an alert that cannot be cancelled. onFailure receives that message's Throwable,
     * or the original one when none was chosen. Like handleSuccessResponse, it does nothing
     * without an Activity.
     */
    private void handleError(final int statusCode, final byte[] responseBody, final Throwable throwable, final boolean showError, final SuccessFailureActions successFailureActions) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    Throwable th = null;
                    Log.d("showError", String.valueOf(showError));
                    if (showError) {
                        switch (statusCode) {
                            // A status of 0 means no HTTP status came back, so it is shown as a
                            // missing connection.
                            case 0:
                                th = new Throwable(mContext.getString(R.string.no_internet_connection));
                                break;
                            // -1 is this class's own code for local exceptions, such as a JSON
                            // parse failure or a request that could not start.
                            case -1:
                                th = new Throwable(mContext.getString(R.string.problem_reading_server));
                                break;
                            case 400:
                                // A 400 body is read as JSON holding an ERROR_CODE string: "20"
                                // gives the invalid-username message and "7" the generic one. A
                                // missing body, missing key, empty code or unreadable JSON leaves
                                // th null, so the alert falls back to the throwable's own message.
                                if (responseBody != null) {
                                    String responseText = new String(responseBody);
                                    try {
                                        JSONObject jsonResponse = new JSONObject(responseText);
                                        Log.d("json", jsonResponse.toString());
                                        String errorCode = jsonResponse.getString("ERROR_CODE");
                                        if (errorCode.length() > 0) {
                                            int status = Integer.parseInt(errorCode);
                                            Log.d("status", errorCode);
                                            if (status == 20) {
                                                th = new Throwable(mContext.getString(R.string.invalid_username));
                                                break;
                                            } else {
                                                th = new Throwable(mContext.getString(R.string.problem_reading_server));
                                            }
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                break;
                            default:
                                if (throwable.getMessage() != null) {
                                    Log.e("netlog", throwable.getMessage());
                                } else {
                                    Log.e("netlog", throwable.toString());
                                }
                                th = new Throwable(mContext.getString(R.string.problem_reading_server));
                        }
                        // th can be null here only on the 400 path, when no code could be read.
                        if (th != null) {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                alert.setCancelable(false);
                                alert.setTitle(mContext.getString(R.string.Error));
                                alert.setMessage(th.getMessage());
                                alert.setPositiveButton(mContext.getString(R.string.OK), null);
                                alert.show();
                            }
                        } else {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                alert.setCancelable(false);
                                alert.setTitle(mContext.getString(R.string.Error));
                                alert.setMessage(throwable.getMessage());
                                alert.setPositiveButton(mContext.getString(R.string.OK), null);
                                alert.show();
                            }
                        }
                    }

                    // The callback runs whether or not showError was set; with showError false, th
                    // stays null and the original throwable is passed on.
                    if (successFailureActions != null) {
                        if (th != null) {
                            successFailureActions.onFailure(th);
                        } else {
                            successFailureActions.onFailure(throwable);
                        }
                    }
                }
            });
        }

    }

    /**
     * Runs on the UI thread and always closes the current dialog first, so at most one is open
     * through mProgressDialog. The four listed screens get a dialog the user cannot dismiss;
     * elsewhere cancelling closes the dialog but does not stop the request.
     */
    public void showProgressDialog(final String progressText, final boolean showFillBar) {

        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    // Fill-bar mode is determinate from 0 to 100 and is driven by the write
                    // handler's onProgress.
                    if (showFillBar) {
                        mProgressDialog = new ProgressDialog(mActivity);
                        mProgressDialog.setMessage(progressText);
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setProgress(0);
                        mProgressDialog.setMax(100);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                        // The classes are compared exactly, so a subclass of one of these
                        // activities gets a cancelable dialog.
                        if (mActivity.getClass() == MainActivity.class
                                || mActivity.getClass() == RegistrationActivity.class
                                || mActivity.getClass() == LoginActivity.class
                                || mActivity.getClass() == EventsActivity.class)
                            mProgressDialog.setCancelable(false);
                        else {
                            mProgressDialog.setCancelable(true);
                            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    hideProgressDialog();
                                }
                            });
                        }

                        mProgressDialog.show();
                    } else {
                        mProgressDialog = new ProgressDialog(mActivity);
                        mProgressDialog.setMessage(progressText);
                        if (mActivity.getClass() == MainActivity.class
                                || mActivity.getClass() == RegistrationActivity.class
                                || mActivity.getClass() == LoginActivity.class
                                || mActivity.getClass() == EventsActivity.class)
                            mProgressDialog.setCancelable(false);
                        else {
                            mProgressDialog.setCancelable(true);
                            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // In spinner mode, cancelling also performs a back press on
                                    // the activity; the fill-bar dialog above only closes.
                                    hideProgressDialog();
                                    mActivity.onBackPressed();
                                }
                            });
                        }

                        mProgressDialog.show();
                    }

                }
            });
        }
    }

    /**
     * Acts only when both a dialog and an Activity exist. Errors from dismissing, such as a
     * BadTokenException when the window is already gone, are printed and swallowed. Clearing the
     * field stops onStart and onProgress from touching a closed dialog.
     */
    public void hideProgressDialog() {
        try {
            if (mProgressDialog != null && mActivity != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null value (after a colon, bracket or comma, before a comma or closing bracket) becomes an
     * empty string, and a word holding "null" inside a string value stays. For example,
     * {"a":null} becomes {"a":""}. The escaped tab and doubled-newline replaces act on
     * backslash sequences in the JSON text. A top-level array falls back to JSONArray. If that
     * also fails, the JSONException goes back to the caller.
     */
    private void decodeResponse(String jsonText, final boolean showError, SuccessFailureActions successFailureActions) throws JSONException {
        try {
            jsonText = jsonText.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
            jsonText = jsonText.replace("\\t", "");
            jsonText = jsonText.replace("\\n\\n", "\\n");
            JSONObject j = new JSONObject(jsonText);
            handleSuccessResponse(j, successFailureActions);
        } catch (Exception e) {
            // Parses the already rewritten text, so the null and whitespace replacements apply to
            // arrays too; a JSONException here reaches the caller, which reports it as status -1.
            JSONArray j = new JSONArray(jsonText);
            handleSuccessResponse(j, successFailureActions);
        }
    }
}
