package ipaymodel;

import model.EkoDmrSettings;

/**
 * The Ipay DMR section's settings, with the same five values as every section.
 */
public class IpayDmrSettings extends EkoDmrSettings {
}
