// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.List;
import java.util.Set;

/**
 * Stand-in for ML Kit's internal list multimap (the real library is not served): the bundled
 * zzru records latency samples per key with zzo and reads keys (zzq) and samples (zzc).
 */
public interface zzbl<K, V> {
    Set<K> zzq();

    List<V> zzc(K key);

    boolean zzo(K key, V value);
}
