package com.example.hcc.wuhedengju;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

import shopserver.ShopServer;

/** Starts the stand-in server that the proxy settings point the app at, and waits for the app's background work. */
public abstract class ShopTestSupport {
    @BeforeClass
    public static void startServer() {
        ShopServer.start(Integer.getInteger("http.proxyPort"));
    }

    /** Runs the main looper until the condition holds (background threads post their results there). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
