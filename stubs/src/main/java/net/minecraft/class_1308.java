// Stand-in for Minecraft's MobEntity: goal and target selectors ticked by the server, a target, the AI flag.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    private class_1309 target;
    private boolean aiDisabled;
    private int ambientSoundChance;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.method_8608()) {
            method_5959();
        }
    }

    protected void method_5959() {
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23721);
    }

    // A living mob plays its ambient sound now and then, at least 80 ticks apart, as the game does.
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5805() && !method_37908().method_8608() && method_37908().field_9229.nextInt(1000) < ambientSoundChance++) {
            ambientSoundChance = -80;
            playSound(method_5994());
        }
    }

    /**
     * Only the two selectors run here, while the game then also ticks navigation, the move, look
     * and jump controls, and mobTick.
     */
    @Override
    protected void method_6023() {
        if (aiDisabled) {
            return;
        }
        field_6185.method_6275();
        field_6201.method_6275();
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public boolean method_5987() {
        return aiDisabled;
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    /**
     * The two max changes are ignored and the angles jump straight to the target, while the game
     * turns by at most those amounts per call.
     */
    public void method_5951(class_1297 target, float maxYawChange, float maxPitchChange) {
        double dx = target.method_23317() - method_23317();
        double dz = target.method_23321() - method_23321();
        double dy = target.method_33571().field_1351 - method_33571().field_1351;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        method_36457((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }

    // Melee hit with the attack damage attribute as a mob-attack damage source.
    public boolean method_6121(class_3218 world, class_1297 target) {
        float damage = (float) method_45325(class_5134.field_23721);
        return target instanceof class_1309 living
                && living.method_64397(world, method_48923().method_48812(this), damage);
    }

    protected class_3414 method_5994() {
        return null;
    }
}
