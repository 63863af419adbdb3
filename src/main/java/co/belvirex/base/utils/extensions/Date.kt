/*
 * Date helpers on Joda DateTime: a coarse elapsed-time label and a UTC timestamp string.
 */
package co.belvirex.base.utils.extensions

import android.content.Context

import co.belvirex.app.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * A new formatter on each access, because SimpleDateFormat is not thread-safe. It works in UTC,
 * the zone that the literal Z names.
 */
val simpleDateFormat: SimpleDateFormat get() =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
/**
 * Measures from this moment to now and labels the span by its largest non-zero unit. For example,
 * 2 days 3 hours picks the day slice with value 2, and under one second gives the just-now string.
 * The DateTime must not lie after now, because Interval rejects an end before its start.
 */
fun DateTime.elapsedTime(context: Context) : String {
    val period = Interval(toDate().time, Date().time).toPeriod()

    val slices = listOf(
            TimeSlice(period.years, R.string.year, R.string.years),
            TimeSlice(period.months, R.string.month, R.string.months),
            TimeSlice(period.weeks, R.string.week, R.string.weeks),
            TimeSlice(period.days, R.string.day, R.string.days),
            TimeSlice(period.hours, R.string.hour, R.string.hours),
            TimeSlice(period.minutes, R.string.minute, R.string.minutes),
            TimeSlice(period.seconds, R.string.second, R.string.seconds)
    )

    val slice: TimeSlice? = slices.firstOrNull() { slice -> slice.value > 0 }
    return slice?.format(context) ?: context.getString(R.string.just_now)
}

val DateTime.asString: String get() = simpleDateFormat.format(toDate())
