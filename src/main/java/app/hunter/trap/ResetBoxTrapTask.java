package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting box trap", priority = 15)
public class ResetBoxTrapTask extends TrapTask {
    @Inject
    public ResetBoxTrapTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.CHINS);
    }

    @Override
    public boolean execute() {
        if (isEqual(Players.getLocal().getAnimation(), trapAnimation())) {
            return false;
        }

        // only traps that have caught something or collapsed need resetting
        TrapSpot trapSpot = getTrapTracker().getTraps().values().stream().filter(spot -> isSame(spot.getState(), TrapState.FULL) || isSame(spot.getState(), TrapState.EMPTY)).min(Comparator.comparing(spot -> -spot.getResetProgress())).orElse(null);

        if (isNull(trapSpot)) {
            return false;
        }

        TileObject obj = TileObjects.getFirstAt(trapSpot.getLocation(), object -> object.hasAction(getString(constants[3])));
        if (isNull(obj)) {
            return false;
        }

        obj.interact(isSame(trapSpot.getState(), TrapState.FULL) ? getString(ctLittleNumFalse()) : getString(constants[2]));
        return true;
    }

    private static boolean ctLt(int num1, int num2) {
        return num1 < num2;
    }

    // Base64-decodes the data and XORs it with the characters of the key
    private static String ctDecHunter(String data, String key) {
        String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] ks = key.toCharArray();
        int j = ctLittleNumFalse();
        char[] chars = decoded.toCharArray();
        for (int i = ctLittleNumFalse(), n = chars.length; ctLt(i, n); i++) {
            sb.append((char) (chars[i] ^ ks[j % ks.length]));
            j++;
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static int[] constants;
    private static void initInts() {
        constants = new int[6];
        constants[0] = 5212;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 8;
    }

    private static boolean isSame(Object obj1, Object obj2) {
        return obj1 == obj2;
    }

    private static boolean isEqual(int num1, int num2) {
        return num1 == num2;
    }

    private static int ctLittleNumFalse() {
        return 0;
    }

    private static int trapAnimation() {
        return constants[0];
    }

    private static String decryptCipherText(String cipherText, String key) {
        try {
            byte[] bytesOfMessage = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("").digest(bytesOfMessage), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], aesKey);
            byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String cipherText, String key) {
        try {
            byte[] bytesOfMessage = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec aesKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(bytesOfMessage), constants[5]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], aesKey);
            byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static String[] decodedStrings;
    private static String getString(int num) {
        return decodedStrings[num];
    }

    private static void initStrings() {
        decodedStrings = new String[constants[4]];
        decodedStrings[ctLittleNumFalse()] = decryptDes("", "");
        decodedStrings[constants[2]] = decryptCipherText("", "");
        decodedStrings[constants[3]] = ctDecHunter("", "");
    }

    static {
        initInts();
        initStrings();
    }
}
