package com.pelvador.push.util;

/**
 * Stand-in for the live-streaming SDK's rectangle helper: where an image of one size goes on a
 * screen of another, fitted inside it or filling it, centred.
 */
public class CGRectUtil {

    /**
     * A rectangle: origin and size.
     */
    public static class CGRect {
        public float x;
        public float y;
        public float width;
        public float height;

        public CGRect(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /** The image scaled to lie wholly inside the screen, centred (bars on two sides). */
    public static CGRect adjustFitScreenFrame(CGRect image, CGRect screen) {
        if (image.width <= 0 || image.height <= 0) {
            return new CGRect(screen.x, screen.y, screen.width, screen.height);
        }
        return centred(image, screen, Math.min(screen.width / image.width, screen.height / image.height));
    }

    /** The image scaled to cover the whole screen, centred (cut on two sides). */
    public static CGRect adjustFullScreenFrame(CGRect image, CGRect screen) {
        if (image.width <= 0 || image.height <= 0) {
            return new CGRect(screen.x, screen.y, screen.width, screen.height);
        }
        return centred(image, screen, Math.max(screen.width / image.width, screen.height / image.height));
    }

    private static CGRect centred(CGRect image, CGRect screen, float scale) {
        float w = image.width * scale;
        float h = image.height * scale;
        return new CGRect(screen.x + (screen.width - w) / 2f, screen.y + (screen.height - h) / 2f, w, h);
    }
}
