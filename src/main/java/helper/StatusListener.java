package helper;

/**
 * Type of AppConfig.networkHelper; nothing in this slice calls a member of it.
 */
public interface StatusListener {
}
