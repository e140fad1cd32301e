/*
 * Holds one AgreementCallback reference, set in the constructor and replaceable through the public
 * field.
 */
package p.a.a.a.agreement;

public class CallbackHolder {

    public AgreementCallback callback;

    public CallbackHolder(AgreementCallback callback) {
        this.callback = callback;
    }
}
