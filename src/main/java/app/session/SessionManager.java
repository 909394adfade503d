package app.session;

import storage.DatabaseHelper;

/**
 * Holds the app-wide session store once the first screen has set it up.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private DatabaseHelper session;

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * True once init has been given a store; init(null) makes it false again.
     */
    public boolean isInited() {
        return session != null;
    }

    public void init(DatabaseHelper session) {
        this.session = session;
    }
}
