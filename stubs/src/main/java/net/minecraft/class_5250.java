// Stand-in for Minecraft 1.20.1 MutableText: literal or translatable content, a style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static final Pattern SPECIFIER = Pattern.compile("%(?:(\\d+)\\$)?(.?)");
    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** As the game fills a translation: %s takes the next argument, %N$s argument N, %% is a percent sign; any other % shows it as written. */
    private String own() {
        if (literal != null) return literal;
        String template = class_2477.method_10517().method_48307(key);
        Matcher specifier = SPECIFIER.matcher(template);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (specifier.find()) {
            String value;
            if (specifier.group().equals("%%")) {
                value = "%";
            } else if (specifier.group(2).equals("s")) {
                int index = specifier.group(1) != null ? Integer.parseInt(specifier.group(1)) - 1 : next++;
                if (index < 0 || index >= args.length) return template;
                // Unlike the game, a text argument is flattened to a plain string here, so its own
                // style is lost when the text is visited.
                value = args[index] instanceof class_2561 text ? text.getString() : String.valueOf(args[index]);
            } else {
                return template;
            }
            specifier.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return specifier.appendTail(out).toString();
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(own());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public class_5481 method_30937() {
        return visitor -> visit(visitor, class_2583.field_24360);
    }

    private boolean visit(class_5224 visitor, class_2583 parent) {
        class_2583 merged = style.withParent(parent);
        String text = own();
        // Unlike the game, each char is passed alone, so a surrogate pair gives two calls and
        // section-sign formatting codes are not applied.
        for (int i = 0; i < text.length(); i++) {
            if (!visitor.accept(i, merged, text.charAt(i))) return false;
        }
        for (class_2561 sibling : siblings) {
            if (!(sibling instanceof class_5250 mutable ? mutable.visit(visitor, merged) : sibling.method_30937().accept(visitor))) return false;
        }
        return true;
    }
}
