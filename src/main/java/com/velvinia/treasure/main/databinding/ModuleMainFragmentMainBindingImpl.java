/*
 * Binds the main screen layout's views to typed fields. mapBindings fills a thirty-four-slot
 * array: the root LinearLayout goes in slot 0 and thirty-three id-tagged views in slots 1 to 33.
 * Those views include a Banner with a RectangleIndicator, a SmartRefreshLayout, a RecyclerView,
 * seven LinearLayout containers and many TextViews. The private constructor hands slots 1 to 33 to
 * the superclass in order, keeps the root, attaches the binding to the root view and schedules a
 * first pass. Unlike the business license bindings, setVariable here takes a MainViewModel, while
 * the dirty flag handling is the same: each pass only clears mDirtyFlags.
 */
package com.velvinia.treasure.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

/**
 * No expressions in the layout: executeBindings writes to no view, setViewModel only stores it.
 */
public class ModuleMainFragmentMainBindingImpl extends ModuleMainFragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the superclass constructor's argument order, for example blankView is 1,
        // mBanner is 2 and tvMorningCheck is 33. Inserting an id means renumbering every later
        // entry and its cast.
        sViewsWithIds.put(R.id.blankView, 1);
        sViewsWithIds.put(R.id.mBanner, 2);
        sViewsWithIds.put(R.id.mContainer, 3);
        sViewsWithIds.put(R.id.mContainer1, 4);
        sViewsWithIds.put(R.id.mContainer12, 5);
        sViewsWithIds.put(R.id.mContainer2, 6);
        sViewsWithIds.put(R.id.mContainer3, 7);
        sViewsWithIds.put(R.id.mContainer4, 8);
        sViewsWithIds.put(R.id.mContainer5, 9);
        sViewsWithIds.put(R.id.mIndicator, 10);
        sViewsWithIds.put(R.id.mRecycleView, 11);
        sViewsWithIds.put(R.id.mSwipeRefresh, 12);
        sViewsWithIds.put(R.id.mTitle, 13);
        sViewsWithIds.put(R.id.mTv1, 14);
        sViewsWithIds.put(R.id.mTv2, 15);
        sViewsWithIds.put(R.id.mTvBusinessCheck, 16);
        sViewsWithIds.put(R.id.mTvBusinessElectron, 17);
        sViewsWithIds.put(R.id.mTvBusinessLicense, 18);
        sViewsWithIds.put(R.id.mTvBusinessPermit, 19);
        sViewsWithIds.put(R.id.mTvCharge, 20);
        sViewsWithIds.put(R.id.mTvEmployee, 21);
        sViewsWithIds.put(R.id.mTvEnterpriseName, 22);
        sViewsWithIds.put(R.id.mTvHealthCard, 23);
        sViewsWithIds.put(R.id.mTvInsure, 24);
        sViewsWithIds.put(R.id.mTvInvoice, 25);
        sViewsWithIds.put(R.id.mTvShopName, 26);
        sViewsWithIds.put(R.id.mTvTax, 27);
        sViewsWithIds.put(R.id.tvBusinessCultivate, 28);
        sViewsWithIds.put(R.id.tvFoodJunk, 29);
        sViewsWithIds.put(R.id.tvFoodRetained, 30);
        sViewsWithIds.put(R.id.tvFoodSource, 31);
        sViewsWithIds.put(R.id.tvHealthRecord, 32);
        sViewsWithIds.put(R.id.tvMorningCheck, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 34 counts thirty-three mapped ids plus the root in slot 0, so valid indexes run from
        // 0 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class the layout declares for that id. Slot 2 must be a youth
        // Banner, slot 10 a RectangleIndicator and slot 12 a SmartRefreshLayout; a mismatch throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            );
        // Slot 0 is the root; the cast requires it to stay a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so a DataBindingUtil lookup on that view returns
        // it.
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones value with 0x2 and scheduling
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pending pass, and hasPendingBindings reports it until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // requestRebind defers executeBindings instead of running it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // The read happens under the same lock as the writes in invalidateAll and
                // executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast is to MainViewModel, not the business license view model, so passing
            // another type throws ClassCastException; null clears the field.
            setViewModel((com.velvinia.treasure.main.viewmodel.main.MainViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvinia.treasure.main.viewmodel.main.MainViewModel ViewModel) {
        // The stored view model marks nothing dirty and triggers no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no observable ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
