/*
 * Hosts the delayed check-in flow: start() packs a payment link and optional phone number into the
 * launch intent, the activity reads them back through extra delegates, shows the check-in
 * fragment, and stacks the phone editor over it on request; a finished check-in returns RESULT_OK
 * to the caller.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.ui.BaseActivity
import kotlin.reflect.KClass
import ru.mibetec.base.model.phone.PhoneNumber

/**
 * @see BaseActivity
 *
 * Контейнер для [DelayedCheckInFragment] и [DelayedCheckInEditPhoneFragment].
 */
class DelayedCheckInFlowActivity : BaseActivity(),
    DelayedCheckInFragment.Coordinator {

    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int, payment: CodPayment.Link, number: PhoneNumber?) {
            val intent = Intent(activity, DelayedCheckInFlowActivity::class.java)
            intent.putExtra("args.payment", payment)
            intent.putExtra("args.number", number)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    internal val payment by CodPaymentExtraDelegate("args.payment")
    internal var number by PhoneNumberExtraDelegate("args.number")

    override val containerId: Int
        get() = R.id.container

    /**
     * Goes back to the activity that called start() with its request code.
     */
    override fun onCheckInFinished() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Only the two flow fragments are supported; any other class throws IllegalArgumentException.
     */
    override fun fragmentFor(cls: KClass<out Fragment>): Fragment = when (cls) {
        DelayedCheckInFragment::class -> DelayedCheckInFragment(this)
        DelayedCheckInEditPhoneFragment::class -> DelayedCheckInEditPhoneFragment()
        else -> throw IllegalArgumentException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)

        // Skipped on recreation, when the restored state already holds the fragments.
        if (savedInstanceState == null) {
            replaceFragment(DelayedCheckInFragment.newInstance(this, payment, number), tag = "tags.check")
        }
    }

    override fun editPhone(number: PhoneNumber?) {
        val fragment = DelayedCheckInEditPhoneFragment.newInstance(number)
        // Targets the fragment tagged in onCreate with request code 1, so both tags must stay the
        // same.
        fragment.setTargetFragment(supportFragmentManager.findFragmentByTag("tags.check"), 1)
        addFragment(fragment, "tags.phone")
    }


}
