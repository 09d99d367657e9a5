/*
 * Client entry point that Fabric calls once through onInitializeClient. It registers entity
 * renderers and a model layer, receivers for health and forced-death payloads, a disconnect hook
 * and a use-item hook. It also registers two menu screens and the flight and keybind tick
 * handlers. Nothing here reacts to the game directly; all later behaviour comes from the callbacks
 * installed in this method.
 */
package dev.miveto.client;

import dev.miveto.client.health.ClientMivetoHealth;
import dev.miveto.client.hud.MivetoHealthHud;
import dev.miveto.client.network.ModClientPayloads;
import dev.miveto.client.render.NoHitboxMobRenderer;
import dev.miveto.client.render.PoisonousFrogRenderer;
import dev.miveto.client.render.VillainDescendingSwordRenderer;
import dev.miveto.client.render.XenlingRenderer;
import dev.miveto.client.screen.DivineWorkbenchScreen;
import dev.miveto.client.screen.InfiniteResourceMachineScreen;
import dev.miveto.client.screen.SuggslogicBookScreen;
import dev.miveto.event.OmnipotentSwingHandler;
import dev.miveto.item.book.SuggslogicBookItem;
import dev.miveto.network.ForcedDeathPayload;
import dev.miveto.network.MivetoHealthPayload;
import dev.miveto.registry.ModEntities;
import dev.miveto.registry.ModMenuTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_591;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class MivetoClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Payload setup from ModClientPayloads runs first, before any receiver in this method is
        // registered.
        ModClientPayloads.register();
        EntityRendererRegistry.register(ModEntities.XENLING, XenlingRenderer::new);
        EntityRendererRegistry.register(ModEntities.NO_HITBOX_MOB, NoHitboxMobRenderer::new);
        // FROG_POISON_SPIT gets no renderer class of its own; it is drawn by a class_953 built
        // with the arguments 0.5F and true.
        EntityRendererRegistry.register(ModEntities.FROG_POISON_SPIT, context -> new class_953<>(context, 0.5F, true));

        // Villain Descending Sword: 직접 만든 ModelLayer 등록
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.VILLAIN_DESCENDING_SWORD,
                () -> class_5607.method_32110(
                        class_591.method_32028(class_5605.field_27715, false),
                        64, 64
                )
        );

        // Villain Descending Sword: renderer 등록
        EntityRendererRegistry.register(ModEntities.VILLAIN_DESCENDING_SWORD, VillainDescendingSwordRenderer::new);

        // 페이로드 수신 핸들러
        ClientPlayNetworking.registerGlobalReceiver(MivetoHealthPayload.TYPE, (payload, context) -> {
                // Each MivetoHealthPayload overwrites the client's stored health with the
                // received value.
                ClientMivetoHealth.setHealth(payload.health());
        });

        EntityRendererRegistry.register(ModEntities.POISONOUS_FROG, PoisonousFrogRenderer::new);

        // Swing handler
        OmnipotentSwingHandler.register();

        // health HUD
        MivetoHealthHud.register();

        // Initialize forced death system
        ForcedDeathPayloadHandler.register();

        ClientPlayNetworking.registerGlobalReceiver(ForcedDeathPayload.TYPE, ForcedDeathPayloadHandler::handle);

        ClientPlayNetworking.registerGlobalReceiver(
            ForcedDeathPayload.TYPE,
            (payload, context) -> {
                // Applies the same START/END mapping as ForcedDeathPayloadHandler.handle, queued
                // on the client executor.
                context.client().execute(() -> {
                    if (payload.action() == ForcedDeathPayload.START) {
                        ForcedDeathClient.start();
                    } else if (payload.action() == ForcedDeathPayload.END) {
                        ForcedDeathClient.end();
                    }
                });
            }
        );

        // 서버 접속 해제 시 사망 상태 초기화
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // ForcedDeathClient keeps its state in static fields, so clearing it on disconnect
            // stops a forced death or its screen from carrying over into the next connection.
            ForcedDeathClient.reset();
        });

        // Open SuggslogicBookScreen
        UseItemCallback.EVENT.register((player, level, hand) -> {
            // The hook acts only when method_8608 on the level returns true; otherwise it returns
            // field_5811, the same result given when the held item is not a SuggslogicBookItem.
            if (!level.method_8608()) {
                return class_1269.field_5811;
            }

            // method_5998 is given the hand from the callback, so the check follows whichever hand
            // triggered the use.
            class_1799 stack = player.method_5998(hand);

            if (!(stack.method_7909() instanceof SuggslogicBookItem)) {
                return class_1269.field_5811;
            }

            // The screen opens, and field_5812 is returned, only for a SuggslogicBookItem in that
            // hand.
            class_310.method_1551().method_1507(new SuggslogicBookScreen());
            return class_1269.field_5812;
        });

        // Omnipotent client-side flight / double-jump toggle
        MivetoClientFlight.register();

        // GUI 등록
        class_3929.method_17542(ModMenuTypes.DIVINE_WORKBENCH, DivineWorkbenchScreen::new);
        // Each method_17542 call pairs a menu type with a screen constructor reference.
        class_3929.method_17542(ModMenuTypes.INFINITE_RESOURCE_MACHINE, InfiniteResourceMachineScreen::new);

        // Omnipotent keybinds (game mode switching)
        OmnipotentKeybinds.register();
    }

}
