// Stand-in for Minecraft's World: block states in chunks, block entities, entity queries, sounds.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    public static final Codec<class_5321<class_1937>> field_25178 = class_5321.method_39154(class_7924.field_41223);
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_end"));

    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    private final class_5321<class_1937> key;
    private final class_5455 registries;
    private final int bottomY;
    private final int height;
    protected final Map<Long, class_2791> chunks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this(key, isClient, new class_5455(), -64, 384);
    }

    protected class_1937(class_5321<class_1937> key, boolean isClient, class_5455 registries, int bottomY, int height) {
        this.key = key;
        this.field_9236 = isClient;
        this.registries = registries;
        this.bottomY = bottomY;
        this.height = height;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_5455 method_30349() {
        return registries;
    }

    /**
     * Builds a new instance on each call, where Minecraft's World returns one kept instance.
     */
    public class_8109 method_48963() {
        return new class_8109(registries);
    }

    @Override
    public int method_31607() {
        return bottomY;
    }

    public int height() {
        return height;
    }

    // The chunk holding the column; a client world keeps empty chunks, a server world generates them.
    public class_2791 getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(chunkKey(chunkX, chunkZ), k -> new class_2791(new class_1923(chunkX, chunkZ), bottomY, height));
    }

    protected static long chunkKey(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Always asks the chunk, where Minecraft returns void air above or below the build height
        // without a chunk lookup.
        return getChunk(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8320(pos);
    }

    // Sets the state; a block with a block entity gets a fresh one, a replaced one loses it.
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Makes no height-limit check, where Minecraft's World returns false for a position
        // outside the build height.
        class_2680 old = getChunk(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12010(pos, state, flags);
        if (old == null || old == state) {
            return false;
        }
        class_2338 key = pos.method_10062();
        blockEntities.remove(key);
        if (state.method_26204() instanceof class_2237 provider) {
            class_2586 blockEntity = provider.method_10123(key, state);
            if (blockEntity != null) {
                blockEntity.setWorld(this);
                blockEntities.put(key, blockEntity);
            }
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    // Runs the tickers of this world's block entities.
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            class_2680 state = blockEntity.getCachedState();
            if (state.method_26204() instanceof class_2237 provider) {
                class_5558 ticker = provider.method_31645(this, state, blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.getPos(), state, blockEntity);
                }
            }
        }
    }

    public boolean method_8649(class_1297 entity) {
        return false;
    }

    // Stacks dropped into the world (the stand-in has no item entities), in drop order.
    public final List<Map.Entry<class_2338, class_1799>> drops = new ArrayList<>();

    // Experience dropped into the world (the stand-in has no experience orbs).
    public int droppedExperience;

    public void dropStack(class_2338 pos, class_1799 stack) {
        drops.add(Map.entry(pos.method_10062(), stack));
    }

    // The entities that queries see: none on a plain world, the visible ones on a server world.
    public Iterable<class_1297> queryableEntities() {
        return List.of();
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : queryableEntities()) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> true);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, entity -> entity != except && predicate.test(entity));
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1297 other : queryableEntities()) {
            if (other instanceof class_1657 player && !player.method_7325()) {
                double distance = player.method_5858(entity);
                if (distance < best) {
                    best = distance;
                    closest = player;
                }
            }
        }
        return closest;
    }

    // Sounds played here, in order, with where (what listeners nearby would be sent).
    public final List<Map.Entry<class_2338, class_3414>> playedSounds = new ArrayList<>();

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        playedSounds.add(Map.entry(pos.method_10062(), sound));
    }

    // Sounds at exact points are not kept: nothing reads them.
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /**
     * Also drops the sound, where Minecraft's server world sends it to nearby players.
     */
    public void method_60511(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
    }
}
