package evrotor.managers;

/**
 * A day, month and year in either calendar. Months are 1-based: Gregorian January is 1; Hebrew
 * Nisan is 1, Tishri 7, Adar (Adar I in a leap year) 12 and Adar II 13.
 */
public class CalendarDate {

    private int mDay;
    private int mMonth;
    private int mYear;

    public CalendarDate(int day, int month, int year) {
        mDay = day;
        mMonth = month;
        mYear = year;
    }

    public int getDay() {
        return mDay;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getYear() {
        return mYear;
    }
}
