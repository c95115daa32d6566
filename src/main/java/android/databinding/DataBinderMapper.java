/*
 * Turns a layout's tag string into its layout resource id, and a layout id plus its inflated root
 * View into the binding object for that layout. getLayoutId and the single-View getDataBinder each
 * cover the same 75 layouts, so a tag that getLayoutId resolves always has a matching case in
 * getDataBinder. getLayoutId hashes the tag to pick a case and then confirms it with a full string
 * comparison. getDataBinder hands the View and the component to the static bind method of the
 * binding class chosen for that id. Neither method keeps state between calls, and an unmatched
 * input gives 0 or null, not an exception.
 */
package android.databinding;

import android.view.View;

/**
 * Holds no fields beyond one constant, so a single instance can serve any number of lookups and
 * callers in any order.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class for layoutId and returns whatever that class's static bind(view,
   * bindingComponent) builds, passing both arguments through untouched. The view is taken to be
   * the root inflated from that same layout; this method only dispatches on the id and never
   * checks that the two belong together. An id with no case, including 0 from a failed getLayoutId
   * lookup, returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java allows only constant expressions as case labels and rejects two labels with the same
    // value. Each R.layout field used here must therefore be a compile-time constant, and no two
    // of these layouts may share an id, or this switch stops compiling.
    switch(layoutId) {
        // Every case returns at once, so there is no fall-through between layouts and the order of
        // the cases does not change any result.
        case com.lorvotix.joox.R.layout.activity_artist_list:
          // ArtistListBinding, RewardsListBinding, SongListBinding, EventListBinding and
          // VenueListBinding sit directly in com.lorvotix.joox rather than in its databinding
          // package. Keep every name here fully qualified: SongListBinding and EventListBinding
          // also exist in the databinding package for other layouts, so an import would pick one
          // class for both.
          return com.lorvotix.joox.ArtistListBinding.bind(view, bindingComponent);
        // The binding class names do not follow the layout names, so finding the class for a
        // layout means reading its case here, not deriving it from the file name.
        case com.lorvotix.joox.R.layout.activity_joox_it:
          return com.lorvotix.joox.databinding.JooxItBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.activity_joox_it_success:
          return com.lorvotix.joox.databinding.JooxItSuccessBinding.bind(view, bindingComponent);
        // activity_redeemable_reward binds RewardDetailsBinding, while fragment_reward_detail
        // further down binds RewardDetailBinding. The names differ by one letter, so take care not
        // to swap them when editing either case.
        case com.lorvotix.joox.R.layout.activity_redeemable_reward:
          return com.lorvotix.joox.databinding.RewardDetailsBinding.bind(view, bindingComponent);
        // Rewards appear under three classes: this com.lorvotix.joox RewardsListBinding for the
        // activity, the databinding-package RewardListBinding for artist_reward_list_fragment, and
        // RewardBinding for rewards_list_card.
        case com.lorvotix.joox.R.layout.activity_rewards_list:
          return com.lorvotix.joox.RewardsListBinding.bind(view, bindingComponent);
        // activity_tour goes to TourBinding, and tour_screen goes to the separate
        // TourScreenBinding further down.
        case com.lorvotix.joox.R.layout.activity_tour:
          return com.lorvotix.joox.databinding.TourBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.activity_song_list:
          return com.lorvotix.joox.SongListBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.activity_new_credit_card:
          return com.lorvotix.joox.databinding.NewCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.activity_artist_rewards:
          return com.lorvotix.joox.databinding.CurrentArtistRewardBinding.bind(view, bindingComponent);
        // The layout is named music_controller but its binding class is MediaControllerBinding, so
        // a text search for one name will not find the other.
        case com.lorvotix.joox.R.layout.music_controller:
          return com.lorvotix.joox.databinding.MediaControllerBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.activity_event_list:
          // This is the com.lorvotix.joox EventListBinding for the activity layout, not the
          // databinding-package class of the same simple name used for artist_event_list_fragment.
          return com.lorvotix.joox.EventListBinding.bind(view, bindingComponent);
        // content_venue_list binds the com.lorvotix.joox VenueListBinding, while venue_card binds
        // the databinding-package VenueBinding and trending_venue_card binds TrendingVenueBinding.
        case com.lorvotix.joox.R.layout.content_venue_list:
          return com.lorvotix.joox.VenueListBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.activity_enter_shipping_info:
          return com.lorvotix.joox.databinding.EnterShippingBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.activity_launch:
          return com.lorvotix.joox.databinding.LaunchBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.artist_bio_fragment:
          return com.lorvotix.joox.databinding.ArtistBioBinding.bind(view, bindingComponent);
        // artist_card maps to ArtistBinding, not to a class named after the card.
        // artist_following_item and trending_artist_card each have their own binding.
        case com.lorvotix.joox.R.layout.artist_card:
          return com.lorvotix.joox.databinding.ArtistBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.artist_following_item:
          return com.lorvotix.joox.databinding.ArtistFollowingItemBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.artist_image_fragment:
          return com.lorvotix.joox.databinding.ArtistImageBinding.bind(view, bindingComponent);
        // See activity_redeemable_reward above; this fragment layout uses RewardDetailBinding,
        // with no trailing s.
        case com.lorvotix.joox.R.layout.fragment_reward_detail:
          return com.lorvotix.joox.databinding.RewardDetailBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.fragment_song_detail:
          return com.lorvotix.joox.databinding.SongDetailBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.fragment_song_genre:
          return com.lorvotix.joox.databinding.SongGenreBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.song_info_fragment:
          return com.lorvotix.joox.databinding.SongInfoBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.badge_layout:
          return com.lorvotix.joox.databinding.BadgeLayoutBinding.bind(view, bindingComponent);
        // Three event list bindings are in play: this one for the artist fragment, the
        // com.lorvotix.joox EventListBinding for activity_event_list, and EventListFragmentBinding
        // for event_list_layout.
        case com.lorvotix.joox.R.layout.artist_event_list_fragment:
          return com.lorvotix.joox.databinding.EventListBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.artist_photo_grid_fragment:
          return com.lorvotix.joox.databinding.ArtistPhotoGridBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.event_check_in_fragment:
          return com.lorvotix.joox.databinding.CheckInBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.forgot_password_email_dialog:
          return com.lorvotix.joox.databinding.ForgotPasswordDialogBinding.bind(view, bindingComponent);
        // RewardListBinding, singular, belongs to the artist fragment and is distinct from both
        // RewardsListBinding and RewardsListHeaderBinding.
        case com.lorvotix.joox.R.layout.artist_reward_list_fragment:
          return com.lorvotix.joox.databinding.RewardListBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.search_layout:
          return com.lorvotix.joox.databinding.SearchLayoutBinding.bind(view, bindingComponent);
        // profile_fragment binds ProfileBinding, while profile_activity further down binds
        // ProfileActivityBinding.
        case com.lorvotix.joox.R.layout.profile_fragment:
          return com.lorvotix.joox.databinding.ProfileBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.reward_card_full:
          return com.lorvotix.joox.databinding.RewardCardFullBinding.bind(view, bindingComponent);
        // The grid item binds ArtistPhotoBinding, and the grid fragment that contains it binds
        // ArtistPhotoGridBinding.
        case com.lorvotix.joox.R.layout.artist_photo_grid_item:
          return com.lorvotix.joox.databinding.ArtistPhotoBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.song_card:
          return com.lorvotix.joox.databinding.SongCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.artist_song_list_fragment:
          // This is the databinding-package SongListBinding, a different class from the
          // com.lorvotix.joox one bound for activity_song_list.
          return com.lorvotix.joox.databinding.SongListBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.order_card:
          return com.lorvotix.joox.databinding.OrderCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.fragment_promote_event:
          return com.lorvotix.joox.databinding.PromoteEventBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.fan_card:
          return com.lorvotix.joox.databinding.FanCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.trending_song_card:
          return com.lorvotix.joox.databinding.TrendingSongBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.fragment_promote_artist:
          return com.lorvotix.joox.databinding.PromoteArtistBinding.bind(view, bindingComponent);
        // A card layout and a list layout for the same kind of item bind different classes, so
        // changing one case leaves the other untouched.
        case com.lorvotix.joox.R.layout.venue_card:
          return com.lorvotix.joox.databinding.VenueBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.event_card:
          return com.lorvotix.joox.databinding.EventCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.event_fragment_card:
          return com.lorvotix.joox.databinding.EventFragmentCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.event_near_me_card:
          return com.lorvotix.joox.databinding.EventNearMeBinding.bind(view, bindingComponent);
        // event_list_layout binds EventListFragmentBinding even though its layout name has no
        // fragment in it.
        case com.lorvotix.joox.R.layout.event_list_layout:
          return com.lorvotix.joox.databinding.EventListFragmentBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.trending_artist_card:
          return com.lorvotix.joox.databinding.TrendingArtistBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.login_fragment:
          return com.lorvotix.joox.databinding.LoginBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.list_fragment:
          return com.lorvotix.joox.databinding.ListBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.scroll_test_activity:
          return com.lorvotix.joox.databinding.ScrollTestActivityBinding.bind(view, bindingComponent);
        // The logged-in and logged-out drawer layouts each bind their own class. They share a name
        // prefix but have separate ids and separate cases.
        case com.lorvotix.joox.R.layout.fragment_navigation_drawer:
          return com.lorvotix.joox.databinding.FragmentNavigationDrawerBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.fragment_navigation_drawer_logged_out:
          return com.lorvotix.joox.databinding.FragmentNavigationDrawerLoggedOutBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.song_backer_fragment:
          return com.lorvotix.joox.databinding.SongBackerBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.tab_layout:
          return com.lorvotix.joox.databinding.TabLayoutBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.trending_venue_card:
          return com.lorvotix.joox.databinding.TrendingVenueBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.reward_card:
          return com.lorvotix.joox.databinding.RewardCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.trending_reward_card:
          return com.lorvotix.joox.databinding.TrendingRewardBinding.bind(view, bindingComponent);
        // tour_screen binds TourScreenBinding, distinct from the TourBinding used for
        // activity_tour.
        case com.lorvotix.joox.R.layout.tour_screen:
          return com.lorvotix.joox.databinding.TourScreenBinding.bind(view, bindingComponent);
        // rewards_list_card binds RewardBinding, and its header rewards_list_header binds
        // RewardsListHeaderBinding in the next case.
        case com.lorvotix.joox.R.layout.rewards_list_card:
          return com.lorvotix.joox.databinding.RewardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.rewards_list_header:
          return com.lorvotix.joox.databinding.RewardsListHeaderBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.event_details_artist_card:
          return com.lorvotix.joox.databinding.EventDetailArtistCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.fragment_artist_detail:
          return com.lorvotix.joox.databinding.ArtistDetailBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.events_tab:
          return com.lorvotix.joox.databinding.EventsTabBinding.bind(view, bindingComponent);
        // Conversation layouts use three classes: ConversationItemBinding for the list item,
        // ConversationDetailBinding for the detail fragment, and ConversationBinding for the
        // conversation layout.
        case com.lorvotix.joox.R.layout.conversation_item:
          return com.lorvotix.joox.databinding.ConversationItemBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.support_item:
          return com.lorvotix.joox.databinding.SupportItemBinding.bind(view, bindingComponent);
        // The requests list binds FriendRequestsListBinding, and each entry layout,
        // friend_request_item, binds FriendRequestBinding.
        case com.lorvotix.joox.R.layout.friend_requests_list:
          return com.lorvotix.joox.databinding.FriendRequestsListBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.conversation_detail_fragment:
          return com.lorvotix.joox.databinding.ConversationDetailBinding.bind(view, bindingComponent);
        // friends_item, friend_card and friends_header are three separate layouts, each with its
        // own binding class.
        case com.lorvotix.joox.R.layout.friends_item:
          return com.lorvotix.joox.databinding.FriendsItemBinding.bind(view, bindingComponent);
        // This activity's binding is separate from the ProfileBinding used for profile_fragment.
        case com.lorvotix.joox.R.layout.profile_activity:
          return com.lorvotix.joox.databinding.ProfileActivityBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.friend_request_item:
          return com.lorvotix.joox.databinding.FriendRequestBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.messages_activity:
          return com.lorvotix.joox.databinding.MessagesBinding.bind(view, bindingComponent);
        // friend_card binds FriendCardBinding, separate from the FriendsItemBinding used for
        // friends_item.
        case com.lorvotix.joox.R.layout.friend_card:
          return com.lorvotix.joox.databinding.FriendCardBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.conversation:
          return com.lorvotix.joox.databinding.ConversationBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.fragment_event_detail:
          return com.lorvotix.joox.databinding.EventDetailBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.events_list_header:
          return com.lorvotix.joox.databinding.EventsListHeaderBinding.bind(view, bindingComponent);
        case com.lorvotix.joox.R.layout.friends_header:
          return com.lorvotix.joox.databinding.FriendsHeaderBinding.bind(view, bindingComponent);
        // Last of the 75 layouts covered here; any layout added to getLayoutId needs a matching
        // case in this switch, or a tag lookup will succeed and the binder lookup will then return
        // null.
        case com.lorvotix.joox.R.layout.artist_fan_list_fragment:
          return com.lorvotix.joox.databinding.FanListBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched, so callers must check for null before using the binding.
    return null;
  }
  /**
   * The form for a layout whose binding spans several root views. It returns null for every views
   * array and every layout id, so none of the layouts above can be bound through it.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Maps a tag string to a layout id and returns 0 when the tag is null or unknown. Android
   * resource ids are never 0, so 0 cannot be mistaken for a real layout. Every tag this method
   * accepts has the form layout/ followed by the layout name and the suffix _0.
   */
  int getLayoutId(String tag) {
    // This check has to run first, because calling hashCode on a null tag would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // String.hashCode depends only on the characters of the string, so equal tags always land on
    // the same case. Each case label is the hash of the one string that case then tests.
    final int code = tag.hashCode();
    // Switching on the hash reaches the one candidate case without comparing the tag against all
    // 75 strings in turn. Java rejects duplicate case labels, so two tags with the same hash could
    // not each have their own case in this switch.
    switch(code) {
      // The equals test is needed because different strings can share a hash. A tag that reaches
      // this case but is not exactly this string must not return this layout.
      case -2122049406: {
        if(tag.equals("layout/fragment_song_detail_0")) {
          return com.lorvotix.joox.R.layout.fragment_song_detail;
        }
        // On a hash match with an unequal string, break leaves the switch and falls to return 0;
        // no other case is tried, since no other label can equal this hash.
        break;
      }
      case -2100837470: {
        if(tag.equals("layout/activity_joox_it_0")) {
          return com.lorvotix.joox.R.layout.activity_joox_it;
        }
        break;
      }
      case -2092535913: {
        if(tag.equals("layout/order_card_0")) {
          return com.lorvotix.joox.R.layout.order_card;
        }
        break;
      }
      case -2074315061: {
        if(tag.equals("layout/event_card_0")) {
          return com.lorvotix.joox.R.layout.event_card;
        }
        break;
      }
      case -2059913078: {
        if(tag.equals("layout/tab_layout_0")) {
          return com.lorvotix.joox.R.layout.tab_layout;
        }
        break;
      }
      case -1601588699: {
        if(tag.equals("layout/events_tab_0")) {
          return com.lorvotix.joox.R.layout.events_tab;
        }
        break;
      }
      case -1490871261: {
        if(tag.equals("layout/artist_fan_list_fragment_0")) {
          return com.lorvotix.joox.R.layout.artist_fan_list_fragment;
        }
        break;
      }
      case -1486375908: {
        if(tag.equals("layout/activity_artist_list_0")) {
          return com.lorvotix.joox.R.layout.activity_artist_list;
        }
        break;
      }
      case -1417649304: {
        if(tag.equals("layout/activity_artist_rewards_0")) {
          return com.lorvotix.joox.R.layout.activity_artist_rewards;
        }
        break;
      }
      case -1400458020: {
        if(tag.equals("layout/login_fragment_0")) {
          return com.lorvotix.joox.R.layout.login_fragment;
        }
        break;
      }
      case -1369697701: {
        if(tag.equals("layout/profile_activity_0")) {
          return com.lorvotix.joox.R.layout.profile_activity;
        }
        break;
      }
      case -1304758954: {
        if(tag.equals("layout/venue_card_0")) {
          return com.lorvotix.joox.R.layout.venue_card;
        }
        break;
      }
      case -1262526215: {
        if(tag.equals("layout/conversation_0")) {
          return com.lorvotix.joox.R.layout.conversation;
        }
        break;
      }
      case -1236997170: {
        if(tag.equals("layout/activity_song_list_0")) {
          return com.lorvotix.joox.R.layout.activity_song_list;
        }
        break;
      }
      case -1218594146: {
        if(tag.equals("layout/events_list_header_0")) {
          return com.lorvotix.joox.R.layout.events_list_header;
        }
        break;
      }
      case -1183244208: {
        if(tag.equals("layout/friend_request_item_0")) {
          return com.lorvotix.joox.R.layout.friend_request_item;
        }
        break;
      }
      case -1087620180: {
        if(tag.equals("layout/reward_card_0")) {
          return com.lorvotix.joox.R.layout.reward_card;
        }
        break;
      }
      case -1020960402: {
        if(tag.equals("layout/messages_activity_0")) {
          return com.lorvotix.joox.R.layout.messages_activity;
        }
        break;
      }
      case -878950842: {
        if(tag.equals("layout/trending_venue_card_0")) {
          return com.lorvotix.joox.R.layout.trending_venue_card;
        }
        break;
      }
      // equals compares the whole string, so a tag of
      // layout/fragment_navigation_drawer_logged_out_0 cannot match here even though it begins
      // with this one; it has its own case further down.
      case -857148797: {
        if(tag.equals("layout/fragment_navigation_drawer_0")) {
          return com.lorvotix.joox.R.layout.fragment_navigation_drawer;
        }
        break;
      }
      case -843927507: {
        if(tag.equals("layout/search_layout_0")) {
          return com.lorvotix.joox.R.layout.search_layout;
        }
        break;
      }
      case -772470596: {
        if(tag.equals("layout/trending_reward_card_0")) {
          return com.lorvotix.joox.R.layout.trending_reward_card;
        }
        break;
      }
      case -763832939: {
        if(tag.equals("layout/activity_rewards_list_0")) {
          return com.lorvotix.joox.R.layout.activity_rewards_list;
        }
        break;
      }
      case -596985438: {
        if(tag.equals("layout/fragment_promote_event_0")) {
          return com.lorvotix.joox.R.layout.fragment_promote_event;
        }
        break;
      }
      case -499775894: {
        if(tag.equals("layout/artist_event_list_fragment_0")) {
          return com.lorvotix.joox.R.layout.artist_event_list_fragment;
        }
        break;
      }
      case -252016435: {
        if(tag.equals("layout/song_info_fragment_0")) {
          return com.lorvotix.joox.R.layout.song_info_fragment;
        }
        break;
      }
      case -235967705: {
        if(tag.equals("layout/song_backer_fragment_0")) {
          return com.lorvotix.joox.R.layout.song_backer_fragment;
        }
        break;
      }
      case -235241045: {
        if(tag.equals("layout/artist_song_list_fragment_0")) {
          return com.lorvotix.joox.R.layout.artist_song_list_fragment;
        }
        break;
      }
      case -234656004: {
        if(tag.equals("layout/badge_layout_0")) {
          return com.lorvotix.joox.R.layout.badge_layout;
        }
        break;
      }
      case -189516452: {
        if(tag.equals("layout/profile_fragment_0")) {
          return com.lorvotix.joox.R.layout.profile_fragment;
        }
        break;
      }
      case -120192110: {
        if(tag.equals("layout/event_list_layout_0")) {
          return com.lorvotix.joox.R.layout.event_list_layout;
        }
        break;
      }
      case -88377089: {
        if(tag.equals("layout/tour_screen_0")) {
          return com.lorvotix.joox.R.layout.tour_screen;
        }
        break;
      }
      case -31269222: {
        if(tag.equals("layout/event_check_in_fragment_0")) {
          return com.lorvotix.joox.R.layout.event_check_in_fragment;
        }
        break;
      }
      // The labels run in ascending order, from negative values to positive ones. Java does not
      // require this order and it has no effect on the result, since only one label can equal the
      // hash.
      case 1157392: {
        if(tag.equals("layout/fragment_artist_detail_0")) {
          return com.lorvotix.joox.R.layout.fragment_artist_detail;
        }
        break;
      }
      case 47086462: {
        if(tag.equals("layout/activity_enter_shipping_info_0")) {
          return com.lorvotix.joox.R.layout.activity_enter_shipping_info;
        }
        break;
      }
      case 110154454: {
        if(tag.equals("layout/trending_song_card_0")) {
          return com.lorvotix.joox.R.layout.trending_song_card;
        }
        break;
      }
      case 176529439: {
        if(tag.equals("layout/activity_event_list_0")) {
          return com.lorvotix.joox.R.layout.activity_event_list;
        }
        break;
      }
      // This case pairs with the shorter drawer tag above. The extra _logged_out in the tag gives
      // a different hash and a different layout id.
      case 208288335: {
        if(tag.equals("layout/fragment_navigation_drawer_logged_out_0")) {
          return com.lorvotix.joox.R.layout.fragment_navigation_drawer_logged_out;
        }
        break;
      }
      // Worked example: for the tag layout/reward_card_full_0 the switch reaches this case, equals
      // succeeds and R.layout.reward_card_full is returned. The tag layout/reward_card_full,
      // without _0, matches no case's equals test and gives 0.
      case 311122052: {
        if(tag.equals("layout/reward_card_full_0")) {
          return com.lorvotix.joox.R.layout.reward_card_full;
        }
        break;
      }
      case 419706245: {
        if(tag.equals("layout/artist_following_item_0")) {
          return com.lorvotix.joox.R.layout.artist_following_item;
        }
        break;
      }
      case 454380915: {
        if(tag.equals("layout/friends_item_0")) {
          return com.lorvotix.joox.R.layout.friends_item;
        }
        break;
      }
      case 458790621: {
        if(tag.equals("layout/artist_photo_grid_item_0")) {
          return com.lorvotix.joox.R.layout.artist_photo_grid_item;
        }
        break;
      }
      case 481255800: {
        if(tag.equals("layout/artist_image_fragment_0")) {
          return com.lorvotix.joox.R.layout.artist_image_fragment;
        }
        break;
      }
      case 575315629: {
        if(tag.equals("layout/friends_header_0")) {
          return com.lorvotix.joox.R.layout.friends_header;
        }
        break;
      }
      case 637447764: {
        if(tag.equals("layout/activity_tour_0")) {
          return com.lorvotix.joox.R.layout.activity_tour;
        }
        break;
      }
      case 649356212: {
        if(tag.equals("layout/fragment_song_genre_0")) {
          return com.lorvotix.joox.R.layout.fragment_song_genre;
        }
        break;
      }
      case 674158699: {
        if(tag.equals("layout/artist_bio_fragment_0")) {
          return com.lorvotix.joox.R.layout.artist_bio_fragment;
        }
        break;
      }
      case 724797542: {
        if(tag.equals("layout/activity_joox_it_success_0")) {
          return com.lorvotix.joox.R.layout.activity_joox_it_success;
        }
        break;
      }
      case 727741277: {
        if(tag.equals("layout/list_fragment_0")) {
          return com.lorvotix.joox.R.layout.list_fragment;
        }
        break;
      }
      case 823227358: {
        if(tag.equals("layout/activity_redeemable_reward_0")) {
          return com.lorvotix.joox.R.layout.activity_redeemable_reward;
        }
        break;
      }
      case 839549298: {
        if(tag.equals("layout/fan_card_0")) {
          return com.lorvotix.joox.R.layout.fan_card;
        }
        break;
      }
      case 870358568: {
        if(tag.equals("layout/fragment_reward_detail_0")) {
          return com.lorvotix.joox.R.layout.fragment_reward_detail;
        }
        break;
      }
      case 896827010: {
        if(tag.equals("layout/rewards_list_card_0")) {
          return com.lorvotix.joox.R.layout.rewards_list_card;
        }
        break;
      }
      case 905645658: {
        if(tag.equals("layout/artist_photo_grid_fragment_0")) {
          return com.lorvotix.joox.R.layout.artist_photo_grid_fragment;
        }
        break;
      }
      case 908407291: {
        if(tag.equals("layout/event_near_me_card_0")) {
          return com.lorvotix.joox.R.layout.event_near_me_card;
        }
        break;
      }
      case 1059268809: {
        if(tag.equals("layout/forgot_password_email_dialog_0")) {
          return com.lorvotix.joox.R.layout.forgot_password_email_dialog;
        }
        break;
      }
      case 1086118264: {
        if(tag.equals("layout/conversation_detail_fragment_0")) {
          return com.lorvotix.joox.R.layout.conversation_detail_fragment;
        }
        break;
      }
      case 1114824852: {
        if(tag.equals("layout/artist_card_0")) {
          return com.lorvotix.joox.R.layout.artist_card;
        }
        break;
      }
      case 1176146912: {
        if(tag.equals("layout/scroll_test_activity_0")) {
          return com.lorvotix.joox.R.layout.scroll_test_activity;
        }
        break;
      }
      case 1285145307: {
        if(tag.equals("layout/conversation_item_0")) {
          return com.lorvotix.joox.R.layout.conversation_item;
        }
        break;
      }
      case 1346722502: {
        if(tag.equals("layout/event_fragment_card_0")) {
          return com.lorvotix.joox.R.layout.event_fragment_card;
        }
        break;
      }
      case 1352635741: {
        if(tag.equals("layout/friend_card_0")) {
          return com.lorvotix.joox.R.layout.friend_card;
        }
        break;
      }
      case 1429974436: {
        if(tag.equals("layout/trending_artist_card_0")) {
          return com.lorvotix.joox.R.layout.trending_artist_card;
        }
        break;
      }
      case 1461777985: {
        if(tag.equals("layout/fragment_promote_artist_0")) {
          return com.lorvotix.joox.R.layout.fragment_promote_artist;
        }
        break;
      }
      case 1518836524: {
        if(tag.equals("layout/music_controller_0")) {
          return com.lorvotix.joox.R.layout.music_controller;
        }
        break;
      }
      case 1666130749: {
        if(tag.equals("layout/activity_new_credit_card_0")) {
          return com.lorvotix.joox.R.layout.activity_new_credit_card;
        }
        break;
      }
      case 1750011519: {
        if(tag.equals("layout/rewards_list_header_0")) {
          return com.lorvotix.joox.R.layout.rewards_list_header;
        }
        break;
      }
      case 1758986694: {
        if(tag.equals("layout/song_card_0")) {
          return com.lorvotix.joox.R.layout.song_card;
        }
        break;
      }
      case 1761111146: {
        if(tag.equals("layout/content_venue_list_0")) {
          return com.lorvotix.joox.R.layout.content_venue_list;
        }
        break;
      }
      case 1791023537: {
        if(tag.equals("layout/fragment_event_detail_0")) {
          return com.lorvotix.joox.R.layout.fragment_event_detail;
        }
        break;
      }
      case 1911983877: {
        if(tag.equals("layout/artist_reward_list_fragment_0")) {
          return com.lorvotix.joox.R.layout.artist_reward_list_fragment;
        }
        break;
      }
      case 1920565753: {
        if(tag.equals("layout/support_item_0")) {
          return com.lorvotix.joox.R.layout.support_item;
        }
        break;
      }
      case 1924665906: {
        if(tag.equals("layout/event_details_artist_card_0")) {
          return com.lorvotix.joox.R.layout.event_details_artist_card;
        }
        break;
      }
      case 1960362638: {
        if(tag.equals("layout/friend_requests_list_0")) {
          return com.lorvotix.joox.R.layout.friend_requests_list;
        }
        break;
      }
      // The last case; a new layout needs both a case here and a case in getDataBinder, each with
      // its exact tag and id.
      case 2100696623: {
        if(tag.equals("layout/activity_launch_0")) {
          return com.lorvotix.joox.R.layout.activity_launch;
        }
        break;
      }
    }
    // Reached for a tag whose hash matches no label and for one that failed its equals test.
    // Passing this 0 to getDataBinder returns null.
    return 0;
  }
}
