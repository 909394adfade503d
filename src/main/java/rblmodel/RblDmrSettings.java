package rblmodel;

import model.EkoDmrSettings;

/**
 * The Rbl DMR section's settings, with the same five values as every section.
 */
public class RblDmrSettings extends EkoDmrSettings {
}
