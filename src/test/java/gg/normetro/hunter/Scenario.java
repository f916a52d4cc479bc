/*
 * Runs scenario lines through a RuneLite instance and reads back its action log, the task
 * manager's current task, the trap tracker and the first overlay. Each play adds lines to the same
 * instance, so calls build on earlier state.
 */
package gg.normetro.hunter;

import app.hunter.trap.TrapTask;
import app.hunter.trap.TrapTracker;

import java.util.List;

import net.runelite.client.RuneLite;

/**
 * Test helper: plays scenario lines through the client stand-in as its launcher does, and reads back
 * the action log and the overlay.
 */
public class Scenario {
    public final RuneLite runeLite = new RuneLite();

    public Scenario(String... lines) throws Exception
    {
        play(lines);
    }

    public Scenario play(String... lines) throws Exception
    {
        runeLite.play(List.of(lines));
        return this;
    }

    public List<String> actions()
    {
        return runeLite.getClient().getActionLog();
    }

    public String lastAction()
    {
        // Returns null when nothing has been logged.
        return actions().isEmpty() ? null : actions().get(actions().size() - 1);
    }

    public String currentTask()
    {
        return runeLite.getPlugin().getManager().getCurrentTask();
    }

    public TrapTracker tracker()
    {
        // This assumes the highest-priority task is a TrapTask that holds the tracker.
        return ((TrapTask) runeLite.getPlugin().getManager().getTasks().get(0)).getTrapTracker();
    }

    public List<String> overlay() throws Exception
    {
        // Plays an "overlay" line first, then reads the first overlay's text.
        play("overlay");
        return runeLite.getOverlayManager().getOverlays().get(0).getLines();
    }
}
