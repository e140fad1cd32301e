/*
 * Empty result type for the token task; completion alone signals success.
 */
package app.auth.token;

public class TokenPlaceholder {
    public TokenPlaceholder() {
    }
}
