/*
 * Assigns fixed int ids 0 to 19, in alphabetical order of name, to bindable property names;
 * InnerBrLookup in DataBinderMapperImpl maps the same ids back to these names, so both lists must
 * change together.
 */
package com.pro.vento.vento;

public class BR {
  /**
   * Id 0 is the value data binding uses to signal that every property changed.
   */
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int editable = 2;

  public static final int fragment = 3;

  public static final int group = 4;

  public static final int hasAmountPermission = 5;

  public static final int hasEditPermission = 6;

  public static final int invoice = 7;

  public static final int job = 8;

  public static final int myStats = 9;

  public static final int ownerDetail = 10;

  public static final int partShippingInfo = 11;

  public static final int service = 12;

  public static final int serviceStats = 13;

  public static final int summeryModel = 14;

  public static final int userDetail = 15;

  public static final int userRole = 16;

  public static final int vehicleDetail = 17;

  public static final int workOrder = 18;

  public static final int workOrderStats = 19;
}
