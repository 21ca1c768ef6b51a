/*
 * Immutable logging options holding a library name, an enable flag and an event type, with value
 * equality against any zzrm through its three accessors.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzrj extends zzrm {
    public final String zza;
    public final boolean zzb;
    public final int zzc;

    /**
     * The last parameter is unused and only marks this constructor; zzrh passes null.
     */
    public zzrj(String str, boolean z, int i, zzri syntheticMarker) {
        this.zza = str;
        this.zzb = z;
        this.zzc = i;
    }

    @Override
    public final String zzb() {
        return this.zza;
    }

    @Override
    public final boolean zzc() {
        return this.zzb;
    }

    @Override
    public final int zza() {
        return this.zzc;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzrm) {
            zzrm loggingOptions = (zzrm) obj;
            // Compares through the zzrm accessors, not fields, so equality holds with other zzrm
            // subclasses that carry the same values; it requires a non-null name here.
            return this.zza.equals(loggingOptions.zzb()) && this.zzb == loggingOptions.zzc() && this.zzc == loggingOptions.zza();
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the fields with the 1000003 multiplier and uses 1231/1237 for true/false as
        // Boolean.hashCode does, so equal objects hash equally.
        return ((((this.zza.hashCode() ^ 1000003) * 1000003) ^ (true != this.zzb ? 1237 : 1231)) * 1000003) ^ this.zzc;
    }

    @Override
    public final String toString() {
        String str = this.zza;
        boolean z = this.zzb;
        return "MLKitLoggingOptions{libraryName=" + str + ", enableFirelog=" + z + ", firelogEventType=" + this.zzc + "}";
    }


}
