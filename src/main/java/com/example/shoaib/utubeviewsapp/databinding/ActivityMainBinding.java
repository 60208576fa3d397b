/*
 * Binds the home screen: a drawer whose root includes the side navigation layout and whose content
 * layout includes the top bar. The included layouts come back as their own bindings, navMenu and
 * topbar. Invalidation, pending checks and rebinding are passed on to both children, so the home
 * binding counts as pending while either child is. The remaining fields are the content area's
 * buttons and text views, found once through mapBindings.
 */
package com.example.shoaib.utubeviewsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shoaib.utubeviewsapp.R;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // 13 slots: 0 is the drawer root, 1 the content LinearLayout, 2 to 10 the id views below,
        // 11 the top bar include and 12 the side nav include.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Includes are registered per parent slot. The side nav sits in the root (slot 0) and
        // lands in slot 12; the top bar sits in the content layout (slot 1) and lands in slot 11.
        sIncludes.setIncludes(0,
            new String[] {"side_nav_layout"},
            new int[] {12},
            new int[] {R.layout.side_nav_layout});
        sIncludes.setIncludes(1,
            new String[] {"topbar_main"},
            new int[] {11},
            new int[] {R.layout.topbar_main});
        sViewsWithIds.put(R.id.caption, 2);
        sViewsWithIds.put(R.id.earnings_txtview, 3);
        sViewsWithIds.put(R.id.points_txtview, 4);
        sViewsWithIds.put(R.id.added_videos, 5);
        sViewsWithIds.put(R.id.total_referrals, 6);
        sViewsWithIds.put(R.id.views_rec, 7);
        sViewsWithIds.put(R.id.buypointsbtn, 8);
        sViewsWithIds.put(R.id.rocketPoints, 9);
        sViewsWithIds.put(R.id.addVideos, 10);
    }
    @NonNull
    public final Button addVideos;
    @NonNull
    public final TextView addedVideos;
    @NonNull
    public final Button buypointsbtn;
    @NonNull
    public final TextView caption;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TextView earningsTxtview;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final SideNavLayoutBinding navMenu;
    @NonNull
    public final TextView pointsTxtview;
    @NonNull
    public final Button rocketPoints;
    @NonNull
    public final TopbarMainBinding topbar;
    @NonNull
    public final TextView totalReferrals;
    @NonNull
    public final TextView viewsRec;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 11 and 12 hold child bindings, not views, which is why they are cast to binding
        // types below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addVideos = (Button) bindings[10];
        this.addedVideos = (TextView) bindings[5];
        this.buypointsbtn = (Button) bindings[8];
        this.caption = (TextView) bindings[2];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Both container views, slot 0 and slot 1, have their tags cleared once they are mapped.
        this.drawerLayout.setTag(null);
        this.earningsTxtview = (TextView) bindings[3];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.navMenu = (SideNavLayoutBinding) bindings[12];
        this.pointsTxtview = (TextView) bindings[4];
        this.rocketPoints = (Button) bindings[9];
        this.topbar = (TopbarMainBinding) bindings[11];
        this.totalReferrals = (TextView) bindings[6];
        this.viewsRec = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1l;
        }
        // The children are invalidated as well, so a full invalidate also reaches the included
        // layouts' views.
        navMenu.invalidateAll();
        topbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags: either child still being dirty makes the whole
        // screen pending.
        if (navMenu.hasPendingBindings()) {
            return true;
        }
        if (topbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables of its own and none are passed on to the includes; any id
            // returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so field changes are ignored.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings after this binding's own flags are cleared, side nav
        // first, then top bar.
        executeBindingsOn(navMenu);
        executeBindingsOn(topbar);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the activity_main tag. For example, passing the root of a separately inflated
        // topbar_main throws here.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
