/*
 * An empty marker interface; CallbackHolder keeps a reference of this type.
 */
package p.a.a.a.agreement;

public interface AgreementCallback {

}
