// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ML Kit's internal immutable map (the real library is not served): zzd makes a
 * one-entry map, as the bundled zzru uses for its optional-module names.
 */
public final class zzbi<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> map;

    private zzbi(Map<K, V> map) {
        this.map = map;
    }

    public static <K, V> zzbi<K, V> zzd(K key, V value) {
        return new zzbi<>(Collections.singletonMap(key, value));
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
