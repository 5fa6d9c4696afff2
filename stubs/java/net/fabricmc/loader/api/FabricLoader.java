// Stand-in for Fabric Loader's FabricLoader: only what the mod uses.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    /** The game dir is set by the run (system property fabric.gameDir), else the working dir. */
    public Path getConfigDir() { return Path.of(System.getProperty("fabric.gameDir", ".")).resolve("config"); }
}
