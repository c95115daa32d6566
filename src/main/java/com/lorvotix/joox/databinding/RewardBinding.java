/*
 * Binds a Reward, a RewardClickListener, an int position and the three strings earn, redeem and
 * redeemed to a reward list row. The row shows the artist name, the reward name, the price and a
 * status line, and has a click handler on the inner LinearLayout. Setters and change notifications
 * from observed objects record which inputs changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes only the view
 * values whose input bits are set. The Reward, its artist and its promotion are observed through
 * slots 1, 0 and 2, so a notification from any of them marks its bit without a setter call.
 * Instances come from bind, which accepts only a root tagged for the rewards_list_card layout.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.Reward;

/**
 * Holds final references to the row's views, resolved once in the constructor, and the latest
 * value of each bound variable, which executeBindings reads into locals before computing.
 */
public class RewardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the reward_image id to slot 6 of the array mapBindings returns, which is how
     * rewardImage is found; that view gets no tag reset and no bound value here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reward_image, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final com.lorvotix.joox.views.AutoResizeTextView mboundView3;
    private final android.widget.TextView mboundView5;
    /**
     * Public so callers can reach the root, the image and the status view directly;
     * executeBindings never writes to rewardImage.
     */
    public final android.widget.RelativeLayout relativelayout;
    public final ImageView rewardImage;
    public final TextView rewardStatus;
    // variables
    private String mEarn;
    private Reward mReward;
    private RewardClickListener mRewardClickListener;
    private String mRedeem;
    private String mRedeemed;
    private int mPosition;

    /**
     * One bit per input: 0x1 artist, 0x2 reward, 0x4 promotion, 0x8 earn, 0x10 position, 0x20
     * redeem, 0x40 click listener, 0x80 redeemed and 0x100 full refresh; bits from 0x200 up are
     * set only on the local copy inside executeBindings. Starting at -1 makes hasPendingBindings
     * true before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public RewardBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 for the reward's artist, 1 for the reward and 2 for its
        // promotion, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Collects seven views, and the casts below rely on each one's index; a view of another
        // type at an index fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Bound views have their layout tags cleared, and setRootTag then tags the root with this
        // binding.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.lorvotix.joox.views.AutoResizeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.relativelayout = (android.widget.RelativeLayout) bindings[0];
        this.relativelayout.setTag(null);
        this.rewardImage = (ImageView) bindings[6];
        this.rewardStatus = (TextView) bindings[4];
        this.rewardStatus.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass fill every view, because 0x100 is part of every
        // input mask there.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x100 alone already makes every block in
                // executeBindings run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until an executeBindings pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare, leaving every field unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case 13 :
                setEarn((String) variable);
                break;
            case 48 :
                setReward((Reward) variable);
                break;
            case 49 :
                setRewardClickListener((RewardClickListener) variable);
                break;
            case 45 :
                setRedeem((String) variable);
                break;
            case 46 :
                setRedeemed((String) variable);
                break;
            case 42 :
                // Unboxes to int, so the value must be a non-null Integer.
                setPosition((Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEarn(String Earn) {
        this.mEarn = Earn;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Like each setter, this marks its own bit, notifies observers of this binding with the
        // variable's id and then schedules a rebind; views change only in the later
        // executeBindings pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setReward(Reward Reward) {
        // Observes the new Reward in slot 1 in place of the previous one, so its later
        // notifications reach onChangeReward.
        updateRegistration(1, Reward);
        this.mReward = Reward;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setRewardClickListener(RewardClickListener RewardClickListener) {
        this.mRewardClickListener = RewardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setRedeem(String Redeem) {
        this.mRedeem = Redeem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setRedeemed(String Redeemed) {
        this.mRedeemed = Redeemed;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRewardArtist((Reward.RewardArtist) object, fieldId);
            case 1 :
                return onChangeReward((Reward) object, fieldId);
            case 2 :
                return onChangeRewardGetPro((Reward.Promotion) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the artist dirty; notifications for other field ids return false.
     */
    private boolean onChangeRewardArtist(Reward.RewardArtist RewardArtist, int fieldId) {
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
    private boolean onChangeReward(Reward Reward, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A promotion change sets 0x4, which is part of mask 0x1ae, so the status text is computed
     * again.
     */
    private boolean onChangeRewardGetPro(Reward.Promotion RewardGetPro, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a setter running during this pass
        // sets bits for the next pass and none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String earnRedeemedRedeemRewardPromotion = null;
        java.lang.String earn = mEarn;
        com.lorvotix.joox.models.Reward reward = mReward;
        int position = mPosition;
        boolean rewardIsPurchased = false;
        com.lorvotix.joox.interfaces.RewardClickListener rewardClickListener = mRewardClickListener;
        java.lang.String redeem = mRedeem;
        java.lang.String redeemed = mRedeemed;
        java.lang.String rewardGetPriceString = null;
        boolean rewardPromotionNotNull = false;
        java.lang.String earnRedeemRewardPromotion = null;
        java.lang.String rewardArtistArtistName = null;
        com.lorvotix.joox.models.Reward.RewardArtist rewardArtist = null;
        com.lorvotix.joox.models.Reward.Promotion rewardGetPro = null;
        android.view.View.OnClickListener rewardClickListenerRewardPosition = null;
        java.lang.String rewardName = null;

        // Every later test is a subset of this mask, so with no bit set nothing is read or
        // written.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // 0x152 covers reward, position, click listener and full refresh, which are the
                // inputs of the handler; a null listener yields a null handler.
                if ((dirtyFlags & 0x152L) != 0) {
                        // read rewardClickListener.onRewardClicked(reward, position)
                        rewardClickListenerRewardPosition = ((rewardClickListener) != (null)) ? (rewardClickListener.onRewardClicked(reward, position)) : null;
                }
                // 0x1ae covers reward, promotion, earn, redeem, redeemed and full refresh, which
                // are the inputs of the status text. Example: setRedeem alone gives 0x20, which
                // matches here, so isPurchased is read again. A null reward counts as not
                // purchased.
                if ((dirtyFlags & 0x1aeL) != 0) {
                        // read reward.isPurchased()
                        rewardIsPurchased = (reward != null) ? reward.isPurchased() : false;
                    if((dirtyFlags & 0x1aeL) != 0) {
                        if(rewardIsPurchased) {
                                dirtyFlags |= 0x400L;
                        } else {
                                // 0x200 marks a reward that is not purchased and is the only way
                                // the promotion block below runs.
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                        // read String.valueOf(reward.getPrice())
                        rewardGetPriceString = String.valueOf((reward != null) ? reward.getPrice() : 0);
                        // read reward.getName()
                        rewardName = (reward != null) ? reward.getName() : null;
                }
                if ((dirtyFlags & 0x103L) != 0) {
                        // read reward.getRewardArtist()
                        rewardArtist = (reward != null) ? reward.getRewardArtist() : null;
                        updateRegistration(0, rewardArtist);
                        // read (reward.getRewardArtist()) != (null) ? reward.getRewardArtist().getArtistName() : null
                        rewardArtistArtistName = ((rewardArtist) != (null)) ? (rewardArtist.getArtistName()) : null;
                }
                // Purchased rewards skip this step, which leaves the promotion unread and its slot
                // 2 registration unchanged for this pass, since their status text does not use it.
                if ((dirtyFlags & 0x200L) != 0) {
                        // read reward.getPromotion()
                        rewardGetPro = (reward != null) ? reward.getPromotion() : null;
                        updateRegistration(2, rewardGetPro);
                    // read (reward.getPromotion()) != (null)
                    rewardPromotionNotNull = (rewardGetPro) != (null);
                    if((dirtyFlags & 0x200L) != 0) {
                        if(rewardPromotionNotNull) {
                                dirtyFlags |= 0x1000L;
                        } else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read (reward.getPromotion()) != (null) ? earn : redeem
                    earnRedeemRewardPromotion = rewardPromotionNotNull ? earn : redeem;
                }
                if ((dirtyFlags & 0x1aeL) != 0) {
                    // read reward.isPurchased() ? redeemed : earnRedeemRewardPromotion
                    earnRedeemedRedeemRewardPromotion = rewardIsPurchased ? redeemed : earnRedeemRewardPromotion;
                }
        }
        // batch finished

        if ((dirtyFlags & 0x152L) != 0) {
            // Replaces the row's click handler; null removes it.
            this.mboundView1.setOnClickListener(rewardClickListenerRewardPosition);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, rewardArtistArtistName);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // mboundView3 shows the name and mboundView5 shows the price text, and both change
            // together under the reward bit.
            TextViewBindingAdapter.setText(this.mboundView3, rewardName);
            TextViewBindingAdapter.setText(this.mboundView5, rewardGetPriceString);
        }
        if ((dirtyFlags & 0x1aeL) != 0) {
            TextViewBindingAdapter.setText(this.rewardStatus, earnRedeemedRedeemRewardPromotion);
        }
    }
    public static RewardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not the rewards_list_card layout tag, and puts the tag it
        // found in the exception message.
        if (!"layout/rewards_list_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardBinding(bindingComponent, view);
    }
}
