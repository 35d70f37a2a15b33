/*
 * Text field that paints its own rounded fill and outline in a colour chosen by setTextField. A
 * non-empty message gets pale red with a warning icon, and an empty one gets white without the
 * icon. The paint overrides read that state, and the superclass then draws the text on top.
 */
package EvriVex;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextField;

public class ErrorStatusTextField extends JTextField {

    private static final long serialVersionUID = 1L;
    private static final int ICON_POSITION_OFFSET_X = 2;
    private static final int ICON_POSITION_OFFSET_Y = 1;
    private static final int ARC = 5;
    private static final String ICON_STATUS_WARNING = "/images/status_warning.png";
    private final Color COLOR_FAILURE = new Color(0xFF, 0x94, 0x94);
    private final Color COLOR_SHOW = COLOR_FAILURE;
    private final Color COLOR_HIDE = Color.WHITE;// 白色
    private boolean visible;
    private Color currentColor;

    // warning Icon
    private Icon statusIcon = new ImageIcon(getClass().getResource(ICON_STATUS_WARNING));

    public ErrorStatusTextField() {
        // Non-opaque, so the superclass skips its own background and leaves the rounded fill
        // visible; the white text shows only on the red fill.
        setOpaque(false);// 透明
        setForeground(Color.WHITE);// 字串顏色

        visible = true;
    }

    /**
     * Needs a non-null message; colour and icon state are set before the text so the repaint
     * already uses them.
     */
    public void setTextField(String message) {
        if (message.isEmpty()) {
            visible = false;
            currentColor = COLOR_HIDE;
        } else {
            visible = true;
            currentColor = COLOR_SHOW;
        }

        super.setText(message);
        super.invalidate();
        super.repaint();// 重繪
    }

    @Override
    protected void paintComponent(Graphics grahphics) {
        // Order matters: fill first, then the icon at (2,1), then the superclass draws the text
        // over both.
        grahphics.setColor(currentColor);// 選定要畫的東西
        grahphics.fillRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, ARC, ARC);// 畫方塊

        if (visible) {
            statusIcon.paintIcon(this, grahphics, ICON_POSITION_OFFSET_X, ICON_POSITION_OFFSET_Y);// 畫警告圖示
        }

        super.paintComponent(grahphics);// 執行父類別繪圖
    }

    @Override
    protected void paintBorder(final Graphics grahphics) {
        // Draws a rounded outline in the fill colour in place of the usual border.
        grahphics.setColor(currentColor);// 選定要畫的東西
        grahphics.drawRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, ARC, ARC);
    }
}
