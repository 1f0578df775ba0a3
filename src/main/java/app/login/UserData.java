/*
 * Plain holder of a new user's profile fields; the constructor sets every field except
 * facebookLogin, which stays false until setFacebookLogin is called.
 */
package app.login;

/**
 * Who signs up: what the sign-in answered, sent to the server by ApiHelper.PostNewUser.
 */
public class UserData {
    /**
     * All fields are public and mutable, so a change made through any reference is seen by
     * everyone holding the same object.
     */
    public String firstName;
    public String lastName;
    public int gender;
    public String location;
    public String email;
    public String profilePic;
    public String username;
    public String fbId;
    public String bio;
    public boolean facebookLogin;

    public UserData(String firstName, String lastName, int gender, String location, String email,
                    String profilePic, String username, String fbId, String bio) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.location = location;
        this.email = email;
        this.profilePic = profilePic;
        this.username = username;
        this.fbId = fbId;
        this.bio = bio;
    }

    /**
     * Kept apart from the constructor, so the same constructor serves both kinds of sign-in.
     */
    public void setFacebookLogin(boolean facebookLogin) {
        this.facebookLogin = facebookLogin;
    }
}
