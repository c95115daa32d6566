/*
 * Binds the artist detail screen's views to an Artist.Details model, an ArtistDetailFragment
 * handler and a ToolbarClickListener. The constructor maps the view tree into the view fields and
 * calls invalidateAll. Each setter stores its variable, sets its own bit in mDirtyFlags and
 * requests a rebind, and changes reported by the observed details model set bits through
 * onFieldChange. executeBindings then takes and clears the flags under the lock and reapplies only
 * the title text, follow button state and click listeners whose bits are set. The bits are 0x1
 * details, 0x2 toolbar handler, 0x4 handler, 0x8 the following field and 0x10 a full refresh.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.ArtistDetailFragment;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;

public class ArtistDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 5 to 13 are views that get
     * fields by id but have no bound expressions; slots 0 to 4 are the bound views the constructor
     * takes directly.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent_scroller, 5);
        sViewsWithIds.put(R.id.artist_blur_background, 6);
        sViewsWithIds.put(R.id.header_pager, 7);
        sViewsWithIds.put(R.id.header_pager_step_view, 8);
        sViewsWithIds.put(R.id.data_tab_layout, 9);
        sViewsWithIds.put(R.id.artist_data_pager, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.container, 13);
    }

    // views
    public final android.widget.ImageView artistBlurBackground;
    public final android.support.v4.view.ViewPager artistDataPager;
    public final android.widget.RelativeLayout artistPromote;
    public final android.widget.FrameLayout container;
    public final android.support.design.widget.TabLayout dataTabLayout;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.support.v4.view.ViewPager headerPager;
    public final com.lorvotix.boilerplate.views.StepView headerPagerStepView;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView3;
    public final com.lorvotix.boilerplate.views.CustomScrollview parentScroller;
    public final android.widget.RelativeLayout progress;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private Artist.Details mArtistDetails;
    private ArtistDetailFragment mHandler;
    private ToolbarClickListener mToolbarHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;

    public ArtistDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; slot 0 is used for the details model
        // through updateRegistration.
        super(bindingComponent, root, 1);
        // 14 is the total number of mapped views, covering slots 0 through 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.artistBlurBackground = (android.widget.ImageView) bindings[6];
        this.artistDataPager = (android.support.v4.view.ViewPager) bindings[10];
        this.artistPromote = (android.widget.RelativeLayout) bindings[2];
        this.artistPromote.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[13];
        this.dataTabLayout = (android.support.design.widget.TabLayout) bindings[9];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        this.headerPager = (android.support.v4.view.ViewPager) bindings[7];
        this.headerPagerStepView = (com.lorvotix.boilerplate.views.StepView) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.parentScroller = (com.lorvotix.boilerplate.views.CustomScrollview) bindings[5];
        this.progress = (android.widget.RelativeLayout) bindings[12];
        this.title = (android.widget.TextView) bindings[4];
        this.title.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[11];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies every binding, even
        // before any variable is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because every mask executeBindings tests
            // (0x12, 0x19, 0x11, 0x14) contains 0x10, so all views are rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is while a setter call or model change has not yet been
     * applied by executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its typed setter and returns false for an id this layout
     * does not use, so the caller can tell the value was ignored. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 63: // toolbarHandler
                setToolbarHandler((ToolbarClickListener) variable);
                break;
            case 7: // artistDetails
                setArtistDetails((Artist.Details) variable);
                break;
            case 28: // handler
                setHandler((ArtistDetailFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 only reaches the mask 0x12, so this changes nothing but the back image's click
     * listener on the next pass.
     */
    public void setToolbarHandler(ToolbarClickListener toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setArtistDetails(Artist.Details ArtistDetails) {
        // Slot 0 registration moves observation from the previous details object to the new one,
        // so its later property changes arrive through onFieldChange.
        updateRegistration(0, ArtistDetails);
        this.mArtistDetails = ArtistDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setHandler(ArtistDetailFragment Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeArtistDetail((Artist.Details) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means all properties changed, so bit 0x1 rereads both name and following state.
     * The following id sets only 0x8, which appears only in mask 0x19, so only the follow button
     * is refreshed. Any other id returns false and causes no rebind.
     */
    private boolean onChangeArtistDetail(Artist.Details ArtistDetail, int fieldId) {
        switch (fieldId) {
            case 0: // all fields
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 23: // following
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean artistDetailsFollowing = false;
        android.view.View.OnClickListener handlerOnPromoteButtonTappedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnFollowTappedAndroidViewViewOnClickListener = null;
        java.lang.String artistDetailsName = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // The variables are read into locals once so the whole pass works from one consistent set.
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        com.lorvotix.joox.models.Artist.Details artistDetails = mArtistDetails;
        com.lorvotix.joox.fragments.ArtistDetailFragment handler = mHandler;

        if ((dirtyFlags & 0x12L) != 0) {
            // With a null toolbar handler the local stays null, and the back image's click
            // listener is cleared.
            if (toolbarHandler != null) {
                {
                    // The wrapper is created once and reused with only its target replaced, so
                    // repeated rebinds do not allocate new listeners.
                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    mAndroidViewViewOnCl.setValue(toolbarHandler);
                    androidViewViewOnClickListener = mAndroidViewViewOnCl;
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With null details, following stays false and the name stays null, so the follow
            // button shows the not-following state and the title is cleared.
            if (artistDetails != null) {
                {
                    artistDetailsFollowing = artistDetails.isFollowing();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (artistDetails != null) {
                {
                    artistDetailsName = artistDetails.getName();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (handler != null) {
                {
                    // The promote listener is whatever the fragment returns from
                    // onPromoteButtonTapped. The follow button instead gets the reusable wrapper
                    // that forwards clicks to onFollowTapped.
                    handlerOnPromoteButtonTappedAndroidViewViewOnClickListener = handler.onPromoteButtonTapped();
                    if (mAndroidViewViewOnCl1 == null) {
                        mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
                    }
                    mAndroidViewViewOnCl1.setValue(handler);
                    handlerOnFollowTappedAndroidViewViewOnClickListener = mAndroidViewViewOnCl1;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            this.artistPromote.setOnClickListener(handlerOnPromoteButtonTappedAndroidViewViewOnClickListener);
            this.fab.setOnClickListener(handlerOnFollowTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs on a details change, a following change or a full refresh, passing the current
            // following flag to the shared binding adapter.
            com.lorvotix.joox.models.BindingAdapters.setFollowingFab(this.fab, artistDetailsFollowing);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView3.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, artistDetailsName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ToolbarClickListener value;
        public OnClickListenerImpl setValue(ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackButtonTapped(arg0);
        }
    }
    /**
     * Forwards a click to the fragment's onFollowTapped. setValue returns this, or null when given
     * null.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ArtistDetailFragment value;
        public OnClickListenerImpl1 setValue(ArtistDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFollowTapped(arg0);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Accepts only a root tagged with this layout's marker and throws RuntimeException for any
     * other view, including an untagged one, because equals on a null tag is false.
     */
    public static ArtistDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_artist_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistDetailBinding(bindingComponent, view);
    }
}
