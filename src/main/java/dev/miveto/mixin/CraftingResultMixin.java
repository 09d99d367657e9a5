/*
 * Watches the crafting hook method_7667 without cancelling it, and completes the FIRST_STEP quest
 * when a server-side player crafts a SUGGS stack. The injector only observes, so crafting itself
 * always proceeds unchanged.
 */
package dev.miveto.mixin;

import dev.miveto.quest.ModQuests;
import dev.miveto.quest.QuestManager;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1734.class)
public class CraftingResultMixin {

	@Inject(method = "method_7667", at = @At("HEAD"))
	private void onCraft(class_1657 player, class_1799 crafted, CallbackInfo ci) {
		// Client-side player objects are skipped because QuestManager.completeQuest takes a
		// class_3222.
		if (player instanceof class_3222 serverPlayer) {
			// Check if the player crafted Suggs
			if (crafted.method_31574(ModItems.SUGGS)) {
				QuestManager.completeQuest(serverPlayer, ModQuests.FIRST_STEP);
			}
		}
	}
}
