package com.google.mlkit.acceleration.internal;

/**
 * Stand-in for an ML Kit acceleration internal class (the real library is not served): only the
 * type of the bundled RunConfig constructor's tag parameter, which is always null.
 */
public final class zzv {}
