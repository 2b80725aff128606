// Stand-in for Minecraft 1.20.1 Window: a fixed 854x480 window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }
}
