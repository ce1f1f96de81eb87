/*
 * Runs the login page: the typed e-mail and password are posted to the login url. When
 * saveLoginResponse accepts the reply, the page either hands is_login_result to the page below or
 * opens the page configured for after login. isLoginStackPage, fixed in onCreate, chooses between
 * those two routes for login, sign-up and back. Clicks arrive through LoginClickListener and the
 * forgotten-password Ok through ForgetPasswordSendListener. Each request carries a tag extra so
 * onSuccess can tell a login reply from a forgotten-password reply.
 */
package com.almetra.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import Utilities.JsonUtils;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.config.PageConfig;
import com.almetra.gcm.GcmRegistration;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import urls.UrlCreator;

import java.util.List;
import java.util.Stack;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Login page (login_page): e-mail and password against the server, then the page the config names
 * after login, or, when opened for a result (is_login_stack_page) or inside a tab stack, back to
 * the page below with is_login_result. A Facebook sign-in without an account goes on to the
 * sign-up form.
 */
public class LoginActivity2 extends TopNavigationBase {
    /**
     * The Facebook profile handed to the sign-up form: e-mail, birthday, gender and name.
     */
    String title = "";
    /**
     * Filled by connectFacebook: appQrKey gets the birthday, facebookGender the gender and appKey
     * the name, while title above gets the e-mail.
     */
    String appQrKey = "";
    String facebookGender = "";
    String appKey = "";
    /**
     * True when the intent has is_login_stack_page or the activity has a parent; onCreate sets it
     * before super.onCreate runs.
     */
    boolean isLoginStackPage = false;

    ImageView logoImage = null;
    EditText emailInput = null;
    EditText passwordInput = null;
    ImageView loginButton = null;
    ImageView signupButton = null;
    ImageView facebookButton = null;
    TextView forgetPasswordText = null;
    AlertDialog forgetPasswordDialog = null;

    void login() {
        showProgress(getResources().getString(StringIds.app_name), "Loading...");
        Bundle extras = new Bundle();
        // The tag_login extra rides with the request and is how onSuccess recognises its reply.
        extras.putBoolean("tag_login", true);
        // Form fields go in insertion order: key (the value held in AldanoApp.deviceModel), then
        // email and password, sent as typed without trimming.
        List<NameValuePair> params = new Stack<NameValuePair>();
        params.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
        params.add(new BasicNameValuePair("email", emailInput.getText().toString()));
        params.add(new BasicNameValuePair("password", passwordInput.getText().toString()));
        // The request is kept in the inherited loaders list, and its reply comes back to this
        // activity's onSuccess or onError.
        loaders.add(getLoaderConfig().load(UrlCreator.buildLoginUrl(), extras, Priority.HIGH, this, false, params, false));
    }

    void openSignup() {
        Intent intent = new Intent();
        if (isLoginStackPage) {
            intent.putExtra("is_signup_stack_page", true);
        } else {
            // The login screen of its own (the app's first screen) hands on to the sign-up screen,
            // which goes on to the page after login, or back to this login or the loader.
            SignupActivity.postSignupPage = getPageSettings().properties.myPageConfig.onLoginComponentId;
            intent.setClass(this, SignupActivity.class);
            intent.putExtra("page_id", getPageSettings().properties.myPageConfig.onSignupPageId);
            startActivity(intent);
            // The login page finishes once SignupActivity is started, and the return skips the
            // stack-page route below.
            finish();
            return;
        }
        // Stack-page route: the sign-up page opens through startDetailPage with
        // is_signup_stack_page set, and this login page stays open.
        startDetailPage(getPageSettings().properties.myPageConfig.onSignupPageId, intent);
    }

    /**
     * The Facebook sign-in keeps its profile in facebook_me_json; a profile with no account here
     * is taken to the sign-up form.
     */
    void connectFacebook() {
        try {
            // A missing or malformed stored profile makes this constructor throw, which leads to
            // the failure message and leaves the four fields unchanged.
            JSONObject me = new JSONObject(UserPrefs.getFacebookMeJson());
            title = JsonUtils.optString("email", me);
            appQrKey = JsonUtils.optString("birthday", me);
            facebookGender = JsonUtils.optString("gender", me);
            appKey = JsonUtils.optString("name", me);
            // The next step is posted to the main thread only after all four fields are set.
            runOnMainThread(new FacebookSignupRunnable(this));
        } catch (Exception e) {
            showMessage("Facebook sign-in failed");
        }
    }

