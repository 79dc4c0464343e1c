/*
 * Binds the three edit texts of activity_register to the code, password and phone ObservableFields
 * of a RegisterViewModel in both directions. From model to view, setViewModel or a field change
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the bits
 * under the lock, re-registers each field it re-reads and pushes its string into the matching edit
 * text. From view to model, a full refresh attaches text watchers whose inverse listeners copy
 * edited text into the field, and that field reports back through onFieldChange. The slot numbers
 * from the view scan and local field ids 0 to 2 are shared by the constructor, onFieldChange and
 * executeBindings, and must stay aligned.
 */
package com.velvinia.treasure.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.login.BR;
import com.velvinia.treasure.login.R;

/**
 * Keeps the phone, code and password fields in two-way sync with RegisterViewModel, which reads
 * them only through this binding. It tracks what still needs redrawing in mDirtyFlags.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views found by id are listed here. The root (slot 0) and phone, code and password
        // (slots 1 to 3) are found by their tags, so the id-only views take slots 4 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_getCode, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    private InverseBindingListener etCodeandroidTextAttrChanged;
    /**
     * These listener fields and the code listener above are built once in the constructor. They
     * are attached to the edit texts only when executeBindings sees the full-refresh bit 0x10.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged;
    private InverseBindingListener etPhoneandroidTextAttrChanged;

    /**
     * mapBindings walks the root's tree once and fills each slot with the view whose tag or id
     * maps to it; the private constructor then casts the slots.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 to 7, one for each view passed to the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order must match the parameter order of ActivityRegisterBinding's constructor: for
     * example, etPhone takes bindings[1] and is the fourth view argument. A wrong slot gives a
     * ClassCastException or a field holding the wrong view.
     */
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of watched observables: code, password and phone, with local field
        // ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (Button) bindings[6]
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[3]
            , (AppCompatEditText) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (ProgressBar) bindings[7]
            , (AppCompatTextView) bindings[5]
            );
        // Copies the code text back into viewModel.code. It reads mViewModel at call time, so it
        // follows a model swapped in later, and does nothing while the model or field is null.
        this.etCodeandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.code
                //         is viewModel.code.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.code
                androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
                // viewModel
                com.velvinia.treasure.login.viewmodel.RegisterViewModel viewModel = mViewModel;
                // viewModel.code != null
                boolean viewModelCodeJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelCode = RegisterViewModelFields.code(viewModel);

                    viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                    if (viewModelCodeJavaLangObjectNull) {




                        // ObservableField.set notifies only when the new reference differs from
                        // the stored one. The notification carries BR._all, so
                        // onChangeViewModelCode sets bit 0x1 and a rebind follows.
                        viewModelCode.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // Does the same for the password text and viewModel.password.
        this.etPasswordandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.password
                //         is viewModel.password.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
                // localize variables for thread safety
                // viewModel.password
                androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.password != null
                boolean viewModelPasswordJavaLangObjectNull = false;
                // viewModel
                com.velvinia.treasure.login.viewmodel.RegisterViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPassword = viewModel.getPassword();

                    viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                    if (viewModelPasswordJavaLangObjectNull) {




                        viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // Copies the phone text into the field returned by viewModel.getPhone(), with the same
        // null checks and the same late read of mViewModel.
        this.etPhoneandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.phone
                //         is viewModel.phone.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
                // localize variables for thread safety
                // viewModel.phone != null
                boolean viewModelPhoneJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.phone
                androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
                // viewModel
                com.velvinia.treasure.login.viewmodel.RegisterViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPhone = viewModel.getPhone();

                    viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                    if (viewModelPhoneJavaLangObjectNull) {




                        viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // All bits are set while the views are wired. invalidateAll at the end replaces this with
        // the single full-refresh bit 0x10.
        this.mDirtyFlags = -1L;
        // Tags 0 to 3 served only to find these views. Clearing them leaves the binding
        // remembered under the root alone.
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills all three texts and attaches the watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending bits are dropped. 0x10 alone is enough because every
     * mask tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c and 0x10) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass clears the flags, and again after any setViewModel
        // or field change not yet bound.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and its value must be a RegisterViewModel or null, or the
        // cast throws. Any other id returns false, so the caller can tell the value was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvinia.treasure.login.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies in the 0x19, 0x1a and 0x1c masks, so the next pass re-reads and re-registers
     * all three fields of the new model. It leaves the watchers alone, since they read mViewModel
     * when they fire. A null model clears all three texts and drops the registrations.
     */
    @Override
    public void setViewModel(@Nullable com.velvinia.treasure.login.viewmodel.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * A true result makes the base class request a rebind. Any other local id, or an event the
     * handlers ignore, returns false, and nothing is redrawn.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration: 0 for code, 1 for
        // password, 2 for phone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id ObservableField sends on set, marks the code bit, and a change reported
     * under any other id is ignored. The password and phone handlers below do the same for bits
     * 0x2 and 0x4.
     */
    private boolean onChangeViewModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while this pass runs
        // sets fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
        java.lang.String viewModelPasswordGet = null;
        // The model is read once, so a setViewModel made during this pass only takes effect in the
        // next one.
        com.velvinia.treasure.login.viewmodel.RegisterViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is code (0x1), viewModel (0x8) and full refresh (0x10). 0x1a and 0x1c pair
            // password and phone with the same two flags.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = RegisterViewModelFields.code(viewModel);
                }
                // Moves the listener for local id 0 from the code field watched before to this
                // one, or removes it when the model or field is null. After that, a replaced
                // model's field no longer triggers rebinds.
                updateRegistration(0, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(1, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // Example: a phone change sets only 0x4. The 0x19 and 0x1a tests fail, so only this
            // branch re-reads phone, and since the setters below use the same masks, only etPhone
            // is rewritten.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(2, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
        }
        // On the first pass the code text is set before the watchers are attached, while password
        // and phone are set after. Their watchers may then write the same strings back, and the
        // loop ends because TextViewBindingAdapter.setText skips text with unchanged contents.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        // Watchers go on only for a full refresh. setTextWatcher replaces the watcher it attached
        // before, so repeated refreshes do not stack them.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
