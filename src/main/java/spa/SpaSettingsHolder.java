package spa;

import spamodel.SpaDmrSettings;

/**
 * The SPA DMR settings that SettingsRequest last published.
 */
public class SpaSettingsHolder {
    /**
     * Starts as defaults, so reads made before settings load never see null.
     */
    public static SpaDmrSettings settings = new SpaDmrSettings();
}
