/*
 * Describes one provider's commission, held either as one text value or as a list of slabs. Flags
 * choose between the two readings.
 */
package model;

import java.util.List;

/**
 * One provider's commission: a flat one, or slabs by amount when isSlab.
 */
public class CommissionProviderModel {
    private String providerName, commission;
    /**
     * slabCount is stored on its own rather than read from the slabs list, so the two can
     * disagree.
     */
    private int providerCode, slabCount;
    /**
     * Both flags default to false. Nothing here checks that slab is true only when slabs has
     * entries, or that percent agrees with the percent flag of each slab.
     */
    private boolean percent, slab;
    private List<SlabModel> slabs;

    public String getProviderName() { return providerName; }
    public void setProviderName(String providerName) { this.providerName = providerName; }
    public int getProviderCode() { return providerCode; }
    public void setProviderCode(int providerCode) { this.providerCode = providerCode; }
    public boolean isPercent() { return percent; }
    public void setPercent(boolean percent) { this.percent = percent; }
    public String getCommission() { return commission; }
    public void setCommission(String commission) { this.commission = commission; }
    public boolean isSlab() { return slab; }
    public void setSlab(boolean slab) { this.slab = slab; }
    public int getSlabCount() { return slabCount; }
    public void setSlabCount(int slabCount) { this.slabCount = slabCount; }
    public List<SlabModel> getSlabs() { return slabs; }
    public void setSlabs(List<SlabModel> slabs) { this.slabs = slabs; }
}
