/*
 * Keeps listeners in two lists: one through weak references, so a listener can be
 * garbage-collected without being removed, and one held strongly until remove is called.
 * getListeners builds a fresh snapshot on each call and prunes cleared weak entries as it goes, so
 * callers can iterate it while listeners add or remove themselves.
 */
package com.zenberel.delivery.model;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListenerList<T> {

    private final ArrayList strongListeners;
    private final ArrayList weakListeners;

    public ListenerList() {
        this.strongListeners = new ArrayList();
        this.weakListeners = new ArrayList();
    }

    /**
     * Null is rejected up front because a null referent would look the same as a collected one.
     */
    public void addWeak(final Object listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        weakListeners.add(new WeakReference(listener));
    }

    public void addStrong(final Object listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        strongListeners.add(listener);
    }

    public List<T> getListeners() {
        final ArrayList<T> result = new ArrayList<>();
        // copy weak listeners, remove dead listeners
        for (int i = 0; i < weakListeners.size(); i++) {
            final Object listener = ((WeakReference) weakListeners.get(i)).get();
            if (listener == null) {
                // Decrementing i after the removal stops the element that shifted into slot i from
                // being skipped; remove uses the same pattern.
                weakListeners.remove(i);
                i--;
            } else {
                result.add((T) listener);
            }
        }
        // copy strong listeners
        result.addAll(strongListeners);
        return result;
    }

    public void remove(final Object listener) {
        // remove from weak listeners list
        for (int i = 0; i < weakListeners.size(); i++) {
            final WeakReference ref = (WeakReference) weakListeners.get(i);
            // Matches by identity, not equals, drops every duplicate entry, and also clears out
            // dead references on the way.
            if (ref.get() == null || ref.get() == listener) {
                weakListeners.remove(i);
                i--;
            }
        }
        // remove from strong listeners list
        for (int i = 0; i < strongListeners.size(); i++) {
            if (strongListeners.get(i) == listener) {
                strongListeners.remove(i);
                i--;
            }
        }
    }
}
