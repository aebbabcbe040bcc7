/*
 * Static setters that write dependencies directly into fields of an OrderDetailsActivity, so those
 * fields must be visible from this package. Each setter does one plain assignment with no null
 * check, so passing null leaves that field null. The setters touch separate fields and do not
 * depend on each other, so the order they are called in does not matter. Each setter only affects
 * the activity instance passed to it.
 */
package com.zenberel.delivery.ui.orders;

import order.actionbutton.OrderActionButtonFactory;

import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.onboarding.OnboardingRepository;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.edit_order.EditOrderRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;

public final class OrderDetailsInjector {

    /**
     * Stores the repository in the activity field appConfigProvider, which has a different name
     * from this setter.
     */
    public static void setAppConfig(
            OrderDetailsActivity instance, AppConfigRepository appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }

    public static void setCodPaymentProvider(
            OrderDetailsActivity instance, CodPaymentProvider codPaymentProvider) {
        instance.codPaymentProvider = codPaymentProvider;
    }

    public static void setContractProvider(
            OrderDetailsActivity instance, ContractProvider contractProvider) {
        instance.contractProvider = contractProvider;
    }

    /**
     * Fills contractStatusProvider, a second ContractProvider field kept apart from
     * contractProvider. Both fields take the same type, so swapping this call with
     * setContractProvider would compile but wire each instance into the wrong field.
     */
    public static void setSecondContractProvider(
            OrderDetailsActivity instance, ContractProvider contractStatusProvider) {
        instance.contractStatusProvider = contractStatusProvider;
    }

    public static void setEditOrderProvider(
            OrderDetailsActivity instance, EditOrderRepository editOrderProvider) {
        instance.editOrderProvider = editOrderProvider;
    }

    public static void setGlobalPushHandler(
            OrderDetailsActivity instance, GlobalPushHandlerContract globalPushHandler) {
        instance.globalPushHandler = globalPushHandler;
    }

    public static void setActionButtonFactory(
            OrderDetailsActivity instance, OrderActionButtonFactory actionButtonFactory) {
        instance.actionButtonFactory = actionButtonFactory;
    }

    public static void setOnboardingProvider(
            OrderDetailsActivity instance, OnboardingRepository onboardingProvider) {
        instance.onboardingProvider = onboardingProvider;
    }

    public static void setOrderListProvider(
            OrderDetailsActivity instance, OrderListItemsRepository orderListProvider) {
        instance.orderListProvider = orderListProvider;
    }

    public static void setPaidWaitingProvider(
            OrderDetailsActivity instance, PaidWaitingProvider paidWaitingProvider) {
        instance.paidWaitingProvider = paidWaitingProvider;
    }

    /**
     * The target field is stringsProvider, with an "s", while the parameter is stringProvider.
     */
    public static void setStringProvider(
            OrderDetailsActivity instance, StringResources stringProvider) {
        instance.stringsProvider = stringProvider;
    }
}
