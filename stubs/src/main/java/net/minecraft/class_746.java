// Stand-in for Minecraft's ClientPlayerEntity (LocalPlayer): input, movement factors, sprinting, nausea and the link to the server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public final class_310 client;
    public final class_634 networkHandler;
    public final class_744 field_3913 = new class_744();
    public float nauseaIntensity;
    public float lastNauseaIntensity;
    public boolean sprinting;

    public class_746(class_310 client, class_638 world, class_634 networkHandler, GameProfile profile) {
        super(world, profile);
        this.client = client;
        this.networkHandler = networkHandler;
    }

    @Override
    public void method_6007() {
        this.lastNauseaIntensity = this.nauseaIntensity;
        this.method_60887(this.method_60886() == class_9797.class_9798.field_52063);
        this.clearPendingPortal();
        class_241 movement = this.method_67270(this.field_3913.method_3128());
        this.field_6212 = movement.field_1343;
        this.field_6250 = movement.field_1342;
        if (this.method_48300() && this.client.field_1690.sprintKey.method_1434()) {
            this.sprinting = true;
        }
        if (this.sprinting && movement.field_1342 <= 0.0F) {
            this.sprinting = false;
        }
        super.method_6007();
    }

    // Speed factors of the movement input: a base factor, then item use, then sneaking.
    private class_241 method_67270(class_241 input) {
        if (input.field_1343 == 0.0F && input.field_1342 == 0.0F) {
            return input;
        }
        class_241 result = input.method_35582(0.98F);
        if (this.method_6115()) {
            result = result.method_35582(0.2F);
        }
        // Sneaking uses a fixed 0.3 here, where Minecraft reads the sneaking speed attribute,
        // which is 0.3 by default.
        if (this.method_5715()) {
            result = result.method_35582(0.3F);
        }
        return result;
    }

    private boolean method_48300() {
        return !this.sprinting && this.field_3913.method_3128().field_1342 > 0.8F && !this.method_6115();
    }

    public class_9797.class_9798 method_60886() {
        return this.pendingPortal() != null ? class_9797.class_9798.field_52063 : class_9797.class_9798.field_52062;
    }

    private void method_60887(boolean fromPortalEffect) {
        if (fromPortalEffect) {
            if (this.client.field_1755 != null && !this.client.field_1755.method_25421()) {
                this.client.method_1507(null);
            }
            this.nauseaIntensity = Math.min(1.0F, this.nauseaIntensity + 0.0125F);
        } else {
            this.nauseaIntensity = Math.max(0.0F, this.nauseaIntensity - 0.05F);
        }
    }

    public void requestRespawn() {
        this.networkHandler.method_52787(new class_2799(class_2799.class_2800.field_12774));
    }

    /**
     * The local inventory is left as is; Minecraft's version also takes the dropped items out of
     * it before sending the action.
     */
    public boolean dropSelectedItem(boolean entireStack) {
        boolean hadItem = !this.method_6047().method_7960();
        this.networkHandler.dropSelectedItem(entireStack);
        return hadItem;
    }
}
