package app.hunter.trap;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

@Singleton
public class TrapTracker {
   private final Map<WorldPoint, TrapSpot> traps = new HashMap<>();
   private final SquireHunterConfig config;
   private final SquireHunter plugin;
   private WorldPoint lastLocation;
   private final AtomicLong tickCounter = new AtomicLong(4L);
   private Instant lastChangeTime = Instant.ofEpochMilli(0L);

   public Map<WorldPoint, TrapSpot> getTraps() {
      return traps;
   }

   public AtomicLong getTickCounter() {
      return tickCounter;
   }

   public Instant getLastChangeTime() {
      return lastChangeTime;
   }

   public boolean isNearbyObjectAvailable() {
    List<TileObject> objects = this.getTrapObjects();
    if (!this.canLayTrap()) {
       return constants[1] != 0;
    }
    if (Inventory.contains(constants[11]) && Inventory.contains(constants[10])) {
       for (TileObject object : objects) {
          if (object.distanceTo(Players.getLocal()) <= constants[12]) {
             return object.hasAction(actionNames[constants[1]]);
          }
       }
    }
    return constants[1] != 0;
}

   @Subscribe
   public void onGameTick(GameTick e) {
      this.tickCounter.set(this.tickCounter.get() + constants[2]);
      Iterator<Map.Entry<WorldPoint, TrapSpot>> it = this.traps.entrySet().iterator();
      Instant resetThreshold = Instant.now().minus(TrapSpot.resetDuration.multipliedBy(2L));

    while (it.hasNext()) {
       Map.Entry<WorldPoint, TrapSpot> entry = it.next();
       TrapSpot trapSpot = entry.getValue();
       WorldPoint location = entry.getKey();
       if (trapSpot.getLastReset().isBefore(resetThreshold)) {
          it.remove();
          continue;
       }
       boolean hasObject = constants[1] != 0;
       boolean holdsTrapObject = constants[1] != 0;

    for (GameObject obj : Tiles.getAt(location).getGameObjects()) {
       if (obj != null) {
          hasObject = constants[2] != 0;
          if (obj.getId() == constants[3] || obj.getId() == constants[4]
             || obj.getId() == constants[5] || obj.getId() == constants[6]
             || obj.getId() == constants[7]) {
             holdsTrapObject = constants[2] != 0;
             }
          }
       }

    // drop entries whose tile is empty or holds one of the trap object ids
    if (!hasObject || holdsTrapObject) {
       it.remove();
       }
    }
      this.lastLocation = Players.getLocal().getWorldLocation();
   }

   public WorldPoint getLastLocation() {
      return this.lastLocation;
   }

   @Subscribe
   public void onGameObjectSpawned(GameObjectSpawned event) {
    GameObject object = event.getGameObject();
    WorldPoint location = object.getWorldLocation();
    TrapSpot trapSpot = this.traps.get(location);

    switch (object.getId()) {
       case 9382:
       case 9384:
       case 8996:
       case 9348:
       case 9379:
       case 9375:
       case 19226:
       case 9004:
       case 721:
       case 8734:
       case 9377:
       case 20648:
       case 20649:
       case 20650:
       case 20651:
       case 8986:
       case 9383:
       case 9373:
       case 50717:
          if (trapSpot != null) {
             trapSpot.setState(TrapState.FULL);
             trapSpot.reset();
             this.lastChangeTime = Instant.now();
         }
            break;
       case 9386:
       case 9394:
       case 9390:
       case 9376:
       case 9392:
       case 8974:
       case 9396:
       case 19851:
       case 2029:
       case 9387:
       case 2028:
       case 8993:
       case 20131:
       case 9374:
       case 9381:
       case 20128:
       case 9378:
       case 20129:
       case 9005:
       case 2026:
       case 8997:
       case 19225:
       case 9391:
       case 9393:
       case 2025:
       case 9346:
       case 9397:
       case 9347:
       case 8987:
       case 9349:
       case 8985:
       case 9003:
       case 19218:
       case 20130:
       case 9388:
       case 8972:
       case 50719:
          if (trapSpot != null) {
             trapSpot.setState(TrapState.TRANSITION);
         }
            break;
       case 9344:
       case 9385:
       case 19224:
          if (trapSpot != null) {
             trapSpot.setState(TrapState.EMPTY);
             trapSpot.reset();
             this.lastChangeTime = Instant.now();
         }
            break;
       case 9345:
       case 9380:
    	            if (null != this.lastLocation && constants[1] == location.distanceTo(this.lastLocation)) {
    	               this.traps.put(location, new TrapSpot(object));
    	               this.lastChangeTime = Instant.now();
    	            }
            break;
       
			case 8731:
			case 8992:
			case 9002:
			case 9343:
			case 50723:
				if (null != this.lastLocation && constants[1] == location.distanceTo(this.lastLocation)) {
					final Direction dir = new Angle(object.getOrientation()).getNearestDirection();
					WorldPoint spot = location;
					switch (dir) {
					case SOUTH:
						spot = location.dy(constants[0]);
						break;
					case WEST:
						spot = location.dx(constants[0]);
						break;
					default:
						break;
					}
					this.traps.put(spot, new TrapSpot(object));
					this.lastChangeTime = Instant.now();
				}
				break;
			default:
				break;
    }
   }



