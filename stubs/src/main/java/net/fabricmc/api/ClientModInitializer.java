// Stand-in for Fabric Loader's client entry point interface.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
