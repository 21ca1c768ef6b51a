// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Arrays;

/**
 * Stand-in for ML Kit's internal immutable-list builder (the real library is not served): the
 * constructor takes the initial capacity, zza adds an element, zzd builds the {@link zzbf}.
 */
public final class zzbc<E> {
    private Object[] items;
    private int size;

    public zzbc(int capacity) {
        items = new Object[capacity];
    }

    public final zzbc<E> zza(E item) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2 + 1);
        }
        items[size++] = item;
        return this;
    }

    public final zzbf<E> zzd() {
        return new zzbf<>(Arrays.copyOf(items, size));
    }
}
