package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

/**
 * Stand-in for a panel row: text on the left and on the right.
 */
@Builder
public class LineComponent implements PanelComponent.Child {
    private final String left;
    private final String right;

    @Override
    public String draw(Graphics2D graphics, int x, int y, int width)
    {
        String leftShown = Objects.toString(left, "");
        String rightShown = Objects.toString(right, "");
        // Always white; the client's row takes its colours from the builder.
        graphics.setColor(Color.WHITE);
        graphics.drawString(leftShown, x, y);
        graphics.drawString(rightShown, x + width - graphics.getFontMetrics().stringWidth(rightShown), y);
        return (leftShown + " " + rightShown).trim();
    }
}
