/*
 * Holds a ProfileContract so ResultCallback can reach the profile screen.
 */
package app.profile;

public class ProfileHolder {

    public ProfileContract contract;

    public ProfileHolder(ProfileContract contract) {
        this.contract = contract;
    }

}
