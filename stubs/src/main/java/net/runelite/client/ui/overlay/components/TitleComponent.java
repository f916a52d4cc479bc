package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

/**
 * Stand-in for a panel's title row, centred in its colour.
 */
@Builder
public class TitleComponent implements PanelComponent.Child {
    private final String text;
    /**
     * Null unless set; the client's title defaults to white.
     */
    private final Color color;

    @Override
    public String draw(Graphics2D graphics, int x, int y, int width)
    {
        String shown = Objects.toString(text, "");
        graphics.setColor(color);
        graphics.drawString(shown, x + (width - graphics.getFontMetrics().stringWidth(shown)) / 2, y);
        return shown;
    }
}
