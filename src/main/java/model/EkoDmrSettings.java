package model;

/**
 * The settings of one DMR section: its name, the smallest and largest amount of one transfer, and
 * the messages to show. The other sections' settings classes share this code.
 */
public class EkoDmrSettings {
    /**
     * Every value starts as an empty string, not null, so a reader before the first publish gets
     * blanks. minAmt and maxAmt are text and must be parsed before an amount is compared.
     */
    private String name = "", minAmt = "", maxAmt = "", displayMessage = "", validationMessage = "";

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMinAmt() { return minAmt; }
    public void setMinAmt(String minAmt) { this.minAmt = minAmt; }
    public String getMaxAmt() { return maxAmt; }
    public void setMaxAmt(String maxAmt) { this.maxAmt = maxAmt; }
    public String getDisplayMessage() { return displayMessage; }
    public void setDisplayMessage(String displayMessage) { this.displayMessage = displayMessage; }
    public String getValidationMessage() { return validationMessage; }
    public void setValidationMessage(String validationMessage) { this.validationMessage = validationMessage; }
}
