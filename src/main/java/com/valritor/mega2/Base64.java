package com.valritor.mega2;

/**
 * Base64 encoding and decoding of byte values held in int arrays.
 */
class Base64 {
    /**
     * decodeTable has 128 slots, so only characters below 128 can be looked up. alphabet must be
     * set before buildTable runs.
     */
    static int decodeTable[];
    static String alphabet;

    /**
     * Decodes a Base64-encoded string.
     * @param data A Base64-encoded string.
     * @return An int array.
     */
    public static int[] decode(String data) {
        // Build a reverse lookup table if we haven't already
        if (decodeTable.length == 0) {
            // The table is built lazily on the first decode, which requires it to start empty, not
            // null.
            buildTable();
        }

        // Determine the number of padding characters
        int numPadding = data.endsWith("==") ? 2 : data.endsWith("=") ? 1 : 0;

        // Read the data 4 characters at a time
        int output[] = new int[data.length() * 3 / 4 - numPadding];
        // Output length is 3 bytes per 4 characters minus padding. For example, "TWE=" gives 4 * 3
        // / 4 - 1 = 2.
        int i = 0;
        int j = 0;
        boolean valid = true;
        while (true) {
            if (i >= data.length()) {
                break;
            }
            // A lone trailing character cannot form a byte and marks the input invalid.
            if ((i + 1) >= data.length()) {
                valid = false;
                break;
            }
            int a = decodeTable[data.charAt(i)];
            int b = decodeTable[data.charAt(i + 1)];
            // Each byte joins bits of two 6-bit digits. & 0xff drops bits shifted past 8.
            output[j] = ((a << 2) | (b >> 4)) & 0xff;
            j++;

            // Returns as soon as output is full, so '=' characters are never looked up.
            if (j >= Util.length(output)) {
                return output;
            }
            if ((i + 2) >= data.length()) {
                valid = false;
                break;
            }
            int c = decodeTable[data.charAt(i + 2)];
            output[j] = ((b << 4) | (c >> 2)) & 0xff;
            j++;

            if (j >= Util.length(output)) {
                return output;
            }
            if ((i + 3) >= data.length()) {
                valid = false;
                break;
            }
            int d = decodeTable[data.charAt(i + 3)];
            output[j] = ((c << 6) | d) & 0xff;
            j++;

            i += 4;
        }

        // A group that ends early means the input was malformed
        if (!valid) {
            Util.print("ERROR: invalid base64 data in Base64.decode");
            return Util.emptyInts;
        }

        return output;
    }

    /**
     * Encodes a byte array as a Base64 string.
     * @param data Byte array to encode.
     * @return A Base64 string.
     */
    public static String encode(int[] data) {
        // Process 24-bit groups, padding the last group with zeros
        int dataLen = Util.length(data);
        // 4 characters per started group of 3 bytes. For example, 4 bytes give 8 characters.
        int buffer[] = new int[(dataLen + 2) / 3 * 4];
        int i = 0;
        int j = 0;
        while (i < dataLen) {
            // Encode 3 bytes as 4 characters
            int c1 = 0;
            int c2 = 0;
            // Missing bytes of the last group stay 0.
            int c0 = data[i];
            i++;
            if(i < dataLen) {
                c1 = data[i];
                i++;
            }
            if(i < dataLen){
                c2 = data[i];
                i++;
            }

            int e1 = c0 >> 2;
            int e2 = ((c0 << 4) | ((c1 & 0xff) >> 4));
            int e3 = ((c1 << 2) | ((c2 & 0xff) >> 6));
            int e4 = c2;

            buffer[j] = alphabet.charAt(e1 & 63);
            j++;
            buffer[j] = alphabet.charAt(e2 & 63);
            j++;
            buffer[j] = alphabet.charAt(e3 & 63);
            j++;
            buffer[j] = alphabet.charAt(e4 & 63);
            j++;
        }

        // Pad the last group if necessary
        int remainder = dataLen % 3;
        // Padding overwrites digits built from the zero fill. One leftover byte gives "==", and
        // two give "=".
        if(remainder == 1) {
            buffer[j-1] = '=';
            buffer[j-2] = '=';
        } else if(remainder == 2) {
            buffer[j-1] = '=';
        }

        // Convert the character codes to a string
        return Util.intsToString(buffer);
    }

    /**
     * Creates a lookup table that maps a character to its corresponding "digit"
     * in the Base64 string alphabet.
     */
    public static void buildTable() {
        // Initialize the table
        decodeTable = new int[128];

        // Map the base64 index values to the alphabet
        for (int i = 0; i < alphabet.length(); i++) {
            // Characters not in alphabet keep table value 0.
            decodeTable[alphabet.charAt(i)] = i;
        }
    }
}
