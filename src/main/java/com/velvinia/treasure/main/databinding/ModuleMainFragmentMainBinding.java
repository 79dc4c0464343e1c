/*
 * Typed view holder for the main fragment layout. It exposes the layout's identified children,
 * among them a pull-to-refresh container, a banner with a rectangle indicator, a RecyclerView,
 * several LinearLayout containers and many TextViews, plus a slot for the main view model. The
 * static inflate overloads build the hierarchy from the layout resource, and bind wraps an
 * existing root. Both hand off to the data binding library, which creates the concrete subclass
 * and passes each looked-up view to the protected constructor in alphabetical field order. Every
 * view field is final and annotated non-null, so it is usable as soon as the binding is returned.
 */
package com.velvinia.treasure.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.treasure.main.R;
import com.velvinia.treasure.main.viewmodel.main.MainViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

@SuppressWarnings("unchecked")
public abstract class ModuleMainFragmentMainBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so only View methods such as visibility changes are available without
   * a cast.
   */
  @NonNull
  public final View blankView;

  /**
   * Typed as the banner library's class, so its configuration methods can be called directly.
   */
  @NonNull
  public final Banner mBanner;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final LinearLayout mContainer1;

  /**
   * Because constructor parameters sort as strings, this field falls between mContainer1 and
   * mContainer2 rather than after mContainer5.
   */
  @NonNull
  public final LinearLayout mContainer12;

  @NonNull
  public final LinearLayout mContainer2;

  @NonNull
  public final LinearLayout mContainer3;

  @NonNull
  public final LinearLayout mContainer4;

  @NonNull
  public final LinearLayout mContainer5;

  /**
   * Exposed separately from the banner, so attaching it to the banner is left to the code that
   * uses this binding.
   */
  @NonNull
  public final RectangleIndicator mIndicator;

  /**
   * Exposed as RecyclerView, so an adapter can be attached directly.
   */
  @NonNull
  public final RecyclerView mRecycleView;

  /**
   * Exposed as the SmartRefreshLayout type, so its refresh listeners and state methods can be
   * called without a cast.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeRefresh;

  /**
   * Like blankView, it is typed as plain View whatever widget the layout uses, so specific methods
   * need a cast.
   */
  @NonNull
  public final View mTitle;

  /**
   * This and the other TextView fields are only references. The binding never writes their text,
   * so callers set it.
   */
  @NonNull
  public final TextView mTv1;

  @NonNull
  public final TextView mTv2;

  @NonNull
  public final TextView mTvBusinessCheck;

  @NonNull
  public final TextView mTvBusinessElectron;

  @NonNull
  public final TextView mTvBusinessLicense;

  @NonNull
  public final TextView mTvBusinessPermit;

  @NonNull
  public final TextView mTvCharge;

  @NonNull
  public final TextView mTvEmployee;

  @NonNull
  public final TextView mTvEnterpriseName;

  @NonNull
  public final TextView mTvHealthCard;

  @NonNull
  public final TextView mTvInsure;

  @NonNull
  public final TextView mTvInvoice;

  @NonNull
  public final TextView mTvShopName;

  @NonNull
  public final TextView mTvTax;

  @NonNull
  public final TextView tvBusinessCultivate;

  @NonNull
  public final TextView tvFoodJunk;

  @NonNull
  public final TextView tvFoodRetained;

  @NonNull
  public final TextView tvFoodSource;

  @NonNull
  public final TextView tvHealthRecord;

  @NonNull
  public final TextView tvMorningCheck;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Parameters come in alphabetical order of field name. For example, blankView precedes mBanner
   * and tvMorningCheck is last, whatever their positions in the layout.
   */
  protected ModuleMainFragmentMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View blankView, Banner mBanner, LinearLayout mContainer,
      LinearLayout mContainer1, LinearLayout mContainer12, LinearLayout mContainer2,
      LinearLayout mContainer3, LinearLayout mContainer4, LinearLayout mContainer5,
      RectangleIndicator mIndicator, RecyclerView mRecycleView, SmartRefreshLayout mSwipeRefresh,
      View mTitle, TextView mTv1, TextView mTv2, TextView mTvBusinessCheck,
      TextView mTvBusinessElectron, TextView mTvBusinessLicense, TextView mTvBusinessPermit,
      TextView mTvCharge, TextView mTvEmployee, TextView mTvEnterpriseName, TextView mTvHealthCard,
      TextView mTvInsure, TextView mTvInvoice, TextView mTvShopName, TextView mTvTax,
      TextView tvBusinessCultivate, TextView tvFoodJunk, TextView tvFoodRetained,
      TextView tvFoodSource, TextView tvHealthRecord, TextView tvMorningCheck) {
    // The base class records the root and the observable-field count that change tracking relies
    // on.
    super(_bindingComponent, _root, _localFieldCount);
    this.blankView = blankView;
    this.mBanner = mBanner;
    this.mContainer = mContainer;
    this.mContainer1 = mContainer1;
    this.mContainer12 = mContainer12;
    this.mContainer2 = mContainer2;
    this.mContainer3 = mContainer3;
    this.mContainer4 = mContainer4;
    this.mContainer5 = mContainer5;
    this.mIndicator = mIndicator;
    this.mRecycleView = mRecycleView;
    this.mSwipeRefresh = mSwipeRefresh;
    this.mTitle = mTitle;
    this.mTv1 = mTv1;
    this.mTv2 = mTv2;
    this.mTvBusinessCheck = mTvBusinessCheck;
    this.mTvBusinessElectron = mTvBusinessElectron;
    this.mTvBusinessLicense = mTvBusinessLicense;
    this.mTvBusinessPermit = mTvBusinessPermit;
    this.mTvCharge = mTvCharge;
    this.mTvEmployee = mTvEmployee;
    this.mTvEnterpriseName = mTvEnterpriseName;
    this.mTvHealthCard = mTvHealthCard;
    this.mTvInsure = mTvInsure;
    this.mTvInvoice = mTvInvoice;
    this.mTvShopName = mTvShopName;
    this.mTvTax = mTvTax;
    this.tvBusinessCultivate = tvBusinessCultivate;
    this.tvFoodJunk = tvFoodJunk;
    this.tvFoodRetained = tvFoodRetained;
    this.tvFoodSource = tvFoodSource;
    this.tvHealthRecord = tvHealthRecord;
    this.tvMorningCheck = tvMorningCheck;
  }

  /**
   * Left to the generated subclass, which controls whether a stored value schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns the last value stored by setViewModel, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static ModuleMainFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which is null unless the app has
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id. With attachToRoot true, the new root is added to the parent during
    // inflation.
    return ViewDataBinding.<ModuleMainFragmentMainBinding>inflateInternal(inflater, R.layout.module_main_fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleMainFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root and giving it layout params falls to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleMainFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attachToRoot mean the inflater ignores layout_ attributes on the
    // layout's root element.
    return ViewDataBinding.<ModuleMainFragmentMainBinding>inflateInternal(inflater, R.layout.module_main_fragment_main, null, false, component);
  }

  @NonNull
  public static ModuleMainFragmentMainBinding bind(@NonNull View view) {
    // Wraps a root already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMainFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that the shared bind helper returns.
    return (ModuleMainFragmentMainBinding)bind(component, view, R.layout.module_main_fragment_main);
  }
}
