/*
 * Maps this module's three layouts to their binding classes. It looks them up by layout resource
 * id when a view is inflated, and by root-tag string when only the tag is known. Each layout id is
 * first turned into a small local number, which picks the binding class once the root view's tag
 * has been checked. Variable ids can be turned back into names, and three further mappers are
 * listed for layouts this one does not handle.
 */
package com.velvinia.treasure.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.mine.databinding.ModuleMainActivityVipBindingImpl;
import com.velvinia.treasure.mine.databinding.ModuleMineActivityMineAccountBindingImpl;
import com.velvinia.treasure.mine.databinding.ModuleMineActivityMineEnterpriseListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final int LAYOUT_MODULEMAINACTIVITYVIP = 1;

  private static final int LAYOUT_MODULEMINEACTIVITYMINEACCOUNT = 2;

  private static final int LAYOUT_MODULEMINEACTIVITYMINEENTERPRISELIST = 3;

  /**
   * Maps global R.layout ids to local numbers 1 to 3. SparseIntArray.get returns 0 for a missing
   * key, which is why 0 is never used as a local number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_main_activity_vip, LAYOUT_MODULEMAINACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_mine_activity_mine_account, LAYOUT_MODULEMINEACTIVITYMINEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_mine_activity_mine_enterprise_list, LAYOUT_MODULEMINEACTIVITYMINEENTERPRISELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of the three in the table, so the method falls
    // through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is a hard error here, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must equal the exact variant-0 string for the matched layout. For example, layout
      // module_mine_activity_mine_account with tag "layout/module_mine_activity_mine_account_0"
      // yields the account binding, and any other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_MODULEMAINACTIVITYVIP: {
          if ("layout/module_main_activity_vip_0".equals(tag)) {
            return new ModuleMainActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMINEACTIVITYMINEACCOUNT: {
          if ("layout/module_mine_activity_mine_account_0".equals(tag)) {
            return new ModuleMineActivityMineAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_mine_activity_mine_account is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMINEACTIVITYMINEENTERPRISELIST: {
          if ("layout/module_mine_activity_mine_enterprise_list_0".equals(tag)) {
            return new ModuleMineActivityMineEnterpriseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_mine_activity_mine_enterprise_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null at once, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.velvinia.lib_base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the table used in getDataBinder: it maps a root tag string back to its R.layout
     * id for getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/module_main_activity_vip_0", com.velvinia.treasure.mine.R.layout.module_main_activity_vip);
      sKeys.put("layout/module_mine_activity_mine_account_0", com.velvinia.treasure.mine.R.layout.module_mine_activity_mine_account);
      sKeys.put("layout/module_mine_activity_mine_enterprise_list_0", com.velvinia.treasure.mine.R.layout.module_mine_activity_mine_enterprise_list);
    }
  }
}
