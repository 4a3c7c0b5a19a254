/*
 * Binds one field for reflective JSON writing: the field, an optional accessor method, the
 * serialized name, the read and write adapters and the serialized and deserialized flags. write
 * takes the value through the accessor when one exists and otherwise from the field, optionally
 * checking access first, then emits the name and the value through writeTypeAdapter. message
 * builds error text ending in the reader's location.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BoundField {

    public final boolean checkAccess;

    public final boolean serialized;

    public final boolean deserialized;

    public final String serializedName;

    public final String fieldName;

    public final Field field;

    public final Method accessor;

    public final TypeAdapter writeTypeAdapter;

    public final TypeAdapter readTypeAdapter;

    public BoundField(ReflectiveFactory factory, String serializedName, Field field, boolean checkAccess, Method accessor, TypeAdapter writeTypeAdapter, TypeAdapter readTypeAdapter, boolean serialized, boolean deserialized) {
        this.checkAccess = checkAccess;
        this.accessor = accessor;
        this.writeTypeAdapter = writeTypeAdapter;
        this.readTypeAdapter = readTypeAdapter;
        this.serialized = serialized;
        this.deserialized = deserialized;
        this.serializedName = serializedName;
        this.field = field;
        this.fieldName = field.getName();
    }

    public static String message(byte extraLength, String value, JsonInput reader, String prefix, String infix) {
        String location = reader.locationString();
        // The builder capacity is only a sizing hint; extraLength is expected to cover prefix and
        // infix, and a wrong estimate only causes the buffer to grow.
        int length = String.valueOf(value).length() + extraLength;
        int capacity = location.length() + length;
        return new StringBuilder(capacity).append(prefix).append(value).append(infix).append(location).toString();
    }

    public final void write(JsonOutput writer, Object obj) throws IllegalAccessException {
        Object fieldValue;
        // Access is checked on the member that will actually be used: the accessor when present,
        // otherwise the field.
        if (this.checkAccess) {
            Field targetField = this.field;
            Method accessorMethod = this.accessor;
            if (accessorMethod == null) {
                ReflectiveFactory.checkAccessible(obj, targetField);
            } else {
                ReflectiveFactory.checkAccessible(obj, accessorMethod);
            }
        }
        Method method = this.accessor;
        if (method != null) {
            try {
                // A null argument array invokes the accessor with no arguments.
                fieldValue = method.invoke(obj, null);
            } catch (InvocationTargetException e) {
                String description = MemberDescriber.describe(method, false);
                // The accessor's own exception, unwrapped from InvocationTargetException, becomes
                // the cause of a JsonAccessException that names the accessor.
                throw new JsonAccessException(HashUtils.concat(new StringBuilder(description.length() + 25), "Accessor ", description, " threw exception"), e.getCause());
            }
        } else {
            fieldValue = this.field.get(obj);
        }
        // A value that is the object itself is skipped entirely, name included, so a direct
        // self-reference never recurses.
        if (fieldValue == obj) {
            return;
        }
        writer.name(this.serializedName);
        this.writeTypeAdapter.write(writer, fieldValue);
    }
}
