/*
 * Logs a user in and sends them either to profile setup or back into the app. attemptLogin trims
 * both fields and only posts when both are non-empty. performLogin sends the device model key,
 * email and password, and the reply reaches onSuccess. A nonzero error_code shows error_msg
 * through a dialog task, and a zero code goes to handleLoginResponse. There, first-time users
 * (first_time "1") go to EditProfileActivity with their username and password, while the rest have
 * the reply stored by ProfileConfig.parseLoginResponse before LoginRefreshTask runs.
 */
package com.android.tu;

import Utilities.JsonUtils;
import Utilities.font.EditTextPlus;
import Utilities.font.TextViewPlus;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.tu.account.ProfileConfig;
import com.android.tu.dialog.ShareCallback;
import com.android.tu.settings.AppSettings;
import com.android.tu.stack.BaseStackActivity;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;
import urls.UrlCreator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseStackActivity implements ShareCallback {
    EditTextPlus passwordInput;
    TextViewPlus loginButton;
    TextViewPlus forgotPasswordLink;
    AlertDialog dialog = null;
    /**
     * Both listeners are built when the activity is constructed and hold this activity. The same
     * click listener instance serves the login button and the forgot-password link.
     */
    View.OnClickListener clickListener = new LoginClickListener(this);
    View.OnKeyListener keyListener = new LoginKeyListener(this);
    private EditTextPlus usernameInput;
    private final String logTag = "LOGINACTIVITY";

    /**
     * Reads user and first_time from the results object; only the exact string "1" counts as first
     * time.
     */
    private void handleLoginResponse(String data) {

        try {
            JSONObject loginObject = JsonUtils.optJsonObject("results", new JSONObject(data));
            String name = JsonUtils.optString("user", loginObject);
            String isFirstTime = JsonUtils.optString("first_time", loginObject);

            if (isFirstTime.equals("1")) {
                Intent intent = new Intent();
                intent.putExtra("username", name);
                // The password is read again from the field here, with the same trim that
                // attemptLogin applies.
                intent.putExtra("password", passwordInput.getText().toString().trim());
                postStartNewActivity(EditProfileActivity.class, intent);
            } else {
                ProfileConfig.parseLoginResponse(data);
                runOnMainThread(new LoginRefreshTask(this));
            }
        } catch (Exception e) {
            Log.e("LOGINACTIVITY", e.getMessage());
        }
    }

    /**
     * The extras bundle is left empty, so onSuccess handles every reply as a login reply without
     * checking flags.
     */
    private void performLogin(String username, String password) {
        String url = UrlCreator.buildLoginUrl();
        Bundle extras = new Bundle();

        List<NameValuePair> params = new ArrayList<>(2);
        params.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
        params.add(new BasicNameValuePair("email", username));
        params.add(new BasicNameValuePair("password", password));

        // This progress dialog is dismissed in onSuccess or onError, whichever the loader calls.
        showProgress(this.getResources().getString(R.string.app_name), "Logging in...");
        Log.d("HttpLoaderObject", url);
        LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, params, false);
        loaders.add(request);
    }

    private void showLoginMessage(String msg) {
        runOnMainThread(new LoginMessageDialogTask(this, msg));
    }

    /**
     * Because of the trim, a field holding only spaces counts as empty: for "  ", trim gives "",
     * whose length is 0, so the toast is shown instead of a request.
     */
    final void attemptLogin() {
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        // The keyboard is hidden in both branches, before the length check.
        hideKeyboard();
        if (username.length() > 0 && password.length() > 0)
            performLogin(username, password);
        else
            Toast.makeText(this, this.getResources().getString(R.string.require_field_login), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onShareFinished() {
        this.openWebsite();
    }

    @Override
    public void onError(LoadRequest req, Exception e) {
        // Dismissing before delegating keeps the login progress dialog from staying on screen
        // after a failed request.
        dismissProgress();
        super.onError(req, e);
    }

    @Override
    public void onSuccess(LoadRequest request, String data) {
        dismissProgress();
        try {
            JSONObject obj = new JSONObject(data);
            String code = JsonUtils.optString("error_code", obj);
            // error_msg is read up front but used only when the code is not "0".
            String msg = JsonUtils.optString("error_msg", obj);

            if (code.equals("0")) {
                handleLoginResponse(data);
            } else {
                showLoginMessage(msg);
            }
        } catch (JSONException e) {
            Log.e("LOGINACTIVITY", e.getMessage());
        }
    }

    @Override
    public void refreshLocale() {
        refreshContent();
    }

    @Override
    public void requestConfigReload() {
        usernameInput = (EditTextPlus) findViewById(R.id.username_input);
        passwordInput = (EditTextPlus) findViewById(R.id.password_input);
        loginButton = (TextViewPlus) findViewById(R.id.login_btn);
        forgotPasswordLink = (TextViewPlus) findViewById(R.id.forgot_password_link);

        // The key listener sits on the password field only.
        passwordInput.setOnKeyListener(keyListener);
        loginButton.setOnClickListener(clickListener);
        forgotPasswordLink.setOnClickListener(clickListener);
    }

    @Override
    public void refreshContent() {
        switch (AppSettings.language) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tu_login);
        // Views are bound right after the layout is set, since requestConfigReload looks them up
        // by id.
        requestConfigReload();
    }

    @Override
    protected void onResume() {
        // setController casts this activity to MainTabController, so it must implement that type.
        refreshContent();
        MainTabActivity.setController(this);
        super.onResume();
    }
}
