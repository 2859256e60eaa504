package app.bluetooth.protocol;

public class PacketUtils {

    /**
     * Signed sum of every byte except the last, keeping the low 8 bits. For AB 03 0E 00 01 xx the
     * sum is -67, which gives 0xBD.
     */
    public static byte checksumWithoutLast(byte[] bArr) {
        int i = 0;
        for (int i2 = 0; i2 < bArr.length - 1; i2++) {
            i = (i + bArr[i2]) % 65535;
        }
        return (byte) (i & 255);
    }

    public static byte checksum(byte[] bArr) {
        int i = 0;
        for (byte b : bArr) {
            i = (i + b) % 65535;
        }
        return (byte) (i & 255);
    }

    /**
     * Little-endian over the first four bytes only, so 01 02 03 04 gives 0x04030201. Fewer than
     * four bytes throws.
     */
    public static int bytesToInt(byte[] bArr) {
        return (bArr[0] & 255) | ((bArr[1] << 8) & 65280) | (bArr[2] << 24 >>> 8) | (bArr[3] << 24);
    }

    /**
     * The output is 0xAB, then the payload, then the checksum over both. For example, 03 0E 00 01
     * becomes AB 03 0E 00 01 BD.
     */
    public static byte[] frame(byte[] bArr) {
        byte[] bArr2 = new byte[(bArr.length + 2)];
        bArr2[0] = -85;
        int i = 0;
        while (i < bArr.length) {
            int i2 = i + 1;
            bArr2[i2] = bArr[i];
            i = i2;
        }
        bArr2[bArr2.length - 1] = checksumWithoutLast(bArr2);
        return bArr2;
    }

    /**
     * Reads the byte just before the trailing checksum and needs at least two bytes.
     */
    public static boolean isResponseOk(byte[] bArr) {
        return bArr[bArr.length - 2] == 0;
    }

    /**
     * Two BCD digits, one in each half of the byte, so 0x12 gives 12.
     */
    public static int bcdToInt(byte b) {
        String hexString = Integer.toHexString(b & 255);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        return Integer.parseInt(hexString, 10);
    }

    public static String toHexString(byte[] bArr) {
        String str = "";
        for (byte b : bArr) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            str = str + hexString + " ";
        }
        return str;
    }
}
