package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting box trap", priority = 1)
public class LootBoxTrapTask extends TrapTask {
    @Inject
    public LootBoxTrapTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.CHINS);
    }

    @Override
    public boolean execute() {
        List<TileItem> items = TileItems.getSurrounding(Players.getLocal().getWorldLocation(), searchDistance(), itemIds());
        if (isNotNull(items) && !items.isEmpty()) {
            items.stream().findFirst().ifPresent(item -> item.interact(actionString()));
            return true;
        }
        return false;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }
    // search distance around the player
    private static int searchDistance() {
        return 3;
    }
    // item ids to look for
    private static int[] itemIds() {
        int[] result = new int[1];
        result[0] = 10008;
        return result;
    }
    private static String decryptBlowfish(String cipherText, String key) {
        try {
            byte[] bytesOfMessage = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("").digest(bytesOfMessage), "Blowfish");
            Cipher cipher = Cipher.getInstance(("Blow" + "fi") + "sh");
            cipher.init(2, aesKey);
            byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    private static String[] strings;
    private static String actionString() {
        return strings[0];
    }
    private static void initStrings() {
        strings = new String[1];
        strings[0] = decryptBlowfish("", "");
    }
    static {
        initStrings();
    }
}
