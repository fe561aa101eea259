/*
 * Lazily created single instance whose configure writes default crash-log settings into the given
 * CrashConfig: a crashLog folder under the external files directory and a max count of 20.
 */
package app.crash;

import java.io.File;

import app.util.StoragePaths;

public class DefaultCrashConfig extends CrashConfig {
    public static DefaultCrashConfig instance;

    private DefaultCrashConfig() {
    }

    public static DefaultCrashConfig getInstance() {
        if (instance == null) {
            instance = new DefaultCrashConfig();
        }

        return instance;
    }

    @Override
    public void configure(CrashConfig config) {
        if (config != null) {
            config.setLogDirectory(StoragePaths.getExternalFilesDirPath() + File.separator + "crashLog");
            config.setMaxCount(20);
        }
    }
}
