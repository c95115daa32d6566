/*
 * Lists the user's chat conversations and opens one as a ConversationFragment stacked over the
 * list. A conversation opens either when its row is tapped or automatically for the sender id
 * passed in the intent. Startup first makes sure the inherited profile is set, fetching the
 * logged-in user's own profile when it is missing, and only then requests the chat list. Both
 * requests report back through RequestListener callbacks. Leaving a conversation with back pops
 * the fragment and reloads the list and the drawer profile.
 */
package com.lorvotix.joox.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.MessageListAdapter;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.databinding.MessagesBinding;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.fragments.ConversationFragment;
import com.lorvotix.joox.models.Conversation;
import com.lorvotix.joox.models.Profile;

import java.util.ArrayList;

import org.json.JSONException;

public class MessagesActivity extends BaseNavigationDrawerActivity implements ApiHelper.RequestListener<Conversation>, MessageListAdapter.MessageClickListener {
    private MessagesBinding binding;
    private MessageListAdapter messageListAdapter;
    /**
     * Id of a conversation partner to open once the list arrives; 0 means none, and it is cleared
     * after the first list load.
     */
    private long senderId;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        // A missing extra gives 0, which onPostRequest treats as nothing to open automatically.
        senderId = intent.getLongExtra("sender_id", 0);

        binding = DataBindingUtil.setContentView(activity, R.layout.messages_activity);
        binding.setToolbarHandler(this);
        binding.setHandler(this);

        messageListAdapter = new MessageListAdapter(context, this);
        binding.list.setAdapter(messageListAdapter);
        binding.list.setLayoutManager(new LinearLayoutManager(context));

        // Opened from a push, the intent carries no profile. The sender is the logged-in user, so
        // the own profile is fetched before the list opens the conversation.
        if (profile == null) {
            getOwnProfile();
        } else {
            getMessages();
        }
    }

    private void getOwnProfile() {
        try {
            // The user id comes from preferences (0 if unset). The list is requested inside the
            // callback, not after this call, so opening a conversation waits for the profile. A
            // null response still loads the list, with profile left as it was.
            apiHelper.getProfile(preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0), -1, new ApiHelper.RequestListener<Profile>() {
                @Override
                public void onPreRequest() {
                }

                @Override
                public void onPostRequest(ApiHelper.Response<Profile> response) {
                    if (response != null) {
                        profile = response.getReturnClass();
                    }
                    getMessages();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getMessages() {
        try {
            // Results arrive in this activity's own onPreRequest and onPostRequest.
            apiHelper.getChatList(25, null, null, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreRequest() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostRequest(ApiHelper.Response<Conversation> conversationResponse) {
        // A null response returns without hiding the progress indicator or touching the list.
        if (conversationResponse != null) {
            binding.progress.setVisibility(View.GONE);

            Log.i(TAG, conversationResponse.getRawData());

            // The conversations are read from the "Dialogs" entry of the response's arrays and
            // replace the adapter's contents.
            messageListAdapter.setConversations((ArrayList<Conversation>) conversationResponse.getReturnArrays().get("Dialogs"));

            binding.emptyText.setVisibility(messageListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

            // Every conversation whose user id equals senderId gets its own fragment added, so
            // several entries with that id would stack several fragments. Resetting senderId
            // afterwards keeps the reloads made on back from reopening it.
            if (senderId > 0) {
                for (Conversation conversation : messageListAdapter.getConversations()) {
                    if (conversation.getUserId() == senderId) {
                        ConversationFragment conversationFragment = ConversationFragment.newInstance(profile, conversation.getUserName(), conversation.getUserId());
                        fragmentManager.beginTransaction().add(R.id.container, conversationFragment).addToBackStack(conversationFragment.getTag()).commit();
                    }
                }
                senderId = 0;
            }
        }
    }

    @Override
    public View.OnClickListener onMessageClicked(final Conversation conversation, Integer position) {
        // The click builds the same fragment as the automatic path. It is added over the list in
        // the container and placed on the back stack so back removes it.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationFragment conversationFragment = ConversationFragment.newInstance(profile, conversation.getUserName(), conversation.getUserId());
                fragmentManager.beginTransaction().add(R.id.container, conversationFragment).addToBackStack(conversationFragment.getTag()).commit();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // With a conversation open, back pops it and refetches the chat list and the drawer
        // profile. Only with an empty back stack does the activity itself handle back.
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            fragmentManager.popBackStack();
            getMessages();
            navigationDrawerFragment.updateProfile();
        } else {
            super.onBackPressed();
        }
    }
}
