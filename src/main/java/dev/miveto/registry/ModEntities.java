/*
 * Registers five entity types under the mod's namespace and supplies default attributes for four
 * of them. Each constant passes a builder to registerEntity, which derives a registry key from
 * Miveto.id(name), builds the type with that key and registers it. registerAttributes reads the
 * constants, which initializes the class if it has not yet run.
 */
package dev.miveto.registry;

import dev.miveto.Miveto;
import dev.miveto.entity.FrogPoisonSpitEntity;
import dev.miveto.entity.NoHitboxMob;
import dev.miveto.entity.PoisonousFrog;
import dev.miveto.entity.VillainDescendingSwordEntity;
import dev.miveto.entity.XenlingEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class ModEntities {
    /**
     * Pairs the constructor with class_1311.field_6302 and passes 0.8F and 1.2F to method_17687.
     */
    public static final class_1299<XenlingEntity> XENLING = registerEntity(
            "xenling",
            class_1299.class_1300.method_5903(XenlingEntity::new, class_1311.field_6302)
                    .method_17687(0.8F, 1.2F)
    );

    /**
     * The only type here built with class_1311.field_17715 and without a method_17687 call, so it
     * keeps the builder's own setting. It is also absent from registerAttributes.
     */
    public static final class_1299<FrogPoisonSpitEntity> FROG_POISON_SPIT = registerEntity(
            "frog_poison_spit",
            class_1299.class_1300.method_5903(FrogPoisonSpitEntity::new, class_1311.field_17715)
    );

    public static final class_1299<PoisonousFrog> POISONOUS_FROG = registerEntity(
            "poisonous_frog",
            class_1299.class_1300.method_5903(PoisonousFrog::new, class_1311.field_6302)
                    .method_17687(0.5F, 0.5F)
    );

    public static final class_1299<VillainDescendingSwordEntity>  VILLAIN_DESCENDING_SWORD = registerEntity(
            "villain_descending_sword",
            class_1299.class_1300.method_5903(VillainDescendingSwordEntity::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.8F)
    );

    public static final class_1299<NoHitboxMob> NO_HITBOX_MOB = registerEntity(
            "no_hitbox_mob",
            class_1299.class_1300.method_5903(NoHitboxMob::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.8F)
    );

    /**
     * Each attribute set comes from that entity class's own createAttributes. Only these four
     * types receive default attributes; FROG_POISON_SPIT is left out.
     */
    public static void registerAttributes() {
        FabricDefaultAttributeRegistry.register(ModEntities.XENLING, XenlingEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.POISONOUS_FROG, PoisonousFrog.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.VILLAIN_DESCENDING_SWORD, VillainDescendingSwordEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.NO_HITBOX_MOB, NoHitboxMob.createAttributes());
    }

    private static <T extends class_1297> class_1299<T> registerEntity(String name,
                                                                        class_1299.class_1300<T> builder) {
        // The same key is used for method_5905 and for registration, so the built type and its
        // registry entry agree.
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7923.field_41177.method_46765(), Miveto.id(name));
        class_1299<T> type = builder.method_5905(key);
        class_2378.method_39197(class_7923.field_41177, key, type);
        return type;
    }
}
