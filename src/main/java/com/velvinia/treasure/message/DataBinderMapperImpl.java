/*
 * Maps the message module's three data-binding layouts to their binding classes. A framework
 * layout id is first turned into a local key, then the root view's tag is checked against that
 * layout, and then the matching BindingImpl is built. Root tags also map back to layout ids, and
 * the single variable id maps to its name.
 */
package com.velvinia.treasure.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.message.databinding.MessageActivityMainBindingImpl;
import com.velvinia.treasure.message.databinding.MessageListBindingImpl;
import com.velvinia.treasure.message.databinding.MessageNetworkStateItemBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for a missing id, so 0 means "not a
   * layout of this module".
   */
  private static final int LAYOUT_MESSAGEACTIVITYMAIN = 1;

  private static final int LAYOUT_MESSAGELIST = 2;

  private static final int LAYOUT_MESSAGENETWORKSTATEITEM = 3;

  /**
   * The capacity of 3 matches the three layouts; the keys are R.layout ids and the values are the
   * local keys above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_activity_main, LAYOUT_MESSAGEACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list, LAYOUT_MESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_network_state_item, LAYOUT_MESSAGENETWORKSTATEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not registered here yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on one of this module's layouts is a hard error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The root carries "layout/<name>_0"; another tag on a known layout throws.
      switch(localizedLayoutId) {
        case  LAYOUT_MESSAGEACTIVITYMAIN: {
          if ("layout/message_activity_main_0".equals(tag)) {
            return new MessageActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELIST: {
          if ("layout/message_list_0".equals(tag)) {
            return new MessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGENETWORKSTATEITEM: {
          if ("layout/message_network_state_item_0".equals(tag)) {
            return new MessageNetworkStateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_network_state_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/message_list_0" gives R.layout.message_list, while a tag from another
    // module gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so any other id yields null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The table lives in a nested class, so it is built on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This is the reverse of the tag check in getDataBinder: it maps each root tag to its R.layout
   * id and is built on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/message_activity_main_0", R.layout.message_activity_main);
      sKeys.put("layout/message_list_0", R.layout.message_list);
      sKeys.put("layout/message_network_state_item_0", R.layout.message_network_state_item);
    }
  }
}
