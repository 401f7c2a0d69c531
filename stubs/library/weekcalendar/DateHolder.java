package weekcalendar;

import java.util.Calendar;

/** Replacement for an outside week-calendar library that no registry serves: a date to number. */
public class DateHolder {
    final Calendar calendar;

    public DateHolder(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }
}
