// Stand-in for Fabric Loader's FabricLoader API.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    /**
     * Fabric Loader's many other methods are absent.
     */
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    Path getConfigDir();
}
