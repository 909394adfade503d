package ipay;

import ipaymodel.IpayDmrSettings;

/**
 * The IPAY DMR settings that SettingsRequest last published.
 */
public class IpaySettingsHolder {
    /**
     * Starts as empty settings until others are published.
     */
    public static IpayDmrSettings settings = new IpayDmrSettings();
}
