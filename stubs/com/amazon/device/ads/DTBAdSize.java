// Stand-in for Amazon APS's DTBAdSize (the real SDK is not available here): a requested size and its slot.
package com.amazon.device.ads;

public class DTBAdSize {
    private final int width;
    private final int height;
    private final String slotUUID;

    public DTBAdSize(int width, int height, String slotUUID) {
        this.width = width;
        this.height = height;
        this.slotUUID = slotUUID;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getSlotUUID() { return slotUUID; }
}
