/*
 * Panel overlay in the bottom-left corner that shows run time, the current task, and the Hunter
 * experience count with its hourly rate. It reads the start time, paint switch and counter from
 * the SquireHunter plugin, and the task name from the plugin's task manager. Both are captured in
 * the constructor. Its labels come from two static decoders that run once when the class loads,
 * and the cipher decoder returns null for any label it fails to decrypt.
 */
package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel {

    private final SquireHunter hunter;

    private final TaskManager taskManager;

    // Panel texts, decoded once when the class is loaded
    private static final String[] labels = new String[]{
            decodeXor("", ""),
            decodeXor("", ""),
            decodeXor("", ""),
            decodeXor("", ""),
            decryptCipher("", ""),
            decryptCipher("", "")
    };

    /**
     * Guice injects the plugin, and the task manager is fetched from it once here, so the overlay
     * keeps that same manager for its whole lifetime.
     */
    @Inject
    private HunterInfoBox(SquireHunter plugin) {
        this.hunter = plugin;
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Scales a count to a per-hour figure using the time since the plugin started. For example, 30
     * gains after 30 minutes gives 30 × 3,600,000 / 1,800,000 = 60.
     */
    public long perHourRate(int gain) {
        Duration timeRan = Duration.between(hunter.getStarted(), Instant.now());
        // With no elapsed time the rate is reported as 0 instead of dividing by zero.
        if (timeRan.isZero()) {
            return 0;
        }
        double elapsedMilis = timeRan.toMillis();
        double msInHour = 1000 * 60 * 60;
        // The double result is cut to an int before being widened to long, so any fraction is
        // dropped.
        return (int) ((gain * msInHour) / elapsedMilis);
    }

    /**
     * Hashes the key with a MessageDigest and uses the digest bytes as the secret key, then
     * Base64-decodes and decrypts the text as UTF-8. Any exception is printed and null is
     * returned.
     */
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs each character with the key, cycling through it. With a
     * two-character key, the third character uses the first key character again.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return builder.toString();
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null draws nothing while painting is turned off.
        if (hunter.isPaintDisabled()) {
            return null;
        }

        Duration duration = Duration.between(hunter.getStarted(), Instant.now());

        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_YELLOW)
                .text(labels[0])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[1])
                .right(labels[2])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[3])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[4])
                .right(taskManager.getCurrentTask())
                .build());

        // Shows the raw event count followed by its hourly rate from perHourRate.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[5])
                .right(hunter.getHunterXpGains() + "" +
                        perHourRate(hunter.getHunterXpGains()) + "")
                .build());
        int size = 258;
        // The fixed width is 258 plus 20, which is 278 pixels.
        panelComponent.setPreferredSize(new Dimension(size + 20, 0));

        return super.render(graphics);
    }

}
