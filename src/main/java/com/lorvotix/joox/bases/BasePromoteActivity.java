/*
 * Shares a text post to Facebook or Twitter and reports each outcome through abstract callbacks
 * that concrete subclasses implement. The Facebook path first saves the text, image and link in
 * fields. If the current token lacks publish_actions, it starts a login asking for that
 * permission, and onSuccess then repeats the share with the saved values. The callback manager
 * built in onCreate routes login and share-dialog results, so onActivityResult must keep
 * forwarding to it. The Twitter path posts a status update through the Twitter client and maps its
 * success or failure onto the same kind of callbacks.
 */
package com.lorvotix.joox.bases;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public abstract class BasePromoteActivity extends BaseActivity implements FacebookCallback<LoginResult> {

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private LoginManager loginManager;
    /**
     * One builder serves every share, so a content or image URL set by an earlier call is still
     * present when a later call passes null.
     */
    private ShareLinkContent.Builder shareLinkContent;
    String facebookContentUrl;
    private String facebookText, facebookImageUrl;

    protected TwitterLoginButton twitterLoginButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFacebookShare();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // A share happens only when the granted token includes publish_actions. A login that ends
        // without that permission is reported as a cancel.
        if(loginResult.getAccessToken()!=null
                && loginResult.getAccessToken().getPermissions().contains("publish_actions")) {
            facebookShare(facebookText, facebookImageUrl, facebookContentUrl);
        } else {
            onFacebookShareCancel();
        }
    }

    protected void facebookShare(String text, String imageUrl, String contentUrl) {
        // Saved before anything else so that the login callback can repeat this share with the
        // same arguments once permission is granted.
        facebookText = text;
        facebookImageUrl = imageUrl;
        facebookContentUrl = contentUrl;

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // The null check comes first, so hasFacebookPublishPermission never reads permissions from
        // a null token on this path.
        if(accessToken != null && hasFacebookPublishPermission()) {
            if(contentUrl != null){
                shareLinkContent.setContentUrl(Uri.parse(contentUrl));
            }
            if (facebookImageUrl != null) {
                shareLinkContent.setImageUrl(Uri.parse(facebookImageUrl));

            }
            shareLinkContent.setContentTitle(facebookText);

            ShareApi.share(shareLinkContent.build(), new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    onFacebookShareSuccess(result);
                }

                @Override
                public void onCancel() {
                    onFacebookShareCancel();
                }

                @Override
                public void onError(FacebookException error) {
                    onFacebookShareError(error);
                }
            });
        } else {
            // Without a token or the permission, a login requesting publish_actions replaces the
            // share. Its result returns through this activity's FacebookCallback methods.
            loginManager.logInWithPublishPermissions(activity, Arrays.asList("publish_actions"));
        }
    }

    private boolean hasFacebookPublishPermission() {
        return AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions");
    }

    protected void twitterShare(String text, File image) throws IOException {
        TwitterApiClient apiClient = TwitterCore.getInstance().getApiClient();
        StatusesService statusesService = apiClient.getStatusesService();
        // Only the text is posted as a new status. Every other optional update argument, including
        // media, is passed as null.
        statusesService.update(text, null, null, null, null, null,
                null, null, new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                onTwitterShareSuccess();
            }

            @Override
            public void failure(TwitterException exception) {

                if (exception instanceof TwitterApiException) {

                    TwitterApiException apiException = (TwitterApiException) exception;

                    // 187: status is a duplicate
                    if (apiException.getErrorCode() == 187) {
                        Toast.makeText(BasePromoteActivity.this, "Cannot post duplicate tweet", Toast.LENGTH_SHORT).show();
                    }
                }
                // Every failure reaches onTwitterShareError, duplicate or not. The activity's
                // launching intent is passed along as its argument.
                onTwitterShareError(getIntent());
                exception.printStackTrace();
            }
        });
    }

    private void initFacebookShare() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result sharingResult) {
                onFacebookShareSuccess(sharingResult);
            }

            @Override
            public void onCancel() {
                onFacebookShareCancel();
            }

            @Override
            public void onError(FacebookException exception) {
                onFacebookShareError(exception);
            }
        });
        loginManager = LoginManager.getInstance();
        // Routes login results to this activity's own FacebookCallback methods, so onSuccess can
        // resume a pending share.
        loginManager.registerCallback(callbackManager, this);
        shareLinkContent = new ShareLinkContent.Builder();
    }

    public abstract void onFacebookShareSuccess(Sharer.Result result);
    public abstract void onFacebookShareCancel();
    public abstract void onFacebookShareError(FacebookException exception);
    public abstract void onTwitterShareSuccess();
    public abstract void onTwitterShareError(Intent data);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (twitterLoginButton != null) {
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        }
        // Forwarded for every result so that pending Facebook login and share-dialog callbacks
        // fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // A result with request code 101 counts as a Twitter share outcome. RESULT_OK means
        // success, and any other code is an error carrying the returned data.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                onTwitterShareSuccess();
            } else {
                onTwitterShareError(data);
            }
        }
    }
}
