package weekcalendar;

/** Replacement for an outside week-calendar library that no registry serves: a week of the year. */
public class WeekNumber {
    private final int week;

    WeekNumber(int week) {
        this.week = week;
    }

    public int getWeek() {
        return week;
    }

    /** The English ordinal ending of the week's number: 1st, 2nd, 3rd, 4th, 11th, 21st. */
    public String getSuffix() {
        if (week % 100 >= 11 && week % 100 <= 13) {
            return "th";
        }
        switch (week % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
