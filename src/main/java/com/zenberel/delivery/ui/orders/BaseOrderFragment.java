/*
 * Abstract base that joins the base screen fragment with the OrderPageProvider contract and adds
 * no members of its own.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.base.ui.base.BaseScreenFragment;

abstract public class BaseOrderFragment extends BaseScreenFragment implements OrderPageProvider {

}
