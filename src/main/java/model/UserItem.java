package model;

/**
 * One user of a downline list, with the balances of both wallets.
 */
public class UserItem {
    /**
     * balance and dmrBalance are the two wallets' balances, kept as text. Neither is summed or
     * compared here.
     */
    private final String username, name, balance, dmrBalance;

    public UserItem(String username, String name, String balance, String dmrBalance) {
        this.username = username;
        this.name = name;
        this.balance = balance;
        this.dmrBalance = dmrBalance;
    }

    public String getUsername() { return username; }
    public String getName() { return name; }
    public String getBalance() { return balance; }
    public String getDmrBalance() { return dmrBalance; }
}
