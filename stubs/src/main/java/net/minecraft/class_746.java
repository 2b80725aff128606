// Stand-in for Minecraft 1.20.1 ClientPlayerEntity: the local player; chat messages are printed.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world, String name) {
        super(world, name);
    }

    public void method_43496(class_2561 message) {
        System.out.println("chat " + message.getString());
    }
}
