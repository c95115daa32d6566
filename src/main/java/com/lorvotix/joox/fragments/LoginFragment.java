/*
 * Drives the email login screen. It checks the two fields locally, sends a login with the device's
 * ANDROID_ID, and on success saves the user id, fetches the profile and passes it to
 * TourActivity.login. An error line appears for empty fields, a malformed email or an incorrect
 * password, and hides again when either field gets text. Forgot password uses the typed email when
 * it is valid, and otherwise opens a dialog that asks for one. The back button closes that dialog
 * first, if it is showing.
 */
package com.lorvotix.joox.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvotix.boilerplate.utilities.DialogUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.TourActivity;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.ForgotPasswordDialogBinding;
import com.lorvotix.joox.databinding.LoginBinding;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.models.ForgotPassword;
import com.lorvotix.joox.models.Login;
import com.lorvotix.joox.models.Profile;

import org.json.JSONException;

/**
 * The fragment is the listener for the login call itself, while the follow-up profile and
 * forgot-password calls use anonymous listeners.
 */
public class LoginFragment extends BaseFragment implements ApiHelper.RequestListener<Login> {
    private LoginBinding binding;
    /**
     * This holds the most recent forgot-password dialog so that onBackButtonTapped can close it.
     */
    private AlertDialog forgotPasswordDialog;

    private static final String TAG = LoginFragment.class.getSimpleName();

    public static final LoginFragment newInstance() {
        LoginFragment instance = new LoginFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false);
        binding.setHandler(this);
        // hide the error text once the user types again
        binding.email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text hides the error, so clearing a field to nothing leaves the
                // message as it was.
                if (s.length() > 0) {
                    binding.errorText.setVisibility(View.INVISIBLE);
                }
            }
        });
        binding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password field follows the same rule as the email field.
                if (s.length() > 0) {
                    binding.errorText.setVisibility(View.INVISIBLE);
                }
            }
        });
        return binding.getRoot();
    }

    public void onLogin(View view) {
        // The empty check comes before the format check. An empty email gives
        // standard_login_error, and "bob@" with any password gives invalid_email_error.
        if (binding.email.getText().toString().equals("") || binding.password.getText().toString().equals("")) {
            binding.errorText.setText(R.string.standard_login_error);
            binding.errorText.setVisibility(View.VISIBLE);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.email.getText()).matches()) {
            binding.errorText.setText(R.string.invalid_email_error);
            binding.errorText.setVisibility(View.VISIBLE);
        } else {
            // The device's ANDROID_ID is sent along with the credentials as the device id.
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                apiHelper.login(deviceId, binding.email.getText().toString(), binding.password.getText().toString(), this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onFacebookLogin(View view) {
        // Facebook login is forwarded only when the host is a TourActivity. Any other host ignores
        // the tap.
        if (activity instanceof TourActivity) {
            ((TourActivity) activity).onFacebookLogin(view);
        }
    }

    public void onForgotPasswordTapped(View view) {
        // A valid email already in the field is used directly, with no dialog. For example, "bob"
        // fails the pattern and opens the dialog instead.
        if (Patterns.EMAIL_ADDRESS.matcher(binding.email.getText().toString()).matches()) {
            try {
                apiHelper.forgotPassword(binding.email.getText().toString(), new ApiHelper.RequestListener<ForgotPassword>() {
                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onPostRequest(ApiHelper.Response<ForgotPassword> response) {
                        // Only success is handled, and it shows a toast. Every other code gives no
                        // feedback.
                        switch (response.getResponseCode()) {
                            case CODE_SUCCESS:
                                Toast.makeText(context, "A reset password link has been sent to " + binding.email.getText().toString(), Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            // The returned dialog is stored so the back button can dismiss it.
            forgotPasswordDialog = DialogUtil.showDialog(context, R.layout.forgot_password_email_dialog, R.string.ok, R.string.cancel, new DialogUtil.OnClickListener<ForgotPasswordDialogBinding>() {
                @Override
                public void onPositiveClick(final Dialog dialog, final ForgotPasswordDialogBinding dialogBinding) {
                    // An email that does not match the pattern sends no request from the dialog.
                    if (Patterns.EMAIL_ADDRESS.matcher(dialogBinding.email.getText().toString()).matches()) {
                        try {
                            apiHelper.forgotPassword(dialogBinding.email.getText().toString(), new ApiHelper.RequestListener<ForgotPassword>() {
                                @Override
                                public void onPreRequest() {

                                }

                                @Override
                                public void onPostRequest(ApiHelper.Response<ForgotPassword> response) {
                                    switch (response.getResponseCode()) {
                                        case CODE_SUCCESS:
                                            Toast.makeText(context, "A reset password link has been sent to " + dialogBinding.email.getText().toString(), Toast.LENGTH_LONG).show();
                                            // The dialog is dismissed only after the server confirms.
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNegativeClick(Dialog dialog, ForgotPasswordDialogBinding dialogBinding) {
                    // Cancel simply closes the dialog.
                    dialog.dismiss();
                }
            });
        }
    }

    public void onBackButtonTapped(View view) {
        // The back button first closes an open forgot-password dialog. Only when none is showing
        // does back reach the activity.
        if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
            forgotPasswordDialog.dismiss();
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onPostRequest(ApiHelper.Response<Login> response) {
        switch (response.getResponseCode()) {
            case CODE_SUCCESS:
                // The user id is saved before the profile request, so it stays stored even if that
                // request fails.
                preferencesUtil.putLong(PreferenceKeys.USER_ID.getKey(), response.getReturnClass().getId());
                try {
                    apiHelper.getProfile(response.getReturnClass().getId(), -1L, new ApiHelper.RequestListener<Profile>() {
                        @Override
                        public void onPreRequest() {

                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Profile> response) {
                            switch (response.getResponseCode()) {
                                // The profile is handed to the host TourActivity. Any other code
                                // leaves the screen unchanged.
                                case CODE_SUCCESS:
                                    ((TourActivity) activity).login(response.getReturnClass());
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // An incorrect password reuses the same message as empty fields. Codes other than
            // these two show nothing.
            case CODE_INCORRECT_PASSWORD:
                binding.errorText.setText(R.string.standard_login_error);
                binding.errorText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
