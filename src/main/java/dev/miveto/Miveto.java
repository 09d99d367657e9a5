/*
 * Mod entry point: the Fabric loader calls onInitialize once, and it runs each module's register
 * or load step in the order listed. It also hooks disconnects to drop ForcedDeathManager state,
 * registers the swing and health payload types, and adds two end-of-tick listeners that walk every
 * online player. The first listener ticks OmnipotentShieldManager. The second moves players out of
 * erased story worlds and carries anyone touching an art gallery portal block into or out of the
 * gallery dimension. The static id helper prefixes paths with MOD_ID.
 */
package dev.miveto;

import dev.miveto.ban.BannedEntities;
import dev.miveto.command.MivetoCommands;
import dev.miveto.component.ModDataComponents;
import dev.miveto.config.MivetoConfig;
import dev.miveto.data.VillainSavedDataManager;
import dev.miveto.event.BanSwordAttackHandler;
import dev.miveto.event.ChristopherWandHandler;
import dev.miveto.event.ForcedDeathTickHandler;
import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.event.OmnipotentAttackHandler;
import dev.miveto.event.OmnipotentDamageHandler;
import dev.miveto.event.OmnipotentDeathHandler;
import dev.miveto.event.OmnipotentEffectHandler;
import dev.miveto.event.OmnipotentHungerHandler;
import dev.miveto.event.XenlingSpawn;
import dev.miveto.event.XenogemArmorEvents;
import dev.miveto.item.OmnipotentShieldManager;
import dev.miveto.network.ModNetworking;
import dev.miveto.network.ModPayloads;
import dev.miveto.network.OmnipotentFlightNetworking;
import dev.miveto.network.OmnipotentNetworkHandler;
import dev.miveto.network.OmnipotentSwingPayload;
import dev.miveto.network.StoryActionHandler;
import dev.miveto.network.StoryWorldActionHandler;
import dev.miveto.network.MivetoHealthPayload;
import dev.miveto.quest.ModQuests;
import dev.miveto.quest.QuestTriggerManager;
import dev.miveto.registry.ModBlockEntities;
import dev.miveto.registry.ModBlocks;
import dev.miveto.registry.ModEntities;
import dev.miveto.registry.ModItemGroups;
import dev.miveto.registry.ModItems;
import dev.miveto.registry.ModMenuTypes;
import dev.miveto.registry.ModSounds;
import dev.miveto.story.StoryManager;
import dev.miveto.story.StoryWorld;
import dev.miveto.story.StoryWorldUtil;
import dev.miveto.system.ModAttachments;
import dev.miveto.util.ForcedDeathManager;
import dev.miveto.world.EternalVoidManager;
import dev.miveto.world.ModBiomes;
import dev.miveto.world.ModDimensions;
import dev.miveto.worldgen.ModWorldGeneration;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Miveto implements ModInitializer {
    /**
     * Namespace for every identifier built by id and the name of the shared LOGGER.
     */
    public static final String MOD_ID = "miveto";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModItems.register();
        ModItemGroups.registerItemGroups();
        ModAttachments.register();
        ModDataComponents.register();
        MivetoCommands.register();
        ModQuests.register();
        ModBlocks.register();
        ModPayloads.register();
        ModNetworking.register();
        ModMenuTypes.register();
        ModBlockEntities.register();
        ModWorldGeneration.register();
        ModEntities.registerAttributes();
        ModSounds.register();
        StoryWorldActionHandler.register();
        OmnipotentArmorHandler.register();
        OmnipotentDamageHandler.register();
        OmnipotentDeathHandler.register();
        OmnipotentAttackHandler.register();
        OmnipotentFlightNetworking.register();
        XenlingSpawn.register();
        ModBiomes.register();
        ModDimensions.register();
        XenogemArmorEvents.register();
        BanSwordAttackHandler.register();
        ChristopherWandHandler.register();
        BannedEntities.load();
        StoryActionHandler.register();
        // When a connection closes, whatever ForcedDeathManager keeps for that connection's player
        // is removed, so it does not outlive the session.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                ForcedDeathManager.remove(handler.method_32311()));
        // Fabric requires payload types to be registered before they are sent or received; the
        // swing payload only travels client to server, and the health payload only server to
        // client.
        PayloadTypeRegistry.playC2S().register(OmnipotentSwingPayload.TYPE, OmnipotentSwingPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MivetoHealthPayload.TYPE,
                MivetoHealthPayload.STREAM_CODEC);
        OmnipotentNetworkHandler.register();
        OmnipotentEffectHandler.register();
        OmnipotentHungerHandler.register();
        VillainSavedDataManager.register();
        QuestTriggerManager.register();
        ForcedDeathTickHandler.register();
        MivetoConfig.load();

        // Fabric runs END_SERVER_TICK listeners in registration order, so on each tick every
        // player's shield is ticked before the portal listener below runs.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                OmnipotentShieldManager.tick(player);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // Players in an erased story world are moved out of it
                StoryWorld world = StoryWorldUtil.getStoryWorld(player.method_51469());
                // A null result means the player's current level is not a story world, so only
                // story worlds that StoryManager marks erased trigger the eviction.
                if (world != null && StoryManager.isWorldErased(world)) {
                    // Wearers of the full omnipotent set go to the art gallery; everyone else goes
                    // through the plain sendPlayer path.
                    if (OmnipotentArmorHandler.hasFullOmnipotentArmor(player)) {
                        EternalVoidManager.sendOmnipotentPlayerToArtGallery(player);
                    } else {
                        EternalVoidManager.sendPlayer(player);
                    }
                    // Skipping the portal scan for an evicted player keeps two transfers from
                    // happening in the same tick.
                    continue;
                }

                // Check every block the player's bounding box touches for a gallery portal
                class_2338 min = class_2338.method_49637(
                        player.method_5829().field_1323,
                        player.method_5829().field_1322,
                        player.method_5829().field_1321
                );
                class_2338 max = class_2338.method_49637(
                        player.method_5829().field_1320,
                        player.method_5829().field_1325,
                        player.method_5829().field_1324
                );

                boolean insidePortal = false;
                // The scan stops at the first portal block found; one hit is enough to decide.
                for (class_2338 pos : class_2338.method_10097(min, max)) {
                    if (player.method_51469().method_8320(pos).method_27852(ModBlocks.ART_GALLERY_PORTAL)) {
                        insidePortal = true;
                        break;
                    }
                }

                if (insidePortal) {
                    // The direction depends only on the current dimension: from the gallery the
                    // player is sent out, from anywhere else the player is sent in.
                    if (player.method_51469().method_27983() == ModDimensions.ART_GALLERY) {
                        EternalVoidManager.sendPlayerFromArtGallery(player);
                    } else {
                        EternalVoidManager.sendPlayerToArtGallery(player);
                    }
                }
            }
        });

        LOGGER.info("Miveto initialized!");
    }

    /**
     * Builds an identifier in the mod's namespace. For example, id("art_gallery_portal") gives
     * "miveto:art_gallery_portal".
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
