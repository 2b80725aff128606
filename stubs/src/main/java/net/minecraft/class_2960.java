// Stand-in for Minecraft 1.20.1 Identifier (namespace:path).
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    /**
     * Accepts any namespace and path, where Minecraft throws on invalid characters.
     */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
