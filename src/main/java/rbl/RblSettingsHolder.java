package rbl;

import java.util.ArrayList;
import java.util.List;

import rblmodel.Beneficiary;
import rblmodel.RblDmrSettings;

/**
 * The RBL DMR settings that SettingsRequest last published, and the sender's beneficiaries.
 */
public class RblSettingsHolder {
    public static RblDmrSettings settings = new RblDmrSettings();
    /**
     * Starts empty, so the list tab shows no rows before a load.
     */
    public static List<Beneficiary> beneficiaryList = new ArrayList<>();
}
