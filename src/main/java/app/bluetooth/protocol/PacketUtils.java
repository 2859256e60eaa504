/*
 * Builds and reads byte packets: frame wraps a payload between a 0xAB header and a trailing
 * additive checksum, and the other helpers parse or print bytes.
 */
package app.bluetooth.protocol;

public class PacketUtils {

    /**
     * Adds signed bytes, so the running sum can be negative; only its low 8 bits are returned.
     */
    public static byte checksumWithoutLast(byte[] bytes) {
        int sum = 0;
        for (int index = 0; index < bytes.length - 1; index++) {
            sum = (sum + bytes[index]) % 65535;
        }
        return (byte) (sum & 255);
    }

    public static byte checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum = (sum + b) % 65535;
        }
        return (byte) (sum & 255);
    }

    public static int bytesToInt(byte[] bytes) {
        // Little-endian over the first four bytes, which must exist: {1, 2, 0, 0} gives 1 + 2*256
        // = 513.
        return (bytes[0] & 255) | ((bytes[1] << 8) & 65280) | (bytes[2] << 24 >>> 8) | (bytes[3] << 24);
    }

    public static byte[] frame(byte[] payload) {
        byte[] packet = new byte[(payload.length + 2)];
        packet[0] = -85;
        int index = 0;
        while (index < payload.length) {
            int next = index + 1;
            packet[next] = payload[index];
            index = next;
        }
        // The last slot is still 0 and is skipped anyway; payload {0x02, 0x0e, 0x00} gives -85 + 2
        // + 14 + 0 = -69, stored as 0xBB.
        packet[packet.length - 1] = checksumWithoutLast(packet);
        return packet;
    }

    public static boolean isResponseOk(byte[] response) {
        // Needs at least two bytes, or the index throws.
        return response[response.length - 2] == 0;
    }

    /**
     * Two BCD digits, one in each half of the byte, so 0x12 gives 12.
     */
    public static int bcdToInt(byte b) {
        String hexString = Integer.toHexString(b & 255);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        // A half above 9 makes parseInt throw, since 0x1A becomes "1a".
        return Integer.parseInt(hexString, 10);
    }

    public static String toHexString(byte[] bytes) {
        String result = "";
        for (byte b : bytes) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            // Every byte, including the last, is followed by a space.
            result = result + hexString + " ";
        }
        return result;
    }
}
