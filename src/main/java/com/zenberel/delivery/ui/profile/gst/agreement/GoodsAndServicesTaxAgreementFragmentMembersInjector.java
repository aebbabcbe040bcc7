/*
 * Copies the given AuthorizationManager into the fragment's manager field; that field cannot be
 * private, since it is assigned directly here.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import com.zenberel.delivery.model.AuthorizationManager;

public final class GoodsAndServicesTaxAgreementFragmentMembersInjector {
    public static void injectProfile(GoodsAndServicesTaxAgreementFragment goodsAndServicesTaxAgreementFragment, AuthorizationManager profile) {
        goodsAndServicesTaxAgreementFragment.manager = profile;
    }
}
