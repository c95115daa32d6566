/*
 * Binds one Support row: song name, artist text, loading indicators, the play area's activated
 * state and two click targets. It holds four bound variables, the support item, a tap listener
 * source, a play or pause listener source, and the row position. Each setter sets its own dirty
 * bit (0x1, 0x4, 0x8, 0x10), and invalidateAll sets 0x20. executeBindings uses masks of those bits
 * to redo only the views that depend on a change. Click listeners are not built here; they are
 * asked for from the listener interfaces with the support and position.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;

public class SupportItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id get slots 7 to 9 and are exposed without being bound.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.song_image, 7);
        sViewsWithIds.put(R.id.support_amount, 8);
        sViewsWithIds.put(R.id.support_points, 9);
    }
    private final android.widget.RelativeLayout mRootLayout;
    private com.lorvotix.joox.models.Support mSupport;
    private com.lorvotix.joox.interfaces.SupportActionListener mSupportActionListener;
    private com.lorvotix.joox.interfaces.SupportClickListener mSupportClickListener;
    private final android.widget.ImageView mLoadingIcon;
    private final android.widget.TextView mSongNameView;
    private final android.widget.TextView mArtistNameView;
    private final android.widget.RelativeLayout mPlayArea;
    private final android.widget.LinearLayout mClickArea;
    public final android.widget.ProgressBar loadingProgress;
    public final android.widget.ImageView songImage;
    public final android.widget.TextView supportAmount;
    public final android.widget.TextView supportPoints;
    private int mPosition;
    private long mDirtyFlags = -1L;
    
    public SupportItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the Support item in slot 0 of the registrations.
        super(bindingComponent, root, 1);
        // Ten slots: 0 to 6 are tagged views bound below, 7 to 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.loadingProgress = (android.widget.ProgressBar) bindings[4];
        this.loadingProgress.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mClickArea = (android.widget.LinearLayout) bindings[1];
        this.mClickArea.setTag(null);
        this.mPlayArea = (android.widget.RelativeLayout) bindings[2];
        this.mPlayArea.setTag(null);
        this.mLoadingIcon = (android.widget.ImageView) bindings[3];
        this.mLoadingIcon.setTag(null);
        this.mSongNameView = (android.widget.TextView) bindings[5];
        this.mSongNameView.setTag(null);
        this.mArtistNameView = (android.widget.TextView) bindings[6];
        this.mArtistNameView.setTag(null);
        this.songImage = (android.widget.ImageView) bindings[7];
        this.supportAmount = (android.widget.TextView) bindings[8];
        this.supportPoints = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (58 == variableId) {
            setSupport((com.lorvotix.joox.models.Support) variable);
        }
        else if (60 == variableId) {
            setSupportClickListener((com.lorvotix.joox.interfaces.SupportClickListener) variable);
        }
        else if (59 == variableId) {
            setSupportActionListener((com.lorvotix.joox.interfaces.SupportActionListener) variable);
        }
        else if (42 == variableId) {
            // Unboxes an Integer, so passing null here throws NullPointerException.
            setPosition((int) variable);
        }
        else if (2 == variableId) {
            // accepted, but nothing in this layout is bound to it
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSupport(com.lorvotix.joox.models.Support Support) {
        // Moves change observation to the new item, so a notification from a previous item no
        // longer marks this row dirty.
        updateRegistration(0, Support);
        this.mSupport = Support;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setSupportClickListener(com.lorvotix.joox.interfaces.SupportClickListener SupportClickListener) {
        this.mSupportClickListener = SupportClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setSupportActionListener(com.lorvotix.joox.interfaces.SupportActionListener SupportActionListener) {
        this.mSupportActionListener = SupportActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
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
                return onChangeSupport((com.lorvotix.joox.models.Support) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 on the item marks bit 0x1, which feeds masks 0x21, 0x35 and 0x39, so name,
     * loading state and both listeners are rebuilt.
     */
    private boolean onChangeSupport(com.lorvotix.joox.models.Support Support, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String supportSongName = null;
        boolean supportPlaying = false;
        android.view.View.OnClickListener groupmgrmobijooxinterfacesSupportActionListenerOnPlaySongAndroidViewViewOnClickListener = null;
        int supportLoading8 = 0;
        android.view.View.OnClickListener groupmgrmobijooxinterfacesSupportClickListenerOnSupportTappedAndroidViewViewOnClickListener = null;
        int supportLoading = 0;
        java.lang.String supportArtistName = null;
        com.lorvotix.joox.models.Support support = mSupport;
        com.lorvotix.joox.interfaces.SupportClickListener supportClickListener = mSupportClickListener;
        boolean supportLoading1 = false;
        com.lorvotix.joox.interfaces.SupportActionListener supportActionListener = mSupportActionListener;
        android.view.View.OnClickListener groupmgrmobijooxinterfacesSupportActionListenerOnPauseSongAndroidViewViewOnClickListenerValue = null;
        android.view.View.OnClickListener supportActionListenerPlaying = null;
        int position = mPosition;

        // 0x3d combines every bit that affects a support read: item 0x1, tap source 0x4, action
        // source 0x8, position 0x10 and full rebind 0x20.
        if ((dirtyFlags & 0x3dL) != 0) {
            // The playing flag matters to the play area listener, so it is re-read when the item,
            // action source, position or full rebind bit is set, e.g. only setPosition gives 0x10,
            // which passes 0x39.
            if ((dirtyFlags & 0x39L) != 0) {
                if (support != null) {
                    // read Support.playing
                    supportPlaying = support.isPlaying();
                }
                // 0x200 marks playing and 0x100 not playing; later steps use them to ask for only
                // the one listener that will be installed.
                if((dirtyFlags & 0x39L) != 0) {
                    if(supportPlaying) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Text and loading state depend only on the item, so they are read when 0x1 or 0x20 is
            // set; a null item gives null texts and loading false.
            if((dirtyFlags & 0x21L) != 0) {

                        // read Support.songName
                        supportSongName = (support != null) ? support.getSongName() : null;

                        // read Support.artistName
                        supportArtistName = (support != null) ? support.getArtistName() : null;

                        // read Support.loading
                        supportLoading1 = (support != null) ? support.isLoading() : false;
                if((dirtyFlags & 0x21L) != 0) {
                    if(supportLoading1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                        // read !Support.loading
                        supportLoading = (!supportLoading1) ? android.view.View.GONE : android.view.View.VISIBLE;
                        // read Support.loading ? View.GONE : View.VISIBLE
                        supportLoading8 = (supportLoading1) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // The tap listener depends on item, tap source and position (mask 0x35); with a null
        // source it stays null and the click area loses its listener.
        if ((dirtyFlags & 0x35L) != 0 && supportClickListener != null) {
            // read supportClickListener.onSupportTapped(Support, position)
            groupmgrmobijooxinterfacesSupportClickListenerOnSupportTappedAndroidViewViewOnClickListener = supportClickListener.onSupportTapped(support, position);
        }
        if ((dirtyFlags & 0x100L) != 0 && supportActionListener != null) {
            // read supportActionListener.onPauseSong(Support)
            groupmgrmobijooxinterfacesSupportActionListenerOnPauseSongAndroidViewViewOnClickListenerValue = supportActionListener.onPauseSong(support);
        }
        // A playing item gets its listener from onPlaySong with the position; a non-playing one
        // gets it from onPauseSong, which takes no position.
        if ((dirtyFlags & 0x200L) != 0 && supportActionListener != null) {
            // read supportActionListener.onPlaySong(Support, position)
            groupmgrmobijooxinterfacesSupportActionListenerOnPlaySongAndroidViewViewOnClickListener = supportActionListener.onPlaySong(support, position);
        }
        if ((dirtyFlags & 0x39L) != 0) {

                    // read Support.playing ? supportActionListener.onPlaySong(Support, position) : supportActionListener.onPauseSong(Support)
                    supportActionListenerPlaying = (supportPlaying) ? groupmgrmobijooxinterfacesSupportActionListenerOnPlaySongAndroidViewViewOnClickListener : groupmgrmobijooxinterfacesSupportActionListenerOnPauseSongAndroidViewViewOnClickListenerValue;
        }
        // Installing a null listener here removes any earlier one, so a row never keeps a listener
        // built for an old item or position.
        if ((dirtyFlags & 0x35L) != 0) {
            this.mClickArea.setOnClickListener(groupmgrmobijooxinterfacesSupportClickListenerOnSupportTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.loadingProgress.setVisibility(supportLoading);
            this.mLoadingIcon.setVisibility(supportLoading8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSongNameView, supportSongName);
            // Artist name goes through a custom adapter with 0L as its third argument rather than
            // a plain setText.
            com.lorvotix.joox.models.BindingAdapters.getSongListLengthName(this.mArtistNameView, supportArtistName, 0L);
            // setActivated exists only from API level 11, so older platforms skip the activated
            // state.
            if(getBuildSdkInt() >= 11) {

                    this.mPlayArea.setActivated(supportPlaying);
            }
        }
        // Shares mask 0x39 with the playing read, so the play area listener is replaced exactly
        // when the chosen listener could differ.
        if ((dirtyFlags & 0x39L) != 0) {
            this.mPlayArea.setOnClickListener(supportActionListenerPlaying);
        }
    }
    public static SupportItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/support_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new SupportItemBinding(bindingComponent, view);
    }
}
