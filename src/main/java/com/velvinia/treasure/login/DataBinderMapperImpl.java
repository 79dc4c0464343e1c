/*
 * Turns an inflated layout's root view into the binding object for one of five login-module
 * layouts, and answers two reverse lookups: from tag string to layout id, and from property id to
 * name. getDataBinder first maps the resource layout id to a private index from 1 to 5 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal the expected
 * "layout/<name>_0" string before building the matching Impl class. Unknown layouts yield null or
 * 0, and collectDependencies returns three further mappers that cover layouts outside this module.
 */
package com.velvinia.treasure.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.login.databinding.ActivityCodeLoginBindingImpl;
import com.velvinia.treasure.login.databinding.ActivityFlashBindingImpl;
import com.velvinia.treasure.login.databinding.ActivityRegisterBindingImpl;
import com.velvinia.treasure.login.databinding.LoginActivityLogin2BindingImpl;
import com.velvinia.treasure.login.databinding.LoginFragmentPasswordLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCODELOGIN = 1;

  private static final int LAYOUT_ACTIVITYFLASH = 2;

  private static final int LAYOUT_ACTIVITYREGISTER = 3;

  private static final int LAYOUT_LOGINACTIVITYLOGIN2 = 4;

  private static final int LAYOUT_LOGINFRAGMENTPASSWORDLOGIN = 5;

  /**
   * Keys are R.layout ids and values are the private indexes 1 to 5; SparseIntArray.get returns 0
   * for a missing key, so 0 means the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_login, LAYOUT_ACTIVITYCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flash, LAYOUT_ACTIVITYFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_login2, LAYOUT_LOGINACTIVITYLOGIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_password_login, LAYOUT_LOGINFRAGMENTPASSWORDLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout from another module gives 0 here, fails the > 0 test and falls through
    // to return null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose root has no tag throws
      // RuntimeException rather than IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCODELOGIN: {
          // The tag must match exactly; a known layout with any other tag throws, so a tag
          // mismatch is never reported as null.
          if ("layout/activity_code_login_0".equals(tag)) {
            return new ActivityCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLASH: {
          if ("layout/activity_flash_0".equals(tag)) {
            return new ActivityFlashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYLOGIN2: {
          if ("layout/login_activity_login2_0".equals(tag)) {
            return new LoginActivityLogin2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_login2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTPASSWORDLOGIN: {
          if ("layout/login_fragment_password_login_0".equals(tag)) {
            return new LoginFragmentPasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_password_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read from a
    // non-empty array.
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
    // A null tag and a tag absent from InnerLayoutIdLookup both give 0, which is the same "not
    // found" value that INTERNAL_LAYOUT_ID_LOOKUP uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1 and 2, so unknown ids come back as null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers come from libraries this module depends on, and are returned so their layouts
    // and property ids can be resolved as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.velvinia.lib_base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These keys must stay equal to the constants in BR, or ids would be reported under the
      // wrong names.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // Each tag string here must match the one tested in getDataBinder, so that getLayoutId and
      // getDataBinder agree on the same five layouts.
      sKeys.put("layout/activity_code_login_0", com.velvinia.treasure.login.R.layout.activity_code_login);
      sKeys.put("layout/activity_flash_0", com.velvinia.treasure.login.R.layout.activity_flash);
      sKeys.put("layout/activity_register_0", com.velvinia.treasure.login.R.layout.activity_register);
      sKeys.put("layout/login_activity_login2_0", com.velvinia.treasure.login.R.layout.login_activity_login2);
      sKeys.put("layout/login_fragment_password_login_0", com.velvinia.treasure.login.R.layout.login_fragment_password_login);
    }
  }
}
