/*
 * Declares an ObjectEncoder for zzgc events whose static initializer builds four field
 * descriptors: errorCode, isColdCall, imageInfo and detectorOptions, tagged 1 to 4. These use the
 * same names and tags as zzhb. encode casts its arguments to zzgc and ObjectEncoderContext and
 * then ends without writing any field to the context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhd implements ObjectEncoder {
  /**
   * Shared instance built with the int constructor, whose body is empty.
   */
  public static final zzhd zza = new zzhd(0);
  public static final FieldDescriptor zzb;
  /**
   * zzd carries tag 3 and zzc carries tag 2, so the field names do not follow tag order.
   */
  public static final FieldDescriptor zzd;
  public static final FieldDescriptor zzc;
  public static final FieldDescriptor zze;
  public zzhd() {}
  public zzhd(int i) {}
  @Override
  public final void encode(Object obj, Object context) throws IOException {
    zzgc event;
    ObjectEncoderContext objectEncoderContext;
    event = (zzgc) obj;
    objectEncoderContext = (ObjectEncoderContext) context;
    // Always fails with a NullPointerException.
    throw null;
  }
  static {
    // The tag numbers set on each zzck's zza run 1 to 4 in the order the names are built here.
    com.google.firebase.encoders.FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    zzck fieldTag = new zzck();
    fieldTag.zza = 1;
    zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
    com.google.firebase.encoders.FieldDescriptor.Builder builder2 = FieldDescriptor.builder("isColdCall");
    zzck fieldTag2 = new zzck();
    fieldTag2.zza = 2;
    zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag2, builder2);
    com.google.firebase.encoders.FieldDescriptor.Builder builder3 = FieldDescriptor.builder("imageInfo");
    zzck fieldTag3 = new zzck();
    fieldTag3.zza = 3;
    zzd = zzcq$$ExternalSyntheticOutline0.m(fieldTag3, builder3);
    com.google.firebase.encoders.FieldDescriptor.Builder builder4 = FieldDescriptor.builder("detectorOptions");
    zzck fieldTag4 = new zzck();
    fieldTag4.zza = 4;
    zze = zzcq$$ExternalSyntheticOutline0.m(fieldTag4, builder4);
  }
}
