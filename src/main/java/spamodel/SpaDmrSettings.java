package spamodel;

import model.EkoDmrSettings;

/**
 * The Spa DMR section's settings, with the same five values as every section.
 */
public class SpaDmrSettings extends EkoDmrSettings {
}
