/*
 * Turns a layout resource id plus an inflated root view into the matching binding object for
 * sixteen layouts, and maps between tag strings, layout ids and bindable property names. A layout
 * id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a private number from 1 to 16, which
 * selects a switch case; that case then checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the binding. getLayoutId and convertBrIdToString
 * read two static tables that are built on first use, and collectDependencies hands back one
 * further mapper from the base adapters library. All tables are filled once in static initialisers
 * and only read afterwards.
 */
package com.pro.vento.vento;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pro.vento.vento.databinding.ActivityManageTeamMemberBindingImpl;
import com.pro.vento.vento.databinding.ContentOwnerDetailBindingImpl;
import com.pro.vento.vento.databinding.ContentShippingAddressBindingImpl;
import com.pro.vento.vento.databinding.FragmentManageTeamMemberBindingImpl;
import com.pro.vento.vento.databinding.GroupInvoiceBidingImpl;
import com.pro.vento.vento.databinding.InvoiceBindingImpl;
import com.pro.vento.vento.databinding.InvoiceDetailBindingImpl;
import com.pro.vento.vento.databinding.JobBindingImpl;
import com.pro.vento.vento.databinding.MyAccountBindingImpl;
import com.pro.vento.vento.databinding.StatsBindingImpl;
import com.pro.vento.vento.databinding.SummeryDetailBindingImpl;
import com.pro.vento.vento.databinding.TeamMemberBindingImpl;
import com.pro.vento.vento.databinding.TeamStatsBindingImpl;
import com.pro.vento.vento.databinding.VehicleDetailBindingImpl;
import com.pro.vento.vento.databinding.WorkOrderBindingImpl;
import com.pro.vento.vento.databinding.WorkOrderStatsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown input yields null or 0 rather than an exception, while a known layout whose root view
 * has a missing or wrong tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private numbers 1 to 16 serve only as switch labels; they must stay above zero, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder treats 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYMANAGETEAMMEMBER = 1;

  private static final int LAYOUT_CONTENTOWNERDETAIL = 2;

  private static final int LAYOUT_CONTENTSHIPPINGADDRESS = 3;

  private static final int LAYOUT_FRAGMENTDETAIL = 4;

  private static final int LAYOUT_FRAGMENTINVOICEDETAIL = 5;

  private static final int LAYOUT_FRAGMENTMANAGETEAMMEMBER = 6;

  private static final int LAYOUT_FRAGMENTMYSTATS = 7;

  private static final int LAYOUT_FRAGMENTMYTEAM = 8;

  private static final int LAYOUT_FRAGMENTWORKORDERSTATS = 9;

  private static final int LAYOUT_ITEMGROUPEDINVOICELIST = 10;

  private static final int LAYOUT_ITEMINVOICELIST = 11;

  private static final int LAYOUT_ITEMJOBCONSOLIDATION = 12;

  private static final int LAYOUT_ITEMTEAMMEMBER = 13;

  private static final int LAYOUT_ITEMWORKORDER = 14;

  private static final int LAYOUT_MYACCOUNT = 15;

  private static final int LAYOUT_UNBOXSUMMARY = 16;

  /**
   * Maps each R.layout id to its private number; the initial capacity of 16 matches the sixteen
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.activity_manage_team_member, LAYOUT_ACTIVITYMANAGETEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.content_owner_detail, LAYOUT_CONTENTOWNERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.content_shipping_address, LAYOUT_CONTENTSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.fragment_invoice_detail, LAYOUT_FRAGMENTINVOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.fragment_manage_team_member, LAYOUT_FRAGMENTMANAGETEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.fragment_my_stats, LAYOUT_FRAGMENTMYSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.fragment_my_team, LAYOUT_FRAGMENTMYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.fragment_workorder_stats, LAYOUT_FRAGMENTWORKORDERSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.item_grouped_invoice_list, LAYOUT_ITEMGROUPEDINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.item_invoice_list, LAYOUT_ITEMINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.item_job_consolidation, LAYOUT_ITEMJOBCONSOLIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.item_team_member, LAYOUT_ITEMTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.item_workorder, LAYOUT_ITEMWORKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.my_account, LAYOUT_MYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pro.vento.vento.R.layout.unbox_summary, LAYOUT_UNBOXSUMMARY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not put into the table comes back as 0, so the method skips straight to
    // returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant; without a tag the view cannot be matched to
      // any binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: the id for item_invoice_list gives 11, and only the tag
      // "layout/item_invoice_list_0" yields an InvoiceBindingImpl; any other tag throws, with the
      // received value in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMANAGETEAMMEMBER: {
          if ("layout/activity_manage_team_member_0".equals(tag)) {
            return new ActivityManageTeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_team_member is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTOWNERDETAIL: {
          if ("layout/content_owner_detail_0".equals(tag)) {
            return new ContentOwnerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_owner_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSHIPPINGADDRESS: {
          if ("layout/content_shipping_address_0".equals(tag)) {
            return new ContentShippingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_shipping_address is invalid. Received: " + tag);
        }
        // Binding class names do not follow the layout names here: fragment_detail builds a
        // VehicleDetailBindingImpl.
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new VehicleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICEDETAIL: {
          if ("layout/fragment_invoice_detail_0".equals(tag)) {
            return new InvoiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGETEAMMEMBER: {
          if ("layout/fragment_manage_team_member_0".equals(tag)) {
            return new FragmentManageTeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_team_member is invalid. Received: " + tag);
        }
        // fragment_my_stats builds a StatsBindingImpl, and fragment_my_team below builds a
        // TeamStatsBindingImpl.
        case  LAYOUT_FRAGMENTMYSTATS: {
          if ("layout/fragment_my_stats_0".equals(tag)) {
            return new StatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYTEAM: {
          if ("layout/fragment_my_team_0".equals(tag)) {
            return new TeamStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_team is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKORDERSTATS: {
          if ("layout/fragment_workorder_stats_0".equals(tag)) {
            return new WorkOrderStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workorder_stats is invalid. Received: " + tag);
        }
        // item_grouped_invoice_list builds a GroupInvoiceBidingImpl.
        case  LAYOUT_ITEMGROUPEDINVOICELIST: {
          if ("layout/item_grouped_invoice_list_0".equals(tag)) {
            return new GroupInvoiceBidingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grouped_invoice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVOICELIST: {
          if ("layout/item_invoice_list_0".equals(tag)) {
            return new InvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invoice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOBCONSOLIDATION: {
          if ("layout/item_job_consolidation_0".equals(tag)) {
            return new JobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_job_consolidation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMMEMBER: {
          if ("layout/item_team_member_0".equals(tag)) {
            return new TeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKORDER: {
          if ("layout/item_workorder_0".equals(tag)) {
            return new WorkOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workorder is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACCOUNT: {
          if ("layout/my_account_0".equals(tag)) {
            return new MyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_account is invalid. Received: " + tag);
        }
        // unbox_summary builds a SummeryDetailBindingImpl.
        case  LAYOUT_UNBOXSUMMARY: {
          if ("layout/unbox_summary_0".equals(tag)) {
            return new SummeryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unbox_summary is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup table, since every switch case either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant: for a known layout it checks only that the first view carries a tag; every
   * path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is never read out of
    // range.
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

  /**
   * Inverse of the tag check in getDataBinder: a tag such as "layout/my_account_0" gives
   * R.layout.my_account, while null or unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returning a missing entry directly would unbox null and throw a NullPointerException, hence
    // the conversion of null to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, e.g. 7 gives "invoice"; ids outside 0 to 19 give null,
   * as SparseArray.get does for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on, here one mapper from the androidx base adapters
   * package, so the list is sized for exactly one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built when sKeys is first read, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 19 mirror the constants in BR one for one; adding a property to one list without
     * the other breaks name lookups.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "editable");
      sKeys.put(3, "fragment");
      sKeys.put(4, "group");
      sKeys.put(5, "hasAmountPermission");
      sKeys.put(6, "hasEditPermission");
      sKeys.put(7, "invoice");
      sKeys.put(8, "job");
      sKeys.put(9, "myStats");
      sKeys.put(10, "ownerDetail");
      sKeys.put(11, "partShippingInfo");
      sKeys.put(12, "service");
      sKeys.put(13, "serviceStats");
      sKeys.put(14, "summeryModel");
      sKeys.put(15, "userDetail");
      sKeys.put(16, "userRole");
      sKeys.put(17, "vehicleDetail");
      sKeys.put(18, "workOrder");
      sKeys.put(19, "workOrderStats");
    }
  }

  /**
   * Same holder pattern as InnerBrLookup, keyed by the tag strings that getDataBinder compares
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * These tag strings and those in getDataBinder's switch must match character for character, or
     * getLayoutId and getDataBinder disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_manage_team_member_0", com.pro.vento.vento.R.layout.activity_manage_team_member);
      sKeys.put("layout/content_owner_detail_0", com.pro.vento.vento.R.layout.content_owner_detail);
      sKeys.put("layout/content_shipping_address_0", com.pro.vento.vento.R.layout.content_shipping_address);
      sKeys.put("layout/fragment_detail_0", com.pro.vento.vento.R.layout.fragment_detail);
      sKeys.put("layout/fragment_invoice_detail_0", com.pro.vento.vento.R.layout.fragment_invoice_detail);
      sKeys.put("layout/fragment_manage_team_member_0", com.pro.vento.vento.R.layout.fragment_manage_team_member);
      sKeys.put("layout/fragment_my_stats_0", com.pro.vento.vento.R.layout.fragment_my_stats);
      sKeys.put("layout/fragment_my_team_0", com.pro.vento.vento.R.layout.fragment_my_team);
      sKeys.put("layout/fragment_workorder_stats_0", com.pro.vento.vento.R.layout.fragment_workorder_stats);
      sKeys.put("layout/item_grouped_invoice_list_0", com.pro.vento.vento.R.layout.item_grouped_invoice_list);
      sKeys.put("layout/item_invoice_list_0", com.pro.vento.vento.R.layout.item_invoice_list);
      sKeys.put("layout/item_job_consolidation_0", com.pro.vento.vento.R.layout.item_job_consolidation);
      sKeys.put("layout/item_team_member_0", com.pro.vento.vento.R.layout.item_team_member);
      sKeys.put("layout/item_workorder_0", com.pro.vento.vento.R.layout.item_workorder);
      sKeys.put("layout/my_account_0", com.pro.vento.vento.R.layout.my_account);
      sKeys.put("layout/unbox_summary_0", com.pro.vento.vento.R.layout.unbox_summary);
    }
  }
}
