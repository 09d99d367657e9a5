/*
 * Lists the creative tabs, each with an id string and a supplier for its icon item.
 */
package dev.miveto.registry;

import java.util.function.Supplier;

import net.minecraft.class_1792;

public enum ModTab {

    /**
     * Icons are suppliers because ModItems' initializers use these constants, and reading ModItems
     * fields directly during that initialization could yield null. The declaration order here also
     * sets the EnumMap order in ModItems.
     */
    ESSENCE("essence", () -> ModItems.SUGGS),
    ARTIFACTS("artifacts", () -> ModItems.PENDULUM_KINGBREAKER),
    EQUIPMENT("equipment", () -> ModItems.OMNIPOTENT_CHESTPLATE),
    SYSTEMS("systems", () -> ModItems.SUGGSLOGIC_BOOK),
    ENTITIES("entities", () -> ModItems.XENLING_SPAWN_EGG),
    FOOD("food", () -> ModItems.OMNIPOTENT_APPLE),
    MATERIALS("materials", () -> ModItems.GOD_PLATE),
    BLOCKS("blocks", () -> ModItems.XENOGEM_CORE);

    private final String id;
    private final Supplier<class_1792> icon;

    ModTab(String id, Supplier<class_1792> icon) {
        this.id = id;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public Supplier<class_1792> getIcon() {
        return icon;
    }
}
