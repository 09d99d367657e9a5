// Stand-in for GeckoLib's GeoRenderState: a render state carrying GeckoLib data by ticket.
package software.bernie.geckolib.renderer.base;

import java.util.Map;
import software.bernie.geckolib.constant.dataticket.DataTicket;

public interface GeoRenderState {
    <D> void addGeckolibData(DataTicket<D> dataTicket, D data);

    boolean hasGeckolibData(DataTicket<?> dataTicket);

    <D> D getGeckolibData(DataTicket<D> dataTicket);

    Map<DataTicket<?>, Object> getDataMap();
}
