// Stand-in for Minecraft's ServerBossBar: a boss bar shown to chosen players, each change sent to their connections.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        // Color and style are dropped here, unlike Minecraft, which passes them on to the bar.
        super(UUID.randomUUID(), name);
    }

    @Override
    public void method_5408(float percent) {
        if (percent != this.percent) {
            super.method_5408(percent);
            players.forEach(this::sendShow);
        }
    }

    @Override
    public void method_5413(class_2561 name) {
        // Sends even when the name is unchanged; Minecraft sends only on a change.
        super.method_5413(name);
        players.forEach(this::sendShow);
    }

    public void method_14088(class_3222 player) {
        if (players.add(player)) {
            sendShow(player);
        }
    }

    public void method_14089(class_3222 player) {
        if (players.remove(player)) {
            UUID id = getUuid();
            player.field_13987.method_14364((class_2596<class_634>) listener -> class_310.method_1551().field_1705.bossBarHud.removeBar(id));
        }
    }

    public void method_14094() {
        new ArrayList<>(players).forEach(this::method_14089);
    }

    public Collection<class_3222> method_14092() {
        return Collections.unmodifiableSet(players);
    }

    // The add/update packet: a snapshot of the bar applied to the client's boss overlay.
    private void sendShow(class_3222 player) {
        UUID id = getUuid();
        class_2561 name = this.name;
        float percent = this.percent;
        player.field_13987.method_14364((class_2596<class_634>) listener -> class_310.method_1551().field_1705.bossBarHud.showBar(id, name, percent));
    }
}
