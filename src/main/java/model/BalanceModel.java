/*
 * Holds the twelve values that ReportActivity shows, one row per value except user and role, which
 * share a row. Every value is a String that stays null until it is set. Nothing here computes one
 * value from another: expectedClosing and diff are stored exactly as given, not derived from the
 * opening balance and the amounts in between.
 */
package model;

/**
 * The wallet summary of a day: opening balance, what came in and went out, and the closing balance.
 */
public class BalanceModel {
    /**
     * An unset field reaches ReportActivity as null and is printed as "null" after the rupee
     * symbol. Amounts are never parsed, so a value such as "1,250.00" is shown exactly as
     * received.
     */
    private String user, role, openingBalance, addBalance, balTransfer, addOldRefund, commission, surcharge, totalRecharge, closingBalance, expectedClosing, diff;

    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getOpeningBalance() { return openingBalance; }
    public void setOpeningBalance(String openingBalance) { this.openingBalance = openingBalance; }
    public String getAddBalance() { return addBalance; }
    public void setAddBalance(String addBalance) { this.addBalance = addBalance; }
    public String getBalTransfer() { return balTransfer; }
    public void setBalTransfer(String balTransfer) { this.balTransfer = balTransfer; }
    public String getAddOldRefund() { return addOldRefund; }
    public void setAddOldRefund(String addOldRefund) { this.addOldRefund = addOldRefund; }
    public String getCommission() { return commission; }
    public void setCommission(String commission) { this.commission = commission; }
    public String getSurcharge() { return surcharge; }
    public void setSurcharge(String surcharge) { this.surcharge = surcharge; }
    public String getTotalRecharge() { return totalRecharge; }
    public void setTotalRecharge(String totalRecharge) { this.totalRecharge = totalRecharge; }
    public String getClosingBalance() { return closingBalance; }
    public void setClosingBalance(String closingBalance) { this.closingBalance = closingBalance; }
    public String getExpectedClosing() { return expectedClosing; }
    public void setExpectedClosing(String expectedClosing) { this.expectedClosing = expectedClosing; }
    public String getDiff() { return diff; }
    public void setDiff(String diff) { this.diff = diff; }
}