    void showForgetPassword() {
        // Inflated without a parent view, because the dialog hosts it through setView.
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_forget_password, null);
        EditText emailField = (EditText) view.findViewById(ViewIds.email_forget_password_value);
        forgetPasswordDialog = new AlertDialog.Builder(getActivityContext())
                .setTitle(getResources().getString(StringIds.app_name))
                .setView(view)
                .setPositiveButton("Ok", new ForgetPasswordSendListener(this, emailField))
                .setNegativeButton("Cancel", null)
                .create();
        // The dialog is kept in forgetPasswordDialog, and Cancel has no listener of its own.
        forgetPasswordDialog.show();
    }

    void sendForgetPassword(String email) {
        Bundle extras = new Bundle();
        extras.putBoolean("tag_forget_password", true);
        // The address goes into the url and not into a form body, since params is null, and no
        // progress dialog is shown for this request.
        loaders.add(getLoaderConfig().load(UrlCreator.buildForgetPasswordUrl(email), extras, Priority.HIGH, this, false, null, false));
    }

    @Override
    public void onSuccess(LoadRequest request, String result) {
        // The base class sees every reply first, then the progress dialog is dismissed whatever
        // the tag.
        super.onSuccess(request, result);
        dismissProgress();
        try {
            // A reply that is not JSON throws here and is reported as an internet connection
            // problem.
            JSONObject json = new JSONObject(result);
            if (request.extras.getBoolean("tag_login", false)) {
                // saveLoginResponse decides success from the raw reply; on false the server's
                // error_msg is shown instead.
                if (UserPrefs.saveLoginResponse(result)) {
                    // Push registration starts only after a successful login.
                    new GcmRegistration().register();
                    if (isLoginStackPage) {
                        // As a stack page, is_login_result true goes to the page below; otherwise
                        // the configured after-login page opens.
                        runOnMainThread(new LoginResultRunnable(this, true));
                    } else {
                        startDetailPage(getPageSettings().properties.myPageConfig.onLoginComponentId, null);
                    }
                } else {
                    showMessage(JsonUtils.optString("error_msg", json));
                }
            } else if (request.extras.getBoolean("tag_forget_password", false)) {
                // The forgotten-password reply's error_msg is shown as it is, whatever the
                // outcome.
                showMessage(JsonUtils.optString("error_msg", json));
            }
        } catch (Exception e) {
            showMessage(getResources().getString(StringIds.internet_connection_problem));
        }
    }

    @Override
    public void onError(LoadRequest request, Exception e) {
        // The progress dialog is dismissed before the base class handles the failure.
        dismissProgress();
        super.onError(request, e);
    }

    @Override
    protected void setupButtons() {
        refreshTopBarBackground();
        PageConfig page = getPageSettings().properties.myPageConfig;
        // A title image wins over a title name, and with both blank no title is set here.
        if (page.pageTitleImageId.trim().length() > 0) {
            setLogoFromKey(page.pageTitleImageId);
        } else if (page.pageTitleName.trim().length() > 0) {
            setTitle(page.pageTitleName);
        }
    }

    @Override
    protected void initData() {
        PageConfig page = getPageSettings().properties.myPageConfig;
        imageLoader.a(AldanoApp.getResourceUrl(page.pageLogoImageId), logoImage, imageOptions);
        imageLoader.a(AldanoApp.getResourceUrl(page.loginBtnImageId), loginButton, imageOptions);
        imageLoader.a(AldanoApp.getResourceUrl(page.goSignupBtnImage), signupButton, imageOptions);
        imageLoader.a(AldanoApp.getResourceUrl(page.fbConnectBtnImageId), facebookButton, imageOptions);
        // Sign-up and Facebook show only when the config gives them.
        signupButton.setVisibility(page.onSignupPageId.length() > 0 ? View.VISIBLE : View.GONE);
        facebookButton.setVisibility(page.fbConnectBtnImageId.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRightButtonClick() {
    }

    @Override
    public void requestConfigReload() {
    }

    @Override
    public void onBackPressed() {
        // As a stack page, back skips the default handling and hands is_login_result false through
        // updateTopIntent, run directly on this thread.
        if (isLoginStackPage) {
            new LoginResultRunnable(this, false).run();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.almetra_login_component_layout);
        // getParent() is non-null when the activity is embedded in a host activity, and that case
        // also counts as a stack page.
        isLoginStackPage = getIntent().getBooleanExtra("is_login_stack_page", false) || getParent() != null;
        super.onCreate(savedInstanceState);
        logoImage = (ImageView) findViewById(ViewIds.login_logo);
        emailInput = (EditText) findViewById(ViewIds.login_email_value);
        passwordInput = (EditText) findViewById(ViewIds.login_password_value);
        loginButton = (ImageView) findViewById(ViewIds.login_login_button);
        signupButton = (ImageView) findViewById(ViewIds.login_signup_button);
        facebookButton = (ImageView) findViewById(ViewIds.login_facebook_connect_button);
        forgetPasswordText = (TextView) findViewById(ViewIds.forget_password_textview);

        // One listener serves all four clickable views and picks the action by view id.
        LoginClickListener listener = new LoginClickListener(this);
        loginButton.setOnClickListener(listener);
        signupButton.setOnClickListener(listener);
        facebookButton.setOnClickListener(listener);
        forgetPasswordText.setOnClickListener(listener);

        // Both calls come after the views are found, because initData dereferences the button
        // fields.
        setupButtons();
        initData();
    }
}
