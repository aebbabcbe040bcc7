/*
 * Writes the given PhoneFormatter straight into the fragment's phoneFormatUtils field, replacing
 * any value it held.
 */
package com.zenberel.delivery.ui.authorization.number;

import ru.mibetec.base.formatter.phone.local.PhoneFormatter;

public final class NumberFragmentMembersInjector {
  
  public static void injectPhoneFormatter(NumberFragment instance, PhoneFormatter phoneFormatUtils) {
    instance.phoneFormatUtils = phoneFormatUtils;
  }
  }
