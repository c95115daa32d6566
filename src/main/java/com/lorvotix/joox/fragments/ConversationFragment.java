/*
 * Shows the message thread with one other user and sends new messages to that user. newInstance
 * packs the caller's own profile and the other user's name and id into the arguments, and onCreate
 * copies them into fields. onCreateView builds the list and loads existing messages into it. When
 * a message is sent, it is added to the list before the request goes out and removed again if the
 * request returns no response or a non-success code. The send path reads profile, so the fragment
 * should be created through newInstance.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.boilerplate.utilities.Util;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.MessagesAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.ConversationDetailBinding;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Conversation;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.SendMessageResult;

import org.json.JSONException;

public class ConversationFragment extends BaseFragment implements ToolbarClickListener {
    private final static String TAG = ConversationFragment.class.getSimpleName();
    /**
     * The signed-in user's own profile; supplies the sender id, name and avatar for messages shown
     * before the server answers.
     */
    private Profile profile;
    private String username;
    /**
     * Id of the other user; it selects the thread to load and is the recipient of each sent
     * message.
     */
    private long userId;
    private MessagesAdapter adapter;
    private ConversationDetailBinding binding;

    public static ConversationFragment newInstance(Profile myProfile, String recipientUsername, long userId) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putSerializable("profile_key", myProfile);
        args.putString("username_key", recipientUsername);
        args.putLong("user_id", userId);
        conversationFragment.setArguments(args);
        return conversationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null strings, a null profile and
        // userId 0.
        Bundle args = getArguments();
        if (args != null) {
            profile = (Profile) args.getSerializable("profile_key");
            username = args.getString("username_key");
            userId = args.getLong("user_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.conversation_detail_fragment, container, false);
        binding.title.setText(username);
        binding.setToolbarHandler(this);
        binding.setHandler(this);

        // The adapter owns the message list that both loading and sending change.
        adapter = new MessagesAdapter(context);
        binding.conversation.setAdapter(adapter);
        binding.conversation.setLayoutManager(new LinearLayoutManager(context));

        // Tints the sending spinner white; SRC_IN keeps the drawable's shape and replaces its
        // colour.
        binding.sendingProgress.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        // Loading starts here because the callback writes to adapter and binding, which exist only
        // from this point on.
        getMessages();
        return binding.getRoot();
    }

    private void getMessages() {
        try {
            // Passes 50 and null through to the helper unchanged; a JSONException thrown while
            // building the request is only printed, so the list stays empty.
            apiHelper.getChatMessages(userId, 50, null, new ApiHelper.RequestListener<Conversation.Message>() {
                @Override
                public void onPreRequest() {
                }

                @Override
                public void onPostRequest(ApiHelper.Response<Conversation.Message> response) {
                    if (response != null) {
                        // Replaces the whole list with the returned messages; a null response
                        // leaves the current list as it is.
                        adapter.setMessages(response.getSingleReturnArray());
                        // Jumps to the last row so the newest message is visible; with 50 messages
                        // this scrolls to position 49.
                        binding.conversation.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onSendMessage(final View view) {
        // Only empty text is skipped; text made only of spaces is still sent.
        if (!binding.newMessageText.getText().toString().equals("")) {
            try {
                apiHelper.sendMessage(userId, binding.newMessageText.getText().toString(), new ApiHelper.RequestListener<SendMessageResult>() {
                    // Holds the optimistic message so the failure branch can remove that same
                    // entry.
                    private Conversation.Message message;
                    @Override
                    public void onPreRequest() {
                        message = new Conversation.Message();

                        message.setRecipientId(userId);
                        message.setRecipientName(username);
                        message.setSenderAvatarUrl(profile.getAvatarUrl());
                        message.setSenderId(profile.getUserId());
                        message.setSenderName(profile.getUsername());
                        // This read must happen before the field is cleared below, or the message
                        // shown would be empty; the text passed to sendMessage was taken earlier,
                        // when the call's arguments were evaluated.
                        message.setText(binding.newMessageText.getText().toString());

                        // Shows the message before the request is sent, so the screen updates
                        // without waiting for the server.
                        adapter.addMessage(message);
                        binding.conversation.scrollToPosition(adapter.getItemCount() - 1);
                        binding.newMessageText.setText("");
                        Util.hideKeyboard(view);
                    }

                    @Override
                    public void onPostRequest(ApiHelper.Response<SendMessageResult> response) {
                        if(response == null || response.getResponseCode() != ApiHelper.ResponseCode.CODE_SUCCESS){
                            // Undoes the optimistic add when there is no response or the code is
                            // not success; because the list is changed directly,
                            // notifyDataSetChanged is needed to redraw it.
                            adapter.getMessages().remove(message);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackButtonTapped(View view) {
        activity.onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View view) {
        // Don't have a menu button
    }
}
