/*
 * Declares an ObjectEncoder for zzqp values with a single descriptor, format, tagged 1. encode
 * casts its arguments to zzqp and ObjectEncoderContext and writes nothing to the context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhk implements ObjectEncoder {
  public static final zzhk zza = new zzhk(0);
  public static final FieldDescriptor zzb;
  public zzhk() {}
  public zzhk(int i) {}
  @Override
  public final void encode(Object obj, Object context) throws IOException {
    zzqp imageFormat;
    ObjectEncoderContext objectEncoderContext;
    imageFormat = (zzqp) obj;
    objectEncoderContext = (ObjectEncoderContext) context;
    // Always fails with a NullPointerException.
    throw null;
  }
  static {
    // format is the only field, built the same way as the others with tag 1 on zzck's zza.
    com.google.firebase.encoders.FieldDescriptor.Builder builder = FieldDescriptor.builder("format");
    zzck fieldTag = new zzck();
    fieldTag.zza = 1;
    zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
  }
}
