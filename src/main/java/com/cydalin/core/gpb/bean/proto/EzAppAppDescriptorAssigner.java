/*
 * Receives the built protobuf file descriptor as a callback and stores it in the static
 * EzAppApp.descriptor field.
 */
package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class EzAppAppDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        EzAppApp.descriptor = root;
        // Returning null tells protobuf no extension registry is needed to re-parse this file's
        // options.
        return null;
    }
}
