/*
 * Gives typed access to the side_nav_layout views: a ScrollView root with a profile image, the
 * user name and referral text, and menu TextViews for notification, wallet, the wallet badge, free
 * points, settings, help and logout. The constructor fills the public fields from one tree walk,
 * using a static table that gives each view ID an array slot. The inflate overloads and bind are
 * the only ways to build an instance, and bind accepts a root only if it has the layout's tag. A
 * lock-guarded dirty-flag long records a pending rebind; invalidateAll sets it, executeBindings
 * clears it, and no values are written into the views.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.shoaib.utubeviewsapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SideNavLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final TextView freePoints;
    @NonNull
    public final TextView help;
    @NonNull
    public final TextView logout;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView notification;
    @NonNull
    public final TextView settings;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView wallet;
    @NonNull
    public final TextView walletbadge;
    @NonNull
    public final TextView yourReferal;

    static {
        sIncludes = null;
        // Ten ID entries use slots 1 to 10; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userImage, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.yourReferal, 3);
        sViewsWithIds.put(R.id.notification, 4);
        sViewsWithIds.put(R.id.wallet, 5);
        sViewsWithIds.put(R.id.walletbadge, 6);
        sViewsWithIds.put(R.id.freePoints, 7);
        sViewsWithIds.put(R.id.settings, 8);
        sViewsWithIds.put(R.id.help, 9);
        sViewsWithIds.put(R.id.logout, 10);
    }

    public SideNavLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every flag bit, so the binding counts as pending from construction on.
        this.mDirtyFlags = -1;
        // The count 11 is the root plus the ten ID entries. Each cast below must match the real
        // view class, or construction throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.freePoints = (TextView) bindings[7];
        this.help = (TextView) bindings[9];
        this.logout = (TextView) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        // Once the root's layout tag is cleared, bind cannot wrap this view a second time.
        this.mboundView0.setTag(null);
        this.notification = (TextView) bindings[4];
        this.settings = (TextView) bindings[8];
        this.userImage = (CircleImageView) bindings[1];
        this.userName = (TextView) bindings[2];
        this.wallet = (TextView) bindings[5];
        this.walletbadge = (TextView) bindings[6];
        this.yourReferal = (TextView) bindings[3];
        // Links this binding to the root view so it can be found from the view.
        setRootTag(root);
        // Marks a first binding pass as pending and requests it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Taking the lock keeps this write consistent with the reads in hasPendingBindings and
            // executeBindings, since a long write is not atomic without it.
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SideNavLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideNavLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SideNavLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.side_nav_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SideNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideNavLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.side_nav_layout, null, false), bindingComponent);
    }

    @NonNull
    public static SideNavLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideNavLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: the tag "layout/side_nav_layout_0" passes. A view with a null tag fails too,
        // because equals(null) is false, and the message then ends in "null".
        if ("layout/side_nav_layout_0".equals(view.getTag())) {
            return new SideNavLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
