package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Stand-in for a panel of rows drawn one under the other; it keeps the text of the rows it drew.
 */
public class PanelComponent {
    @Getter
    private final List<Child> children = new ArrayList<>();
    @Setter
    private Rectangle border = new Rectangle();
    @Setter
    private Dimension preferredSize = new Dimension(129, 0);
    @Getter
    private List<String> lines = List.of();

    public Dimension render(Graphics2D graphics)
    {
        int lineHeight = graphics.getFontMetrics().getHeight();
        // One font line a row, where the client's panel sums each child's rendered size.
        int height = border.y + border.height + lineHeight * children.size();
        graphics.setColor(new Color(0, 0, 0, 160));
        graphics.fillRect(0, 0, preferredSize.width, height);
        List<String> drawn = new ArrayList<>();
        int y = border.y;
        for (Child child : children)
        {
            y += lineHeight;
            drawn.add(child.draw(graphics, border.x, y, preferredSize.width - border.x - border.width));
        }
        lines = drawn;
        return new Dimension(preferredSize.width, height);
    }

    /**
     * A row: draws itself at the baseline y and answers the text it drew.
     */
    public interface Child {
        String draw(Graphics2D graphics, int x, int y, int width);
    }
}
