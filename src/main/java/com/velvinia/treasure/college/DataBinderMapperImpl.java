/*
 * Maps this module's layout resource ids and view tags to the binding classes that drive them, for
 * the data binding library. getDataBinder turns a resource id into a local key through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string each layout
 * accepts before building the matching BindingImpl. getLayoutId goes the other way, from a tag
 * string to a resource id, and convertBrIdToString turns a BR variable id into its name. Both
 * reverse tables sit in nested holder classes that are filled the first time they are used.
 */
package com.velvinia.treasure.college;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.college.databinding.CollegeItemTitleBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemHeadImageBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemCourseBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemStarShareBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemShortVideoBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemCommentBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemContentBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemCourseChildBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemCourseTitleBindingImpl;
import com.velvinia.treasure.college.databinding.CollegeItemLatestPolicyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup in this class answers 0 or null for a layout id, tag or variable id that this
 * module does not list.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for a missing id, so 0 means "not a
   * layout of this module".
   */
  private static final int LAYOUT_COLLEGEITEMTITLE = 1;

  /**
   * The keys run from 1 to 10 and must stay distinct, since each one is a case label in
   * getDataBinder and a repeat would not compile.
   */
  private static final int LAYOUT_COLLEGEITEMHEADIMAGE = 2;

  private static final int LAYOUT_COLLEGEITEMCOURSE = 3;

  private static final int LAYOUT_COLLEGEITEMSTARSHARE = 4;

  private static final int LAYOUT_COLLEGEITEMSHORTVIDEO = 5;

  private static final int LAYOUT_COLLEGEITEMCOMMENT = 6;

  private static final int LAYOUT_COLLEGEITEMCONTENT = 7;

  private static final int LAYOUT_COLLEGEITEMCOURSECHILD = 8;

  private static final int LAYOUT_COLLEGEITEMCOURSETITLE = 9;

  private static final int LAYOUT_COLLEGEITEMLATESTPOLICY = 10;

  /**
   * Sized for the ten layouts put in the static block below, so the array holds every entry
   * without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Every key put here needs a case in the switch of getDataBinder, because a key with no case
    // falls through the switch and the method returns null for a layout it knows.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_title, LAYOUT_COLLEGEITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_head_image, LAYOUT_COLLEGEITEMHEADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_course, LAYOUT_COLLEGEITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_star_share, LAYOUT_COLLEGEITEMSTARSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_short_video, LAYOUT_COLLEGEITEMSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_comment, LAYOUT_COLLEGEITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_content, LAYOUT_COLLEGEITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_course_child, LAYOUT_COLLEGEITEMCOURSECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_course_title, LAYOUT_COLLEGEITEMCOURSETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_item_latest_policy, LAYOUT_COLLEGEITEMLATESTPOLICY);
  }

  /**
   * The id is checked before the tag, so a view of a layout from another module never has to carry
   * a tag here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.college_item_course gives 3, while an id not put in the static block
    // gives 0, which skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COLLEGEITEMTITLE: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // just fails the match instead of throwing.
          if ("layout/college_item_title_0".equals(tag)) {
            return new CollegeItemTitleBindingImpl(component, view);
          }
          // A tagged view whose tag names another layout is rejected, for example a
          // college_item_content view passed with the college_item_title id.
          throw new IllegalArgumentException("The tag for college_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMHEADIMAGE: {
          if ("layout/college_item_head_image_0".equals(tag)) {
            return new CollegeItemHeadImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_head_image is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMCOURSE: {
          if ("layout/college_item_course_0".equals(tag)) {
            return new CollegeItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMSTARSHARE: {
          if ("layout/college_item_star_share_0".equals(tag)) {
            return new CollegeItemStarShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_star_share is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMSHORTVIDEO: {
          if ("layout/college_item_short_video_0".equals(tag)) {
            return new CollegeItemShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMCOMMENT: {
          if ("layout/college_item_comment_0".equals(tag)) {
            return new CollegeItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMCONTENT: {
          if ("layout/college_item_content_0".equals(tag)) {
            return new CollegeItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMCOURSECHILD: {
          if ("layout/college_item_course_child_0".equals(tag)) {
            return new CollegeItemCourseChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_course_child is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMCOURSETITLE: {
          if ("layout/college_item_course_title_0".equals(tag)) {
            return new CollegeItemCourseTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_course_title is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLEGEITEMLATESTPOLICY: {
          if ("layout/college_item_latest_policy_0".equals(tag)) {
            return new CollegeItemLatestPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for college_item_latest_policy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside this module, because each of the ten known ids either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns early, so views[0] below is never read from an empty array.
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
    // After the tag check every id ends here with null, so no layout of this module is bound from
    // a view array.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/college_item_title_0" gives R.layout.college_item_title, while an
    // unknown tag gives a null Integer, which becomes 0 instead of being unboxed into a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than BR._all or BR.item, and that null is
    // returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the two mappers added, and each call builds new instances of both.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvinia.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is a holder class, so its table is built when convertBrIdToString first reads sKeys, not
   * when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.item, "item");
    }
  }

  /**
   * This table holds the reverse of the tag check in getDataBinder. Each string here is the tag
   * that method accepts for the same layout, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/college_item_title_0", com.velvinia.treasure.college.R.layout.college_item_title);
      sKeys.put("layout/college_item_head_image_0", com.velvinia.treasure.college.R.layout.college_item_head_image);
      sKeys.put("layout/college_item_course_0", com.velvinia.treasure.college.R.layout.college_item_course);
      sKeys.put("layout/college_item_star_share_0", com.velvinia.treasure.college.R.layout.college_item_star_share);
      sKeys.put("layout/college_item_short_video_0", com.velvinia.treasure.college.R.layout.college_item_short_video);
      sKeys.put("layout/college_item_comment_0", com.velvinia.treasure.college.R.layout.college_item_comment);
      sKeys.put("layout/college_item_content_0", com.velvinia.treasure.college.R.layout.college_item_content);
      sKeys.put("layout/college_item_course_child_0", com.velvinia.treasure.college.R.layout.college_item_course_child);
      sKeys.put("layout/college_item_course_title_0", com.velvinia.treasure.college.R.layout.college_item_course_title);
      sKeys.put("layout/college_item_latest_policy_0", com.velvinia.treasure.college.R.layout.college_item_latest_policy);
    }
  }
}
