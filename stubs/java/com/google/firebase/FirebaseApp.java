// Stand-in for Firebase's FirebaseApp: there is no Google server to set up for, so initializing
// does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private FirebaseApp() {
    }

    /**
     * Returns nothing here; Firebase's returns the FirebaseApp, or null when it cannot be set up.
     */
    public static void initializeApp(Context context) {
    }
}
