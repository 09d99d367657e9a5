// Stand-in for Minecraft's player Input: the movement vector (x strafe, y forward) set by the keys.
package net.minecraft;

public class class_744 {
    private class_241 movementVector = new class_241(0.0F, 0.0F);

    public class_241 method_3128() {
        return this.movementVector;
    }

    public void setMovement(float strafe, float forward) {
        this.movementVector = new class_241(strafe, forward);
    }
}
