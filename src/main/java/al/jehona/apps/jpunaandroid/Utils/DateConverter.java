/*
 * Room type converters that map a Date to epoch milliseconds as a Long and back, passing null
 * through unchanged.
 */
package al.jehona.apps.jpunaandroid.Utils;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp){
        return timestamp == null ? null : new Date(timestamp);
    }
    @TypeConverter
    public static Long fromDate(Date date){
        return date == null ? null : date.getTime();
    }
}
