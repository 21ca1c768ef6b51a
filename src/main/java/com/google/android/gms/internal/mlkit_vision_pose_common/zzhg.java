/*
 * Declares an ObjectEncoder for zzgg events with a single errorCode descriptor tagged 1. encode
 * casts its arguments and writes nothing to the context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhg implements ObjectEncoder {
  public static final zzhg zza = new zzhg(0);
  public static final FieldDescriptor zzb;
  public zzhg() {}
  public zzhg(int i) {}
  @Override
  public final void encode(Object obj, Object context) throws IOException {
    zzgg event;
    ObjectEncoderContext objectEncoderContext;
    event = (zzgg) obj;
    objectEncoderContext = (ObjectEncoderContext) context;
    // Always fails with a NullPointerException.
    throw null;
  }
  static {
    // errorCode is the only descriptor, with tag 1 set through zzck's zza.
    com.google.firebase.encoders.FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    zzck fieldTag = new zzck();
    fieldTag.zza = 1;
    zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
  }
}
