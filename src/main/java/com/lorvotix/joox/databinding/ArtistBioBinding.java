/*
 * Binds an Artist.Details object and an ArtistBioFragment handler to the bio layout's five views.
 * It shows the about text, the comma-joined genres and the location, and it hides the location and
 * website views when their values are null. Setters mark dirty bits and ask for a rebind, and
 * executeBindings refreshes only the affected views. The details object is observed in slot 0, so
 * its change events also mark it dirty. Clicks on the website view go through a reused
 * OnClickListenerImpl to the handler's launchWebsite.
 */
package com.lorvotix.joox.databinding;

import android.text.TextUtils;
import android.view.View;

import com.lorvotix.joox.fragments.ArtistBioFragment;
import com.lorvotix.joox.models.Artist;

public class ArtistBioBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id, so all five views are located by their tags.
        sViewsWithIds = null;
    }
    private Artist.Details mArtistDetails;
    private ArtistBioFragment mHandler;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Starts with all bits set, then invalidateAll sets it to the full-refresh bit 0x4; the bits
     * are explained in the flag mapping at the end.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public ArtistBioBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-object slot, which setArtistDetails fills.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The lone 0x4 bit passes both the 0x5 and 0x6 tests, so the text, the visibility
                // and the click listener are all refreshed.
                mDirtyFlags = 0x4L;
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

    /**
     * Ids 7 and 28 match those sent by the setters through notifyPropertyChanged; any other id
     * returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 7 :
                setArtistDetails((Artist.Details) variable);
                break;
            case 28 :
                setHandler((ArtistBioFragment) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setArtistDetails(Artist.Details artistDetails) {
        // Switches observation to the new details object, so its change events reach onFieldChange
        // in slot 0.
        updateRegistration(0, artistDetails);
        this.mArtistDetails = artistDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHandler(ArtistBioFragment handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArtistDetail((Artist.Details) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArtistDetail(Artist.Details ArtistDetailObj, int fieldId) {
        // Only field id 0 marks the details dirty; other ids return false.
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
        // Takes and clears the flags atomically, so a setter that runs during binding leaves its
        // bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String artistDetailsAbout = null;
        java.lang.String artistDetailsSiteUrl = null;
        com.lorvotix.joox.models.Artist.Details artistDetails = mArtistDetails;
        int artistDetailsSiteUrlDetailsJavaLangStringInt8Int0 = 0;
        java.lang.String artistDetailsLocation = null;
        com.lorvotix.joox.fragments.ArtistBioFragment handler = mHandler;
        int artistDetailsLocationDetailsJavaLangStringInt8Int0 = 0;
        java.lang.String artistDetailsGenresJoinedString = null;
        android.view.View.OnClickListener androidViewViewOnClickHandler = null;
        // Despite their names, these two booleans are true when the value is not null.
        boolean artistDetailsSiteUrlDetailsJavaLangStringNull = false;
        boolean artistDetailsLocationDetailsJavaLangStringNull = false;
        java.util.ArrayList<java.lang.String> artistDetailsGenres = null;

        // 0x5 is the details bit or the full refresh. With null details all reads stay null, and
        // the join is skipped for a null genre list, which leaves the genres text null.
        if (((dirtyFlags & 0x5L) != 0)) {
            if (artistDetails != null) {
                // read artistDetails.about
                artistDetailsAbout = artistDetails.getAbout();
                // read artistDetails.siteUrl
                artistDetailsSiteUrl = artistDetails.getSiteUrl();
                // read artistDetails.location
                artistDetailsLocation = artistDetails.getLocation();
                // read artistDetails.genres
                artistDetailsGenres = artistDetails.getGenres();
            }


            // read artistDetails.siteUrl != null
            artistDetailsSiteUrlDetailsJavaLangStringNull = (artistDetailsSiteUrl) != (null);
            // read artistDetails.location != null
            artistDetailsLocationDetailsJavaLangStringNull = (artistDetailsLocation) != (null);
            // read TextUtils.join(", ", artistDetails.genres)
            if (artistDetailsGenres != null) {
                artistDetailsGenresJoinedString = TextUtils.join(", ", artistDetailsGenres);
            }
        if((dirtyFlags & 0x5L) != 0) {
            // The bits 0x8/0x10 and 0x20/0x40 record which visibility branch was taken for the
            // site url and for the location, as listed in the flag mapping.
            if(artistDetailsSiteUrlDetailsJavaLangStringNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(artistDetailsLocationDetailsJavaLangStringNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
                // read artistDetails.siteUrl != null ? View.VISIBLE : View.GONE
                artistDetailsSiteUrlDetailsJavaLangStringInt8Int0 = artistDetailsSiteUrlDetailsJavaLangStringNull ? android.view.View.VISIBLE : android.view.View.GONE;
                // read artistDetails.location != null ? View.VISIBLE : View.GONE
                artistDetailsLocationDetailsJavaLangStringInt8Int0 = artistDetailsLocationDetailsJavaLangStringNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Runs for a handler change or a full refresh. The listener object is created once and
        // later only gets its target replaced. A null handler leaves the listener null, so the
        // click listener is removed.
        if (((dirtyFlags & 0x6L) != 0)) {

                if (handler != null) {
                    // read handler::launchWebsite
                    androidViewViewOnClickHandler = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.lorvotix.joox.models.BindingAdapters.showBioText(this.mboundView1, artistDetailsAbout);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, artistDetailsGenresJoinedString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, artistDetailsLocation);
            // The location view is shown only when a location string exists; its text is set on
            // the line above either way.
            this.mboundView3.setVisibility(artistDetailsLocationDetailsJavaLangStringInt8Int0);
            this.mboundView4.setVisibility(artistDetailsSiteUrlDetailsJavaLangStringInt8Int0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the website view is clickable here, and it is refreshed independently of the
            // details bit.
            this.mboundView4.setOnClickListener(androidViewViewOnClickHandler);
        }
    }
    /**
     * Forwards a click to launchWebsite on whichever handler was last passed to setValue. One
     * instance is kept in mAndroidViewViewOnCl and reused across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ArtistBioFragment value;
        public OnClickListenerImpl setValue(ArtistBioFragment value) {
            this.value = value;
            // Returns null for a null handler, so the caller clears the view's listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.launchWebsite(arg0); 
        }
    }
    public static ArtistBioBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries the tag
        // "layout/artist_bio_fragment_0".
        if (!"layout/artist_bio_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistBioBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): artistDetails
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): artistDetails.siteUrl != null ? View.VISIBLE : View.GONE
        flag 4 (0x10L): artistDetails.siteUrl != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): artistDetails.location != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): artistDetails.location != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
