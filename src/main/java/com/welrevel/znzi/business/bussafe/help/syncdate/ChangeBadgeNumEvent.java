/*
 * Event object carrying week and month count strings. Its constructor takes the week value first
 * and the month value second, while toString prints the month first.
 */
package com.welrevel.znzi.business.bussafe.help.syncdate;

public class ChangeBadgeNumEvent {
    @Override
    public String toString() {
        return "ChangeBadgeNumEvent{" +
                "monthNumber='" + monthNumber + '\'' +
                ", weekNumber='" + weekNumber + '\'' +
                '}';
    }

    /**
     * Arguments go week first, then month, which is the opposite of the field order. Swapping them
     * at a call site swaps the two values with no error.
     */
    public ChangeBadgeNumEvent(String weekNumber,String monthNumber) {
        this.monthNumber = monthNumber;
        this.weekNumber = weekNumber;
    }

    private String monthNumber;
   private String weekNumber;
    public String getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(String monthNumber) {
        this.monthNumber = monthNumber;
    }

    public String getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(String weekNumber) {
        this.weekNumber = weekNumber;
    }
}
