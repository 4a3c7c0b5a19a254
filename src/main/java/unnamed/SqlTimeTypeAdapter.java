/*
 * Converts java.sql.Time to and from JSON strings in 12-hour "hh:mm:ss a" form, such as "07:30:00
 * PM", and passes JSON null through in both directions. One SimpleDateFormat is shared, so every
 * use of it is synchronized on the adapter.
 */
package unnamed;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlTimeTypeAdapter extends TypeAdapter {
    public static final FactoryHolder FACTORY = new FactoryHolder();
    public final SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeTypeAdapter() {}

    @Override
    public Object read(JsonInput jsonReader) {
        if(jsonReader.peekToken() == 9) {
            jsonReader.skipNullValue();
            return null;
        } else {
            String text = jsonReader.nextString();
            Time time;
            synchronized(this) {
                // Parsing can change the formatter's time zone, so the zone read before parsing is
                // restored in finally, even when parsing fails.
                TimeZone timeZone = this.df.getTimeZone();
                try {
                    time = new Time(this.df.parse(text).getTime());
                }
                catch(ParseException parseException) {
                    String pathStr = jsonReader.getPath();
                    // The message is, for example, "Failed parsing 'abc' as SQL Time; at path
                    // $.start"; 39 plus the two lengths only presizes the buffer.
                    StringBuilder stringBuilder = new StringBuilder(39 + pathStr.length() + String.valueOf(text).length());
                    stringBuilder.append("Failed parsing \'").append(text);
                    stringBuilder.append("\' as SQL Time; at path ").append(pathStr);
                    throw new UnexpectedTypeException(stringBuilder.toString(), parseException);
                }
                finally {
                    this.df.setTimeZone(timeZone);
                }
            }
            return time;
        }
    }

    @Override
    public void write(JsonOutput jsonWriter, Object value) {
        Time time = (Time)value;
        if(time == null) {
            jsonWriter.nullValue();
        } else {
            String format = null;
            synchronized(this) {
                format = this.df.format(time);
            }
            jsonWriter.value(format);
        }
    }

    public SqlTimeTypeAdapter(int unused) {
        super();
    }

}
