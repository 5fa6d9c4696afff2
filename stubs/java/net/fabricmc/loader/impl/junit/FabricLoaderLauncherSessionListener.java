// Stand-in for Fabric Loader's JUnit support: starts the loader once per test run.
package net.fabricmc.loader.impl.junit;

import net.fabricmc.loader.impl.Knot;

import org.junit.platform.launcher.*;

public class FabricLoaderLauncherSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Knot.launch());
        } catch (Exception e) {
            throw new IllegalStateException("The loader did not start", e);
        }
    }
}
