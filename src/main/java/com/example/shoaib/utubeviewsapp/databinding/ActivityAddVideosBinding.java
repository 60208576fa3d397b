/*
 * Binds the add-videos screen. It finds the search field, the video/channel radio group, the
 * search button and the result list once, and exposes them as fields. A dirty-flag word tells the
 * base class when a rebind is pending. The layout declares no variables, so a rebind only clears
 * that word. Instances come from inflate or bind, and bind requires this layout's tag on the root
 * view.
 */
package com.example.shoaib.utubeviewsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.shoaib.utubeviewsapp.R;

public class ActivityAddVideosBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etSearch, 1);
        sViewsWithIds.put(R.id.option, 2);
        sViewsWithIds.put(R.id.video, 3);
        sViewsWithIds.put(R.id.channel, 4);
        sViewsWithIds.put(R.id.searchBtn, 5);
        sViewsWithIds.put(R.id.searchResult, 6);
    }
    @NonNull
    public final RadioButton channel;
    @NonNull
    public final EditText etSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioGroup option;
    @NonNull
    public final Button searchBtn;
    @NonNull
    public final RecyclerView searchResult;
    @NonNull
    public final RadioButton video;

    /**
     * Walks the view tree once with mapBindings, then casts each slot to its widget type. A slot
     * whose view has another type would throw ClassCastException here, during construction.
     */
    public ActivityAddVideosBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.channel = (RadioButton) bindings[4];
        this.etSearch = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once bind has checked it; setRootTag then associates
        // this binding with the root view.
        this.mboundView0.setTag(null);
        this.option = (RadioGroup) bindings[2];
        this.searchBtn = (Button) bindings[5];
        this.searchResult = (RecyclerView) bindings[6];
        this.video = (RadioButton) bindings[3];
        setRootTag(root);
        // Marks everything dirty, so the first scheduled rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag for the whole layout. Setting it under the lock makes
                // hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so nothing is stored; the result is true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no localFieldId is handled and a field change never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll, so an invalidation that
        // arrives later sets a fresh flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddVideosBinding>inflate(inflater, R.layout.activity_add_videos, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_videos, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddVideosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddVideosBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from activity_add_videos, for example a root tagged
        // "layout/activity_login_0". The message shows the tag that was found, which may be null.
        if (!"layout/activity_add_videos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddVideosBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
