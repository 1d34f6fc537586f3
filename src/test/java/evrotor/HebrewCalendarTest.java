package evrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import evrotor.managers.CalendarDate;
import evrotor.managers.CalendarImpl;

/** Hebrew and Gregorian dates converted through absolute day numbers, against known dates. */
public class HebrewCalendarTest {

    private final CalendarImpl mCalendar = new CalendarImpl();

    /**
     * Hebrew to Gregorian: absoluteFromJewishDate gives the day number, and
     * gregorianDateFromAbsolute turns it back into a date.
     */
    private String gregorian(int day, int month, int year) {
        CalendarDate date = mCalendar.gregorianDateFromAbsolute(mCalendar.absoluteFromJewishDate(new CalendarDate(day, month, year)));
        return date.getDay() + "/" + date.getMonth() + "/" + date.getYear();
    }

    /**
     * Gregorian to Hebrew, the reverse path through the same absolute day number.
     */
    private String hebrew(int day, int month, int year) {
        CalendarDate date = mCalendar.jewishDateFromAbsolute(mCalendar.absoluteFromGregorianDate(new CalendarDate(day, month, year)));
        return date.getDay() + "/" + date.getMonth() + "/" + date.getYear();
    }

    @Test
    public void leapYear5784() {
        assertTrue(mCalendar.hebrewLeapYear(5784));
        assertEquals("24/3/2024", gregorian(14, 13, 5784)); // Purim, 14 Adar II
        assertEquals("25/9/2023", gregorian(10, 7, 5784)); // Yom Kippur, 10 Tishri
        assertEquals("14/13/5784", hebrew(24, 3, 2024));
        assertEquals("1/12/5784", hebrew(10, 2, 2024)); // 1 Adar I
    }

    @Test
    public void commonYear5785() {
        assertFalse(mCalendar.hebrewLeapYear(5785));
        assertEquals("14/3/2025", gregorian(14, 12, 5785)); // Purim, 14 Adar
        assertEquals("26/12/2024", gregorian(25, 9, 5785)); // Hanukkah, 25 Kislev
        assertEquals("3/10/2024", gregorian(1, 7, 5785)); // Rosh Hashanah
        assertEquals("25/4/2025", gregorian(27, 1, 5785)); // 27 Nisan
        // A Gregorian date early in the year falls in month 10 of the Hebrew year that began the
        // autumn before.
        assertEquals("12/10/5786", hebrew(1, 1, 2026)); // 12 Tevet
    }
}
