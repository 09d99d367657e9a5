/*
 * Registers two menu types that send a block position from server to client, so each menu is built
 * knowing which block it belongs to. Both share one codec that writes and reads that position, and
 * both are created when the class loads, which register() triggers.
 */
package dev.miveto.registry;

import dev.miveto.Miveto;
import dev.miveto.menu.DivineWorkbenchMenu;
import dev.miveto.menu.InfiniteResourceMachineMenu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_5321;
import net.minecraft.class_7699;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public class ModMenuTypes {

    /**
     * encode and decode must mirror each other, with one position written and one read, or the
     * client reads the wrong bytes.
     */
    private static final class_9139<class_9129, class_2338> BLOCK_POS_CODEC = new class_9139<>() {
        @Override
        @NotNull
        public class_2338 decode(class_9129 buf) {
            return buf.method_10811();
        }

        @Override
        public void encode(class_9129 buf, class_2338 pos) {
            buf.method_10807(pos);
        }
    };

    /**
     * Builds a plain class_3917 from a factory and class_7699.method_45397(), with no extra
     * opening data, and registers it under a key made from the name.
     */
    private static <T extends class_1703> class_3917<T> register(String name, class_3917.class_3918<T> factory) {
        class_5321<class_3917<?>> key = class_5321.method_29179(class_7923.field_41187.method_46765(), Miveto.id(name));
        return class_2378.method_39197(class_7923.field_41187, key, new class_3917<>(factory, class_7699.method_45397()));
    }

    /**
     * The factory's third argument is the position that BLOCK_POS_CODEC decoded, passed straight
     * to the menu constructor.
     */
    public static final ExtendedScreenHandlerType<DivineWorkbenchMenu, class_2338> DIVINE_WORKBENCH = class_2378.method_39197(
            class_7923.field_41187,
            class_5321.method_29179(class_7923.field_41187.method_46765(), Miveto.id("divine_workbench")),
            new ExtendedScreenHandlerType<>(
                    (syncId, playerInventory, pos) -> new DivineWorkbenchMenu(syncId, playerInventory, pos),
                    BLOCK_POS_CODEC));

    public static final ExtendedScreenHandlerType<InfiniteResourceMachineMenu, class_2338> INFINITE_RESOURCE_MACHINE = class_2378.method_39197(
            class_7923.field_41187,
            class_5321.method_29179(class_7923.field_41187.method_46765(), Miveto.id("infinite_resource_machine")),
            new ExtendedScreenHandlerType<>(
                    (syncId, playerInventory, pos) -> new InfiniteResourceMachineMenu(syncId, playerInventory,
                            pos),
                    BLOCK_POS_CODEC));

    /**
     * Only logs; the call loads the class, which runs the field registrations above.
     */
    public static void register() {
        Miveto.LOGGER.info("Registered Mod Menu Types");
    }

}
