package rbl;

import rblmodel.RblDmrSettings;

/**
 * The RBL DMR settings that SettingsRequest last published.
 */
public class RblSettingsHolder {
    public static RblDmrSettings settings = new RblDmrSettings();
}
