package app.hunter.trap;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class TrapSpot {
    public static final Duration resetDuration = Duration.ofMinutes(1);
    private final WorldPoint location;
    private TrapState state = TrapState.OPEN;
    private Instant lastReset = Instant.now();
    private int trapId;

    public TrapSpot(GameObject obj) {
        this.trapId = obj.getId();
        this.location = obj.getWorldLocation();
    }

    public void setState(TrapState state) {
        this.state = state;
    }

    public WorldPoint getLocation() {
        return location;
    }

    public double getResetProgress() {
        Duration diff = Duration.between(this.lastReset, Instant.now());
        double progress = 1.d;
        if (isNegative(diff.compareTo(resetDuration))) {
            progress = diff.toMillis() / (double) resetDuration.toMillis();
        }
        return progress;
    }

    public Instant getLastReset() {
        return this.lastReset;
    }

    public TrapState getState() {
        return state;
    }

    public void reset() {
        this.lastReset = Instant.now();
    }

    public int getTrapId() {
        return this.trapId;
    }

    public void setTrapId(int id) {
        this.trapId = id;
    }

    private static boolean isNegative(int num) {
        return num < 0;
    }
}
