/*
 * Plain mutable record of a user's text fields, all null until assigned.
 */
package app.search.ui;

public class UserData {
    public String firstName;
    public String lastName;
    public String imageUrl;
    public String videoTotal;
    public String userId;
    public String userName;

    public UserData() {
    }
}
