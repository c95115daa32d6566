/*
 * Binds a Reward, a RewardClickListener and a boxed Integer position to a reward card. The card
 * has name, additional info and price text views, plus one click handler shared by the inner
 * LinearLayout and the redeem toggle button. Setters and the Reward's change notifications set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and
 * writes only the views whose inputs changed. Only the Reward itself is observed, in slot 0, and
 * bind accepts only a root tagged for the reward_card layout.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.Reward;

/**
 * Keeps final references to the card's views and the latest bound values, which executeBindings
 * copies into locals before use.
 */
public class RewardCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Finds rewardImage by its id at slot 6; the other six views are indexed 0 to 5 in the
        // array mapBindings returns.
        sViewsWithIds.put(R.id.reward_image, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * Public so callers can reach the toggle and the image; the toggle receives the same click
     * handler as mboundView1.
     */
    public final com.lorvotix.boilerplate.views.ToggleButton redeem;
    public final ImageView rewardImage;
    // variables
    private Reward mReward;
    private Integer mPosition;
    private RewardClickListener mRewardClickListener;

    /**
     * Bits: 0x1 reward, 0x2 position, 0x4 click listener, 0x8 full refresh. Starting at -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public RewardCardBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the Reward.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.redeem = (com.lorvotix.boilerplate.views.ToggleButton) bindings[5];
        this.redeem.setTag(null);
        // rewardImage keeps its tag and is never written by executeBindings.
        this.rewardImage = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks 0xf and 0x9, so the next pass fills every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 48, 49 and 42 are the only ones accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 48 :
                setReward((Reward) variable);
                break;
            case 49 :
                setRewardClickListener((RewardClickListener) variable);
                break;
            case 42 :
                // Stays boxed, so a null position is stored and later passed to the listener
                // unchanged.
                setPosition((Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setReward(Reward Reward) {
        // Observes the new Reward in slot 0 in place of the previous one, so its notifications
        // arrive in onChangeReward.
        updateRegistration(0, Reward);
        this.mReward = Reward;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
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
                return onChangeReward((Reward) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the reward bit; other field ids return false.
     */
    private boolean onChangeReward(Reward Reward, int fieldId) {
        switch (fieldId) {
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
        // Snapshots and clears under the lock, so bits set by a setter during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.models.Reward reward = mReward;
        java.lang.Integer position = mPosition;
        com.lorvotix.joox.interfaces.RewardClickListener rewardClickListener = mRewardClickListener;
        int rewardGetPrice = 0;
        java.lang.String rewardGetPriceString = null;
        java.lang.String rewardName = null;
        android.view.View.OnClickListener rewardClickListenerRewardPosition = null;
        java.lang.String rewardAdditionalInfo = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0x9 means the reward changed or a full refresh is due. A null reward leaves name
                // and info null and the price at 0, which is shown as "0".
                if ((dirtyFlags & 0x9L) != 0) {
                        if (reward != null) {
                            // read reward.getAdditionalInfo()
                            rewardAdditionalInfo = reward.getAdditionalInfo();
                            // read reward.getPrice()
                            rewardGetPrice = reward.getPrice();
                            // read reward.getName()
                            rewardName = reward.getName();
                        }
                        // read String.valueOf(reward.getPrice())
                        rewardGetPriceString = String.valueOf(rewardGetPrice);
                }
                // 0xf repeats the outer test, so the listener is asked for a handler on any
                // change, including an update of the reward alone; a null listener gives a null
                // handler.
                if ((dirtyFlags & 0xfL) != 0) {
                        // read rewardClickListener.onRewardClicked(reward, position)
                        rewardClickListenerRewardPosition = ((rewardClickListener) != (null)) ? (rewardClickListener.onRewardClicked(reward, position)) : null;
                }
        }
        // batch finished

        if ((dirtyFlags & 0xfL) != 0) {
            // The card body and the redeem toggle get the same handler object, and a null handler
            // removes both.
            this.mboundView1.setOnClickListener(rewardClickListenerRewardPosition);
            this.redeem.setOnClickListener(rewardClickListenerRewardPosition);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Views 2, 3 and 4 receive the name, the additional info and the price text.
            TextViewBindingAdapter.setText(this.mboundView2, rewardName);
            TextViewBindingAdapter.setText(this.mboundView3, rewardAdditionalInfo);
            TextViewBindingAdapter.setText(this.mboundView4, rewardGetPriceString);
        }
    }
    public static RewardCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not the reward_card layout tag; the message includes the
        // tag that was found.
        if (!"layout/reward_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardCardBinding(bindingComponent, view);
    }
}
