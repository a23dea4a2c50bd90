/*
 * Commonmark custom node holding one color int; COLOR_PATTERN matches a leading
 * ${color}[#RRGGBB](text), capturing the six-digit hex color as group 1 and non-empty text without
 * ')' as group 2.
 */
package im.crisp.client.internal.color;

import java.util.regex.Pattern;

import org.commonmark.node.CustomNode;

public final class ColorNode extends CustomNode {
    // ${color}[color](text)
    public static final Pattern COLOR_PATTERN = Pattern.compile(
            "^\\$\\{color\\}\\[(#[a-fA-F0-9]{6})\\]\\(([^\\)]+)\\)"
    );

    private final int color;

    public ColorNode(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    public String toStringAttributes() {
        return "color=" + color;
    }
}
