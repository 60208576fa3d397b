/*
 * Binds the views of the activity_user_profile layout to public typed fields: a CoordinatorLayout
 * root, the image and its button, the name, email, number and reference inputs, a gender radio
 * group with two buttons, a date-picker input, six labels and a save button. A static ID-to-slot
 * table drives a single tree walk in the constructor, and the constructor casts each slot to its
 * field's type. The static inflate and bind methods are the entry points, and bind insists on the
 * layout's root tag. A synchronized dirty-flag long tracks whether a rebind is pending, but
 * binding writes no values into the views.
 */
package com.example.shoaib.utubeviewsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.shoaib.utubeviewsapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerInputEditText;

public class ActivityUserProfileBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button addImageBtn;
    @NonNull
    public final DatePickerInputEditText dob;
    private long mDirtyFlags;
    @NonNull
    public final RadioButton female;
    @NonNull
    public final RadioGroup genderGroup;
    @NonNull
    public final CoordinatorLayout mainCoordinatorLayout;
    @NonNull
    public final RadioButton male;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final EditText userEmail;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final EditText userName;
    @NonNull
    public final EditText userNumber;
    @NonNull
    public final EditText userReference;

    static {
        sIncludes = null;
        // Slots run 1 through 17 in layout order, and slot 0 is left for the root, which is
        // matched by its layout tag rather than by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userImage, 1);
        sViewsWithIds.put(R.id.addImageBtn, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.textView2, 5);
        sViewsWithIds.put(R.id.userEmail, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.userNumber, 8);
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.genderGroup, 10);
        sViewsWithIds.put(R.id.male, 11);
        sViewsWithIds.put(R.id.female, 12);
        sViewsWithIds.put(R.id.textView5, 13);
        sViewsWithIds.put(R.id.dob, 14);
        sViewsWithIds.put(R.id.textView6, 15);
        sViewsWithIds.put(R.id.userReference, 16);
        sViewsWithIds.put(R.id.saveBtn, 17);
    }

    public ActivityUserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starting at -1 (all bits set) keeps hasPendingBindings true until the first
        // executeBindings clears the flags.
        this.mDirtyFlags = -1;
        // The count 18 is the 17 ID slots plus the root. Each cast below must match the view's
        // real class: if dob became a plain EditText in the layout, construction would fail with
        // ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.addImageBtn = (Button) bindings[2];
        this.dob = (DatePickerInputEditText) bindings[14];
        this.female = (RadioButton) bindings[12];
        this.genderGroup = (RadioGroup) bindings[10];
        this.mainCoordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clearing the root's layout tag after mapping means bind cannot wrap the same view a
        // second time; it would throw.
        this.mainCoordinatorLayout.setTag(null);
        this.male = (RadioButton) bindings[11];
        this.saveBtn = (Button) bindings[17];
        this.textView = (TextView) bindings[3];
        this.textView2 = (TextView) bindings[5];
        this.textView3 = (TextView) bindings[7];
        this.textView4 = (TextView) bindings[9];
        this.textView5 = (TextView) bindings[13];
        this.textView6 = (TextView) bindings[15];
        this.userEmail = (EditText) bindings[6];
        this.userImage = (CircleImageView) bindings[1];
        this.userName = (EditText) bindings[4];
        this.userNumber = (EditText) bindings[8];
        this.userReference = (EditText) bindings[16];
        // Links this binding to the root view so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a pending pass; requestRebind then schedules executeBindings through
            // the superclass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes this read consistent with the writes in invalidateAll and
        // executeBindings, since a long is not read atomically without it.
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
        // The flags are zeroed under the lock; an invalidateAll arriving later sets them again, so
        // no pending request is lost.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUserProfileBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_user_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag "layout/activity_user_profile_0" is accepted; a null tag also fails,
        // and the message then reads "view tag isn't correct on view:null".
        if ("layout/activity_user_profile_0".equals(view.getTag())) {
            return new ActivityUserProfileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
