// Stand-in for Firebase Authentication: no sign-in service is rebuilt here; signIn marks a user
// as signed in, for README's start example and the tests.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    /**
     * Unlike Firebase, needs no FirebaseApp.
     */
    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null while nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Not Firebase's: signs in the user with this uid. */
    public void signIn(String uid) {
        currentUser = new FirebaseUser(uid);
    }
}
