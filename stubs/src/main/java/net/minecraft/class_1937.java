// Stand-in for Minecraft 1.20.1 World: entities by id, game time, and solid full-cube blocks with a real ray test.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1937 {
    public final boolean field_9236;
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    /** Stand-in only: the positions of the solid blocks. */
    public final Set<class_2338> solidBlocks = new HashSet<>();
    protected long time;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public long method_8510() {
        return time;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (entity != except && entity.method_5829().method_994(box)) found.add(entity);
        }
        return found;
    }

    /**
     * Unlike Minecraft's raycast, which reports the hit block, side and position, this stub
     * returns only a type: a hit if the segment meets any solid full cube, whatever its distance,
     * otherwise a miss.
     */
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        boolean hit = solidBlocks.stream().anyMatch(pos -> entry(start, end, pos) != Double.MAX_VALUE);
        return new class_3965(hit ? class_239.class_240.field_1332 : class_239.class_240.field_1333);
    }

    /** Slab test of the segment against the block's unit cube: the fraction where it enters, or MAX_VALUE. */
    private static double entry(class_243 start, class_243 end, class_2338 pos) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        double[] low = {pos.method_10263(), pos.method_10264(), pos.method_10260()};
        double enter = 0.0, exit = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (delta[axis] == 0.0) {
                if (from[axis] < low[axis] || from[axis] > low[axis] + 1) return Double.MAX_VALUE;
                continue;
            }
            double t1 = (low[axis] - from[axis]) / delta[axis];
            double t2 = (low[axis] + 1 - from[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? enter : Double.MAX_VALUE;
    }
}
