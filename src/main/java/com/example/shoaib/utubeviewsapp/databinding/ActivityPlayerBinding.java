/*
 * Binds the activity_player layout's views to typed fields. A static table gives each view ID a
 * slot, and the constructor walks the inflated tree once to fill those slots. Every inflate
 * overload ends in either DataBindingUtil.inflate or bind, and bind builds the object only when
 * the root carries the expected layout tag. One dirty-flag word, guarded by the instance lock,
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it, but no
 * view values are written.
 */
package com.example.shoaib.utubeviewsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shoaib.utubeviewsapp.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class ActivityPlayerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button addUrlBtn;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView videoDesc;
    @NonNull
    public final TextView videoTitle;
    @NonNull
    public final YouTubePlayerView youtubePlayer;

    static {
        sIncludes = null;
        // Each value is an index into the array mapBindings returns; slot 0 is the root, so the
        // highest slot here (4) must stay below the count of 5 passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.youtubePlayer, 1);
        sViewsWithIds.put(R.id.videoTitle, 2);
        sViewsWithIds.put(R.id.videoDesc, 3);
        sViewsWithIds.put(R.id.addUrl_btn, 4);
    }

    public ActivityPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, so the binding counts as dirty from the start; the invalidateAll call
        // at the end of the constructor then sets it to 1.
        this.mDirtyFlags = -1;
        // The count 5 is the root plus the four ID entries; a listed ID not found in the tree
        // leaves its slot null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addUrlBtn = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the layout tag here means a later bind call on this same root fails its tag
        // check and throws.
        this.mboundView0.setTag(null);
        this.videoDesc = (TextView) bindings[3];
        this.videoTitle = (TextView) bindings[2];
        this.youtubePlayer = (YouTubePlayerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock is shared with hasPendingBindings and executeBindings, and a long write is
            // not guaranteed atomic without it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, so an invalidateAll that runs after this block
        // marks the binding dirty again.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_player, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged "layout/activity_player_0" passes; a view with any other tag or no tag
        // (equals(null) is false) reaches the exception, whose message shows that tag.
        if ("layout/activity_player_0".equals(view.getTag())) {
            return new ActivityPlayerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
