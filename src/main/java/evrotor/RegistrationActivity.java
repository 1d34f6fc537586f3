/*
 * Handles registration with a code. On creation it forwards to LoginActivity when it was opened
 * with a data URI, which is passed along, or when UserManager already reports registration. It is
 * not finished when forwarding, so it stays underneath, and onResume closes it once UserManager
 * reports a login. The register button sends the entered code through UserManager, shows a dialog
 * saying where the code was sent, and opens LoginActivity when that dialog is confirmed.
 */
package evrotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import evrotor.managers.UserManager;

public class RegistrationActivity extends Activity {

    EditText mRegistrationCodeET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity);

        setViewsLayout();

        Utils.addActivityToAnalytics(this);

        Intent intent = new Intent(this, LoginActivity.class);
        boolean startIntent = false;
        // A data URI on the launching intent takes precedence over the stored registration state
        // and is forwarded to LoginActivity.
        Uri reminderLink = getIntent().getData();
        if (reminderLink != null) {
            intent.setData(reminderLink);
            startIntent = true;
        }
        else if (UserManager.getInstance(this).isRegister())
            startIntent = true;

        if (startIntent)
            startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every return to this screen, so coming back after a login closes it.
        if (UserManager.getInstance(this).isLogin()) {
            finish();
        }
    }

    private void setViewsLayout() {

        mRegistrationCodeET = findViewById(R.id.registrationCodeET);
    }

    public void onRegisterBtnPressed(View view) {
        // Only an exactly empty code is rejected; whitespace is not trimmed, so a lone space is
        // sent as a code.
        if (!mRegistrationCodeET.getText().toString().equalsIgnoreCase("")) {

            UserManager.getInstance(this).register(mRegistrationCodeET.getText().toString(), new SuccessFailureActions() {

                @Override
            public void onSuccess(Object result) {

                JSONObject responseObj = (JSONObject) result;
                String title = "";
                String message = "";

                // optInt yields 0 when the key is missing or not numeric, which selects the second
                // message; only 1 selects the email message.
                int emailToUser = responseObj.optInt(UserManager.kEmail_to_user);
                if (emailToUser == 1) {

                    title = getString(R.string.code_send_to_email_title);
                    message = getString(R.string.code_send_to_email_message);
                } else {

                    title = getString(R.string.code_send_to_email_title);
                    message = getString(R.string.code_send_to_it_message);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationActivity.this);
                builder.setCancelable(false);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Each confirmation starts a new LoginActivity, and this activity stays
                        // open until onResume finds a login.
                        Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
                builder.show();
            }

            @Override
            public void onFailure(Throwable error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationActivity.this);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.Error));
                builder.setMessage(error.getMessage());
                builder.setPositiveButton(getString(R.string.OK), null);
                builder.show();
            }
        });

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.you_not_enter_your_Evrotor_Username_or_Worker_Number);
            builder.setPositiveButton(getString(R.string.OK), null);
            builder.show();

        }
    }
}
