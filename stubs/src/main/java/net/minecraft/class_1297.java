// Stand-in for Minecraft's Entity: position, box, motion, rotation, removal, world, save data and attachments.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class class_1297 implements class_5568, AttachmentTarget {
    public enum class_5529 {
        field_26998, field_26999, field_27000, field_27001, field_27002
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private class_238 box;
    private float yaw;
    private float pitch;
    public int field_6012;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean sneaking;
    private boolean touchingWater;
    private class_5529 removalReason;
    private class_5569 levelCallback = class_5569.field_27243;
    private class_9797 pendingPortal;
    private class_2338 pendingPortalPos;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5814(0, 0, 0);
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * This gives the type's id string as literal text, while the game uses the custom name if one
     * is set and otherwise the type's translated name.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470(type == null ? getClass().getSimpleName() : type.getName());
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    // ---- position, box, motion, rotation
    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
        float w = method_17681() / 2.0F;
        box = new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
        levelCallback.method_31749();
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_238 method_5829() {
        return box;
    }

    public float method_17681() {
        return type == null ? 0.6F : type.width;
    }

    public float method_17682() {
        return type == null ? 1.8F : type.height;
    }

    public float method_5751() {
        return method_17682() * 0.85F;
    }

    public class_243 method_33571() {
        return new class_243(pos.field_1352, pos.field_1351 + method_5751(), pos.field_1350);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /**
     * The tick delta is ignored, so the current yaw and pitch are used, while the game
     * interpolates them from the last tick.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public double method_5858(class_1297 other) {
        double dx = method_23317() - other.method_23317();
        double dy = method_23318() - other.method_23318();
        double dz = method_23321() - other.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5649(double x, double y, double z) {
        double dx = method_23317() - x;
        double dy = method_23318() - y;
        double dz = method_23321() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Movement here is added straight to the position, with no collision and no onGround update,
     * and the movement type is ignored, unlike the game.
     */
    public void method_5784(class_1313 movementType, class_243 movement) {
        method_5814(pos.field_1352 + movement.field_1352, pos.field_1351 + movement.field_1351,
                pos.field_1350 + movement.field_1350);
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5715() {
        return sneaking;
    }

    // Set by the server from the player's input packet (the sneak key).
    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * This is always false, because nothing in this stub sets it, while the game updates it each
     * tick from the fluid around the entity.
     */
    public boolean method_5799() {
        return touchingWater;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_5640(double distance) {
        double size = (2 * method_17681() + method_17682()) / 3.0 * 64.0;
        return distance < size * size;
    }

    // ---- ticking
    public void method_5773() {
        if (world != null && method_23318() < world.method_31607() - 64) {
            tickInVoid();
        }
        // A pending portal is used on the very next tick, with none of the waiting time or
        // cooldown that the game's portal handling keeps.
        if (pendingPortal != null && world instanceof class_3218 serverWorld) {
            class_9797 portal = pendingPortal;
            pendingPortal = null;
            class_5454 target = portal.method_60770(serverWorld, this, pendingPortalPos);
            if (target != null) {
                method_5731(target);
            }
        }
    }

    protected void tickInVoid() {
        method_31472();
    }

    // ---- removal
    @Override
    public void method_31744(class_5569 callback) {
        this.levelCallback = callback;
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public class_5529 method_35049() {
        return removalReason;
    }

    @Override
    public void method_31745(class_5529 reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        levelCallback.method_31750(reason);
    }

    public void method_36209() {
        removalReason = null;
    }

    public void method_5650(class_5529 reason) {
        method_31745(reason);
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    @Override
    public boolean method_31747() {
        return false;
    }

    // ---- teleports and portals
    public boolean method_5822(boolean allowVehicles) {
        return method_5805();
    }

    public boolean method_61113(class_1937 from, class_1937 to) {
        return true;
    }

    public void method_60697(class_9797 portal, class_2338 pos) {
        if (method_5822(false)) {
            pendingPortal = portal;
            pendingPortalPos = pos;
        }
    }

    public class_9797 pendingPortal() {
        return pendingPortal;
    }

    public void clearPendingPortal() {
        pendingPortal = null;
        pendingPortalPos = null;
    }

    public class_1297 method_5731(class_5454 target) {
        if (!(world instanceof class_3218 from) || method_31481()) {
            return null;
        }
        class_3218 to = target.world();
        if (to != from) {
            if (!method_61113(from, to)) {
                return null;
            }
            return method_64614(from, to, target);
        }
        placeAt(target);
        target.postTeleportTransition().onTransition(this);
        return this;
    }

    public class_1297 method_64614(class_3218 from, class_3218 to, class_5454 target) {
        moveToWorld(from, to, target);
        target.postTeleportTransition().onTransition(this);
        return this;
    }

    /**
     * The same object moves to the other world here, while the game spawns a copy there and
     * removes this one as changed dimension.
     */
    public void moveToWorld(class_3218 from, class_3218 to, class_5454 target) {
        from.removeEntityForTeleport(this);
        this.world = to;
        placeAt(target);
        to.method_8649(this);
    }

    /**
     * The target's relative flags are not applied, so its position, velocity and rotation are
     * taken as absolute, while the game adds the flagged parts to the current values.
     */
    protected void placeAt(class_5454 target) {
        method_33574(target.position());
        method_18799(target.velocity());
        method_36456(target.yaw());
        method_36457(target.pitch());
    }

    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> relatives,
                                float yaw, float pitch, boolean resetCamera) {
        return method_5731(new class_5454(world, new class_243(x, y, z), velocity, yaw, pitch, false, false,
                relatives, class_5454.field_52245)) != null;
    }

    public void method_5859(double x, double y, double z) {
        if (world instanceof class_3218) {
            method_5814(x, y, z);
        }
    }

    public void method_45166(double dx, double dy, double dz) {
        method_5859(method_23317() + dx, method_23318() + dy, method_23321() + dz);
    }

    // ---- save data: base fields, attachments, then the subclass's own data
    public void method_5647(class_11372 view) {
        // These keys are the stub's own: the game saves Pos, Motion and Rotation lists and the
        // UUID as an int array, along with more fields.
        view.method_71463("X", method_23317());
        view.method_71463("Y", method_23318());
        view.method_71463("Z", method_23321());
        view.method_71463("Yaw", yaw);
        view.method_71463("Pitch", pitch);
        view.method_71469("UUID", uuid.toString());
        writeAttachments(view);
        method_5652(view);
    }

    public void method_5651(class_11368 view) {
        method_5814(view.method_71422("X", 0), view.method_71422("Y", 0), view.method_71422("Z", 0));
        yaw = (float) view.method_71422("Yaw", 0);
        pitch = (float) view.method_71422("Pitch", 0);
        uuid = UUID.fromString(view.method_71428("UUID", uuid.toString()));
        readAttachments(view);
        method_5749(view);
    }

    protected abstract void method_5652(class_11372 view);

    protected abstract void method_5749(class_11368 view);

    @Override
    public Map<AttachmentType<?>, Object> getAttachmentMap() {
        return attachments;
    }
}
