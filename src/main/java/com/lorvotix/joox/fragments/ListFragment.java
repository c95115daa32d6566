/*
 * Provides a reusable list screen over BaseModel items, where the row layout id and the items come
 * through the arguments. The adapter listener, empty text, profile, handler and the two flags
 * arrive through setters. Each setter stores its value and pushes it into the binding or adapter
 * if the view already exists, and onCreateView applies whatever was stored earlier. So the setters
 * may be called before or after the view is created, except setItems, which needs the view.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ProfileFragment;
import com.lorvotix.joox.adapters.ListAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.bases.BaseModel;
import com.lorvotix.joox.databinding.ListBinding;
import com.lorvotix.joox.models.Profile;

import java.util.ArrayList;

/**
 * C is the item type and B is the binding type of one row layout.
 */
public class ListFragment<C extends BaseModel, B extends ViewDataBinding> extends BaseFragment {
    /**
     * The binding is null until onCreateView runs, which is why the setters check it.
     */
    public ListBinding binding;

    private ArrayList<C> items;
    private ListAdapter<C, B> adapter;
    /**
     * The listener may be set before the adapter exists. It is kept here and handed to the adapter
     * in onCreateView.
     */
    private ListAdapter.AdapterListener<C, B> adapterListener;
    private int layoutId;
    private String emptyText;

    private boolean isMe;
    private boolean isFriendsList;
    private Profile profile;
    private ProfileFragment handler;

    /**
     * The list is put into the bundle as a Serializable, and the row layout id is stored with it.
     */
    public static <C extends BaseModel, B extends ViewDataBinding> ListFragment newInstance(ArrayList<C> items, int layoutId) {
        ListFragment<C, B> listFragment = new ListFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemsKey", items);
        bundle.putInt("layoutIdKey", layoutId);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // This is an unchecked cast back to the element type chosen by the caller.
            items = (ArrayList<C>) bundle.getSerializable("itemsKey");
            layoutId = bundle.getInt("layoutIdKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_fragment, container, false);

        adapter = new ListAdapter<>(context, layoutId);
        adapter.setItems(items);
        adapter.setAdapterListener(adapterListener);
        // The empty text is visible exactly when the adapter has zero items. Its text is whatever
        // setEmptyText stored before this point.
        binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.emptyText.setText(emptyText);
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(new LinearLayoutManager(context));

        binding.setIsMe(isMe);
        binding.setHandler(handler);
        binding.setProfile(profile);
        binding.setIsFriendsList(isFriendsList);

        return binding.getRoot();
    }

    /**
     * Each of these setters stores the value for onCreateView, and also updates the live binding
     * if the view already exists.
     */
    public void setIsFriendsList(boolean isFriendsList) {
        this.isFriendsList = isFriendsList;
        if (binding != null) {
            binding.setIsFriendsList(this.isFriendsList);
        }
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
        if (binding != null) {
            binding.setIsMe(this.isMe);
        }
    }

    public void setHandler(ProfileFragment handler) {
        this.handler = handler;
        if (binding != null) {
            binding.setHandler(handler);
        }
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
        if (binding != null) {
            binding.setProfile(this.profile);
        }
    }

    /**
     * notifyDataSetChanged re-binds the visible rows so they pick up the new listener straight
     * away.
     */
    public void setAdapterListener(ListAdapter.AdapterListener<C, B> adapterListener) {
        this.adapterListener = adapterListener;
        if (adapter != null) {
            adapter.setAdapterListener(adapterListener);
            adapter.notifyDataSetChanged();
        }
    }

    public ListAdapter<C, B> getAdapter() {
        return adapter;
    }

    /**
     * When binding exists, the adapter was created in the same onCreateView, so both the
     * visibility and the text can be refreshed here.
     */
    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;

        if (binding != null) {
            binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            binding.emptyText.setText(this.emptyText);
        }
    }

    /**
     * This method expects onCreateView to have run, because it uses adapter and binding without
     * null checks. An empty list shows the empty text.
     */
    public void setItems(ArrayList<C> items) {
        this.items = items;
        adapter.setItems(this.items);
        binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.emptyText.setText(this.emptyText);
    }
}
