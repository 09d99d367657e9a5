/*
 * Handles server-side hits with BAN_SWORD on a non-player class_1309: it records the target's
 * method_5864 value in BannedEntities, then detaches that one entity from the level by hand.
 * Private fields are reached through the mixin accessors, and the steps run in a fixed order: the
 * section's class-indexed storage, the manager callbacks, the level tick list, the visible
 * storage, the known UUID set, the entity's own removal state, and last the section itself.
 */
package dev.miveto.event;

import dev.miveto.ban.BannedEntities;
import dev.miveto.mixin.ClassInstanceMultiMapAccessor;
import dev.miveto.mixin.EntitySectionAccessor;
import dev.miveto.mixin.PersistentEntitySectionManagerAccessor;
import dev.miveto.mixin.ServerLevelAccessor;
import dev.miveto.mixin.ServerLevelEntityTickListAccessor;
import dev.miveto.registry.ModItems;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3509;
import net.minecraft.class_4076;
import net.minecraft.class_5569;
import net.minecraft.class_5572;
import net.minecraft.class_5573;
import net.minecraft.class_5579;
import net.minecraft.class_5584;

public class BanSwordAttackHandler {

    public static void register() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;

            if (!(entity instanceof class_1309 target)) {
                return class_1269.field_5811;
            }

            class_1799 stack = player.method_5998(hand);
            if (!stack.method_31574(ModItems.BAN_SWORD)) return class_1269.field_5811;
            if (target instanceof class_1657) return class_1269.field_5811;

            // Both results are ORed, so removal runs whether ban reports a new entry or isBanned
            // reports an existing one.
            boolean banned = BannedEntities.ban(entity.method_5864());
            if (banned || BannedEntities.isBanned(entity.method_5864())) {
                class_3218 serverLevel = (class_3218) world;

                // --- You MUST expose these via accessors for this to work ---
                // These are not accessible directly because they're private.
                class_5579<class_1297> entityManager = ((ServerLevelAccessor) serverLevel).getEntityManager();
                PersistentEntitySectionManagerAccessor manager = (PersistentEntitySectionManagerAccessor) entityManager;
                class_5573<class_1297> sectionStorage = manager.getSectionStorage();
                // The key names the section holding the entity's current method_24515 position,
                // converted through class_4076.
                long sectionPos = class_4076.method_18682(entity.method_24515()).method_18694();
                class_5572<class_1297> section = sectionStorage.method_31785(sectionPos);
                // With no section at that key the ban stays recorded but nothing is detached, and
                // the hit still returns field_5814.
                if (section == null) return class_1269.field_5814;

                // Detach the entity directly from its section storage and the level's tracking structures
                class_3509<class_1297> storage = ((EntitySectionAccessor) section).getStorage();
                var byClass = ((ClassInstanceMultiMapAccessor) storage).getByClass();
                boolean removedFromByClass = false;
                // An entity is filed under every class key it is an instance of, so each matching
                // list is cleared; the flag is true if any removal succeeded.
                for (var entry : byClass.entrySet()) {
                    if (entry.getKey().isInstance(entity)) {
                        removedFromByClass |= entry.getValue().remove(entity);
                    }
                }
                var allInstances = ((ClassInstanceMultiMapAccessor) storage).getAllInstances();
                boolean removedFromAllInstances = allInstances.remove(entity);
                System.out.println("byClass = " + removedFromByClass);
                System.out.println("allInstances = " + removedFromAllInstances);
                // method_31747 entities always use field_27291, and the others use the section's
                // own value; this choice decides which callbacks below fire.
                class_5584 visibility =
                        entity.method_31747()
                                ? class_5584.field_27291
                                : section.method_31768();

                if (visibility.method_31883()) {
                    manager.getCallbacks().method_31799(entity);
                }
                ((ServerLevelEntityTickListAccessor) serverLevel).getEntityTickList().method_31792(entity);

                if (visibility.method_31885()) {
                    manager.getCallbacks().method_31797(entity);
                    manager.getVisibleEntityStorage().method_31757(entity);
                }

                // These steps run for every visibility; releasing the UUID frees it for a later
                // registration.
                manager.getCallbacks().method_31801(entity);
                manager.getKnownUuids().remove(entity.method_5667());
                entity.method_31744(class_5569.field_27243);

                // The section is dropped only when method_31761 reports it, so a section still
                // holding other entities stays.
                if (section.method_31761()) {
                    sectionStorage.method_31786(sectionPos);
                }
            }
            // Any BAN_SWORD hit on a non-player class_1309 ends with field_5814, whether or not
            // anything was banned.
            return class_1269.field_5814;
        });
    }
}
