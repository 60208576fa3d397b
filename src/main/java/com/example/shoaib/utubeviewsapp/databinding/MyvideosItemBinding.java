/*
 * Gives typed access to the myvideos_item layout: the CardView root, a thumbnail and a delete
 * ImageView, and the title and views TextViews. A static table maps each child ID to a slot, and
 * the constructor fills the fields from the single tree walk that mapBindings does. Unlike the
 * other slots, the root is exposed as the public field cardivew. Instances come from the inflate
 * overloads or bind, and bind checks the root's layout tag. A dirty-flag long, guarded by the
 * instance lock, is set by invalidateAll and cleared by executeBindings; no values are written
 * into the views.
 */
package com.example.shoaib.utubeviewsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shoaib.utubeviewsapp.R;

public class MyvideosItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardivew;
    @NonNull
    public final ImageView deleteBtn;
    private long mDirtyFlags;
    @NonNull
    public final ImageView videoThumb;
    @NonNull
    public final TextView videoTitle;
    @NonNull
    public final TextView views;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the children; slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.videoThumb, 1);
        sViewsWithIds.put(R.id.videoTitle, 2);
        sViewsWithIds.put(R.id.views, 3);
        sViewsWithIds.put(R.id.delete_btn, 4);
    }

    public MyvideosItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The count 5 covers the root and the four ID entries.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardivew = (CardView) bindings[0];
        // The root field stays public, but its layout tag is cleared, so later tag checks on this
        // view fail.
        this.cardivew.setTag(null);
        this.deleteBtn = (ImageView) bindings[4];
        this.videoThumb = (ImageView) bindings[1];
        this.videoTitle = (TextView) bindings[2];
        this.views = (TextView) bindings[3];
        // Links this binding to the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a first pass as pending; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that guards the writes, since a long is not read atomically
        // without it.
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
        // The flags are cleared inside the lock, so an invalidateAll that runs afterwards marks
        // the binding dirty again.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MyvideosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyvideosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MyvideosItemBinding) DataBindingUtil.inflate(inflater, R.layout.myvideos_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyvideosItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyvideosItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.myvideos_item, null, false), bindingComponent);
    }

    @NonNull
    public static MyvideosItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyvideosItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged "layout/myvideos_item_0" is wrapped; any other tag, or none, ends in a
        // RuntimeException that includes the tag.
        if ("layout/myvideos_item_0".equals(view.getTag())) {
            return new MyvideosItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
