// Stand-in for Minecraft's EntityLike (what the entity section manager keeps).
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();

    class_2338 method_24515();

    void method_31744(class_5569 listener);

    boolean method_31747();

    void method_31745(class_1297.class_5529 reason);
}
