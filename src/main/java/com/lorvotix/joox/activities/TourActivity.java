/*
 * Shows a paged tour and drives sign-in: a stored user id skips straight to the event list, and
 * otherwise Facebook login or a login fragment is offered. The Facebook path is a chain of
 * callbacks. onSuccess keeps the access token and queries the Graph API, onCompleted parses the
 * reply and calls apiHelper.facebookLogin, and onPostRequest stores the returned user id and
 * fetches the profile. After that the avatar is loaded as a hexagon and a location request is
 * made. Either location callback hides the progress and calls login, which starts the registration
 * service and the event list, then finishes. The fields facebookAccessToken, facebookAvatarUrl and
 * profile carry data between these steps.
 */
package com.lorvotix.joox.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.TourAdapter;
import com.lorvotix.joox.bases.BaseLocationActivity;
import com.lorvotix.joox.databinding.TourBinding;
import com.lorvotix.joox.enums.Gender;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.fragments.LoginFragment;
import com.lorvotix.joox.models.FacebookLogin;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.services.JooxRegistrationService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity displays the JOOX Tour and handles Facebook and non-Facebook login
 * If the user is already logged in it starts the {@link EventListActivity}
 */
public class TourActivity extends BaseLocationActivity implements FacebookCallback<LoginResult>,
		GraphRequest.GraphJSONObjectCallback, ApiHelper.RequestListener<FacebookLogin> {

	private static final String TAG = TourActivity.class.getSimpleName();

	//region Attributes
	private LoginManager loginManager;
	private CallbackManager callbackManager;
	private TourBinding binding;

	private AccessToken facebookAccessToken;

	private LoginFragment loginFragment;
	private Profile profile;
	private String facebookAvatarUrl;
	//endregion

	//region Lifecycle Callbacks
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(activity, R.layout.activity_tour);
		binding.setHandler(this);

		binding.tour.setAdapter(new TourAdapter(context));
		// The step indicator listens to the pager so it follows page changes.
		binding.tour.addOnPageChangeListener(binding.stepView);

		// A positive stored user id means an earlier login. In that case loginManager and
		// callbackManager stay null, so the Facebook handlers are only wired up for logged-out
		// users.
		if (preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0L) > 0L) {
			login(null);
		} else {
			callbackManager = CallbackManager.Factory.create();
			loginManager = LoginManager.getInstance();
			loginManager.registerCallback(callbackManager, this);
		}
	}

	/**
	 * The profile is null on the auto-login path, and then no "profile_key" extra is added.
	 */
	public void login(Profile profile) {
		Intent registrationService = new Intent(this, JooxRegistrationService.class);
		// The registration service is started on every login, including the automatic one.
		startService(registrationService);

		Intent intent = new Intent(context, EventListActivity.class);
		if (profile != null) {
			intent.putExtra("profile_key", profile);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		binding.logo.setVisibility(View.GONE);
	}
	//endregion

	//region Facebook Login Handler
	public void onFacebookLogin(View view) {
		// Permissions come from a string array resource; the outcome reaches onSuccess, onCancel
		// or onError through the callbackManager registered in onCreate.
		loginManager.logInWithReadPermissions(activity, Arrays.asList(getResources().getStringArray(R.array.fb_permissions)));

	}
	//endregion

	//region Non Facebook Login Handler
	public void onNonFacebookLogin(View view) {
		loginFragment = LoginFragment.newInstance();
		// Putting the fragment on the back stack lets onBackPressed pop it instead of leaving the
		// tour.
		fragmentManager
				.beginTransaction()
				.add(R.id.fragment_container, loginFragment)
				.addToBackStack(loginFragment.getTag())
				.commit();
	}
	//endregion

	//region Callback Related Methods
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarding the result is what lets the Facebook SDK deliver the login outcome to this
		// class.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		binding.progress.setVisibility(View.VISIBLE);
		// The token is kept because onCompleted needs it for the backend login call.
		facebookAccessToken = loginResult.getAccessToken();
		GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), this);
		Bundle parameters = new Bundle();
		// The requested fields must cover every key read in onCompleted, because getString throws
		// a JSONException for a missing key, which is caught and logged there.
		parameters.putString("fields", "id, name, email, gender, birthday, picture");
		request.setParameters(parameters);
		request.executeAsync();
	}

	/**
	 * Cancel and error do nothing, so the tour simply stays on screen.
	 */
	@Override
	public void onCancel() {

	}

	@Override
	public void onError(FacebookException error) {
	}

	// endregion

	//region Graph JSON Object Callback
	@Override
	public void onCompleted(JSONObject object, GraphResponse response) {
		try {
			String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

			String facebookId = object.getString("id");
			String name = object.getString("name");
			String email = object.getString("email");
			// Any gender value other than "male" maps to FEMALE.
			Gender gender = object.getString("gender").equals("male")
					? Gender.MALE : Gender.FEMALE;
			String birthday = object.getString("birthday");

			// The birthday is parsed as month/day/year with a US locale, for example "07/04/1990".
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Date date = format.parse(birthday);

			// This URL is kept for the avatar load that follows the profile fetch.
			facebookAvatarUrl = "https://graph.facebook.com/" + facebookId + "/picture?type=large";

			// The birth date is sent in seconds: a Date of 1000000000000 ms becomes 1000000000.
			apiHelper.facebookLogin(deviceId, email, facebookId, name, gender,
					facebookAccessToken.getToken(), date.getTime() / 1000L, this);
		} catch (JSONException | ParseException e) {
			e.printStackTrace();
		}
	}
	// endregion

	// region Login API Callback
	@Override
	public void onPreRequest() {
	}

	@Override
	public void onPostRequest(ApiHelper.Response<FacebookLogin> response) {
		if (response != null) {
			if (response.getRawData() != null) {
				Log.i(TAG, response.getRawData());
			}

			FacebookLogin facebookLogin = response.getReturnClass();

			if (facebookLogin != null) {
				// The user id is saved before the profile fetch, so the next onCreate takes the
				// automatic login path.
				preferencesUtil.putLong(PreferenceKeys.USER_ID.getKey(), facebookLogin.getId());
				try {
					apiHelper.getProfile(facebookLogin.getId(), -1L, new ApiHelper.RequestListener<Profile>() {
						@Override
						public void onPreRequest() {
						}

						@Override
						public void onPostRequest(ApiHelper.Response<Profile> response) {
							// Without a profile, the progress indicator is hidden and the flow
							// stops on this screen.
							if (response == null || response.getReturnClass() == null) {
								binding.progress.setVisibility(View.GONE);
								return;
							}
							try {
								// The avatar is requested at a 72dp square, converted to pixels
								// for this device.
								imageStore.loadImage(ImageStore.Type.USER_AVATAR, response.getReturnClass().getUserId(),
										DimensionUtil.convertDpToPixel(context, 72.0F),
										DimensionUtil.convertDpToPixel(context, 72.0F),
										facebookAvatarUrl, new ImageStore.LoadListener() {
											@Override
											public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
												// Returns a hexagon-shaped copy of the downloaded
												// bitmap.
												return ImageUtil.getHexagonBitmap(context, bitmap);
											}

											@Override
											public void onComplete() {
												// The profile is set only after the image step ends,
												// and the location callbacks then pass it to login.
												profile = response.getReturnClass();
												getLocation();
											}
										});
							} catch (IOException e) {
								e.printStackTrace();
								// On an IOException the same continuation runs, just without the
								// avatar.
								profile = response.getReturnClass();
								getLocation();
							}
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// endregion

	@Override
	public void onBackPressed() {
		// An open login fragment is popped first, so Back only leaves the tour when no fragment is
		// showing.
		if (fragmentManager.getBackStackEntryCount() >= 1) {
			fragmentManager.popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The location itself is not used: a granted location and a denied one both end in login with
	 * the stored profile.
	 */
	@Override
	public void onLocation(Location location) {
		binding.progress.setVisibility(View.GONE);
		login(profile);
	}

	@Override
	public void onLocationDenied() {
		binding.progress.setVisibility(View.GONE);
		login(profile);
	}
}
