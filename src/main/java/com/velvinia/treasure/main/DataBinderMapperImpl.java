/*
 * Maps Android layout resource ids to the data-binding classes of this module and back, so views
 * inflated from those layouts get the right binding object. A static table turns each known layout
 * id into a small local code, and getDataBinder switches on that code, checks the root view's tag
 * string and builds the matching binding. The tag string scheme "layout/<name>_0" appears in two
 * places: the tag checks in getDataBinder and the reverse table that getLayoutId reads. A second
 * small table turns the numeric variable ids 0 to 2 back into their names. collectDependencies
 * lists five mappers from other packages that sit alongside this one.
 */
package com.velvinia.treasure.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.databinding.ItemApplyEnterpriseMaterialBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseApplyBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseEnterpriseApplyBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseMineBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseSignBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseSignListBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply1BindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply2BindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply3BindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply4BindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply5BindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply6BindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseBankBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseDirectorBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseEntrustBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseFinanceBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseInfoBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseMaterialBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterprisePartyBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseRegisterBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseScopeBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseSecurityBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseShareholderBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseTaxBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseRegisterBindingImpl;
import com.velvinia.treasure.main.databinding.ModuleMainFragmentMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables that are filled once when a class is
 * first initialised, so any number of instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 28 with no gaps and no repeats. Zero is never used because the
   * lookup table answers 0 for a layout id it does not hold, and getDataBinder treats 0 as "not
   * ours". Each code needs one put in the static block below and one case label in getDataBinder,
   * or that layout will quietly get no binding.
   */
  private static final int LAYOUT_ITEMAPPLYENTERPRISEMATERIAL = 1;

  private static final int LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSE = 2;

  private static final int LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEAPPLY = 3;

  private static final int LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEENTERPRISEAPPLY = 4;

  private static final int LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEMINE = 5;

  private static final int LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSESIGN = 6;

  private static final int LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSESIGNLIST = 7;

  /**
   * Codes 8 to 13 cover six layouts that differ only by the digit at the end of their names. Each
   * still needs its own case, tag string and binding class.
   */
  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY1 = 8;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY2 = 9;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY3 = 10;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY4 = 11;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY5 = 12;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY6 = 13;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEBANK = 14;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEDIRECTOR = 15;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEENTRUST = 16;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEFINANCE = 17;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEINFO = 18;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISELIAISON = 19;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEMATERIAL = 20;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEPARTY = 21;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEREGISTER = 22;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESCOPE = 23;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESECURITY = 24;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESHAREHOLDER = 25;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISETAX = 26;

  private static final int LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEREGISTER = 27;

  /**
   * 28 is the highest code and also the number of entries, which matches the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout means using 29 and raising that capacity
   * if the array should not have to grow.
   */
  private static final int LAYOUT_MODULEMAINFRAGMENTMAIN = 28;

  /**
   * Keys are R.layout resource ids from this package and values are the local codes above.
   * SparseIntArray.get returns 0 for a missing key, and that is how unknown layouts are detected.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Filled in a static initialiser, so every entry is in place before getDataBinder can run. For
    // example, a call for R.layout.item_apply_enterprise_material reads back 1 and lands in the
    // first switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.item_apply_enterprise_material, LAYOUT_ITEMAPPLYENTERPRISEMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_activity_business_license, LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_activity_business_license_apply, LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_activity_business_license_enterprise_apply, LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEENTERPRISEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_activity_business_license_mine, LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_activity_business_license_sign, LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_activity_business_license_sign_list, LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSESIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply1, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply2, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply3, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply4, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply5, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply6, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_bank, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_director, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEDIRECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_entrust, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEENTRUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_finance, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEFINANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_info, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_liaison, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISELIAISON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_material, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_party, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_register, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_scope, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_security, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_shareholder, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESHAREHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_tax, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISETAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_register, LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEREGISTER);
    // Last entry: module_main_fragment_main maps to 28. If a layout id were put twice, the later
    // put would replace the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvinia.treasure.main.R.layout.module_main_fragment_main, LAYOUT_MODULEMAINFRAGMENTMAIN);
  }

  /**
   * Builds the binding for one inflated root view. It turns layoutId into a local code, makes sure
   * the view carries a tag, and compares that tag with the one expected string for the layout. It
   * returns a new binding on a match, throws when the tag is missing or different, and returns
   * null for a layout id that is not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not put in the static block reads back as 0, including ids from other modules,
    // so they skip the whole block and reach the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A view from an unknown
      // layout is never inspected, even when it has no tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as a hard error rather than a miss. The
      // RuntimeException stops the caller from getting a null it might read as "try another
      // mapper".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control falls past the switch only for a
      // positive code with no case label. That happens only if a code is added to the table
      // without a matching case here.
      switch(localizedLayoutId) {
        // The check is an exact string match, with no prefix or pattern. A root tag such as
        // "layout/item_apply_enterprise_material_1" or any non-String object is rejected and
        // reaches the throw below.
        case  LAYOUT_ITEMAPPLYENTERPRISEMATERIAL: {
          if ("layout/item_apply_enterprise_material_0".equals(tag)) {
            return new ItemApplyEnterpriseMaterialBindingImpl(component, view);
          }
          // The message includes the tag that was received, which is the quickest way to see which
          // layout version the view actually came from.
          throw new IllegalArgumentException("The tag for item_apply_enterprise_material is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSE: {
          if ("layout/module_main_activity_business_license_0".equals(tag)) {
            return new ModuleMainActivityBusinessLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_activity_business_license is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEAPPLY: {
          if ("layout/module_main_activity_business_license_apply_0".equals(tag)) {
            return new ModuleMainActivityBusinessLicenseApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_activity_business_license_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEENTERPRISEAPPLY: {
          if ("layout/module_main_activity_business_license_enterprise_apply_0".equals(tag)) {
            return new ModuleMainActivityBusinessLicenseEnterpriseApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_activity_business_license_enterprise_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSEMINE: {
          if ("layout/module_main_activity_business_license_mine_0".equals(tag)) {
            return new ModuleMainActivityBusinessLicenseMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_activity_business_license_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSESIGN: {
          if ("layout/module_main_activity_business_license_sign_0".equals(tag)) {
            return new ModuleMainActivityBusinessLicenseSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_activity_business_license_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINACTIVITYBUSINESSLICENSESIGNLIST: {
          if ("layout/module_main_activity_business_license_sign_list_0".equals(tag)) {
            return new ModuleMainActivityBusinessLicenseSignListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_activity_business_license_sign_list is invalid. Received: " + tag);
        }
        // The six numbered fragment layouts keep separate cases. A tag from apply2 reaching the
        // apply1 case fails with IllegalArgumentException, not a wrong binding.
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY1: {
          if ("layout/module_main_fragment_business_license_apply1_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseApply1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_apply1 is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY2: {
          if ("layout/module_main_fragment_business_license_apply2_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseApply2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_apply2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY3: {
          if ("layout/module_main_fragment_business_license_apply3_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseApply3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_apply3 is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY4: {
          if ("layout/module_main_fragment_business_license_apply4_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseApply4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_apply4 is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY5: {
          if ("layout/module_main_fragment_business_license_apply5_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseApply5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_apply5 is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEAPPLY6: {
          if ("layout/module_main_fragment_business_license_apply6_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseApply6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_apply6 is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEBANK: {
          if ("layout/module_main_fragment_business_license_enterprise_bank_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEDIRECTOR: {
          if ("layout/module_main_fragment_business_license_enterprise_director_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseDirectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_director is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEENTRUST: {
          if ("layout/module_main_fragment_business_license_enterprise_entrust_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseEntrustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_entrust is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEFINANCE: {
          if ("layout/module_main_fragment_business_license_enterprise_finance_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseFinanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_finance is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEINFO: {
          if ("layout/module_main_fragment_business_license_enterprise_info_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISELIAISON: {
          if ("layout/module_main_fragment_business_license_enterprise_liaison_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_liaison is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEMATERIAL: {
          if ("layout/module_main_fragment_business_license_enterprise_material_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_material is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEPARTY: {
          if ("layout/module_main_fragment_business_license_enterprise_party_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterprisePartyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_party is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISEREGISTER: {
          if ("layout/module_main_fragment_business_license_enterprise_register_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_register is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESCOPE: {
          if ("layout/module_main_fragment_business_license_enterprise_scope_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESECURITY: {
          if ("layout/module_main_fragment_business_license_enterprise_security_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_security is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISESHAREHOLDER: {
          if ("layout/module_main_fragment_business_license_enterprise_shareholder_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseShareholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_shareholder is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEENTERPRISETAX: {
          if ("layout/module_main_fragment_business_license_enterprise_tax_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseEnterpriseTaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_enterprise_tax is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEMAINFRAGMENTBUSINESSLICENSEREGISTER: {
          if ("layout/module_main_fragment_business_license_register_0".equals(tag)) {
            return new ModuleMainFragmentBusinessLicenseRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_business_license_register is invalid. Received: " + tag);
        }
        // Worked example: layoutId R.layout.module_main_fragment_main reads back 28, and a root
        // tagged "layout/module_main_fragment_main_0" yields a new
        // ModuleMainFragmentMainBindingImpl built from the same component and view.
        case  LAYOUT_MODULEMAINFRAGMENTMAIN: {
          if ("layout/module_main_fragment_main_0".equals(tag)) {
            return new ModuleMainFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_main_fragment_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry, meaning the code read back as 0, or in the
    // no-matching-case situation noted at the switch.
    return null;
  }

  /**
   * Variant for a layout whose content is several root views. As written, every path that does not
   * throw returns null, so no binding is built here for any of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other entries in the array are not looked at.
      final Object tag = views[0].getTag();
      // Same rule as the single-view method: a known layout with an untagged first root throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts, and for known ones whose first root has a tag.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string such as
   * "layout/module_main_fragment_main_0" back into R.layout.module_main_fragment_main. It returns
   * 0 for null or unrecognised tags, so callers can test against 0 as they do with the forward
   * table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup so a null tag gives 0 without going to the map at all.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers the static initialiser of InnerLayoutIdLookup, so its HashMap
    // is built on first use and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null from the HashMap. Mapping that to 0 here avoids the
    // NullPointerException that unboxing a null Integer into the int return would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name: 0 gives "_all", 1 gives "item", 2 gives
   * "viewModel". Any other id gives null, because SparseArray.get returns null for a missing key
   * and the value is passed through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one fresh instance of each of five mapper classes
   * from other packages. The list is not cached, so callers that need the same instances must keep
   * the result themselves.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 matches the five adds below, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The list keeps the order of these adds. Anything that walks the list in order sees the base
    // adapters mapper first and the certificate module mapper last.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mirovel.dynamic_form.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.velvinia.lib_base.DataBinderMapperImpl());
    result.add(new com.velvinia.treasure.moudle_electronic_certificate.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder class. Its table is built only when getLayoutId first touches sKeys, and the
   * Java class initialisation rules guarantee this happens once, even with several threads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder, and values are R.layout ids. Each
     * string here must stay the same, character for character, as its case in getDataBinder, or a
     * tag that the forward path accepts will read back as layout 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Pattern for every entry: "layout/" plus the layout name plus "_0". This entry maps to
      // R.layout.item_apply_enterprise_material, which the forward table turns into code 1.
      sKeys.put("layout/item_apply_enterprise_material_0", com.velvinia.treasure.main.R.layout.item_apply_enterprise_material);
      sKeys.put("layout/module_main_activity_business_license_0", com.velvinia.treasure.main.R.layout.module_main_activity_business_license);
      sKeys.put("layout/module_main_activity_business_license_apply_0", com.velvinia.treasure.main.R.layout.module_main_activity_business_license_apply);
      sKeys.put("layout/module_main_activity_business_license_enterprise_apply_0", com.velvinia.treasure.main.R.layout.module_main_activity_business_license_enterprise_apply);
      sKeys.put("layout/module_main_activity_business_license_mine_0", com.velvinia.treasure.main.R.layout.module_main_activity_business_license_mine);
      sKeys.put("layout/module_main_activity_business_license_sign_0", com.velvinia.treasure.main.R.layout.module_main_activity_business_license_sign);
      sKeys.put("layout/module_main_activity_business_license_sign_list_0", com.velvinia.treasure.main.R.layout.module_main_activity_business_license_sign_list);
      sKeys.put("layout/module_main_fragment_business_license_apply1_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply1);
      sKeys.put("layout/module_main_fragment_business_license_apply2_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply2);
      sKeys.put("layout/module_main_fragment_business_license_apply3_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply3);
      sKeys.put("layout/module_main_fragment_business_license_apply4_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply4);
      sKeys.put("layout/module_main_fragment_business_license_apply5_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply5);
      sKeys.put("layout/module_main_fragment_business_license_apply6_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_apply6);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_bank_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_bank);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_director_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_director);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_entrust_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_entrust);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_finance_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_finance);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_info_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_info);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_liaison_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_liaison);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_material_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_material);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_party_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_party);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_register_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_register);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_scope_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_scope);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_security_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_security);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_shareholder_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_shareholder);
      sKeys.put("layout/module_main_fragment_business_license_enterprise_tax_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_enterprise_tax);
      sKeys.put("layout/module_main_fragment_business_license_register_0", com.velvinia.treasure.main.R.layout.module_main_fragment_business_license_register);
      // Last of 28 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so both directions
      // cover the same set of layouts.
      sKeys.put("layout/module_main_fragment_main_0", com.velvinia.treasure.main.R.layout.module_main_fragment_main);
    }
  }

  /**
   * Static holder for the variable-name table, initialised on the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three puts below. Ids are the array keys and need not be contiguous,
     * although here they run from 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is given the name "_all", while 1 and 2 name the variables "item" and "viewModel". An
      // id outside 0 to 2 has no entry and reads back as null.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
    }
  }
}
