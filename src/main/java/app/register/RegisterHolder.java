/*
 * Holds a RegisterWebHandler reference in a public field that can be reassigned.
 */
package app.register;

public class RegisterHolder {
    public RegisterWebHandler handler;

    public RegisterHolder(RegisterWebHandler handler) {
        this.handler = handler;
    }

}
