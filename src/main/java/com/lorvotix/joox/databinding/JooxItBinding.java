/*
 * Connects the joox-it screen's layout views to a Song model, a ToolbarClickListener and the
 * JooxItActivity handler, and rebinds only the parts that changed. Each setter stores its
 * variable, sets that variable's bit in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the flags, and pushes the song text, the song image and the click listeners
 * into the views whose bits are set. The Song is also observed, so its own change notices mark it
 * dirty through onFieldChange. A binding is built over a root tagged for this layout, and it
 * starts with every part marked dirty.
 */
package com.lorvotix.joox.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.JooxItActivity;
import com.lorvotix.joox.interfaces.ToolbarClickListener;

public class JooxItBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because mapBindings is given no included child layouts for this screen.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, so mapBindings puts R.id.checkbox at index 15,
     * for example; slots 0 to 6 are not filled through this table and hold the root and the views
     * this binding writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blur_background, 7);
        sViewsWithIds.put(R.id.song_details_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.joox_amount_input_layout, 11);
        sViewsWithIds.put(R.id.joox_amount_edittext, 12);
        sViewsWithIds.put(R.id.jooxed_amount_text, 13);
        sViewsWithIds.put(R.id.card_layout, 14);
        sViewsWithIds.put(R.id.checkbox, 15);
    }
    // views
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ImageView blurBackground;
    @NonNull
    public final android.widget.LinearLayout cardLayout;
    @NonNull
    public final android.widget.TextView cardText;
    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final android.widget.EditText jooxAmountEdittext;
    @NonNull
    public final android.support.design.widget.TextInputLayout jooxAmountInputLayout;
    @NonNull
    public final android.widget.TextView jooxedAmountText;
    /**
     * Private views at slots 3 and 5 have no id field; slot 3 receives the song details text and
     * slot 5 receives the add-card click listener.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.RelativeLayout relativelayout;
    @NonNull
    public final android.widget.RelativeLayout songDetailsLayout;
    @NonNull
    public final android.widget.ImageView songImage;
    @NonNull
    public final android.widget.TextView submitPayment;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.lorvotix.joox.models.Song mSong;
    @Nullable
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    @Nullable
    private com.lorvotix.joox.activities.JooxItActivity mHandler;
    /**
     * There is one reusable listener object per click target; each is created on the first bind
     * that has a handler and afterwards is only re-pointed through setValue.
     */
    @Nullable
    private JooxItBinding.OnClickListenerImpl mBackButtonListener;
    @Nullable
    private JooxItBinding.OnClickListenerImpl1 mCardClickListener;
    @Nullable
    private JooxItBinding.OnClickListenerImpl2 mSubmitClickListener;
    @Nullable
    private JooxItBinding.OnClickListenerImpl3 mAddCardClickListener;

    /**
     * The base class is told there is 1 observed local field, which matches the single Song
     * registration at local id 0 in setSong.
     */
    public JooxItBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 15 are filled from the root, and the casts below assume the layout holds
        // these view types at these slots; a different type throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageButton) bindings[1];
        // Tags are cleared only on the root and on the views that executeBindings writes to.
        this.backButton.setTag(null);
        this.blurBackground = (android.widget.ImageView) bindings[7];
        this.cardLayout = (android.widget.LinearLayout) bindings[14];
        this.cardText = (android.widget.TextView) bindings[4];
        this.cardText.setTag(null);
        this.checkbox = (android.widget.CheckBox) bindings[15];
        this.jooxAmountEdittext = (android.widget.EditText) bindings[12];
        this.jooxAmountInputLayout = (android.support.design.widget.TextInputLayout) bindings[11];
        this.jooxedAmountText = (android.widget.TextView) bindings[13];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.relativelayout = (android.widget.RelativeLayout) bindings[0];
        this.relativelayout.setTag(null);
        this.songDetailsLayout = (android.widget.RelativeLayout) bindings[8];
        this.songImage = (android.widget.ImageView) bindings[2];
        this.songImage.setTag(null);
        this.submitPayment = (android.widget.TextView) bindings[6];
        this.submitPayment.setTag(null);
        this.title = (android.widget.TextView) bindings[10];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[9];
        setRootTag(root);
        // Invalidating last means the first executeBindings applies every binding, even though all
        // variables are still null at that point.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing them in, because bit 0x8 alone is enough: every mask in
     * executeBindings includes 0x8.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; no included child bindings need to be checked.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter: 52 goes to the song, 63 to the toolbar handler
     * and 28 to the handler. Any other id returns false and changes nothing, and a value of the
     * wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setSong((com.lorvotix.joox.models.Song) variable);
        }
        else if (63 == variableId) {
            setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
        }
        else if (28 == variableId) {
            setHandler((com.lorvotix.joox.activities.JooxItActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registration at local id 0 comes first so that observation moves from the old song to the
     * new one; a null song ends the observation. Bit 0x1 makes the next pass refresh the details
     * text and the image.
     */
    public void setSong(@Nullable com.lorvotix.joox.models.Song Song) {
        updateRegistration(0, Song);
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * The toolbar handler is not observed, so only this setter sets bit 0x2, which rebuilds the
     * back button listener.
     */
    public void setToolbarHandler(@Nullable com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass re-point the card, add-card and submit listeners at this
     * handler.
     */
    public void setHandler(@Nullable com.lorvotix.joox.activities.JooxItActivity handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSong((com.lorvotix.joox.models.Song) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the song dirty; any other field id returns false and leaves the views
     * as they are.
     */
    private boolean onChangeSong(com.lorvotix.joox.models.Song Song, int fieldId) {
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
        java.lang.String songSongName = null;
        // Fields are read once into locals, so every view in this pass sees the same values.
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        android.view.View.OnClickListener toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener = null;
        com.lorvotix.joox.models.Song song = mSong;
        long songId = 0;
        java.lang.String songImageUrl = null;
        com.lorvotix.joox.activities.JooxItActivity handler = mHandler;
        java.lang.String songArtistName = null;
        JooxItBinding.OnClickListenerImpl1 handlerOnCardClickedAndroidViewViewOnClickListener = null;
        JooxItBinding.OnClickListenerImpl2 handlerOnSubmitAndroidViewViewOnClickListener = null;
        JooxItBinding.OnClickListenerImpl3 handlerAddCardAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // With a null toolbar handler the listener stays null, and the back button's click
                // listener is removed below.
                if (toolbarHandler != null) {
                    // read toolbarHandler::onBackButtonTapped
                    toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener = (((mBackButtonListener == null) ? (mBackButtonListener = new JooxItBinding.OnClickListenerImpl()) : mBackButtonListener).setValue(toolbarHandler));
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // A null song leaves the names and the URL null and the id at 0, and those values
                // are still passed to the adapters.
                if (song != null) {
                    // read song.songName
                    songSongName = song.getSongName();
                    // read song.id
                    songId = song.getId();
                    // read song.imageUrl
                    songImageUrl = song.getImageUrl();
                    // read song.artistName
                    songArtistName = song.getArtistName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // All three listener objects point at the same handler; with a null handler all
                // three stay null and the listeners are removed below.
                if (handler != null) {
                    // read handler::onCardClicked
                    handlerOnCardClickedAndroidViewViewOnClickListener = (((mCardClickListener == null) ? (mCardClickListener = new JooxItBinding.OnClickListenerImpl1()) : mCardClickListener).setValue(handler));
                    // read handler::onSubmit
                    handlerOnSubmitAndroidViewViewOnClickListener = (((mSubmitClickListener == null) ? (mSubmitClickListener = new JooxItBinding.OnClickListenerImpl2()) : mSubmitClickListener).setValue(handler));
                    // read handler::addCard
                    handlerAddCardAndroidViewViewOnClickListener = (((mAddCardClickListener == null) ? (mAddCardClickListener = new JooxItBinding.OnClickListenerImpl3()) : mAddCardClickListener).setValue(handler));
                }
        }
        // Views are written only after every value is computed, using the same masks as above.
        if ((dirtyFlags & 0xaL) != 0) {

            this.backButton.setOnClickListener(toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.cardText.setOnClickListener(handlerOnCardClickedAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlerAddCardAndroidViewViewOnClickListener);
            this.submitPayment.setOnClickListener(handlerOnSubmitAndroidViewViewOnClickListener);
        }
        // Text and image go through the app's BindingAdapters, which receive null values and an id
        // of 0 when no song is set.
        if ((dirtyFlags & 0x9L) != 0) {

            com.lorvotix.joox.models.BindingAdapters.bindSongDetailsText(this.mboundView3, songArtistName, songSongName);
            com.lorvotix.joox.models.BindingAdapters.getSongImage(this.songImage, songImageUrl, songId);
        }
    }

    /**
     * Accepts only a root whose tag names this layout, so a binding is never built over the wrong
     * view tree; any other tag, including null, throws RuntimeException.
     */
    public static JooxItBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_joox_it_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JooxItBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null target, so no listener gets installed; otherwise it
         * returns itself, so the same object can be re-pointed on later binds.
         */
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
     * Forwards card-text clicks, with the clicked view, to JooxItActivity.onCardClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private JooxItActivity value;
        public OnClickListenerImpl1 setValue(JooxItActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCardClicked(arg0);
        }
    }
    /**
     * Forwards clicks on the submit payment view to JooxItActivity.onSubmit.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private JooxItActivity value;
        public OnClickListenerImpl2 setValue(JooxItActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmit(arg0);
        }
    }
    /**
     * Forwards clicks on the slot-5 view to JooxItActivity.addCard.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private JooxItActivity value;
        public OnClickListenerImpl3 setValue(JooxItActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.addCard(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): toolbarHandler
        flag 2 (0x4L): handler
        flag 3 (0x8L): all (invalidateAll)
    flag mapping end*/
}
