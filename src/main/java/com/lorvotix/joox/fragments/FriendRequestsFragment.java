/*
 * Shows the pending friend requests for the profile passed in through the arguments, and lets the
 * user accept or reject each one. onCreateView builds the binding and the list adapter, then
 * starts the fetch, and onPostRequest fills the adapter from the response. Each row gets a 48dp
 * avatar whose URL is rewritten with the view size and whose bitmap is cut to a hexagon. Accept
 * and reject remove the row at once and reload the whole list if the server call fails. All of
 * these callbacks share listAdapter and binding, so they depend on onCreateView having run first.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ListAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.FriendRequestBinding;
import com.lorvotix.joox.databinding.FriendRequestsListBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.FriendRequest;
import com.lorvotix.joox.models.Friendship;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.utilities.UrlUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/**
 * The fragment is itself the listener for the list fetch, so the response to getFriendRequests
 * arrives in onPostRequest below.
 */
public class FriendRequestsFragment extends BaseFragment implements ApiHelper.RequestListener<FriendRequest>, ToolbarClickListener {
    private ListAdapter<FriendRequest, FriendRequestBinding> listAdapter;
    private FriendRequestsListBinding binding;

    private Profile profile;

    /**
     * The profile goes into the arguments bundle under "profile_key", and onCreate reads it back
     * under the same key.
     */
    public static FriendRequestsFragment newInstance(Profile profile) {
        FriendRequestsFragment friendRequestsFragment = new FriendRequestsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("profile_key", profile);
        friendRequestsFragment.setArguments(bundle);
        return friendRequestsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            profile = (Profile) bundle.getSerializable("profile_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the root is
        // returned at the end of the method.
        binding = DataBindingUtil.inflate(inflater, R.layout.friend_requests_list, container, false);
        // With this toolbar handler, the layout's toolbar buttons call onBackButtonTapped and
        // onMenuButtonTapped.
        binding.setToolbarHandler(this);
        listAdapter = new ListAdapter<>(context, R.layout.friend_request_item);
        listAdapter.setAdapterListener(new ListAdapter.AdapterListener<FriendRequest, FriendRequestBinding>() {
            @Override
            public void onBindViewHolder(ArrayList items, ListAdapter.ViewHolder holder, ListAdapter adapter, FriendRequestBinding friendRequestBinding, int position) {
                // The listener receives a raw ArrayList, so each item is cast back to
                // FriendRequest.
                final FriendRequest requester = (FriendRequest) items.get(position);
                friendRequestBinding.setFriendRequest(requester);
                // The row binding gets the fragment as its handler, and accept and reject return
                // per-request click listeners for it.
                friendRequestBinding.setHandler(FriendRequestsFragment.this);
                // The image is keyed by the FAN_AVATAR type and the requester's user id, and the
                // target size is 48dp on each side, converted to pixels.
                holder.setImage(context, ImageStore.Type.FAN_AVATAR, requester.getUserId(), friendRequestBinding.image, requester.getAvatarUrl(), new ImageStore.LoadListener() {
                    @Override
                    public String beforeImageLoadFromUrl(String url, float imageViewWidth, float imageViewHeight) {
                        // Any existing query parameters are kept, and width and height are added
                        // or replaced. A float size of 96.0 is written as "96.0", giving
                        // width=96.0&height=96.0.
                        Map<String, String> params = UrlUtil.getQueryParams(url);
                        params.put("width", String.valueOf(imageViewWidth));
                        params.put("height", String.valueOf(imageViewHeight));
                        return UrlUtil.getNewUrl(url, params);
                    }

                    @Override
                    public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                        return ImageUtil.getHexagonBitmap(context, bitmap);
                    }
                }, DimensionUtil.convertDpToPixel(context, 48.0F), DimensionUtil.convertDpToPixel(context, 48.0F));
            }

            @Override
            public void onViewRecycled(ListAdapter.ViewHolder holder) {
                // Cancelling the pending load keeps a late result from being drawn into a view
                // that now shows another request.
                if (holder.imageLoad != null)
                    holder.imageLoad.cancel(true);
            }
        });
        binding.list.setAdapter(listAdapter);
        binding.list.setLayoutManager(new LinearLayoutManager(context));

        // The fetch runs on every view creation, so each return to this screen reloads the list.
        getFriendRequests();

        return binding.getRoot();
    }

    public void getFriendRequests() {
        try {
            // The same literals 50 and 0 are passed on every call, so every reload asks for the
            // same window of requests.
            apiHelper.getFriendRequests(profile.getUserId(), 50, 0, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new listener bound to one requester. The server request starts only when
     * that listener is clicked.
     */
    public View.OnClickListener accept(final FriendRequest requester) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    apiHelper.acceptFriendRequest(requester.getUserId(), new ApiHelper.RequestListener<Friendship>() {
                        @Override
                        public void onPreRequest() {
                            // The row is removed in onPreRequest, before the server answers.
                            // If the request fails, onPostRequest reloads the list.
                            listAdapter.removeItem(requester);
                            // Removing the last row shows the empty text right away, without
                            // waiting for the server.
                            if (listAdapter.getItemCount() == 0) {
                                binding.emptyText.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Friendship> response) {
                            // A null response or any non-success code triggers a full reload,
                            // which brings back the row removed in onPreRequest. On success the
                            // list is left as it is.
                            if (response == null || response.getResponseCode() != ApiHelper.ResponseCode.CODE_SUCCESS) {
                                getFriendRequests();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Works the same way as accept, with the same removal, empty-text and reload-on-failure steps,
     * but calls the reject endpoint.
     */
    public View.OnClickListener reject(final FriendRequest requester) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    apiHelper.rejectFriendRequest(requester.getUserId(), new ApiHelper.RequestListener<Friendship>() {
                        @Override
                        public void onPreRequest() {
                            listAdapter.removeItem(requester);
                            if (listAdapter.getItemCount() == 0) {
                                binding.emptyText.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Friendship> response) {
                            if (response == null || response.getResponseCode() != ApiHelper.ResponseCode.CODE_SUCCESS) {
                                getFriendRequests();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    // Api requests
    @Override
    public void onPreRequest() {

    }

    /**
     * A null response leaves the list unchanged. Otherwise the items come from the "Backers" entry
     * of the returned arrays, and the empty text shows exactly when that list has zero items.
     */
    @Override
    public void onPostRequest(ApiHelper.Response<FriendRequest> response) {
        if (response != null) {
            listAdapter.setItems((ArrayList<FriendRequest>) response.getReturnArrays().get("Backers"));
            binding.emptyText.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    // Toolbar navigation
    @Override
    public void onBackButtonTapped(View view) {
        // Back is handed to the host activity.
        activity.onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View view) {

    }
}
