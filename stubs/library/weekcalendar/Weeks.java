package weekcalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Replacement for an outside week-calendar library that no registry serves: the ISO week of a date. */
public final class Weeks {
    public static WeekNumber forDate(DateHolder date) {
        GregorianCalendar iso = new GregorianCalendar();
        iso.setFirstDayOfWeek(Calendar.MONDAY);
        iso.setMinimalDaysInFirstWeek(4);
        iso.setTimeInMillis(date.calendar.getTimeInMillis());
        return new WeekNumber(iso.get(Calendar.WEEK_OF_YEAR));
    }

    private Weeks() {
    }
}
