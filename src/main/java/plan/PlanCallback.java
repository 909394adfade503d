package plan;

/**
 * Type of AppConfig's mobile plan dialogs; nothing in this slice calls a member of it.
 */
public interface PlanCallback {
}
