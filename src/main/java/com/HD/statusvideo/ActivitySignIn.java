/*
 * Signs a user in against the login URL. The button's listener trims the e-mail, rejects an empty
 * e-mail or password with a toast, and otherwise starts SignInTask with both values URL-encoded
 * into the query. The task fetches the answer off the main thread and reads the first object of
 * ALL_IN_ONE_VIDEO. A success of "1" stores the user id and the logged-in flag through
 * MyApplication, opens MainActivity and finishes this screen; any other value shows the server's
 * msg text.
 */
package com.HD.statusvideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.util.AppHelper;
import com.example.util.NetworkHelper;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in by e-mail and password; on success the user is kept in MyApplication and
 * MainActivity opens.
 */
public class ActivitySignIn extends AppCompatActivity {
    EditText emailEdit, passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        emailEdit = findViewById(R.id.edt_email);
        passwordEdit = findViewById(R.id.edt_password);
        Button signInButton = findViewById(R.id.btn_sign_in);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the e-mail is trimmed; the password is sent exactly as typed, spaces
                // included.
                String email = emailEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();
                if (email.isEmpty()) {
                    showToast(getString(R.string.sign_in_email_empty));
                } else if (password.isEmpty()) {
                    showToast(getString(R.string.sign_in_password_empty));
                } else {
                    // The encoded e-mail is appended directly to loginUrl and the password follows
                    // as a separate password parameter; encoding keeps characters such as & or +
                    // in either value from splitting the query.
                    new SignInTask().execute(AppHelper.loginUrl + Uri.encode(email) + "&password=" + Uri.encode(password));
                }
            }
        });
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @SuppressLint("StaticFieldLeak")
    private class SignInTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return NetworkHelper.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.no_data));
                return;
            }
            try {
                // Only the first array element is read; an empty array or a missing key throws
                // JSONException, which shows the same no-data toast as an empty body.
                JSONObject obj = new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(0);
                if (obj.getString("success").equals("1")) {
                    MyApplication app = MyApplication.getInstance();
                    // The user id and the flag are both stored before MainActivity starts.
                    app.setLoggedInUserId(obj.getString("user_id"));
                    app.setLoggedIn(true);
                    startActivity(new Intent(ActivitySignIn.this, MainActivity.class));
                    finish();
                } else {
                    showToast(obj.getString("msg"));
                }
            } catch (JSONException e) {
                showToast(getString(R.string.no_data));
            }
        }
    }
}
