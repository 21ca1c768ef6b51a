/*
 * Builder that collects a library name, an enable flag and an event type, then turns them into an
 * immutable zzrj through zzd, which throws unless all three have been set.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzrh extends zzrl {
    public boolean zzb;
    public String zza;
    public int zzc;
    /** Bit 1 marks the enable flag as set, bit 2 the event type. */
    public byte zzd;

    public zzrh() {}

    /** Always enables, whatever the argument. */
    @Override
    public final zzrl zza(boolean z) {
        this.zzb = true;
        this.zzd = (byte) (this.zzd | 1);
        return this;
    }

    /** Always sets event type 1, whatever the argument. */
    @Override
    public final zzrl zzb(int i) {
        this.zzc = 1;
        this.zzd = (byte) (this.zzd | 2);
        return this;
    }

    public final zzrl zzc(String str) {
        this.zza = str;
        return this;
    }


    @Override
    public final zzrm zzd() {
        // The value 3 means both bits are set, so zza and zzb were each called at least once; a
        // missing name still fails.
        if (this.zzd == 3 && this.zza != null) {
            return new zzrj(this.zza, this.zzb, this.zzc, null);
        }
        StringBuilder sb = new StringBuilder();
        if (this.zza == null) {
            sb.append(" libraryName");
        }
        if ((this.zzd & 1) == 0) {
            sb.append(" enableFirelog");
        }
        if ((this.zzd & 2) == 0) {
            sb.append(" firelogEventType");
        }
        // Example: if only a name was given, zzd is 0 and the message reads Missing required
        // properties: enableFirelog firelogEventType.
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    public zzrh(int i) {}
}
