package net.unethicalite.api.events;

import lombok.Value;

import net.runelite.api.Skill;

/**
 * Stand-in for the event posted on an experience drop.
 */
@Value
public class ExperienceGained {
    Skill skill;
}
