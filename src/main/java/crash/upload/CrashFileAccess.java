/*
 * Provides a shared default store, which callers cast back to CrashFileStore.
 */
package crash.upload;

public interface CrashFileAccess {

    CrashFileAccess DEFAULT = new CrashFileStore();
}
