// Stand-in for Minecraft's ActionResult.
package net.minecraft;

public interface class_1269 {
    class_1269 field_5812 = new Kind("SUCCESS", true);
    class_1269 field_21466 = new Kind("CONSUME", true);
    class_1269 field_5814 = new Kind("FAIL", false);
    class_1269 field_5811 = new Kind("PASS", false);

    record Kind(String name, boolean isAccepted) implements class_1269 {
        @Override
        public String toString() {
            return name;
        }
    }
}
