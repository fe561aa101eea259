/*
 * Holds package-private defaults for a count limit, a retry count and an enabled flag.
 */
package app.lucy.map;

public class BaseMapConfig {

    int maxCount = 100;
    int retryCount = 3;
    boolean enabled = false;;



    public BaseMapConfig() {
    }
}
