/*
 * Signs the user in with a numeric code taken either from the UserManager.kCode query parameter of
 * the link that opened the screen or from the text field. Both paths go through performLogin,
 * which hands the code to UserManager.login and waits for its callback. On success it opens
 * MainActivity in a new task; on failure it shows the returned message. mLogginManually records
 * which path started the attempt, and the failure dialog reads it to decide whether to leave the
 * screen.
 */
package evrotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import evrotor.managers.UserManager;

public class LoginActivity extends Activity {

    EditText mUserNameET;
    /**
     * True for typed codes and false for link codes. It is set just before each performLogin call
     * because the callbacks read it later.
     */
    boolean mLogginManually = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity);

        Utils.addActivityToAnalytics(this);
        this.setViewsLayout();

        // A link carrying the code logs in without user input. If the parameter is missing or not
        // a number, parseInt throws, the trace is printed and the screen waits for manual entry.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            try {
                mLogginManually = false;
                performLogin(Integer.parseInt(uri.getQueryParameter(UserManager.kCode)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setViewsLayout() {
        mUserNameET = findViewById(R.id.userNameET);
    }

    public void onLoginBtnPressed(View view) {
        // Empty input shows a notice. Input that parseInt can't read (not a number, or too long) is
        // told as a wrong code.
        if (!mUserNameET.getText().toString().equalsIgnoreCase("")) {
            try {
                mLogginManually = true;
                performLogin(Integer.parseInt(mUserNameET.getText().toString()));
            } catch (Exception e) {
                    e.printStackTrace();
                    new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.Error)
                            .setMessage(R.string.invalid_expired_code_message).setPositiveButton(R.string.OK, null).show();
            }
        } else {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);

            adb.setCancelable(false);
            adb.setMessage(R.string.you_not_enter_registration_code);
            adb.setPositiveButton(getString(R.string.OK), null);
            adb.show();
        }
    }

    private void performLogin(int uniqueID) {

        UserManager.getInstance(this).login(uniqueID, mLogginManually, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                //hide keyboard
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // This uses the field's window token, which setViewsLayout binds in onCreate
                // before any login can start.
                imm.hideSoftInputFromWindow(mUserNameET.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // Clearing the task drops this screen from the history, so Back in MainActivity
                // does not return to the login form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Throwable exception) {

                String message = exception.getMessage();
                AlertDialog.Builder adb = new AlertDialog.Builder(LoginActivity.this);
                adb.setCancelable(false);
                adb.setTitle(getString(R.string.Error));
                adb.setMessage(message);
                adb.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // After a failed link login, OK leaves the screen; after a failed typed
                        // code, the screen stays open for another try.
                        if (!mLogginManually)
                            onBackPressed();
                    }
                });
                adb.show();
            }
        });
    }
}
