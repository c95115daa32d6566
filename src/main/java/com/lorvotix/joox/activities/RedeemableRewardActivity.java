/*
 * Shows one reward with its artist and lets the user redeem it. The reward, artist details and
 * profile come from intent extras. The redeem button is hidden when no rewards are left and
 * disabled when the profile lacks points. Redeeming either calls the API directly or first
 * collects an address from EnterShippingInfo. A successful reply updates the screen, lowers the
 * profile's points and returns the profile to the caller as the activity result.
 */
package com.lorvotix.joox.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.databinding.RewardDetailsBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Address;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.RedeemReward;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

public class RedeemableRewardActivity extends BaseActivity implements ApiHelper.RequestListener<RedeemReward>, ToolbarClickListener {
    private RewardDetailsBinding binding;
    private Reward reward;
    private Artist.Details artistDetails;
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_redeemable_reward);
        binding.setToolbarHandler(this);
        binding.setHandler(this);

        Intent intent = getIntent();
        reward = (Reward) intent.getSerializableExtra("reward_key");
        artistDetails = (Artist.Details) intent.getSerializableExtra("artist_details_key");
        profile = (Profile) intent.getSerializableExtra("profile_key");

        binding.setReward(reward);
        binding.setArtistDetails(artistDetails);

        // The remaining count is available minus reserved. For example, 10 available with 10
        // reserved hides the button, while 7 reserved shows "3 LEFT" below.
        if ((reward.getAvailableCount() - reward.getReserveCount()) <= 0)
            binding.redeemReward.setVisibility(View.GONE);

        // Only a visible button is checked, comparing the points the profile holds for this artist
        // with the price.
        if ((binding.redeemReward.getVisibility() != View.GONE) && profile.getPointsToArtist() < reward.getPrice()) {
            binding.redeemReward.setEnabled(false);
            binding.redeemReward.setText("Not Enough Points");
        }

        // The subtraction happens before the string join, so the text is the remaining count
        // followed by " LEFT".
        binding.reserveCount.setText(String.valueOf(reward.getAvailableCount() - reward.getReserveCount() + " LEFT"));

        setArtistImage();
    }

    private void setArtistImage() {
        ViewTreeObserver viewTreeObserver = binding.artistImage.getViewTreeObserver();
        // Loading waits for layout so the view's width and height are measured. The listener
        // removes itself first so the image loads only once.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.artistImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    imageStore.loadImage(ImageStore.Type.ARTIST_AVATAR,
                            artistDetails.getId(),
                            binding.artistImage, binding.artistImage.getWidth(), binding.artistImage.getHeight(),
                            artistDetails.getAvatarUrl(),
                            new ImageStore.LoadListener() {
                                @Override
                                public String beforeImageLoadFromUrl(String url, float originalWidth, float originalHeight) {
                                    String newUrl = null;

                                    if (url != null) {
                                        Map<String, String> queryParams = UrlUtil.getQueryParams(url);
                                        // The url's width and height query parameters are both set
                                        // to 48dp converted to pixels; a null url yields null.
                                        queryParams.put("width", String.valueOf(DimensionUtil.convertDpToPixel(context, 48.0F)));
                                        queryParams.put("height", String.valueOf(DimensionUtil.convertDpToPixel(context, 48.0F)));
                                        newUrl = UrlUtil.getNewUrl(url, queryParams);
                                    }

                                    return newUrl;
                                }

                                @Override
                                public Bitmap postImageLoadFromUrl(Bitmap bitmap, float desiredWidth, float desiredHeight) {
                                    // Each loaded bitmap is cropped to a circle before it is
                                    // shown.
                                    return ImageUtil.getCircularBitmap(bitmap);
                                }
                            });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onRedeemClicked(View view) {
        // The progress indicator stays visible until the API reply or the shipping screen's result
        // hides it.
        showProgress();

        if (reward.requiresShipping()) {
            Intent intent = new Intent(this, EnterShippingInfo.class);
            // Request code 1 ties the shipping screen's result to onActivityResult.
            startActivityForResult(intent, 1);
        } else {
            try {
                // Without shipping, every address field is passed as null.
                apiHelper.redeemReward(reward.getId(), null, null, null, null, null, 0, null, this);
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgress();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address comes from the "address_key" extra. Any other result for request code 1,
        // such as a cancel, just hides the progress indicator.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("address_key");

            try {
                apiHelper.redeemReward(reward.getId(), address.getName(), address.getAddress(), address.getCity(), address.getState(), address.getZip(), 0, address.getCountry(), this);
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgress();
            }
        } else if (requestCode == 1) {
            hideProgress();
        }
    }

    public void onArtistTapped(View view) {
        onBackPressed();
    }

    @Override
    public void onBackButtonTapped(View view) {
        onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View view) {

    }

    private void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }


    @Override
    public void onPreRequest() {

    }

    @Override
    public void onPostRequest(ApiHelper.Response<RedeemReward> response) {
        // Progress is hidden for every reply code, before the success check.
        hideProgress();
        // Only a redemption the server accepted is shown and returned.
        if (response.getResponseCode() != ApiHelper.ResponseCode.CODE_SUCCESS) return;
        binding.redeemReward.setVisibility(View.GONE);
        binding.rewardRedeemed.setVisibility(View.VISIBLE);

        Intent intent = new Intent();
        // The price is subtracted from the profile's points count here, and the updated profile
        // goes back to the caller under "profile_key" with RESULT_OK.
        profile.setPointsCount(profile.getPointsCount() - reward.getPrice());
        intent.putExtra("profile_key", profile);
        // The remaining count shown is lowered by one on screen to count this redemption; the
        // reward object itself is not changed.
        binding.reserveCount.setText(String.valueOf(reward.getAvailableCount() - reward.getReserveCount() - 1 + " LEFT"));
        setResult(Activity.RESULT_OK, intent);
    }
}
