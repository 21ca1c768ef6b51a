/*
 * Declares an ObjectEncoder for zzge events with five field descriptors built in the static
 * initializer: errorCode 1, hasResult 2, isColdCall 3, imageInfo 4 and recognizerOptions 5. Unlike
 * zzhb, the field names zzb through zzf follow the tag order. encode casts its arguments to zzge
 * and ObjectEncoderContext and then ends without passing any descriptor or value to the context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class zzhf implements ObjectEncoder {
  /**
   * Shared instance; the int constructor ignores its argument.
   */
  public static final zzhf zza = new zzhf(0);
  public static final FieldDescriptor zzb;
  public static final FieldDescriptor zzc;
  public static final FieldDescriptor zzd;
  public static final FieldDescriptor zze;
  public static final FieldDescriptor zzf;
  public zzhf() {}
  public zzhf(int i) {}
  @Override
  public final void encode(Object obj, Object context) throws IOException {
    zzge event;
    ObjectEncoderContext objectEncoderContext;
    event = (zzge) obj;
    objectEncoderContext = (ObjectEncoderContext) context;
    // Always fails with a NullPointerException.
    throw null;
  }
  static {
    com.google.firebase.encoders.FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    zzck fieldTag = new zzck();
    fieldTag.zza = 1;
    zzb = zzcq$$ExternalSyntheticOutline0.m(fieldTag, builder);
    // hasResult takes tag 2, which moves isColdCall and imageInfo to tags 3 and 4, one higher than
    // in zzhb and zzhd.
    com.google.firebase.encoders.FieldDescriptor.Builder builder2 = FieldDescriptor.builder("hasResult");
    zzck fieldTag2 = new zzck();
    fieldTag2.zza = 2;
    zzc = zzcq$$ExternalSyntheticOutline0.m(fieldTag2, builder2);
    com.google.firebase.encoders.FieldDescriptor.Builder builder3 = FieldDescriptor.builder("isColdCall");
    zzck fieldTag3 = new zzck();
    fieldTag3.zza = 3;
    zzd = zzcq$$ExternalSyntheticOutline0.m(fieldTag3, builder3);
    com.google.firebase.encoders.FieldDescriptor.Builder builder4 = FieldDescriptor.builder("imageInfo");
    zzck fieldTag4 = new zzck();
    fieldTag4.zza = 4;
    zze = zzcq$$ExternalSyntheticOutline0.m(fieldTag4, builder4);
    // recognizerOptions takes the last tag, 5, in the place zzhb gives detectorOptions at tag 4.
    com.google.firebase.encoders.FieldDescriptor.Builder builder5 = FieldDescriptor.builder("recognizerOptions");
    zzck fieldTag5 = new zzck();
    fieldTag5.zza = 5;
    zzf = zzcq$$ExternalSyntheticOutline0.m(fieldTag5, builder5);
  }
}
