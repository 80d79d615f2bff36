/*
 * Writes a field's value by descriptor, with one method per value kind. Each method returns a
 * writer so calls can be chained, and each may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter encode(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    ValueWriter encodeBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException;

    ValueWriter encodeDouble(FieldDescriptor fieldDescriptor, double d) throws IOException;

    ValueWriter encodeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    ValueWriter encodeLong(FieldDescriptor fieldDescriptor, long j) throws IOException;
}
