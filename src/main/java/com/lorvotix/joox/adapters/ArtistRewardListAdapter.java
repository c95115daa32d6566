/*
 * Shows rewards as data-bound cards with an 88 dp square image loaded through ImageStore, plus one
 * click listener shared by all cards. Each bind sets the redeem label, the reward, its position
 * and the image, then runs pending bindings at once. The holder keeps its load task so that
 * recycling can cancel it. setRewards swaps in a new list and redraws everything.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.RewardCardBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class ArtistRewardListAdapter extends RecyclerView.Adapter<ArtistRewardListAdapter.RewardViewHolder> {
    private ArrayList<Reward> rewards;
    private RewardClickListener rewardClickListener;

    private Context context;
    private LayoutInflater inflater;
    private RewardCardBinding binding;

    public ArtistRewardListAdapter(Context context, RewardClickListener rewardClickListener) {
        this.context = context;
        this.rewards = new ArrayList<>();
        this.rewardClickListener = rewardClickListener;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * The list is used as passed, and null is accepted, in which case getItemCount reports zero.
     */
    public void setRewards(ArrayList<Reward> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(inflater, R.layout.reward_card, parent, false);
        return new RewardViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        Reward reward = rewards.get(position);
        // A reward with a promotion shows Earn. Any other reward restores the label the layout had
        // when the holder was built, because a reused holder may still show Earn.
        if(reward.getPromotion() != null){
            holder.getBinding().redeem.setText("Earn");
        } else {
            holder.getBinding().redeem.setText(holder.defaultRedeemText);
        }
        // Onclick listener binding
        holder.getBinding().setRewardClickListener(rewardClickListener);
        // Reward binding
        holder.getBinding().setReward(reward);
        // Position binding
        holder.getBinding().setPosition(position);
        // Try and load the image into the ImageView
        holder.setImage(reward, DimensionUtil.convertDpToPixel(context, 88.f), DimensionUtil.convertDpToPixel(context, 88.f));
        // Refresh view
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.rewards != null ? this.rewards.size() : 0;
    }

    @Override
    public void onViewRecycled(RewardViewHolder holder) {
        super.onViewRecycled(holder);
        // Asks the load task started by the last bind to cancel, since this view will no longer
        // show that reward.
        if(holder.imageLoad != null) {
            holder.imageLoad.cancel(true);
        }
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        private RewardCardBinding binding;
        private ImageStore imageStore;
        private ImageStore.ImageLoadTask imageLoad;
        /**
         * The label text as inflated from the layout, captured once per holder so that later binds
         * can restore it.
         */
        private CharSequence defaultRedeemText;

        private RewardViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            defaultRedeemText = binding.redeem.getText();
            imageStore = new ImageStore(context);
        }

        public RewardCardBinding getBinding() {
            return binding;
        }

        /**
         * Sizes are in pixels. The task is stored in imageLoad for onViewRecycled. If loadImage
         * throws IOException, the error is only logged and imageLoad keeps the previous task.
         */
        public void setImage(final Reward reward, float imageViewWidth, float imageViewHeight) {
            try {
                imageLoad = imageStore.loadImage(ImageStore.Type.EVENT_CARD, reward.getId(), binding.rewardImage,
                        imageViewWidth, imageViewHeight, reward.getImageUrl(), new ImageStore.LoadListener() {
                            @Override
                            public String beforeImageLoadFromUrl(String url, float imageWidth, float imageHeight) {
                                // Adjust URL to match size
                                Map<String, String> queryParams = UrlUtil.getQueryParams(url);
                                // String.valueOf on a float keeps the decimal point, so a 176 px
                                // size is sent as 176.0.
                                queryParams.put("width", String.valueOf(imageWidth));
                                queryParams.put("height", String.valueOf(imageHeight));
                                return UrlUtil.getNewUrl(url, queryParams);
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
