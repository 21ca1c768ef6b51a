// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Stand-in for ML Kit's internal immutable list (the real library is not served): built by
 * {@link zzbc#zzd()} or, for one element, by {@link #zzi}; the bundled Pose returns it as its
 * landmark list.
 */
public final class zzbf<E> extends AbstractList<E> implements RandomAccess {
    private final Object[] items;

    zzbf(Object[] items) {
        this.items = items;
    }

    public static <E> zzbf<E> zzi(E item) {
        return new zzbf<>(new Object[] {item});
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
