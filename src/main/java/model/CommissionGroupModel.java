/*
 * Groups a provider type and its icon with its providers. All fields are mutable and start as
 * null, or as 0 for the count.
 */
package model;

import java.util.List;

/**
 * One provider type of the commission list, with its providers.
 */
public class CommissionGroupModel {
    private String providerType, icon;
    /**
     * This is stored on its own and is not derived from the list, so it can differ from
     * commissionProviders.size().
     */
    private int providersCount;
    private List<CommissionProviderModel> commissionProviders;

    public String getProviderType() { return providerType; }
    public void setProviderType(String providerType) { this.providerType = providerType; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getProvidersCount() { return providersCount; }
    public void setProvidersCount(int providersCount) { this.providersCount = providersCount; }
    public List<CommissionProviderModel> getCommissionProviders() { return commissionProviders; }
    public void setCommissionProviders(List<CommissionProviderModel> commissionProviders) { this.commissionProviders = commissionProviders; }
}
