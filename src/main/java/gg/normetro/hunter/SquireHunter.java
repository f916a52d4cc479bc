/*
 * Plugin that runs a fixed list of hunting tasks through its SquirePlugin base and tracks Hunter
 * progress for an on-screen panel. tasks() hands the task classes to the base class. onStart and
 * onStop attach and detach both the info box overlay and the trap tracker on the event bus, so the
 * two calls must pair up or the tracker keeps receiving events. Each Hunter experience event bumps
 * a counter that the overlay reads to show totals and hourly rates.
 */
package gg.normetro.hunter;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

import app.hunter.trap.CheckPitfallTrap;
import app.hunter.trap.CheckSnareTask;
import app.hunter.trap.DismantlePitfallTrap;
import app.hunter.trap.DropItemsTask;
import app.hunter.trap.IdleTask;
import app.hunter.trap.KebbitHuntTask;
import app.hunter.trap.LootBoxTrapTask;
import app.hunter.trap.LootFailedTrap;
import app.hunter.trap.LootSnareTask;
import app.hunter.trap.NetTrapTask;
import app.hunter.trap.ResetBoxTrapTask;
import app.hunter.trap.ResetPitfallTrap;
import app.hunter.trap.ResetSnareTask;
import app.hunter.trap.SetPitfallTrap;
import app.hunter.trap.SetUpNetTrap;
import app.hunter.trap.SetupBirdSnareTask;
import app.hunter.trap.SetupBoxTrap;
import app.hunter.trap.TeaseAnimal;
import app.hunter.trap.TrapTracker;
import app.hunter.trap.WalkToNetTrap;

@PluginDescriptor(name = "Squire Hunter", enabledByDefault = false)
public class SquireHunter extends SquirePlugin {

    @Inject
    private EventBus eventBus;

    @Inject
    private HunterInfoBox infoBox;

    /**
     * Counts Hunter experience events since the last start, not the amount of experience gained;
     * onStart resets it and the overlay reads it through the getter.
     */
    @Getter
    private int hunterXpGains = 0;

    /**
     * Guice binding so the config interface can be injected; ConfigManager builds its
     * implementation from the interface.
     */
    @Provides
    SquireHunterConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireHunterConfig.class);
    }

    /**
     * Task classes handed to the base class, covering net traps, bird snares, box traps, kebbit
     * hunting and pitfalls, with the idle task last.
     */
    private final Class<?>[] taskClasses = new Class<?>[]
            {
                    NetTrapTask.class,
                    SetUpNetTrap.class,
                    LootFailedTrap.class,
                    SetupBirdSnareTask.class,
                    LootSnareTask.class,
                    ResetSnareTask.class,
                    DropItemsTask.class,
                    CheckSnareTask.class,
                    SetupBoxTrap.class,
                    ResetBoxTrapTask.class,
                    KebbitHuntTask.class,
                    ResetPitfallTrap.class,
                    SetPitfallTrap.class,
                    CheckPitfallTrap.class,
                    TeaseAnimal.class,
                    LootBoxTrapTask.class,
                    DismantlePitfallTrap.class,
                    WalkToNetTrap.class,
                    IdleTask.class
            };

    @Inject
    private OverlayManager overlayManager;

    @Override
    protected Class<?>[] tasks()
    {
        return taskClasses;
    }

    @Inject
    private TrapTracker trapTracker;

    @Subscribe
    public void onExperienceGained(ExperienceGained experienceGained)
    {
        Skill skill = experienceGained.getSkill();
        // Experience in any other skill is ignored, so the counter reflects Hunter alone.
        if (skill == Skill.HUNTER)
            hunterXpGains++;
    }

    @Override
    protected void onStart()
    {
        // Reset here so a restart does not carry over the count from an earlier run.
        hunterXpGains = 0;
        overlayManager.add(infoBox);

        // The tracker receives game events only while the plugin runs; onStop unregisters it with
        // the same bus.
        eventBus.register(trapTracker);
    }

    @Override
    protected void onStop()
    {
        overlayManager.remove(infoBox);
        eventBus.unregister(trapTracker);
    }
}
