/*
 * Encodes a zzfz event through the Firebase encoders ObjectEncoder interface by writing four named
 * fields into the ObjectEncoderContext it is given. The static initializer builds one
 * FieldDescriptor per field, tagged 1 to 4. encode then hands each descriptor and its value to the
 * context in tag order. zza is created first during class initialization and the descriptors are
 * filled in later in the same initialization, so they are set before any call can reach encode.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhb implements ObjectEncoder {
  /**
   * Shared instance; the int constructor has an empty body, so it behaves like the no-argument
   * one.
   */
  public static final zzhb zza = new zzhb(0);
  public static final FieldDescriptor zzb;
  /**
   * zzd holds tag 3 (imageInfo) and zzc holds tag 2 (isColdCall), so the declaration order differs
   * from the tag order.
   */
  public static final FieldDescriptor zzd;
  public static final FieldDescriptor zzc;
  public static final FieldDescriptor zze;
  public zzhb() {}
  public zzhb(int i) {}
  @Override
  public final void encode(Object obj, Object context) throws IOException {
    zzfz event;
    ObjectEncoderContext objectEncoderContext;
    event = (zzfz) obj;
    objectEncoderContext = (ObjectEncoderContext) context;
    // errorCode (tag 1) takes event.zza, and isColdCall (tag 2) takes event.zzb.
    objectEncoderContext.add(zzb, event.zza);
    objectEncoderContext.add(zzc, event.zzb);
    // imageInfo is always written as null.
    objectEncoderContext.add(zzd, null);
    // detectorOptions (tag 4) takes event.zzd.
    objectEncoderContext.add(zze, event.zzd);
  }
  static {
    // Each descriptor pairs a field name with a zzck whose zza holds the tag number, and the
    // helper m turns the pair into the stored FieldDescriptor.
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
