package com.lorvotix.joox.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;

import com.lorvotix.boilerplate.interfaces.FragmentListener;
import com.lorvotix.joox.bases.BaseModel;
import com.lorvotix.joox.fragments.ListFragment;

import java.util.ArrayList;

/**
 * The type List view pager adapter.
 */
public class ListViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds one tab binding for each list added with a tab layout, in the order they were added.
     */
    private ArrayList<ViewDataBinding> tabs;
    /**
     * The Context.
     */
    public Context context;
    private ArrayList<ListFragment> listFragments;

    /**
     * Instantiates a new List view pager adapter.
     *
     * @param context the context
     * @param fm      the fragment manager
     */
    public ListViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        listFragments = new ArrayList<>();
        tabs = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment is created once in addList and kept, so a position always returns the same
        // instance.
        return listFragments.get(position);
    }

    /**
     * Add list.
     *
     * @param list            the list
     * @param emptyTextId     the empty text id
     * @param listItemLayout  the list item layout
     * @param adapterListener the adapter listener
     */
    public <C extends BaseModel, B extends ViewDataBinding> ListFragment<C, B> addList(final ArrayList<C> list, int titleId, int tabLayoutId, int listItemLayout, int emptyTextId, FragmentListener fragmentListener, ListAdapter.AdapterListener<C, B> adapterListener) {

        ListFragment<C, B> listFragment = ListFragment.newInstance(list, listItemLayout);
        listFragment.setFragmentListener(fragmentListener);
        listFragment.setAdapterListener(adapterListener);
        listFragment.setEmptyText(context.getResources().getString(emptyTextId));
        listFragments.add(listFragment);
        // The pager is refreshed before the tab binding exists, so tab views are attached later
        // through setupTabs.
        notifyDataSetChanged();
        // A value of -1 means this list gets no custom tab view and no entry in tabs.
        if (tabLayoutId != -1) {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), tabLayoutId, null, false);
            // binding variable ids for the tab's item count and title
            viewDataBinding.setVariable(10, list != null ? list.size() : 0);
            viewDataBinding.setVariable(62, context.getResources().getString(titleId));
            tabs.add(viewDataBinding);
        }

        return listFragment;
    }

    /**
     * Setup tabs.
     *
     * @param tabLayout the tab layout
     */
    public void setupTabs(TabLayout tabLayout) {
        // Tab i takes tabs[i], so every tab in tabLayout needs a binding at the same index. Call
        // this after all lists have been added with tab layouts.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(tabs.get(i).getRoot());
        }
    }

    /**
     * Gets tabs.
     *
     * @return the tabs
     */
    public ArrayList<ViewDataBinding> getTabs() {
        return tabs;
    }

    @Override
    public int getCount() {
        return listFragments != null ? listFragments.size() : 0;
    }
}
