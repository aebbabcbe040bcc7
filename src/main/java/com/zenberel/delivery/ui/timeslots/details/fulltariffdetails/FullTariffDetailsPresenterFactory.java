package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

public final class FullTariffDetailsPresenterFactory {
  /**
   * Nothing is cached here. Every call asks the module anew and passes the result through
   * Preconditions.checkNotNullFromProvides.
   */
  public static FullTariffDetailsPresenter createPresenter(PresenterFactory factory, FullTariffDetailsDialogFragment fragment, ApiTemplateFormatter apiTemplateFormatter, StringResources strings) {
    return Preconditions.checkNotNullFromProvides(factory.create(fragment, apiTemplateFormatter, strings));
  }
}
