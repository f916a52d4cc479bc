/*
 * Holds the hunter plugin's settings under the "squirehunter" group. Tests change them with lines
 * of the form "config <key> <value>". The defaults lay bird snares at the crimson swift spot, set
 * pitfalls for spined larupia, drop bones and leave tick manipulation off.
 */
package gg.normetro.hunter;

import app.hunter.trap.AreaPointSource;
import app.hunter.trap.ChinSpot;
import app.hunter.trap.TargetAnimal;
import app.hunter.trap.TrapType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config {

    /**
     * Under any method other than PITFALL, the pitfall tasks do nothing, even with a chasing
     * animal and a full pit nearby.
     */
    @ConfigItem(keyName = "method", name = "Method", description = "The hunting method")
    default TrapType method()
    {
        return TrapType.BIRDS;
    }

    @ConfigItem(keyName = "birdLocation", name = "Bird spot", description = "Where bird snares are laid")
    default AreaPointSource birdLocation()
    {
        return AreaPointSource.CRIMSON_SWIFTS;
    }

    @ConfigItem(keyName = "chinLocation", name = "Chin spot", description = "Where box traps are laid")
    default ChinSpot chinLocation()
    {
        return ChinSpot.GREY_CHINCHOMPAS;
    }

    @ConfigItem(keyName = "pitfallAnimal", name = "Pitfall animal", description = "The animal pitfalls are set for")
    default TargetAnimal pitfallAnimal()
    {
        return TargetAnimal.SPINED_LARUPIA;
    }

    /**
     * Bones are handled only after raw meat has been dropped. This setting changes only the action
     * used on the bones.
     */
    @ConfigItem(keyName = "buryBones", name = "Bury bones", description = "Bury bones instead of dropping them")
    default boolean buryBones()
    {
        return false;
    }

    /**
     * When on and a box trap is being laid, the plugin uses a knife on logs if both are held, and
     * otherwise a herb on swamp tar.
     */
    @ConfigItem(keyName = "tickManipulation", name = "Tick manipulation", description = "Use items while laying box traps")
    default boolean tickManipulation()
    {
        return false;
    }
}
