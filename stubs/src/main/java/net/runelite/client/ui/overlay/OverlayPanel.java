package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import lombok.Setter;

import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * Stand-in for an overlay drawn as a panel: the panel's children are added for each frame and cleared
 * once it is drawn; the lines of the last frame can be read back.
 */
public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();

    @Setter
    private OverlayPosition position;

    public Dimension render(Graphics2D graphics)
    {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }

    public List<String> getLines()
    {
        return panelComponent.getLines();
    }
}
