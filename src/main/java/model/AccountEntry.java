/*
 * Holds one statement line as six strings, each null until its setter runs.
 */
package model;

/**
 * One line of the account statement.
 */
public class AccountEntry {
    /**
     * Credit, debit and balance are kept as text; nothing here parses them or checks them against
     * one another.
     */
    private String id, credit, debit, balance, summary, timestamp;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCredit() { return credit; }
    public void setCredit(String credit) { this.credit = credit; }
    public String getDebit() { return debit; }
    public void setDebit(String debit) { this.debit = debit; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
}
