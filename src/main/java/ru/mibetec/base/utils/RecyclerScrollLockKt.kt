package ru.mibetec.base.utils

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Locks scroll in orthogonal direction when the user scrolls
 * horizontally or vertically via finger touch gesture
 */
fun RecyclerView.attachScrollLock() {
    // The same instance is registered for both roles. Its touch half records the deltas that its
    // scroll half reads.
    ScrollDirectionLock().let {
        addOnItemTouchListener(it)
        addOnScrollListener(it)
    }
}

/**
 * Locks scroll in orthogonal direction when the user scrolls
 * horizontally or vertically via finger touch gesture
 */
fun ViewPager2.attachScrollLockToPager() {
    // Hook into the RecyclerView inside the pager, which is its first child
    (get(0) as RecyclerView).attachScrollLock()
}
