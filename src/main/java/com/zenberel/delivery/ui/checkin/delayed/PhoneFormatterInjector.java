package com.zenberel.delivery.ui.checkin.delayed;

import ru.mibetec.base.formatter.phone.local.PhoneFormatter;

/**
 * Assigns a PhoneFormatter to the phoneFormatUtils field of a DelayedCheckInEditPhoneFragment
 * instance, replacing whatever value it held.
 */
public final class PhoneFormatterInjector {
  public static void injectPhoneFormatter(DelayedCheckInEditPhoneFragment instance,
      PhoneFormatter phoneFormatter) {
    instance.phoneFormatUtils = phoneFormatter;
  }
}
