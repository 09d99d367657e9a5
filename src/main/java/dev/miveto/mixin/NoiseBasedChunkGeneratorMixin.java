/*
 * After method_12110 of class_3754 has run on a chunk, it walks every one of the chunk's 16×16
 * columns and finds the highest field_10219 block. If the biome there is ModBiomes.XENOBIOME and
 * no non-empty fluid lies anywhere above it, it swaps that block for XENO_GRASS_BLOCK. It then
 * swaps up to three field_10566 blocks directly beneath it for XENO_STONE. All reads and writes go
 * through the chunk passed in, using one shared mutable position.
 */
package dev.miveto.mixin;

import dev.miveto.registry.ModBlocks;
import dev.miveto.world.ModBiomes;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_5138;
import net.minecraft.class_6880;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3754.class)
public class NoiseBasedChunkGeneratorMixin {

    /**
     * TAIL runs after the original method body, so the scan sees the blocks that body has already
     * placed.
     */
    @Inject(method = "method_12110", at = @At("TAIL"))
    private void miveto$replaceXenobiomeSurface(
            class_3233 level,
            class_5138 structureManager,
            class_7138 randomState,
            class_2791 chunk,
            CallbackInfo ci
    ) {
        int minY = chunk.method_31607();
        // maxY is treated as exclusive: both upward and downward scans stay below it, starting at
        // maxY - 1 at most.
        int maxY = chunk.method_31600();

        // One mutable position is reused for every lookup and write, so it must be set again
        // before each use.
        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // worldX and worldZ add the local offset 0..15 to values read from method_12004.
                // The biome lookup below uses the local x and z instead.
                int worldX = chunk.method_12004().method_8326() + x;
                int worldZ = chunk.method_12004().method_8328() + z;

                // minY - 1 means that no grass block was found in this column.
                int grassY = minY - 1;

                // The scan runs top-down, so the first match is the highest field_10219 block, and
                // the break leaves lower ones untouched.
                for (int y = maxY - 1; y >= minY; y--) {
                    pos.method_10103(worldX, y, worldZ);

                    if (chunk.method_8320(pos).method_27852(class_2246.field_10219)) {
                        grassY = y;
                        break;
                    }
                }

                if (grassY < minY) {
                    continue;
                }

                // The biome is read at quarter resolution by shifting by 2. For example, local x =
                // 13, grassY = 70, z = 6 gives cell (3, 17, 1). The arithmetic shift floors
                // negatives, so y = -5 gives -2.
                class_6880<class_1959> biome =
                        chunk.method_16359(x >> 2, grassY >> 2, z >> 2);

                if (!biome.method_40225(ModBiomes.XENOBIOME)) {
                    continue;
                }

                // Every position from grassY + 1 to maxY - 1 is checked, not just the one directly
                // above. A single non-empty fluid state anywhere in that range skips the column.
                boolean hasWaterAbove = false;
                for (int y = grassY + 1; y < maxY; y++) {
                    pos.method_10103(worldX, y, worldZ);

                    if (!chunk.method_8320(pos).method_26227().method_15769()) {
                        hasWaterAbove = true;
                        break;
                    }
                }

                if (hasWaterAbove) {
                    continue;
                }

                // Replace grass with xeno grass
                pos.method_10103(worldX, grassY, worldZ);
                // The position must be reset to grassY first, because the fluid scan left it
                // higher up in the column.
                chunk.method_12010(
                        pos, ModBlocks.XENO_GRASS_BLOCK.method_9564(), 0
                );

                // Replace dirt with xeno stone beneath grass
                for (int depth = 1; depth <= 3; depth++) {
                    // depth 1..3 visits the three positions directly below. For example, grassY =
                    // 64 checks 63, 62 and then 61.
                    int y = grassY - depth;

                    // Stopping here keeps the scan from reading below the chunk's minimum height.
                    if (y < minY) {
                        break;
                    }

                    pos.method_10103(worldX, y, worldZ);

                    // Replacement stops at the first block that is not field_10566, so a
                    // field_10566 block below a gap stays as it is.
                    if (!chunk.method_8320(pos).method_27852(class_2246.field_10566)) {
                        break;
                    }

                    chunk.method_12010(
                            pos, ModBlocks.XENO_STONE.method_9564(), 0
                    );
                }
            }
        }
    }
}
