/*
 * Binds a trending-reward card. The name text comes from a TrendingReward, and the click listener
 * on the inner layout comes from a RewardClickListener that is given the reward and its position.
 * Each setter stores its value, sets one dirty bit (reward 0x1, position 0x2, listener 0x4, with
 * 0x8 for a full refresh) and asks for a rebind. executeBindings copies and clears the bits under
 * the lock and then updates the affected views. The reward is watched in observed slot 0, so when
 * it reports field id 0 the reward bit is set again.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.TrendingReward;

public class TrendingRewardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image has an id but no binding expression, so it is found through this map at slot 3 and
     * its tag is not cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trending_image, 3);
    }

    // views
    private final android.support.v7.widget.CardView rewardCard;
    private final android.widget.RelativeLayout rewardLayout;
    public final android.widget.ImageView trendingImage;
    private final android.widget.TextView rewardNameText;
    // variables
    private RewardClickListener mRewardClickListener;
    private TrendingReward mReward;
    /**
     * Stays 0 until setPosition is called, and that 0 is what onRewardClicked receives.
     */
    private int mPosition;
    // values
    private long mDirtyFlags = -1;

    public TrendingRewardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Asks for four slots: card, inner layout and name text in slots 0 to 2, and the image in
        // slot 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rewardCard = (android.support.v7.widget.CardView) bindings[0];
        this.rewardCard.setTag(null);
        this.rewardLayout = (android.widget.RelativeLayout) bindings[1];
        this.rewardLayout.setTag(null);
        this.rewardNameText = (android.widget.TextView) bindings[2];
        this.rewardNameText.setTag(null);
        this.trendingImage = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit and lies in both masks that executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 48 :
                setReward((com.lorvotix.joox.models.TrendingReward) variable);
                break;
            case 42 :
                // The cast unboxes an Integer, so a null or non-Integer value throws.
                setPosition((int) variable);
                break;
            // 49 is the listener's id, 48 the reward's and 42 the position's. Any other id returns
            // false and changes nothing.
            case 49 : {
                setRewardClickListener((RewardClickListener) variable);
                variableSet = true;
                break;
            }
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setReward(com.lorvotix.joox.models.TrendingReward Reward) {
        // Puts the new reward in observed slot 0 in place of the old one, so that its change
        // reports reach onFieldChange.
        updateRegistration(0, Reward);
        this.mReward = Reward;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setRewardClickListener(RewardClickListener RewardClickListener) {
        this.mRewardClickListener = RewardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReward((com.lorvotix.joox.models.TrendingReward) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReward(com.lorvotix.joox.models.TrendingReward Reward, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the reward dirty and returns true. Reports with any other
            // field id are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener rewardClickedListener = null;
        java.lang.String rewardRewardName = null;
        com.lorvotix.joox.models.TrendingReward reward = mReward;
        int position = mPosition;
        RewardClickListener rewardClickListener = mRewardClickListener;

        // 0xf is any of the four bits, so every setter call rebuilds the click listener.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0x9 is the reward bit or the full-refresh bit. For example,
                // setRewardClickListener alone gives 0x4, so the name text is not read again.
                if ((dirtyFlags & 0x9L) != 0 && reward != null) {
                    rewardRewardName = reward.getRewardName();
                }
                // The reward may be null here and the position may still be 0; both are passed on
                // as they are.
                if (rewardClickListener != null) {
                    rewardClickedListener = rewardClickListener.onRewardClicked(reward, position);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The listener goes on the inner layout, not on the card. A null result clears its
            // click handling.
            this.rewardLayout.setOnClickListener(rewardClickedListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null reward leaves the name null, and that null is written to the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardNameText, rewardRewardName);
        }
    }

    public static TrendingRewardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException.
        if (!"layout/trending_reward_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TrendingRewardBinding(bindingComponent, view);
    }
}
