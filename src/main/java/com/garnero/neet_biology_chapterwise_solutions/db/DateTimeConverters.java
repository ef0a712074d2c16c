/*
 * Room uses these to store LocalDateTime columns as text and read them back.
 */
package com.garnero.neet_biology_chapterwise_solutions.db;

import androidx.room.TypeConverter;

import java.time.LocalDateTime;

/** Stores a LocalDateTime as its ISO-8601 text, e.g. "2024-05-01T10:15:30". */
public class DateTimeConverters {
    @TypeConverter
    public static String fromDateTime(LocalDateTime value) {
        return value == null ? null : value.toString();
    }

    @TypeConverter
    public static LocalDateTime toDateTime(String value) {
        // Null maps to null both ways, and parse accepts what toString produced.
        return value == null ? null : LocalDateTime.parse(value);
    }
}
