/*
 * Maps this module's three exam list-row layouts to their binding classes. getDataBinder turns a
 * layout id into a local key through INTERNAL_LAYOUT_ID_LOOKUP, checks the root's tag and builds
 * the matching binding. getLayoutId maps a tag back to its layout id. The static tables live in
 * nested holder classes, and collectDependencies lists two further mappers.
 */
package com.velvinia.treasure.examination;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.examination.databinding.ExamItemExamBindingImpl;
import com.velvinia.treasure.examination.databinding.ExamItemRecordBindingImpl;
import com.velvinia.treasure.examination.databinding.ExamItemQualifiedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for a missing id, so 0 means "not a
   * layout of this module".
   */
  private static final int LAYOUT_EXAMITEMEXAM = 1;

  private static final int LAYOUT_EXAMITEMRECORD = 2;

  private static final int LAYOUT_EXAMITEMQUALIFIED = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_exam, LAYOUT_EXAMITEMEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_record, LAYOUT_EXAMITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_qualified, LAYOUT_EXAMITEMQUALIFIED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.exam_item_record gives 2 and reaches the LAYOUT_EXAMITEMRECORD case. A
    // layout id from another module gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EXAMITEMEXAM: {
          // equals is called on the constant, so a tag that is not a String fails the match and
          // reaches the throw.
          if ("layout/exam_item_exam_0".equals(tag)) {
            return new ExamItemExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMITEMRECORD: {
          if ("layout/exam_item_record_0".equals(tag)) {
            return new ExamItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMITEMQUALIFIED: {
          if ("layout/exam_item_qualified_0".equals(tag)) {
            return new ExamItemQualifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item_qualified is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids outside this module, because every known key either
    // returns or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout with a tag still returns null
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/exam_item_qualified_0" gives R.layout.exam_item_qualified. An unknown
    // tag misses the map and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, giving "_all". SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvinia.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * This table is filled on first access, which is the first time convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys must be the same tag strings that getDataBinder compares against, or the two methods
   * disagree about which layouts exist.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/exam_item_exam_0", com.velvinia.treasure.examination.R.layout.exam_item_exam);
      sKeys.put("layout/exam_item_record_0", com.velvinia.treasure.examination.R.layout.exam_item_record);
      sKeys.put("layout/exam_item_qualified_0", com.velvinia.treasure.examination.R.layout.exam_item_qualified);
    }
  }
}
