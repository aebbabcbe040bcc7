/*
 * Sets six fields of a ProfileSettingsRecommenderFragment, one per method: app config, date
 * formatter, phone formatter, profile settings provider, recommender type provider and time zone
 * provider.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import timezone.TimeZoneProvider;

import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.formatter.phone.local.PhoneFormatter;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeProvider;

public final class ProfileSettingsRecommenderFragmentInjector {
  /**
   * Each setter assigns the argument directly to the fragment's field of the same name, with no
   * null check and no coupling between them, so they can be called in any order.
   */
  public static void setAppConfig(ProfileSettingsRecommenderFragment instance,
      AppConfigRepository appConfig) {
    instance.appConfig = appConfig;
  }

  public static void setDateFormatter(ProfileSettingsRecommenderFragment instance,
      DateFormatterApi dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  /**
   * The PhoneFormatter argument goes into the field named phoneFormatUtils.
   */
  public static void setPhoneFormatUtils(ProfileSettingsRecommenderFragment instance,
      PhoneFormatter phoneFormatUtils) {
    instance.phoneFormatUtils = phoneFormatUtils;
  }

  public static void setProfileSettingsProvider(ProfileSettingsRecommenderFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }

  public static void setRecommenderTypeProvider(ProfileSettingsRecommenderFragment instance,
      RecommenderTypeProvider recommenderTypeProvider) {
    instance.recommenderTypeProvider = recommenderTypeProvider;
  }

  public static void setTimeZoneProvider(ProfileSettingsRecommenderFragment instance,
      TimeZoneProvider timeZoneProvider) {
    instance.timeZoneProvider = timeZoneProvider;
  }
}
