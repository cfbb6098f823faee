package com.cytetor.tamilvideostatus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Robolectric test class that runs the stand-in server around its tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInServerCase {

    /**
     * Runs once per class, so every test of a subclass shares one server and whatever state it
     * keeps.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }
}
