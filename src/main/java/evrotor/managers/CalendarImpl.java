/*
 * Converts dates to counts of days and back, with no state of its own. The forward methods add the
 * days of the months before the date to the days before its year. The reverse methods start from a
 * year guess at or below the answer, step years up until the next year's first day passes the
 * target, then step months the same way. On the Hebrew side, year lengths from
 * hebrewCalendarElapsedDays decide how long Heshvan and Kislev (months 8 and 9) are.
 */
package evrotor.managers;

/**
 * Gregorian and Hebrew calendar conversions through absolute day numbers (day 1 is January 1 of
 * Gregorian year 1), after Reingold and Dershowitz's "Calendrical Calculations".
 */
public class CalendarImpl {

    public int absoluteFromGregorianDate(CalendarDate date) {
        int year = date.getYear();
        int n = date.getDay();
        for (int m = 1; m < date.getMonth(); m++)
            n += lastDayOfGregorianMonth(m, year);
        // Days before the year are 365 each plus the leap days among them. Example: 1 March 2024
        // is 1 + 31 + 29 = 61 days into its year, plus 365*2023 + 505 - 20 + 5 = 738885, giving
        // 738946.
        return n + 365 * (year - 1) + (year - 1) / 4 - (year - 1) / 100 + (year - 1) / 400;
    }

    public CalendarDate gregorianDateFromAbsolute(int absolute) {
        // No year exceeds 366 days, so this guess never passes the true year and the loop only has
        // to count up.
        int year = absolute / 366;
        while (absolute >= absoluteFromGregorianDate(new CalendarDate(1, 1, year + 1)))
            year++;
        int month = 1;
        // Moves on while the day lies after the current month's last day.
        while (absolute > absoluteFromGregorianDate(new CalendarDate(lastDayOfGregorianMonth(month, year), month, year)))
            month++;
        int day = absolute - absoluteFromGregorianDate(new CalendarDate(1, month, year)) + 1;
        return new CalendarDate(day, month, year);
    }

    public boolean hebrewLeapYear(int year) {
        // Seven leap years in every 19. For 5784, (7*5784 + 1) % 19 = 40489 % 19 = 0, which is
        // below 7, so 5784 is a leap year.
        return (7 * year + 1) % 19 < 7;
    }

    public int absoluteFromJewishDate(CalendarDate date) {
        int month = date.getMonth();
        int year = date.getYear();
        int n = date.getDay();
        if (month < 7) {
            // Tishri (7) starts the year, so the months from Tishri to the year's end come first.
            for (int m = 7; m <= lastMonthOfHebrewYear(year); m++)
                n += lastDayOfHebrewMonth(m, year);
            for (int m = 1; m < month; m++)
                n += lastDayOfHebrewMonth(m, year);
        } else {
            for (int m = 7; m < month; m++)
                n += lastDayOfHebrewMonth(m, year);
        }
        // Days before the Hebrew calendar's epoch, counted in absolute days.
        return n + hebrewCalendarElapsedDays(year) - 1373429;
    }

    public CalendarDate jewishDateFromAbsolute(int absolute) {
        // Shifts to days since the Hebrew epoch before dividing by 366, so the guess is no larger
        // than the year.
        int year = (absolute + 1373429) / 366;
        while (absolute >= absoluteFromJewishDate(new CalendarDate(1, 7, year + 1)))
            year++;
        // Days before Nisan 1 of the found year fall in Tishri through Adar, so the month search
        // starts at 7; otherwise it starts at Nisan, 1.
        int month = absolute < absoluteFromJewishDate(new CalendarDate(1, 1, year)) ? 7 : 1;
        while (absolute > absoluteFromJewishDate(new CalendarDate(lastDayOfHebrewMonth(month, year), month, year)))
            month++;
        int day = absolute - absoluteFromJewishDate(new CalendarDate(1, month, year)) + 1;
        return new CalendarDate(day, month, year);
    }

    private int lastDayOfGregorianMonth(int month, int year) {
        if (month == 2)
            return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    private int lastMonthOfHebrewYear(int year) {
        return hebrewLeapYear(year) ? 13 : 12;
    }

    /**
     * Days from the epoch to the eve of Tishri 1 of the year: the molad of Tishri, postponed by
     * the dehiyyot.
     */
    private int hebrewCalendarElapsedDays(int year) {
        int y = year - 1;
        int monthsElapsed = 235 * (y / 19) + 12 * (y % 19) + (7 * (y % 19) + 1) / 19;
        int partsElapsed = 204 + 793 * (monthsElapsed % 1080);
        int hoursElapsed = 5 + 12 * monthsElapsed + 793 * (monthsElapsed / 1080) + partsElapsed / 1080;
        int day = 1 + 29 * monthsElapsed + hoursElapsed / 24;
        int parts = 1080 * (hoursElapsed % 24) + partsElapsed % 1080;
        if (parts >= 19440
                || (day % 7 == 2 && parts >= 9924 && !hebrewLeapYear(year))
                || (day % 7 == 1 && parts >= 16789 && hebrewLeapYear(year - 1)))
            day++;
        // Tishri 1 never falls on Sunday, Wednesday or Friday.
        if (day % 7 == 0 || day % 7 == 3 || day % 7 == 5)
            day++;
        return day;
    }

    private int daysInHebrewYear(int year) {
        // A year's length is the gap between consecutive new years: 353 to 355 days, or 383 to 385
        // in a leap year.
        return hebrewCalendarElapsedDays(year + 1) - hebrewCalendarElapsedDays(year);
    }

    private int lastDayOfHebrewMonth(int month, int year) {
        int days = daysInHebrewYear(year);
        // Heshvan (8) gets 30 days only when the year's length ends in 5 (355 or 385), and Kislev
        // (9) only 29 when it ends in 3 (353 or 383).
        if (month == 2 || month == 4 || month == 6 || month == 10 || month == 13
                || (month == 12 && !hebrewLeapYear(year))
                || (month == 8 && days % 10 != 5)
                || (month == 9 && days % 10 == 3))
            return 29;
        return 30;
    }
}
