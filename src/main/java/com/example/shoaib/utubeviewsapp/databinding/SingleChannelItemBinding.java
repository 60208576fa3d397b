/*
 * Binds the single_channel_item layout to typed fields: a thumbnail image and two text views under
 * a ConstraintLayout root. Every static inflate and bind overload ends in the constructor, which
 * maps the layout's views into a four-slot array and casts each slot to its field. The layout
 * binds no variables or expressions, so the only mutable state is the long dirty-flag field.
 * invalidateAll, hasPendingBindings and executeBindings set, test and clear that field while
 * holding the object's lock.
 */
package com.example.shoaib.utubeviewsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shoaib.utubeviewsapp.R;

public class SingleChannelItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array. Slot 0 is kept for the root, so the ids
        // here start at 1 and the constructor asks for 4 slots.
        sViewsWithIds.put(R.id.videoThumb, 1);
        sViewsWithIds.put(R.id.channelTitle, 2);
        sViewsWithIds.put(R.id.channelDesc, 3);
    }
    @NonNull
    public final TextView channelDesc;
    @NonNull
    public final TextView channelTitle;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView videoThumb;

    public SingleChannelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot order follows sViewsWithIds: 0 is the root, 1 the thumbnail, 2 the title and 3 the
        // description.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.channelDesc = (TextView) bindings[3];
        this.channelTitle = (TextView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.videoThumb = (ImageView) bindings[1];
        setRootTag(root);
        // Every new binding starts with a rebind pending: the flags drop from all ones to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables; any non-zero value means
                // work is pending.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps a concurrent invalidateAll from
            // being lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SingleChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SingleChannelItemBinding>inflate(inflater, R.layout.single_channel_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SingleChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container, then
        // passes the view through bind for the tag check.
        return bind(inflater.inflate(R.layout.single_channel_item, null, false), bindingComponent);
    }

    @NonNull
    public static SingleChannelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleChannelItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Any other view, including one
        // with a null tag, throws here instead of being cast into the wrong fields.
        if (!"layout/single_channel_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SingleChannelItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
