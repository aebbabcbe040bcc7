/*
 * Keeps listeners of one type in two lists, one held by weak reference and one by strong
 * reference. getListeners returns a new list with live weak entries first, then strong ones in
 * insertion order. Both getListeners and removeListener prune weak entries whose referent was
 * collected. Null listeners throw NullPointerException, and duplicates are accepted.
 */
package com.zenberel.delivery.model;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Список слушателей, хранящихся по слабым или сильным ссылкам
 * @param <I> - тип слушателей
 */
public class ListenerList<I> {
    private final ArrayList<WeakReference<I>> weakListeners = new ArrayList<>();
    private final ArrayList<I> strongListeners = new ArrayList<>();

    public void addWeakListener(I listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        weakListeners.add(new WeakReference<>(listener));
    }

    public void addStrongListener(I listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        strongListeners.add(listener);
    }

    public List<I> getListeners() {
        ArrayList<I> result = new ArrayList<>();

        for (int i = 0; i < weakListeners.size(); ++i) {
            final I  obj = weakListeners.get(i).get();
            if (obj == null) {
                // The index is stepped back after removal, so the element that shifted into slot i
                // is not skipped.
                weakListeners.remove(i);
                --i;
            } else {
                result.add(obj);
            }
        }
        result.addAll(strongListeners);

        return result;
    }

    public void removeListener(I listener) {

        for (int i = 0; i < weakListeners.size(); ++i) {
            final WeakReference<I> ref = weakListeners.get(i);
            final I obj = ref.get();
            // Compares by identity, not equals, and removes every copy of the listener from both
            // lists.
            if (obj == null || obj == listener) {
                weakListeners.remove(i);
                --i;
            }
        }
        for (int i = 0; i < strongListeners.size(); ++i) {
            final I obj = strongListeners.get(i);
            if (obj == listener) {
                strongListeners.remove(i);
                --i;
            }
        }
    }
}
