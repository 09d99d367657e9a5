// Stand-in for Minecraft's GoalSelector: prioritized goals that start, tick and stop, sharing controls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
    }

    /**
     * Nothing here disables controls, unlike Minecraft's GoalSelector, which also stops running
     * goals, and holds back new ones, that use a disabled control.
     */
    public void method_6275() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.method_6266()) {
                entry.running = false;
                entry.goal.method_6270();
            }
        }
        for (Entry entry : goals) {
            if (!entry.running && canReplaceAll(entry) && entry.goal.method_6264()) {
                for (Entry other : goals) {
                    if (other != entry && other.running && shareControls(entry, other)) {
                        other.running = false;
                        other.goal.method_6270();
                    }
                }
                entry.running = true;
                entry.goal.method_6269();
            }
        }
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.method_6268();
            }
        }
    }

    private boolean canReplaceAll(Entry entry) {
        for (Entry other : goals) {
            if (other != entry && other.running && shareControls(entry, other)
                    && (other.priority <= entry.priority || !other.goal.method_6267())) {
                return false;
            }
        }
        return true;
    }

    private static boolean shareControls(Entry a, Entry b) {
        for (class_1352.class_4134 control : a.goal.method_6271()) {
            if (b.goal.method_6271().contains(control)) {
                return true;
            }
        }
        return false;
    }
}
