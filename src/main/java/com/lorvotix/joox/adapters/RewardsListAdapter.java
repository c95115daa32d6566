/*
 * Shows rewards as cards, optionally preceded by one header row that holds a ViewPager of trending
 * rewards. The header exists only while the trending list is non-empty, and every row index after
 * it is shifted back by headerRows() when reading the rewards list. Card sizes are worked out from
 * the parent width when holders are created and reused when cards are bound. Each card holder
 * keeps its load task so onViewRecycled can cancel it, and keeps its original status text colors
 * so binding can restore them.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.RewardBinding;
import com.lorvotix.joox.databinding.RewardsListHeaderBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.models.TrendingReward;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The type Rewards list adapter.
 */
public class RewardsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rebuilt on every header bind and kept so setTrendingRewards can hand a new list to the pager
     * shown at that moment.
     */
    private TrendingRewardsAdapter trendingRewardsAdapter;
    private Context context;
    private ArrayList<Reward> rewards;
    private ArrayList<TrendingReward> trendingRewards;
    private LayoutInflater inflater;
    private RewardClickListener listener;

    /**
     * Instantiates a new Rewards list adapter.
     *
     * @param context  the context
     * @param listener the reward click listener
     */
    public RewardsListAdapter(Context context, RewardClickListener listener) {
        this.context = context;
        this.listener = listener;
        rewards = new ArrayList<>();
        trendingRewards = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * These sizes are shared by all cards and recomputed each time a holder is created, so they
     * follow the latest parent width.
     */
    private int rewardGridItemHeight;
    private int rewardGridItemWidth;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.rewardGridItemHeight = (int) DimensionUtil.convertDpToPixel(context, 100);
        // Fits two cards per row after 48 dp of spacing. For example, a 1080-pixel parent where 48
        // dp is 144 pixels gives (1080 - 144) / 2 = 468, and the cast drops any fraction.
        this.rewardGridItemWidth = (int) ((parent.getWidth() - DimensionUtil.convertDpToPixel(context, 48)) / 2);
        RecyclerView.ViewHolder holder;
        if (viewType == RewardsListItemType.HEADER.ordinal()) {
            holder = new TrendingRewardViewHolder(DataBindingUtil.inflate(inflater, R.layout.rewards_list_header, parent, false).getRoot());
        } else {
            RewardBinding binding = DataBindingUtil.inflate(inflater, R.layout.rewards_list_card, parent, false);
            // These labels are set once per holder, because binding a reward never changes them.
            binding.setRedeem("Redeem");
            binding.setEarn("Win");
            binding.setRedeemed("Redeemed");
            holder = new RewardViewHolder(binding.getRoot());
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 trending rewards, position 0 is HEADER and every other position NORMAL. With
        // none, position 0 is an ordinary card.
        return position == 0 && trendingRewards.size() > 0 ? RewardsListItemType.HEADER.ordinal() : RewardsListItemType.NORMAL.ordinal();
    }

    private enum RewardsListItemType {HEADER, NORMAL}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardViewHolder) {
            // With a header, row 5 reads rewards.get(4); without one, it reads rewards.get(5).
            final Reward reward = rewards.get(position - headerRows());
            RewardViewHolder rewardViewHolder = ((RewardViewHolder) holder);
            // Clears the previous row's bitmap first, so a reused card shows no stale image while
            // the new one loads.
            rewardViewHolder.binding.rewardImage.setImageBitmap(null);
            try {
                rewardViewHolder.setImage(reward, rewardGridItemWidth, rewardGridItemHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
            rewardViewHolder.getBinding().setRewardClickListener(listener);
            rewardViewHolder.getBinding().setReward(reward);
            // The bound position is the adapter row, which counts the header, not the index into
            // rewards.
            rewardViewHolder.getBinding().setPosition(position);
            rewardViewHolder.getBinding().executePendingBindings();
            // Both branches set a color because holders are reused: a card that last showed a
            // purchased reward would otherwise keep the gold color. statusColors restores the
            // layout's original colors.
            if (reward.isPurchased())
                rewardViewHolder.getBinding().rewardStatus.setTextColor(Color.parseColor("#bd981c"));
            else
                rewardViewHolder.getBinding().rewardStatus.setTextColor(rewardViewHolder.statusColors);
        } else {
            TrendingRewardViewHolder trendingRewardsViewHolder = ((TrendingRewardViewHolder) holder);
            trendingRewardsAdapter = new TrendingRewardsAdapter(context, listener);
            trendingRewardsAdapter.setRewards(getTrendingRewards());
            trendingRewardsViewHolder.binding.rewardViewPager.setAdapter(trendingRewardsAdapter);
            trendingRewardsViewHolder.binding.rewardViewPager.setClipToPadding(false);
            trendingRewardsViewHolder.binding.rewardViewPager.setPageMargin(24);
            // Pixel padding of 64 on each side, with clipToPadding off, lets neighbouring pages
            // show at the edges 24 pixels apart. Up to 3 pages on each side stay loaded.
            trendingRewardsViewHolder.binding.rewardViewPager.setPadding(64, 8, 64, 8);
            trendingRewardsViewHolder.binding.rewardViewPager.setOffscreenPageLimit(3);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only reward cards start image loads, so only they have a task to cancel. It is cancelled
        // before the base recycle handling runs.
        if (holder instanceof RewardViewHolder && ((RewardViewHolder) holder).imageLoad != null)
            ((RewardViewHolder) holder).imageLoad.cancel(true);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // For example, 10 rewards and 3 trending rewards give 11 rows. A null rewards list gives 0
        // rows even if trending rewards exist.
        return rewards != null ? rewards.size() + headerRows() : 0;
    }

    /**
     * The header row, when shown, comes before the rewards.
     */
    private int headerRows() {
        return getItemViewType(0) == RewardsListItemType.HEADER.ordinal() ? 1 : 0;
    }

    /**
     * Gets rewards.
     *
     * @return the rewards
     */
    public ArrayList<Reward> getRewards() {
        return rewards;
    }

    /**
     * Sets rewards.
     *
     * @param events the rewards
     */
    public void setRewards(ArrayList<Reward> events) {
        this.rewards = events;
        notifyDataSetChanged();
    }

    /**
     * Add rewards.
     *
     * @param events the rewards
     */
    public void addRewards(ArrayList<Reward> events) {
        // Appends to the stored list, which is the same object passed to setRewards, so the
        // caller's list grows too.
        this.rewards.addAll(events);
        notifyDataSetChanged();
    }

    /**
     * Gets trending rewards.
     *
     * @return the trending rewards
     */
    public ArrayList<TrendingReward> getTrendingRewards() {
        return trendingRewards;
    }

    /**
     * Sets trending rewards.
     *
     * @param events the trending rewards
     */
    public void setTrendingRewards(ArrayList<TrendingReward> events) {
        this.trendingRewards = events;
        // Until a header has been bound there is no inner adapter to hand the list to; the whole
        // list is refreshed either way.
        if (trendingRewardsAdapter != null) {
            trendingRewardsAdapter.setRewards(events);
        }
        notifyDataSetChanged();
    }

    /**
     * Add trending rewards.
     *
     * @param events the trending rewards
     */
    public void addTrendingRewards(ArrayList<TrendingReward> events) {
        // The full refresh rebinds the visible header, which builds a new inner adapter from the
        // grown list. Adding to an empty list makes the header appear and moves every card down
        // one row.
        this.trendingRewards.addAll(events);
        notifyDataSetChanged();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        public RewardBinding binding;
        private ImageStore imageStore;
        private AsyncTask<ImageView, Void, Bitmap> imageLoad;
        private ColorStateList statusColors;

        public RewardViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imageStore = new ImageStore(context);
            // Captured from the freshly inflated layout before any bind changes the color.
            statusColors = binding.rewardStatus.getTextColors();
        }

        public void setImage(Reward reward, final int imageWidth, final int imageHeight) throws IOException {
            // Images are keyed by REWARD_IMAGE and the reward id and requested at the card's grid
            // size in pixels. An IOException from starting the load is passed on to the caller.
            imageLoad = imageStore.loadImage(ImageStore.Type.REWARD_IMAGE, reward.getId(),
                    binding.rewardImage, imageWidth, imageHeight, reward.getImageUrl(),
                    new ImageStore.LoadListener() {
                        // Both overrides only call the ImageStore defaults, so this listener adds
                        // nothing to the default handling.
                        @Override
                        public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                            return super.postImageLoadFromUrl(bitmap, imageWidth, imageHeight);
                        }

                        @Override
                        public Bitmap postImageLoadFromFile(Bitmap bitmap) {
                            return super.postImageLoadFromFile(bitmap);
                        }
                    });
        }

        public RewardBinding getBinding() {
            return binding;
        }
    }

    public class TrendingRewardViewHolder extends RecyclerView.ViewHolder {
        private RewardsListHeaderBinding binding;
        private ImageStore imageStore;

        public TrendingRewardViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imageStore = new ImageStore(context);
        }
    }
}
