/*
 * Resolves a layout to its generated binding. getLayoutId turns a root view's tag such as
 * "layout/main_card_0" into its R.layout id. getDataBinder then turns that id and the inflated
 * view into the matching binding by calling that binding's bind method, which checks the tag a
 * second time. Eleven layouts are known here; any other input yields null or 0.
 */
package android.databinding;

import android.view.View;

import com.example.shoaib.utubeviewsapp.databinding.*;
import com.qualemex.utubeviewsapp.R;

/**
 * Maps each binding layout to its binding class, as the data-binding compiler generates it for
 * every app.
 */
class DataBinderMapper {
    /**
     * Minimum SDK level recorded for the generated bindings.
     */
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case delegates to the binding's own bind, so a view whose tag does not fit the layout
     * throws there rather than returning null. An id that is not registered falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
            case R.layout.activity_add_videos:
                return ActivityAddVideosBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_player:
                return ActivityPlayerBinding.bind(view, bindingComponent);
            case R.layout.activity_user_profile:
                return ActivityUserProfileBinding.bind(view, bindingComponent);
            case R.layout.main_card:
                return MainCardBinding.bind(view, bindingComponent);
            case R.layout.myvideos_item:
                return MyvideosItemBinding.bind(view, bindingComponent);
            case R.layout.side_nav_layout:
                return SideNavLayoutBinding.bind(view, bindingComponent);
            case R.layout.single_channel_item:
                return SingleChannelItemBinding.bind(view, bindingComponent);
            case R.layout.single_video_item:
                return SingleVideoItemBinding.bind(view, bindingComponent);
            case R.layout.topbar_main:
                return TopbarMainBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Always returns null: no layout in this mapper is bound from an array of root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag, or any tag that is not exactly "layout/<name>_0" for a known layout, returns 0.
     * For example, "layout/main_card_1" gives 0, and 0 matches no case in getDataBinder.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/activity_add_videos_0":
                return R.layout.activity_add_videos;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_player_0":
                return R.layout.activity_player;
            case "layout/activity_user_profile_0":
                return R.layout.activity_user_profile;
            case "layout/main_card_0":
                return R.layout.main_card;
            case "layout/myvideos_item_0":
                return R.layout.myvideos_item;
            case "layout/side_nav_layout_0":
                return R.layout.side_nav_layout;
            case "layout/single_channel_item_0":
                return R.layout.single_channel_item;
            case "layout/single_video_item_0":
                return R.layout.single_video_item;
            case "layout/topbar_main_0":
                return R.layout.topbar_main;
        }
        return 0;
    }

    /**
     * Only id 0 has a name here, "_all"; every other id gives null.
     */
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
