package listeners;

/**
 * Handed to UserListAdapter by its screen; the adapter keeps no reference to it.
 */
public interface AdapterCallback {
}
