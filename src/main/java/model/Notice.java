/*
 * Holds one message with its type; both are null until set.
 */
package model;

/**
 * One notice of the login reply.
 */
public class Notice {
    private String message;
    private String type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
