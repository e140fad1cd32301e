/*
 * Describes a fetched token: its string value and a numeric expiration.
 */
package auth.token;

public interface TokenResult {
    public String getToken();

    public long getExpiration();
}
