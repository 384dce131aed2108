/*
 * Mutable holder of the account, password and code typed at login; all three come through the
 * constructor, only the account can be read back, and the code cannot be changed afterwards.
 */
package ai.torletor.torletor.utils;

/**
 * The account being signed in on the login screen.
 */
public class User {
    private String account;
    private String password;
    private String code;

    public User(String account, String password, String code) {
        this.account = account;
        this.password = password;
        this.code = code;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
