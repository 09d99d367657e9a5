/*
 * Registers the mod's chat commands through Fabric's command-registration event, building each one
 * as a Brigadier tree of literals and arguments whose lambdas act on the executing player or a
 * selected one. The commands grant Suggslogic experience through ProgressionManager, reset
 * progression, hand out the Suggslogic book, toggle the teleport and inventory-lock flags, and
 * move the player into the Art Gallery dimension. The callbacks only run when the event fires, so
 * register has to be called before the command tree is built. hasFullOmnipotentArmor is the shared
 * gate for the inventory-lock commands.
 */
package dev.miveto.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import dev.miveto.player.OmnipotentPlayerData;
import dev.miveto.registry.ModItems;
import dev.miveto.system.ModAttachments;
import dev.miveto.system.player.PlayerProgression;
import dev.miveto.system.player.ProgressionManager;
import dev.miveto.world.ModDimensions;

import java.util.Set;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

public class MivetoCommands {
    public static void register() {
        // The command needs permission level 2 via method_9259. The amount must lie in 1..100000,
        // so zero, negative or larger values are rejected by the argument parser before any lambda
        // runs.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("addsuggslogic")
                    .requires(source -> source.method_9259(2))
                    .then(
                        class_2170.method_9244(
                                "amount",
                                IntegerArgumentType.integer(1, 100000)
                            )
                            .executes(context -> {
                                // Without the optional player argument, the target is the source's
                                // own player; e.g. /addsuggslogic 500 grants 500 to the caller.
                                class_3222 target =
                                    context.getSource().method_9207();

                                int amount = IntegerArgumentType.getInteger(
                                    context,
                                    "amount"
                                );

                                ProgressionManager.addSuggslogicExperience(
                                    target,
                                    amount
                                );

                                // Returning 1 tells Brigadier the command succeeded once.
                                return 1;
                            })
                            .then(
                                class_2170.method_9244(
                                        "player",
                                        class_2186.method_9305()
                                    )
                                    .executes(context -> {
                                        // The same amount is used, but the target comes from the
                                        // player selector after it, e.g. /addsuggslogic 500 @p.
                                        int amount = IntegerArgumentType.getInteger(
                                            context,
                                            "amount"
                                        );

                                        class_3222 target = class_2186.method_9315(
                                            context,
                                            "player"
                                        );

                                        ProgressionManager.addSuggslogicExperience(
                                            target,
                                            amount
                                        );

                                        return 1;
                                    })
                            )
                    )
            )
        );

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("suggsreset")
                    .requires(source -> source.method_9259(2))
                    .executes(context -> {
                        class_3222 player =
                            context.getSource().method_9207();

                        // The progression attachment is replaced with a new PlayerProgression
                        // instead of having its fields edited, so level and experience return to
                        // whatever that constructor sets. Quest data in PLAYER_QUESTS is left
                        // untouched.
                        player.setAttached(
                            ModAttachments.PLAYER_PROGRESSION,
                            new PlayerProgression()
                        );

                        return 1;
                    })
            )
        );

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("suggsbook")
                    .executes(context -> {
                        class_3222 player =
                            context.getSource().method_9207();

                        class_1799 book = new class_1799(
                            ModItems.SUGGSLOGIC_BOOK
                        );

                        // When the insert reports false, the same stack goes to method_7328, so
                        // the player still gets the book as a dropped item instead of nothing.
                        boolean added = player.method_31548().method_7394(book);

                        if (!added) {
                            player.method_7328(book, false);
                        }

                        return 1;
                    })
            )
        );

        // These lock and unlock literals only flip TELEPORT_UNLOCKED. Unlike the inventory
        // commands, they have no permission check and no armour requirement.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("omnipotentarmor")
                    .then(
                        class_2170.method_9247("teleport")
                            .then(
                                class_2170.method_9247("unlock")
                                    .executes(context -> {
                                        class_3222 player =
                                            context.getSource().method_9207();

                                        // The flag is stored as a plain boolean, and lock writes
                                        // false instead of removing the attachment.
                                        player.setAttached(
                                            ModAttachments.TELEPORT_UNLOCKED,
                                            true
                                        );

                                        return 1;
                                    })
                            )
                            .then(
                                class_2170.method_9247("lock")
                                    .executes(context -> {
                                        class_3222 player =
                                            context.getSource().method_9207();

                                        player.setAttached(
                                            ModAttachments.TELEPORT_UNLOCKED,
                                            false
                                        );

                                        return 1;
                                    })
                            )
                    )
            )
        );

        // This is a second tree under the same omnipotentarmor literal. Brigadier merges literals
        // with the same name, so teleport and inventory become siblings under one command.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("omnipotentarmor")
                    .then(
                        class_2170.method_9247("inventory")
                            .then(
                                class_2170.method_9247("lock")
                                    .executes(context -> {
                                        class_3222 player =
                                            context.getSource().method_9207();

                                        // Returning 0 marks the command as not succeeding and
                                        // leaves the lock state unchanged when any armour piece is
                                        // missing.
                                        if (
                                            !hasFullOmnipotentArmor(player)
                                        ) {
                                            return 0;
                                        }

                                        OmnipotentPlayerData.setInventoryLocked(
                                            player,
                                            true
                                        );

                                        return 1;
                                    })
                            )
                            .then(
                                class_2170.method_9247("unlock")
                                    .executes(context -> {
                                        class_3222 player =
                                            context.getSource().method_9207();

                                        if (
                                            !hasFullOmnipotentArmor(player)
                                        ) {
                                            return 0;
                                        }

                                        OmnipotentPlayerData.setInventoryLocked(
                                            player,
                                            false
                                        );

                                        return 1;
                                    })
                            )
                    )
            )
        );

        // This command requires permission level 4, the highest level used in this file.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("artgallery")
                    .requires(source -> source.method_9259(4))
                    .executes(context -> {
                        class_3222 player =
                            context.getSource().method_9207();

                        // A null lookup means the Art Gallery dimension is not available. The
                        // command then sends a failure message and returns 0 without teleporting.
                        class_3218 artGallery =
                            context.getSource().method_9211().method_3847(
                                ModDimensions.ART_GALLERY
                            );

                        if (artGallery == null) {
                            context.getSource().method_9213(
                                class_2561.method_43470(
                                    "Art Gallery dimension does not exist!"
                                )
                            );

                            return 0;
                        }

                        // The destination is the centre of the block column at x 0, z 0, at height
                        // 100. The player's two current angle values are passed along, so their
                        // facing carries over into the new dimension.
                        class_5454 transition =
                            new class_5454(
                                artGallery,
                                new class_243(0.5D, 100.0D, 0.5D),
                                class_243.field_1353,
                                player.method_36454(),
                                player.method_36455(),
                                false,
                                false,
                                Set.of(),
                                class_5454.field_52245
                            );

                        player.method_61275(transition);

                        // The welcome message is sent after the transition call, to the same
                        // player object.
                        player.method_64398(
                            class_2561.method_43470(
                                "Welcome to the Art Gallery!"
                            )
                        );

                        return 1;
                    })
            )
        );
    }

    /**
     * All four armour slots must hold the matching omnipotent item. The && chain stops at the
     * first slot that does not match.
     */
    private static boolean hasFullOmnipotentArmor(
        class_3222 player
    ) {
        return player.method_6118(class_1304.field_6169)
            .method_31574(ModItems.OMNIPOTENT_HELMET)
            && player.method_6118(class_1304.field_6174)
            .method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
            && player.method_6118(class_1304.field_6172)
            .method_31574(ModItems.OMNIPOTENT_LEGGINGS)
            && player.method_6118(class_1304.field_6166)
            .method_31574(ModItems.OMNIPOTENT_BOOTS);
    }
}
