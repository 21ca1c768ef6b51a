// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ML Kit's internal array-list multimap (the real library is not served): the
 * {@link zzbl} the bundled zzru creates, keys in insertion order, values in arrival order.
 */
public final class zzak<K, V> implements zzbl<K, V> {
    private final Map<K, List<V>> map = new LinkedHashMap<>();

    @Override
    public Set<K> zzq() {
        return map.keySet();
    }

    @Override
    public List<V> zzc(K key) {
        List<V> values = map.get(key);
        return values == null ? Collections.emptyList() : Collections.unmodifiableList(values);
    }

    @Override
    public boolean zzo(K key, V value) {
        return map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
}
