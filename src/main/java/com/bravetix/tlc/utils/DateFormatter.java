package com.bravetix.tlc.utils;

import java.text.ParseException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Utility method for converting epoch timestamps and date/time units.
 */
public class DateFormatter {

    private static final String DATE_FORMAT = "yyyyMMdd";
    /**
     * Yields "yyMMdd".
     */
    private static final String SHORT_DATE_FORMAT = DATE_FORMAT.substring(2);
    public static final String TIME_FORMAT = "HHmm";
    public static final String TIME_WITH_SECONDS_FORMAT = "HHmmss";
    /**
     * Yields "yyyyMMddHHmm", which epochToLocalDateTime parses.
     */
    public static final String DATE_TIME_FORMAT = DATE_FORMAT.concat(TIME_FORMAT);
    /**
     * A named region zone, not a fixed offset; every conversion in this class that names a zone
     * uses it.
     */
    public static final ZoneId GMT_MINUS_5_ZONE_ID = ZoneId.of("America/Bogota");
    /**
     * FastDateFormat and DateTimeFormatter instances are thread-safe, so one static instance of
     * each can be shared. getInstance(pattern) formats in the JVM default time zone.
     */
    private static final FastDateFormat FAST_DATE_FORMAT = FastDateFormat.getInstance(DATE_FORMAT);
    private static final FastDateFormat FAST_SHORT_DATE_FORMAT = FastDateFormat.getInstance(SHORT_DATE_FORMAT);
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern(DATE_FORMAT);
    private static final DateTimeFormatter SHORT_DATE_FORMATTER = DateTimeFormatter.ofPattern(SHORT_DATE_FORMAT);
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT);
    private static final DateTimeFormatter TIME_WITH_SECONDS_FORMATTER = DateTimeFormatter.ofPattern(TIME_WITH_SECONDS_FORMAT);
    public static final String ZERO_SECONDS = "00";

    /**
     * Returns the zone's current date as a yyyyMMdd int.
     */
    public static int getCurrentDate(ZoneId zoneId) {
        ZonedDateTime zdt = ZonedDateTime.ofInstant(Instant.now(), zoneId);
        String time = zdt.toLocalDate().format(DateFormatter.DATE_FORMATTER);
        return Integer.parseInt(time);
    }

    /**
     * HHmmss as an int loses leading zeros: 09:05:03 gives 90503.
     */
    public static int getCurrentTime(ZoneId zoneId) {
        ZonedDateTime zdt = ZonedDateTime.ofInstant(Instant.now(), zoneId);
        String time = zdt.toLocalTime().format(TIME_WITH_SECONDS_FORMATTER);
        return Integer.parseInt(time);
    }

    /**
     * epochToDate fixes midnight in Bogota, but FAST_DATE_FORMAT formats in the JVM default zone.
     * The digits match the epoch day only when that zone's offset is -5 or later at that instant.
     */
    public static int epochToDateIntFormat(int days) {
        return Integer.parseInt(FAST_DATE_FORMAT.format(epochToDate(days)));
    }

    /**
     * Seconds are dropped and leading zeros are lost: 3,723,000 ms (01:02:03) gives 102.
     */
    public static int epochToTimeIntFormat(int duration){
        return Integer.parseInt(epochToTimeString(duration, DateFormatter.TIME_FORMAT));
    }

    /**
     * Returns a <code>String</code> time format from an epoch duration and a pattern.
     * @param duration Milliseconds since midnight
     * @param format Time format
     * @return Time in string
     */
    public static String epochToTimeString(int duration, String format) {
        // LocalTime.plus wraps around midnight, so 24 hours or more come back to the same day's
        // clock.
        return LocalTime.MIDNIGHT.plus(Duration.ofMillis(duration))
                .format(DateTimeFormatter.ofPattern(format));
    }

    public static Date epochToDate(int days) {
        return Date.from(LocalDate.ofEpochDay(days)
                .atStartOfDay()
                .atZone(GMT_MINUS_5_ZONE_ID)
                .toInstant());
    }

    public static LocalDate epochToLocalDate(int days) {
        return LocalDate.ofEpochDay(days);
    }

    /**
     * Returns the local date and time from an epoch date and time.
     *
     * @param epochDate Epoch date
     * @param epochTime Epoch time
     * @return Local date and time
     */
    public static LocalDateTime epochToLocalDateTime(int epochDate, int epochTime) {
        String date = String.valueOf(DateFormatter.epochToDateIntFormat(epochDate));
        // The int time drops leading zeros (01:02 is 102), so it must be restored to four
        // characters before the yyyyMMddHHmm parse.
        String time = StringUtils.leftPad(String.valueOf(DateFormatter.epochToTimeIntFormat(epochTime)), 4);

        return LocalDateTime.parse(date.concat(time), DATE_TIME_FORMATTER);
    }

    /**
     * Converts a local date into a java util date in GMT-5 timezone
     * @param localDate a local date
     * @return a java util date
     */
    public static Date localDateToDate(LocalDate localDate) {
        return Date.from(localDate.atStartOfDay(GMT_MINUS_5_ZONE_ID).toInstant());
    }

    /**
     * Converts a java util date to local date in GMT-5 timezone
     * @param date a java util date
     * @return a local date
     */
    public static LocalDate dateToLocalDate(Date date) {
        return date.toInstant().atZone(GMT_MINUS_5_ZONE_ID).toLocalDate();
    }

    /**
     * Converts a java util date to local datetime in GMT-5 timezone
     * @param date a java util date
     * @return a local datetime
     */
    public static LocalDateTime dateToLocalDateTime(Date date) {
        return date.toInstant().atZone(GMT_MINUS_5_ZONE_ID).toLocalDateTime();
    }

    /**
     * Converts a local date into the long date format (yyyyMMdd)
     * @param date local date
     * @return a int with the long date format.
     */
    public static int localDateToDateIntFormat(LocalDate date) {
        return Integer.parseInt(date.format(DATE_FORMATTER));
    }

    public static String localDateToStringFormat(LocalDate localDate, String format) {
        return localDate.format(DateTimeFormatter.ofPattern(format));
    }

    /**
     * Converts local date time to local date epoch day.
     * @param localTransactionDate local date time
     * @return epoch integer date
     */
    public static long localDateTimeToLocalDateEpoch(LocalDateTime localTransactionDate) {
        // Attaching UTC does not move the fields, so this is the epoch day of the date part.
        return localTransactionDate.atZone(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).toLocalDate().toEpochDay();
    }

    /**
     * Converts local date time to epoch time of day.
     * @param beginLocalDateTime local date time
     * @return epoch time
     */
    public static long localDateTimeToLocalTimeEpoch(LocalDateTime beginLocalDateTime) {
        // Sub-second precision is dropped: 01:02:03.500 gives 3,723,000.
        return beginLocalDateTime.atZone(ZoneOffset.UTC).toLocalTime().toSecondOfDay() * 1000L;
    }

    /**
     * Converts a java util date into the long date format (yyyyMMdd)
     * @param date java util date
     * @return a int with the long date format
     */
    public static int formatDateToInt(Date date) {
        return Integer.parseInt(FAST_DATE_FORMAT.format(date));
    }

    /**
     * Converts a date in format "yyMMdd" to its epoch day
     * @param filenameDate date in filename
     * @return epoch day of the date
     * @throws ParseException if the filename date is not in the correct format
     */
    public static int formatFilenameDate(String filenameDate) throws ParseException {
        // Parsing and the conversion below both use the JVM default zone, so the parsed calendar
        // day is kept.
        Date date = FAST_SHORT_DATE_FORMAT.parse(filenameDate);
        LocalDate localDate = Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
        return (int) localDate.toEpochDay();
    }

    /**
     * Parses a local date from String.
     * @param date local date string format
     * @return LocalDate instance
     */
    public static LocalDate stringToLocalDate(String date) {
        return LocalDate.parse(date, DATE_FORMATTER);
    }

    /**
     * Parses a local date time from String.
     * @param date local date string format
     * @return LocalDateTime instance
     */
    public static LocalDateTime stringToLocalDateTime(String date, String format) {
        return LocalDateTime.parse(date, DateTimeFormatter.ofPattern(format));
    }

    /**
     * Parses a local date from String in short format (yyMMdd)
     * @param date local date string format
     * @return LocalDate instance
     */
    public static LocalDate shortStringToLocalDate(String date) {
        // With DateTimeFormatter, "yy" reads years 2000 to 2099.
        return LocalDate.parse(date, SHORT_DATE_FORMATTER);
    }

    /**
     * Converts an epoch millis instant to GMT-5 local date.
     * @param millis local date in epoch millis
     * @return local date instance with GMT-5 timezone
     */
    public static LocalDate millisToLocalDate(long millis) {
        // The date is the one seen in Bogota, which can differ from the UTC date near midnight.
        return Instant.ofEpochMilli(millis).atZone(GMT_MINUS_5_ZONE_ID).toLocalDate();
    }

    /**
     * Transforms a short date format with 2-digit year, to a 4-digit year format.
     * @param shortDate short date format yyMMdd
     * @return long date format yyyyMMdd
     */
    public static int shortDateToLongDateIntFormat(String shortDate) {
        return Integer.parseInt(localDateToStringFormat(shortStringToLocalDate(shortDate),
                DATE_FORMAT));
    }
}
