/*
 * Checks that a non-empty message gives ErrorStatusTextField a red-tinted background and an empty
 * one returns it to white. It renders the field into an image and reads one background pixel.
 */
package EvriVex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ErrorStatusTextFieldTest {

    @Test
    void messageTintsTheBackgroundAndEmptyClearsIt() {
        ErrorStatusTextField field = new ErrorStatusTextField();
        // There is no layout to size the field, and a zero width or height would make the
        // BufferedImage constructor throw IllegalArgumentException.
        field.setSize(160, 24);

        field.setTextField("Required");
        assertEquals(0xFF9494, backgroundPixel(field));

        field.setTextField("");
        assertEquals(0xFFFFFF, backgroundPixel(field));
    }

    private static int backgroundPixel(ErrorStatusTextField field) {
        BufferedImage image = new BufferedImage(field.getWidth(), field.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        field.paint(graphics);
        graphics.dispose();
        // The sample point is 10 pixels from the right edge at mid-height, away from the text. The
        // mask drops the alpha byte that getRGB returns.
        return image.getRGB(field.getWidth() - 10, field.getHeight() / 2) & 0xFFFFFF;
    }
}
