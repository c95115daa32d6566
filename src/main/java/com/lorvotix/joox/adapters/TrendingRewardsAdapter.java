/*
 * Supplies a ViewPager with trending reward cards whose images come through ImageStore rather than
 * Fresco. instantiateItem binds a card and attaches it to the container. It then builds a holder
 * whose setImage asks ImageStore for the image, rewriting the URL with the target size and
 * blurring the result. The holder is recorded in a SparseArray by position, so destroyItem can
 * cancel a running load and detach the page. getItemPosition is not overridden, so existing pages
 * stay in place when the data changes.
 */
package com.lorvotix.joox.adapters;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.TrendingRewardBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.TrendingReward;
import com.lorvotix.joox.utilities.EffectsUtil;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class TrendingRewardsAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<TrendingReward> rewards;
    private LayoutInflater inflater;
    private RewardClickListener listener;
    private int screenWidth;
    private TrendingRewardBinding binding;
    private SparseArray<TrendingRewardViewHolder> holders;

    public TrendingRewardsAdapter(Context context, RewardClickListener listener) {
        this.context = context;
        this.rewards = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // Requires an Activity context; the screen width read here sizes every reward image.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        holders = new SparseArray<>();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        TrendingReward trendingReward = rewards.get(position);

        binding = DataBindingUtil.inflate(inflater, R.layout.trending_reward_card, container, false);
        binding.setReward(trendingReward);
        binding.setRewardClickListener(listener);
        binding.setPosition(position);
        binding.executePendingBindings();

        // The page is attached to the container before its holder and image load are set up.
        container.addView(this.binding.getRoot());

        TrendingRewardViewHolder trvh = new TrendingRewardViewHolder(binding.getRoot());

        try {
            // Image width is the screen width minus 96dp and height is 172dp; on a 1080px screen
            // at density 3.0 that gives 1080 - 288 = 792 by 516. An IOException is printed, and
            // the page stays without its image.
            trvh.setImage(trendingReward, screenWidth - (int) DimensionUtil.convertDpToPixel(context, 96), (int) DimensionUtil.convertDpToPixel(context, 172));
        } catch (IOException e) {
            e.printStackTrace();
        }

        holders.put(position, trvh);

        return holders.get(position).binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        TrendingRewardViewHolder holder = holders.get(position);

        if (holder.imageLoad != null && holder.imageLoad.getStatus() == AsyncTask.Status.RUNNING)
            holder.imageLoad.cancel(true);

        container.removeView(holder.binding.getRoot());
        holders.remove(position);
    }

    @Override
    public int getCount() {
        return rewards != null ? rewards.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setRewards(ArrayList<TrendingReward> rewards) {
        // Keeps the caller's list by reference; a null list makes getCount return 0.
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    public class TrendingRewardViewHolder extends RecyclerView.ViewHolder {
        private ImageStore imageStore;
        private AsyncTask<ImageView, Void, Bitmap> imageLoad;
        public TrendingRewardBinding binding;

        public TrendingRewardViewHolder(View v) {
            super(v);

            binding = DataBindingUtil.bind(v);

            imageStore = new ImageStore(context);
        }

        public void setImage(final TrendingReward reward, final int imageWidth, final int imageHeight) throws IOException {
            // The returned task is kept so destroyItem can cancel it. ImageStore receives the
            // REWARD_IMAGE type, the reward id, the target view, the size and the original URL.
            imageLoad = imageStore.loadImage(ImageStore.Type.REWARD_IMAGE, reward.getRewardId(), binding.trendingImage, imageWidth, imageHeight, reward.getImageUrl(), new ImageStore.LoadListener() {
                @Override
                public String beforeImageLoadFromUrl(String url, float viewWidth, float viewHeight) {
                    // Builds the URL to fetch from the reward's own image URL, putting the
                    // requested pixel width and height into its query parameters.
                    Map<String, String> queryParams = UrlUtil.getQueryParams(reward.getImageUrl());
                    queryParams.put("width", String.valueOf(imageWidth));
                    queryParams.put("height", String.valueOf(imageHeight));
                    return UrlUtil.getNewUrl(reward.getImageUrl(), queryParams);
                }

                @Override
                public Bitmap postImageLoadFromUrl(Bitmap bitmap, float viewWidth, float viewHeight) {
                    // Each bitmap passed in comes back through EffectsUtil.blur.
                    return EffectsUtil.blur(context, bitmap);
                }
            });
        }
    }
}
