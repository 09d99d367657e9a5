// Stand-in for Fabric API's ExtendedScreenHandlerType: a menu type whose client menu is built from opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_7699;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Fabric's class also has getPacketCodec() and makes the two-argument create throw; this stub
 * defines neither.
 */
public class ExtendedScreenHandlerType<H extends class_1703, D> extends class_3917<H> {
    private final ExtendedFactory<H, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<H, D> factory, class_9139<? super class_9129, D> packetCodec) {
        super(null, class_7699.method_45397());
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    // Host: the client's menu, built from the provider's opening data sent through the codec.
    @SuppressWarnings("unchecked")
    public H createFromOpeningData(int syncId, class_1661 inventory, Object openingData) {
        return factory.create(syncId, inventory, PayloadTypeRegistry.encodeAndDecode(packetCodec, (D) openingData));
    }

    public interface ExtendedFactory<H extends class_1703, D> {
        H create(int syncId, class_1661 inventory, D data);
    }
}