   @Inject
   public TrapTracker(SquireHunter plugin, SquireHunterConfig config) {
      this.plugin = plugin;
      this.config = config;
   }

   public boolean canLayTrap() {
    TrapType type = this.config.method();
    boolean hasItems = constants[1] != 0;
    if (isSame(type, TrapType.BIRDS)) {
       hasItems = Inventory.contains(constants[8]);
    }

    if (isSame(type, TrapType.CHINS)) {
       hasItems = Inventory.contains(constants[9]);
    }

    if (isSame(type, TrapType.SALLIES)) {
       hasItems = Inventory.contains(constants[10]) && Inventory.contains(constants[11]);
    }

    return this.getMaxTraps() > this.traps.size() && hasItems;
   }

   public boolean useSpecialItem() {
      int count = constants[13];
      for (Item item : Inventory.getAll(item -> {
         String actionName = actionNames[constants[16]];
         return item.hasAction(action -> actionName.equals(action));
      })) {
         item.interact(actionNames[constants[2]]);
         if (count-- <= 0) {
            return constants[2] != 0;
         }
      }
      return count < constants[13];
   }

   public WorldPoint findFreeTile(ChinSpot spot) {
    List<WorldPoint> nearbyTiles = spot.getPoints(this.getMaxTraps());
    return nearbyTiles.stream()
       .filter(point -> !this.traps.containsKey(point))
       .min(Comparator.comparing(point -> point.distanceTo(Players.getLocal().getWorldLocation())))
       .orElse(null);
}

   public WorldPoint findFreeTileFromSource(AreaPointSource source) {
    List<WorldPoint> nearbyTiles = source.getPoints(this.getMaxTraps());
    return nearbyTiles.stream()
       .filter(point -> !this.traps.containsKey(point))
       .min(Comparator.comparing(point -> point.distanceTo(Players.getLocal().getWorldLocation())))
       .orElse(null);
}

   public void removeTrap(TrapSpot trapSpot) {
      WorldPoint location = trapSpot.getLocation();
      this.traps.remove(location);
   }

   public TrapSpot findTrapNear(WorldPoint location, int radius) {
      return this.traps.values().stream()
         .filter(trap -> trap.getLocation().distanceTo(location) <= radius)
         .min(Comparator.comparing(trap -> trap.getLocation().distanceTo(location)))
         .orElse(null);
   }

   private int getMaxTraps() {
      int maxTraps = Skills.getLevel(Skill.HUNTER) / constants[14] + constants[2];
      if (isPositive(Game.getWildyLevel()) && !Worlds.getCurrentWorld().isAllPkWorld()) {
         maxTraps++;
      }
      return maxTraps;
   }

   public TileObject getNearestTrapObject() {
    return TileObjects.getNearest(
       new int[] {
          constants[3],
          constants[4],
          constants[5],
          constants[6],
          constants[7]
       }
    );
 }

 public List<TileObject> getTrapObjects() {
    return TileObjects.getAll(
        new int[] {
           constants[3],
           constants[4],
           constants[5],
           constants[6],
           constants[7]
        }
    );
}

   static {
    initConstants();
    initActionNames();
}

   private static void initActionNames() {
      actionNames = new String[constants[17]];
      actionNames[constants[1]] = decryptDes("", "");
      actionNames[constants[2]] = xorDecode("", "");
      actionNames[constants[16]] = decryptDes("", "");
   }

private static String decryptDes(String encryptedText, String key) {
  try {
      SecretKeySpec spec = new SecretKeySpec(
          Arrays.copyOf(
              MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
              constants[13]
          ),
          "DES"
      );
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[16], spec);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8
      );
  } catch (Exception e) {
      e.printStackTrace();
      return null;
  }
}

private static String xorDecode(String data0, String data1) {
  data0 = new String(
      Base64.getDecoder().decode(data0.getBytes(StandardCharsets.UTF_8)),
      StandardCharsets.UTF_8
  );
  StringBuilder result = new StringBuilder();
  char[] chars1 = data1.toCharArray();
  int charIndex1 = constants[1];

    for (char ch : data0.toCharArray()) {
       result.append((char)(ch ^ chars1[charIndex1 % chars1.length]));
       charIndex1++;
    }

    return String.valueOf(result);
}

private static void initConstants() {
    constants = new int[19];
    constants[0] = -1;
    constants[1] = 0;
    constants[2] = 1;
    constants[3] = 8732;
    constants[4] = 8990;
    constants[5] = 9000;
    constants[6] = 9341;
    constants[7] = 50721;
    constants[8] = 10006;
    constants[9] = 10008;
    constants[10] = 303;
    constants[11] = 954;
    constants[12] = 12;
    constants[13] = 8;
    constants[14] = 20;
    constants[15] = 5;
    constants[16] = 2;
    constants[17] = 3;
    constants[18] = 4;
}

private static boolean isSame(Object o1, Object o2) {
  return o1 == o2;
}
private static boolean isPositive(int num) {
   return num > 0;
}

private static String[] actionNames;
private static int[] constants;
}
