// Stand-in for an ML Kit internal class that no served package holds: not the real library.
package com.google.mlkit.acceleration.internal;

import androidx.annotation.NonNull;

/**
 * Stand-in for ML Kit acceleration's PipelineId builder (the real library is not served): the
 * object the bundled PipelineId.builder() returns; build() gives a PipelineId holding the
 * four values set.
 */
public final class zzd extends PipelineId.Builder {
    private String name;
    private String namespace;
    private String clientLibraryName;
    private String clientLibraryVersion;

    public zzd(int unused) {
        super(unused);
    }

    @NonNull
    @Override
    public PipelineId.Builder setName(@NonNull String name) {
        this.name = name;
        return this;
    }

    @NonNull
    @Override
    public PipelineId.Builder setNamespace(@NonNull String namespace) {
        this.namespace = namespace;
        return this;
    }

    @NonNull
    @Override
    public PipelineId.Builder setClientLibraryName(@NonNull String clientLibraryName) {
        this.clientLibraryName = clientLibraryName;
        return this;
    }

    @NonNull
    @Override
    public PipelineId.Builder setClientLibraryVersion(@NonNull String clientLibraryVersion) {
        this.clientLibraryVersion = clientLibraryVersion;
        return this;
    }

    @NonNull
    @Override
    public PipelineId build() {
        final String name = this.name;
        final String namespace = this.namespace;
        final String libraryName = this.clientLibraryName;
        final String libraryVersion = this.clientLibraryVersion;
        return new PipelineId(0) {
            @NonNull
            @Override
            public String getName() {
                return name;
            }

            @NonNull
            @Override
            public String getNamespace() {
                return namespace;
            }

            @NonNull
            @Override
            public String getClientLibraryName() {
                return libraryName;
            }

            @NonNull
            @Override
            public String getClientLibraryVersion() {
                return libraryVersion;
            }
        };
    }
}
