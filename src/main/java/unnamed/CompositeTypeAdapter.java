/*
 * Converts three kinds of value to and from JSON, chosen by kind: an AtomicLong through a delegate
 * adapter, an AtomicLongArray as a JSON array with each element passed through the delegate, or a
 * calendar as an object keyed by supplied names. read and write mirror each other for each kind,
 * so a value written by one instance reads back through the same instance.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class CompositeTypeAdapter extends TypeAdapter {
    /**
     * 0 and 1 come from the delegate constructor; any other value, including 2 from the keys
     * constructor, takes the calendar path.
     */
    public final int kind;
    /**
     * Holds a TypeAdapter for kinds 0 and 1 and a List of key names otherwise, and each use casts
     * it according to kind.
     */
    public final Object delegate;

    // Wraps a delegate adapter: kind 0 for AtomicLong, kind 1 for AtomicLongArray
    public CompositeTypeAdapter(TypeAdapter delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    // Maps a calendar to an object with the given field names
    public CompositeTypeAdapter(String[] keys) {
        this.kind = 2;
        this.delegate = Arrays.asList(keys);
    }

    @Override
    public Object read(JsonIn reader) throws MalformedURLException, UnknownHostException, JsonFailure {
        Object result;
        switch (this.kind) {
            case 0:
                // A null from the delegate throws NullPointerException at longValue.
                Number value = (Number)((TypeAdapter)this.delegate).read(reader);
                result = new AtomicLong(value.longValue());
                break;
            case 1:
                // Elements are buffered first because an AtomicLongArray has a fixed length and
                // the count is known only at the end of the array.
                ArrayList list = new ArrayList();
                reader.beginArray();

                while(reader.hasNext()) {
                    list.add(((Number)((TypeAdapter)this.delegate).read(reader)).longValue());
                }

                reader.endArray();
                int size = list.size();
                AtomicLongArray array = new AtomicLongArray(size);

                for(int i = 0; i < size; ++i) {
                    array.set(i, (Long)list.get(i));
                }

                result = array;
                break;
            default:
                // token 9 is a null value
                if (reader.peek() == 9) {
                    reader.nextNull();
                    result = null;
                } else {
                    reader.beginObject();
                    List columns = (List)this.delegate;
                    // A key missing from the JSON leaves its slot at 0, unknown names are skipped,
                    // and a repeated name keeps its last value.
                    long[] values = new long[columns.size()];

                    // token 4 ends the object
                    while(reader.peek() != 4) {
                        int index = columns.indexOf(reader.nextName());
                        if (index >= 0) {
                            values[index] = reader.nextLong();
                        } else {
                            reader.skipValue();
                        }
                    }

                    reader.endObject();
                    // Slots 0 to 5, in key order, become year, month, day, hour, minute and
                    // second, so fewer than six keys throws ArrayIndexOutOfBoundsException here.
                    result = new GregorianCalendar(IntCasts.narrow(values[0]), IntCasts.narrow(values[1]), IntCasts.narrow(values[2]), IntCasts.narrow(values[3]), IntCasts.narrow(values[4]), IntCasts.narrow(values[5]));
                }
        }

        return result;
    }

    @Override
    public void write(JsonOut writer, Object value) {
        switch (this.kind) {
            case 0:
                Long longValue = ((AtomicLong)value).get();
                ((TypeAdapter)this.delegate).write(writer, longValue);
                break;
            case 1:
                AtomicLongArray array = (AtomicLongArray)value;
                writer.beginArray();
                int size = array.length();

                for(int i = 0; i < size; ++i) {
                    ((TypeAdapter)this.delegate).write(writer, array.get(i));
                }

                writer.endArray();
                break;
            default:
                if (value != null) {
                    writer.beginObject();
                    Calendar calendar = (Calendar)value;
                    // These are the fields YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and
                    // SECOND, in the same order that read expects.
                    long[] fieldValues = new long[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};

                    // Names are paired with fieldValues by position, so more than six keys runs
                    // past the end of this array.
                    for(int i = 0; i < ((List)this.delegate).size(); ++i) {
                        writer.name((String)((List)this.delegate).get(i));
                        writer.value(fieldValues[i]);
                    }

                    writer.endObject();
                } else {
                    writer.nullValue();
                }
        }

    }
}
