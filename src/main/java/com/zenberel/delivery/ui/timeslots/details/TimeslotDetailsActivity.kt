/*
 * Hosts the timeslot details fragment for a contract id, passing a TimeslotKey in the launching
 * intent and handing it to the fragment.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseNavigationActivity

class TimeslotDetailsActivity : BaseNavigationActivity() {

    companion object {

        /**
         * The key goes under the same extra name that timeslotDetailsArg reads, so the two strings
         * must stay equal.
         */
        fun start(context: Context, id: Long) {
            val intent = Intent(context, TimeslotDetailsActivity::class.java)
                .putExtra("args.timeslot-details", TimeslotKey.createContractKey(id))
            context.startActivity(intent)
        }
    }

    override val containerId = R.id.root
    /**
     * Re-read from the intent on each access; a missing extra throws IllegalStateException, so the
     * activity expects to be opened through start.
     */
    private val timeslotDetailsArg: TimeslotKey
        get() = intent.getParcelableExtra<TimeslotKey>("args.timeslot-details")
            ?: error("Can't start screen without TimeslotDetailsArg")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.routing_activity)

        // setContentView runs first so the layout holding containerId exists before the fragment
        // is placed.
        replaceFragment(TimeslotDetailsFragment.newInstance(timeslotDetailsArg))
    }
}
